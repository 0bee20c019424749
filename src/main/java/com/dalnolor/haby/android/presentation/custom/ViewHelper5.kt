/*
 * Ignores its Unit argument and fades out the onboarding view's spotlight when both exist.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelper5(viewHelper: ViewHelper) : (Unit) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(it: Unit) {
        viewHelper.onBoardingView?.spotlight?.fadeOut()
    }
}
