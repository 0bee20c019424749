/*
 * Handles every click in PopupLogin by branching on an index fixed at construction. Indices 0 to 2
 * pass a login type to the popup's onLoginSelected and then dismiss the popup. Index 3 and every
 * other value open a WebViewFragment titled and addressed from string resources.
 */
package com.dalnolor.haby.android.presentation.profile

import android.view.View
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.WebViewFragment

class PopupLoginClickListener(val login: PopupLogin,    val buttonIndex: Int  // Index to identify the button

) : View.OnClickListener {
    override fun onClick(view: View) {
        when(buttonIndex) {

            0 -> {
                login.onLoginSelected?.invoke(PopupLogin.LoginButtonsType.FACEBOOK)
                // The callback runs before dismissal, while the popup is still attached.
                login.dismissAllowingStateLoss()

            }
            1 -> {
                login.onLoginSelected?.invoke(PopupLogin.LoginButtonsType.GOOGLE)
                login.dismissAllowingStateLoss()

            }
            2 -> {
                login.onLoginSelected?.invoke(PopupLogin.LoginButtonsType.EMAIL)
                login.dismissAllowingStateLoss()
            }
            3 -> {
                // login.resources needs the popup attached to a context; the page is hosted in the
                // popup's child fragment manager.
                WebViewFragment().open(login.childFragmentManager,login.resources.getString(R.string.privacy_policy),login.resources.getString(R.string.privacy_policy_url))

            }
            else -> {
                // Catches index 4 and any index outside 0 to 3.
                WebViewFragment().open(login.childFragmentManager,login.resources.getString(R.string.terms_of_use),login.resources.getString(R.string.terms_of_use_url))

            }
        }
    }
}
