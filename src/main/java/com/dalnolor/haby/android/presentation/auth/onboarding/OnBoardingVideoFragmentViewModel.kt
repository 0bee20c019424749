/*
 * Records that the onboarding introduction video was watched, reading the checklist held in user
 * preferences and changing its item in place before the update is sent.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding

import app.account.AccountRepositoryHandle
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.presentation.profile.checklist.ChecklistAdapter
import app.prefs.UserPreferences

class OnBoardingVideoFragmentViewModel(
    val updateChecklistItemUseCase: AccountRepositoryHandle,
    val userDataStorage: UserPreferences
) : BaseViewModel() {

    // Marks the first open introduction-video checklist item as completed and sends the update
    fun setIntroductionVideoFinished() {
        // A null checklist or no open matching item does nothing; only the first match is changed.
        userDataStorage.checklist.value
            ?.firstOrNull {
                !it.isCompleted &&
                    it.action?.actionType == ChecklistAdapter.ChecklistActionType.INTRODUCTION_VIDEO.stringValue
            }
            ?.let { item ->
                item.isCompleted = true
                runAsync({ markIntroductionVideoFinished(item) }, false)
            }
    }
}
