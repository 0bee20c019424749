/*
 * Turns an email callback into a logout that runs through the view model's runAsync with the
 * progress indicator shown.
 */
package com.dalnolor.haby.android.presentation.auth.auth

private class DoLogoutLambda(private val viewModel: AuthViewModel) : (String?) -> Unit {
    override fun invoke(email: String?) {
        viewModel.runAsync({ viewModel.doLogoutState(email) }, showProgress=true)
    }
}
