/*
 * Shows the email login form and keeps it in step with AuthViewModel: text edits flow into the
 * view model, and updateUI redraws the button and error states from it. When the view is created,
 * rememberMe is set from whether a token is already stored. That value later chooses between two
 * home navigations when repository.loginCompletedEvent fires. The login button shows the loading
 * overlay and calls doLogin, and updateUI hides the overlay again when a login error is set.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentLoginBinding
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class LoginFragment : InjectedBaseFragment(R.layout.fragment_login) {

    private val viewModel: AuthViewModel by viewModel()
    private val binding by viewBinding(FragmentLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed once, when the view is created: a stored non-blank token makes the later home
        // navigation the clearing variant.
        viewModel.rememberMe = !viewModel.userDataStorage.getToken().isNullOrBlank()

        repository.toolbarConfigHandler?.invoke(
            ToolbarConfig(resources.getString(R.string.enter_your_details), findNavController())
        )
        d_2.G(
            bundleOf(
                Pair("backFromLogin", true)
            ),
            "backFromLogin",
            this
        )

        // Observers
        p_2.A(this, repository.loginCompletedEvent) {
            // Closes the soft keyboard for this view's window before navigating away.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // With a remembered session the learner is also marked not new and the clear variant
            // of the home action is used; otherwise the plain home action.
            if (viewModel.rememberMe) {
                viewModel.userDataStorage.setNewUser(false)
                p_2.z(this, LoginFragmentDirections.loginToHomeClearAction(false))
            } else {
                p_2.z(this, LoginFragmentDirections.loginToHomeAction(false))
            }
        }
        p_2.D(this, viewModel, ::updateUI)

        // UI
        binding.inputEmailAddress.binding.editText.setText(viewModel.email)
        binding.inputPassword.binding.editText.setText(viewModel.password)

        binding.buttonLogin.setClickListener {
            // The overlay is shown before doLogin; updateUI hides it once a login error is set.
            repository.showLoading(false)
            viewModel.doLogin(requireContext())
        }
        binding.buttonForgotPassword.setOnClickListenerSafe {
            p_2.z(this, LoginFragmentDirections.loginToResetPasswordAction())
        }
        binding.buttonSignUp.setOnClickListenerSafe {
            // Sign-up is reached by going back to the previous destination, not by navigating to a
            // new one.
            findNavController().navigateUp()
        }

        // Text changes
        binding.inputPassword.binding.editText.onTextChanged {
            viewModel.updatePassword(it)
        }
        binding.inputEmailAddress.binding.editText.onTextChanged {
            viewModel.updateEmail(it)
        }

        // Draws the button and field states once for the restored values.
        updateUI()
    }

    private fun updateUI() {
        binding.buttonLogin.setButtonEnabled(viewModel.isFormValid())
        val state =
            if (viewModel.isLoginError) {
                // A login error ends the loading overlay, and its message is set only on the email
                // field.
                repository.hideLoading()
                binding.inputEmailAddress.setErrorMessage(viewModel.errorMessage)
                CustomInputView.States.ERROR
            } else {
                CustomInputView.States.DEFAULT
            }
        binding.inputEmailAddress.setState(state)
        // The password field takes the same state, but its own error text stays hidden, so the
        // message appears only once.
        binding.inputPassword.binding.textError.isVisible = false
        binding.inputPassword.setState(state)
    }
}
