/*
 * Lets the user request a password-reset email: the typed address is held in the view model, the
 * button runs the request asynchronously, and updateUI turns the view model's flags into screen
 * state. Success shows a toast, hides the keyboard and pops back, while failure marks the email
 * input with the error message.
 */
package com.dalnolor.haby.android.presentation.auth.forgotpass

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import helpers.showToast
import databinding.FragmentForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class ForgotPasswordFragment : InjectedBaseFragment(R.layout.fragment_forgot_password) {

    private val viewModel: ForgotPasswordViewModel by viewModel()

    private val binding by viewBinding(FragmentForgotPasswordBinding::bind)

    private fun updateUI() = with(viewModel) {
        // A sent request leaves the screen, so the button state is set only in the else branch.
        if (resetRequestSent) {
            requireContext().showToast(resources.getString(R.string.check_you_email))
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before popping so it does not stay open over the previous
            // screen.
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            findNavController().popBackStack()
        } else binding.button.isButtonEnabled = email.isNotBlank()
        if (isResetPasswordError) {
            binding.inputEmailAddress.setState(CustomInputView.States.ERROR)
            binding.inputEmailAddress.setErrorMessage(errorMessage)
        } else binding.inputEmailAddress.setState(CustomInputView.States.DEFAULT)
    }

    /**
     * The exception is not used; re-enabling the button is what lets the user retry.
     */
    private fun handleError(exception: Exception) {
        binding.button.isButtonEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refreshes the UI on view model updates and re-enables the button on errors
        p_2.B(this, viewModel, ::updateUI, ::handleError)
        repository.toolbarConfigHandler?.invoke(
            ToolbarConfig(resources.getString(R.string.forgot_password), findNavController())
        )
        binding.inputEmailAddress.binding.editText.setText(viewModel.email)
        // Clearing the error flag on each edit returns the input to its default state the next
        // time updateUI runs.
        binding.inputEmailAddress.binding.editText.onTextChanged { viewModel.email = it; viewModel.isResetPasswordError = false }
        binding.button.setClickListener {
            // Disabling first blocks repeat taps while the request runs, and clearing errorMessage
            // keeps an earlier failure's text from showing.
            binding.button.isButtonEnabled = false; viewModel.errorMessage = null
            viewModel.runAsync({ viewModel.onForgotPassword() }, true)
        }
        // Renders the current view model state once, so an email already held there enables the
        // button straight away.
        updateUI()
    }
}
