/*
 * Opens a new WebViewFragment in the settings fragment's child fragment manager, with its title
 * and URL both read from the app's terms of use string resources.
 */
package com.dalnolor.haby.android.presentation.settings

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.WebViewFragment

class TermsOfUseAction(private val settingsFragment: SettingsFragment): () -> Unit {

    override fun invoke() {
        WebViewFragment().open(
            manager = settingsFragment.childFragmentManager,
            title = settingsFragment.resources.getString(R.string.terms_of_use),
            url = settingsFragment.resources.getString(R.string.terms_of_use_url)
        )
    }

}
