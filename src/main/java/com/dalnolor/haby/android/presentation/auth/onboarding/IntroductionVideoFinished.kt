/*
 * Marks the given introduction video checklist item as done by passing its id and true to the view
 * model's checklist update use case.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding

import com.dalnolor.haby.android.data.networking.model.ChecklistRequestBody
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema

internal suspend fun OnBoardingVideoFragmentViewModel.markIntroductionVideoFinished(
    onboardingChecklistIntroVideoCard: UserCheckListItemSchema,
) {
    return updateChecklistItemUseCase.execute(ChecklistRequestBody(onboardingChecklistIntroVideoCard.id, true))
}
