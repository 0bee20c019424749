/*
 * This full-screen dialog, which the user cannot cancel, asks whether the user wants reminder
 * notifications and passes the choice on before closing. Its one button disables itself, shows a
 * progress overlay and branches on the switch. If the switch is on and the device runs Android 13
 * or later, the button records in preferences that notifications were requested, asks for
 * POST_NOTIFICATIONS, and closes the dialog when the result arrives. Otherwise it publishes a
 * ReminderConfig on the main view model's reminderConfigEvent and closes at once. Error events
 * re-enable the button, and the view model's completion event also closes the dialog, so every
 * close runs onDismissCallback through onDismiss.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.notifications

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.android.data.repository.ReminderConfig
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import databinding.NotificationsPopupBinding
import util.DimensionUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsPopup : BaseDialogFragment() {
    /**
     * The caller sets this, and it runs after every dismissal, whichever path closed the dialog.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * This is registered in onViewCreated, so the button click that launches it can only come
     * after that.
     */
    private lateinit var pushNotificationPermissionLauncher: ActivityResultLauncher<String>
    private val viewModel: IntentionsViewModel by viewModel()
    private lateinit var binding: NotificationsPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogLight)

        // Back presses and outside taps cannot close the dialog, so closing is left to the button
        // flow and the completion event.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.notifications_popup, container, false)
        binding = NotificationsPopupBinding.bind(view)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The dialog is null-checked; when it exists, its window slides in from the bottom and
            // hides the status bar.
            dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_EnterFromBottomAnimation
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setPaddingTop(DimensionUtils.dpToPx(76), root)
        }

        pushNotificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                dismissAllowingStateLoss()
            }

        // After an error the overlay goes away and the button can be pressed again.
        viewModel.errorEvents.observe(this) {
            hideProgress()
            binding.button.setButtonEnabled(true)
        }

        // Mirrors the shared loading state from the main view model onto the overlay.
        mainViewModel.loadingState.observe(this) {
            if (it.isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        viewModel.completion.observe(this) {
            dismissAllowingStateLoss()
        }

        with(binding) {
            button.setClickListener {
                // Disabling the button first stops repeated taps while the request runs.
                button.setButtonEnabled(false)
                showProgress()
                if (switchButton.isChecked) {
                    // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS is a runtime
                    // permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        viewModel.userPreferences.setNotificationsRequested(true)
                        pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // Older versions need no runtime prompt, so the saved hour and minute go
                        // straight into the config.
                        mainViewModel.reminderConfigEvent.setValue(
                            ReminderConfig(
                                notificationTimeSchema = if (switchButton.isChecked) {
                                    NotificationTimeSchema(
                                        hours = viewModel.userPreferences.getNotificationHours(),
                                        minutes = viewModel.userPreferences.getNotificationMinutes(),
                                    )
                                } else {
                                    null
                                },
                                openSettings = false,
                                showPermissionPopup = true,
                            )
                        )
                        dismissAllowingStateLoss()
                    }
                } else {
                    // With the switch off, a config with no time is still published before the
                    // dialog closes.
                    mainViewModel.reminderConfigEvent.setValue(
                        ReminderConfig(
                            notificationTimeSchema = null,
                            openSettings = false,
                            showPermissionPopup = true,
                        )
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
        // The dialog starts with the overlay hidden, whatever the layout's initial visibility.
        hideProgress()
    }

    private fun showProgress() {
        binding.layoutDisableLayer.visibility = View.VISIBLE
        binding.circularProgressIndicator.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.layoutDisableLayer.visibility = View.GONE
        binding.circularProgressIndicator.visibility = View.GONE
    }

    /**
     * Committing with allowing state loss means showing the dialog after the host has saved its
     * state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@NotificationsPopup, tag)
            commitAllowingStateLoss()
        }
    }
}
