/*
 * Drives the change-password screen: text listeners copy each field into the view model, and the
 * button checks the new and confirming passwords locally before asking the view model to submit.
 * updateUI renders view-model state. It enables the button only when all three fields are
 * non-blank and marks the old-password field when the server rejected the request. A successful
 * result shows a short toast and navigates up; handleError re-enables the button.
 */
package com.dalnolor.haby.android.presentation.settings.changepass

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentChangePasswordBinding
import com.dalnolor.haby.android.presentation.auth.regemail.RegisterWithEmailViewModel.PasswordErrors
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import com.dalnolor.haby.android.util.PasswordValidator
import com.google.android.play.core.appupdate.p_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class ChangePasswordFragment : InjectedBaseFragment(R.layout.fragment_change_password) {

	private val viewModel: ChangePasswordViewModel by viewModel()

	private val binding by viewBinding(FragmentChangePasswordBinding::bind)

	/**
	 * Sets one state on both new-password inputs and puts any error's message under both. For
	 * MATCHES the confirm field is set once more at the end; other errors return early.
	 */
	private fun showPasswordErrors(
		state: CustomInputView.States,
		error: PasswordErrors?
	) {
		binding.inputViewNewPassword.setState(state)
		binding.inputViewConfirmPassword.setState(state)
		binding.inputViewNewPassword.setState(state)

		error?.let {
			binding.inputViewNewPassword.setErrorMessage(resources.getString(it.resourceId))
			binding.inputViewConfirmPassword.setErrorMessage(resources.getString(it.resourceId))

			if (it != PasswordErrors.MATCHES)
				return
		}

		binding.inputViewConfirmPassword.setState(state)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		repository.toolbarConfigHandler?.invoke(
			ToolbarConfig(
				title = resources.getString(R.string.change_password),
				navController = findNavController()
			)
		)

		p_2.B(this, viewModel, ::updateUI, ::handleError)

		p_2.A(this, viewModel.changePasswordResult) {
			activity?.let {
				Toast.makeText(it, it.resources.getString(R.string.alert_PasswordChanged), Toast.LENGTH_SHORT)
					.show()
			}
			findNavController().navigateUp()
		}

		// Editing the old password clears the server error flag, so the next updateUI returns that
		// field to DEFAULT.
		binding.inputViewOldPassword.binding.editText.onTextChanged {
			viewModel.currentPassword = it
			viewModel.isChangePasswordError = false
		}

		// Typing in either new-password field resets both fields to DEFAULT, clearing an earlier
		// validation error.
		binding.inputViewNewPassword.binding.editText.onTextChanged {
			showPasswordErrors(CustomInputView.States.DEFAULT, null)
			viewModel.newPassword = it
		}
		binding.inputViewConfirmPassword.binding.editText.onTextChanged {
			showPasswordErrors(CustomInputView.States.DEFAULT, null)
			viewModel.confirmPassword = it
		}

		binding.button.setClickListener {
			// Validation runs only on click, and a non-null error stops the request. The button is
			// disabled before the call so it cannot be sent twice.
			val error = PasswordValidator.validatePassword(viewModel.newPassword, viewModel.confirmPassword)

		    if (error == null) {
				binding.button.setButtonEnabled(false)
				repository.showLoading(false)
				viewModel.changePassword()
			} else {
			    showPasswordErrors(CustomInputView.States.ERROR, error)
		    }
		}
	}

	private fun updateUI() {
		binding.button.setButtonEnabled(viewModel.currentPassword.isNotBlank() && viewModel.newPassword.isNotBlank() && viewModel.confirmPassword.isNotBlank())

		// The server's message appears under the old-password field and the loading indicator is
		// hidden.
		if (viewModel.isChangePasswordError) {
			repository.hideLoading()
			binding.inputViewOldPassword.setState(CustomInputView.States.ERROR)
			binding.inputViewOldPassword.setErrorMessage(viewModel.changePasswordError)
		} else {
			binding.inputViewOldPassword.setState(CustomInputView.States.DEFAULT)
		}
	}

	private fun handleError(e: Exception) {
		binding.button.setButtonEnabled(true)
	}
}
