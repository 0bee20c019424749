package com.dalnolor.haby.android.presentation.custom

/**
 * Progress is the step times 25, reaching 100 at the fourth step.
 */
enum class ViewHelperOnBoardingStepsTypes(val progress: Int, val step: Int) {
    REGISTER_WITH_EMAIL(25, 1),
    AVATAR(50, 2),
    INTENTIONS(75, 3),
    ON_BOARDING_TAGS(100, 4)
}
