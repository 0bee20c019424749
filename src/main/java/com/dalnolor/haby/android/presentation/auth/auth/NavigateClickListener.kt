package com.dalnolor.haby.android.presentation.auth.auth

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.play.core.appupdate.p_2

// Navigates to one of two navigation actions; the type selects which one.
class NavigateClickListener(private val fragment: LoginFragment, private val type: Int) : View.OnClickListener{

    override fun onClick(view: View?) {
        // Type 0 selects the first action; any other value, including negatives, selects the
        // second.
        when(type) {
            0 -> p_2.z(fragment, ActionOnlyNavDirections(2131361931))
            else -> p_2.z(fragment, ActionOnlyNavDirections(2131361934))

        }
    }
}
