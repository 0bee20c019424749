/*
 * Builds the home screen's navigation directions from a companion object, since the private
 * constructor keeps the class itself from being created. Most factories return an argument-free
 * ActionOnlyNavDirections for one action id. The random topics and tags directions come from their
 * own classes.
 */
package com.dalnolor.haby.android.presentation.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.R

/** The navigation actions of the home screen. */
class HomeFragmentDirections private constructor() {
    companion object {
        /**
         * hiddenScreen defaults to false, so callers that omit it pass false; the value goes to
         * ActionHomeFragmentToRandomTopicsFragment unchanged.
         */
        fun actionHomeFragmentToRandomTopicsFragment(hiddenScreen: Boolean = false): NavDirections =
            ActionHomeFragmentToRandomTopicsFragment(hiddenScreen)

        fun actionHomeFragmentToTagsFragment(): NavDirections = ActionHomeFragmentToTagsFragment()

        fun actionHomeFragmentToLessonFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionHomeFragmentToLessonFragment)

        fun actionHomeFragmentToTopicPreviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionHomeFragmentToTopicPreviewFragment)

        fun actionHomeFragmentToReferralProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionHomeFragmentToReferralProfileFragment)

        fun actionHomeFragmentToAuthFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionHomeFragmentToAuthFragment)

        fun actionHomeFragmentToBonusFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionHomeFragmentToBonusFragment)
    }
}
