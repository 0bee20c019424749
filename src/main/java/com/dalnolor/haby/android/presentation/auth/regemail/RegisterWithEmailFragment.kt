/*
 * Drives the email sign-up step of onboarding: text listeners copy name, email, password and
 * confirmation into the view model, and the next button checks the two passwords locally before
 * asking the view model to register. The view model is then observed so its state redraws the
 * button and the email field's error. A one-shot navigation event picks the next screen from a
 * stored session, a promo referral id or the paywall name. isRegistrationDone is set in
 * onViewCreated before the observers are attached, so the navigation branch already sees it.
 */
package com.dalnolor.haby.android.presentation.auth.regemail

import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.OnBoardingProgress
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import app.ui.binding.FragmentRegisterWithEmailBinding
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.ViewHelper
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.extension.navigate
import com.dalnolor.haby.android.presentation.extension.observe
import com.dalnolor.haby.android.presentation.extension.observeByEvent
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import com.dalnolor.haby.android.util.PasswordValidator
import com.dalnolor.haby.android.util.PurchasingManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterWithEmailFragment : InjectedBaseFragment(R.layout.fragment_register_with_email) {

    private val viewModel by viewModel<RegisterWithEmailViewModel>()

    private val binding by viewBinding(FragmentRegisterWithEmailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored token means a guest session already exists, which sends the
        // finish event down the clear-to-home branch below.
        viewModel.isRegistrationDone = !viewModel.userDataStorage.getToken().isNullOrBlank()
        repository.toolbarConfigHandler?.invoke(
            ToolbarConfig(resources.getString(R.string.create_account), findNavController()),
        )

        with(binding) {
            // Progress reports this step's number out of the count of all onboarding step types.
            repository.progressEvent.value = ViewHelper.OnBoardingStepsTypes.REGISTER_WITH_EMAIL.progress
            repository.questionProgressEvent.value = OnBoardingProgress(
                ViewHelper.OnBoardingStepsTypes.REGISTER_WITH_EMAIL.step,
                ViewHelper.OnBoardingStepsTypes.values().size,
            )

            inputName.binding.editText onTextChanged {
                viewModel.name = it
            }

            inputEmailAddress.binding.editText onTextChanged {
                viewModel.email = it
            }

            inputPassword.binding.editText onTextChanged {
                // With no error argument both password fields go back to DEFAULT, so typing in
                // either one clears an earlier validation error.
                updateInputStates(CustomInputView.States.DEFAULT)
                viewModel.password = it
            }

            inputConfirmPassword.binding.editText onTextChanged {
                updateInputStates(CustomInputView.States.DEFAULT)
                viewModel.repeatedPassword = it
            }

            buttonNext.setClickListener {
                val password = viewModel.password
                val repeatedPassword = viewModel.repeatedPassword
                // A null result means the passwords passed; any other value is the error to show.
                val passwordErrors = PasswordValidator.validatePassword(password, repeatedPassword)
                if (passwordErrors == null) {
                    // The loading shown here is hidden in this file only by updateUI's
                    // registration-error branch.
                    repository.showLoading(false)
                    viewModel.doEmailRegistration()
                } else {
                    updateInputStates(CustomInputView.States.ERROR, passwordErrors)
                }
            }
        }

        // updateUI is handed to observe as the callback for this view model.
        observe(viewModel, ::updateUI)

        observeByEvent(viewModel.navigationEvent) {
            when {
                // Branches are tried in order, so a stored session wins over a referral id, and a
                // referral id wins over any paywall routing.
                viewModel.isRegistrationDone -> {
                    viewModel.userDataStorage.setNewUser(false)
                    navigate(RegisterEmailToHomeClearAction(false))
                }
                viewModel.userDataStorage.promoReferralId != null -> {
                    navigate(RegisterEmailToHomeAction(false))
                }
                else -> {
                    // If the paywall is null the name is null and falls through to the tags
                    // screen, unless a paywall value is also null.
                    val paywallName = viewModel.userDataStorage.paywall?.name
                    // Each flag is true only if the paywall name equals that type's string value;
                    // with no paywall neither matches.
                    val isHeadwayRegister = paywallName == PurchasingManager.PaywallType.HEADWAY.stringValue
                    val isImpulseRegister = paywallName == PurchasingManager.PaywallType.IMPULSE.stringValue
                    when{
                        isHeadwayRegister -> {
                            // Navigation here uses a literal action id rather than a generated
                            // directions class, so the id must exist in the navigation graph for
                            // this destination.
                            navigate(ActionOnlyNavDirections(2131361947))
                        }
                        isImpulseRegister -> {
                            navigate(ActionOnlyNavDirections(2131361950))
                        }
                        else -> {
                            // Reached when there is no session, no referral id and the paywall
                            // name matches neither type.
                            navigate(RegisterEmailToTagsAction())
                        }
                    }
                }

            }
        }
    }

    private fun updateUI() {
        // The button stays disabled until all four fields hold non-blank text; for example, a
        // filled password with a blank confirmation keeps it off.
        binding.buttonNext.setButtonEnabled(
            with(viewModel) { name.isNotBlank() && email.isNotBlank() && password.isNotBlank() && repeatedPassword.isNotBlank() },
        )
        with(binding) {
            // A failed registration ends the loading started by the next button and shows the view
            // model's message on the email field; any other state resets the email field to
            // DEFAULT.
            if (viewModel.isRegistrationError) {
                repository.hideLoading()
                inputEmailAddress.setState(CustomInputView.States.ERROR)
                inputEmailAddress.setErrorMessage(viewModel.errorMessage)
            } else {
                inputEmailAddress.setState(CustomInputView.States.DEFAULT)
            }
        }
    }

    private fun updateInputStates(
        state: CustomInputView.States,
        passwordErrors: RegisterWithEmailViewModel.PasswordErrors? = null,
    ) {
        with(binding) {
            inputPassword.setState(state)
            if (passwordErrors != null) {
                // Both fields get the same message text from the error's resource id, even when
                // only one field's state changes.
                inputPassword.setErrorMessage(resources.getString(passwordErrors.resourceId))
                inputConfirmPassword.setErrorMessage(resources.getString(passwordErrors.resourceId))
                // Only a mismatch error also changes the confirmation field's state
                if (passwordErrors != RegisterWithEmailViewModel.PasswordErrors.MATCHES) {
                    return
                }
            }
            // Reached when no error is passed, as in the reset after typing, or when the error is
            // MATCHES.
            inputConfirmPassword.setState(state)
        }
    }
}
