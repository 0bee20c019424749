/*
 * Saves the observed Boolean in shared preferences under "38.the.app.rated" with a synchronous
 * commit. It then hides the rate-us button when rated is true and shows it otherwise.
 */
package com.dalnolor.haby.android.presentation.main

import android.view.View

internal typealias RateUsCallback = HomeFragmentInitRateUsButton21

internal class HomeFragmentInitRateUsButton21(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val rated = p1 as Boolean
        fragment.viewModel.userDataStorage.apply {
            preferences
                .edit().putBoolean("38.the.app.rated", rated)
                .commit()
        }
        fragment.binding.buttonRateUs.visibility =
            if (rated) View.GONE else View.VISIBLE
    }
}
