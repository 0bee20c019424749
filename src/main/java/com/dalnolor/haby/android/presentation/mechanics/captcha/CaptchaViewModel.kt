/*
 * Holds only the enum of states a captcha item can take, which the fragment reads and sets.
 */
package com.dalnolor.haby.android.presentation.mechanics.captcha

class CaptchaViewModel {
    enum class CaptchaItemStates {
        SELECTED,
        UNSELECTED,
        ANSWER_RIGHT,
        ANSWER_RIGHT_UNSELECTED,
        ANSWER_WRONG,
        ZOOMED,
        DISABLED
    }
}
