/*
 * Shows the reminder and notification-type settings screen and keeps its widgets in line with the
 * stored reminder state and the view model's list of notification settings. Changes made with the
 * reminder switch and the time picker are written to repository.setReminderConfig as
 * ReminderConfig values. Edits to a notification type are merged into the current settingsState
 * list, and the whole list is then sent to setNotificationSettings. updateUi redraws the switch,
 * the time button and the time label from viewModel.userDataStorage. The suppressSwitchEvent flag
 * lets updateUi move the switch without its listener writing a new reminder config.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback as addBackCallback
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.NotificationSettingMethodTypes
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ReminderConfig
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentNotificationSettingsBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.TimePickerBottomSheetFragment
import com.dalnolor.haby.android.presentation.extension.addDrawableDecoration as addDivider
import com.dalnolor.haby.android.presentation.extension.checkedChangeListener as setOnCheckedChanged
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import viewbinding.viewBinding
import d4.k_2.m as getViewModel

class NotificationSettingsFragment : InjectedBaseFragment(R.layout.fragment_notification_settings) {

    private val binding by viewBinding(FragmentNotificationSettingsBinding::bind)
    private val viewModel by lazy { getViewModel(this, NotificationSettingsViewModel::class, null) }

    /**
     * Set to true only by updateUi right before it changes the switch in code. The switch listener
     * then skips writing a config once and clears the flag, so a redraw never looks like a user
     * toggle.
     */
    private var suppressSwitchEvent = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records an open event each time the view is created, paired with the close event sent by
        // closeScreen.
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.NOTIFICATION_SETTINGS_OPEN.stringValue))

        repository.setToolbarConfigCallback?.invoke(
            ToolbarConfig(
                title = resources.getString(R.string.notifications_settings),
                navController = findNavController()
            )
        )
        // The toolbar close action and the system back press both go through closeScreen, so
        // either way of leaving sends the close event before popping.
        repository.setOnCloseClick?.invoke {
            closeScreen()
        }

        requireActivity().onBackPressedDispatcher.addBackCallback(viewLifecycleOwner) {
            closeScreen()
        }

        // Both blocks end in updateUi, so the switch, the time button and the time label are
        // redrawn from userDataStorage rather than from the widgets' own state.
        p_2.A(this, repository.reminderConfigUpdated) {
            updateUi()
        }
        p_2.C(this, viewModel) {
            updateUi()
        }

        binding.switchButton.setOnCheckedChanged { isChecked ->
            if (!suppressSwitchEvent) {
                // Turning the switch on reuses the stored hour and minute, and turning it off
                // sends a null time.
                val timeConfig = if (isChecked) {
                    NotificationTimeSchema(
                        hours = viewModel.userDataStorage.reminderHour,
                        minutes = viewModel.userDataStorage.reminderMinute,
                    )
                } else {
                    null
                }
                // The second argument is true only when the switch is on, because it mirrors
                // timeConfig != null.
                repository.setReminderConfig.value =
                    ReminderConfig(
                        timeConfig,
                        timeConfig != null,
                        true
                    )
            } else suppressSwitchEvent = false
        }
        binding.buttonReminderTime.setOnClickListenerSafe {
            showTimePicker()
        }
        // showSwitch is true only when no schema has an EMAIL method. For example, one schema with
        // an EMAIL method hides the switch, while an empty list shows it.
        p_2.A(this, viewModel.settingsState) { settings ->
            (binding.recyclerNotificationTypes.adapter as NotificationSettingsAdapter).apply {
                items = settings
                showSwitch = settings
                    .none { schema ->
                        schema.methods.any { method ->
                            method.type == NotificationSettingMethodTypes.EMAIL.stringValue
                        }
                    }
                notifyDataSetChanged()
            }
        }
        viewModel.getNotificationSettings()

        // onClicked finds the matching item in settingsState by id and copies the new methods into
        // it in place. It records the change as "active" or "not active" under that item's title.
        binding.recyclerNotificationTypes.adapter = NotificationSettingsAdapter(
            context = requireContext(),
            items = emptyList(),
            onClicked = { updatedSetting, setting, isEnabled ->
                val oldItem =
                    viewModel.settingsState.value?.firstOrNull { it.id == updatedSetting.id }
                oldItem?.methods = updatedSetting.methods
                viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.NOTIFICATION_SETTINGS_UPDATE.stringValue,
                        eventPayload = EventPayload(
                            notificationType = oldItem?.title,
                            notificationMethod = setting?.type,
                            changedStatus = if (isEnabled) "active" else "not active",
                        )
                    )
                )
                viewModel.settingsState.value?.let {
                    // The full current list is sent, not just the changed item, so the in-place
                    // edit above is included.
                    viewModel.setNotificationSettings(it)
                }
            }
        )
        binding.recyclerNotificationTypes.addDivider(
            resources.getDrawable(
                R.drawable.divider_notification_settings
            )
        )
        // Draws the initial state before any update arrives.
        updateUi()
    }

    private fun showTimePicker() {
        // Stored minutes are turned into a half-hour step index. For example, 0 gives 0 and 30
        // gives 1.
        TimePickerBottomSheetFragment(
            initialHour = viewModel.userDataStorage.reminderHour,
            initialMinute = if (viewModel.userDataStorage.reminderMinute == 0) 0 else 1,
        ).apply {
            show(this@NotificationSettingsFragment.childFragmentManager, "javaClass")

            // Selections are ignored while the reminder is disabled. The button is also disabled
            // then by updateUi.
            onTimeSelected = { hours, minutes ->
                if (viewModel.userDataStorage.isReminderEnabled) {
                    // the picker reports minutes as a half-hour step index
                    val selectedMinutes = minutes * 30
                    // The picker's step index is sent as minutes. Here the second argument is
                    // false, unlike in the switch path.
                    repository.setReminderConfig.value =
                        ReminderConfig(
                            NotificationTimeSchema(
                                hours = hours,
                                minutes = selectedMinutes,
                            ),
                            false,
                            true
                        )
                    // Pads single digits to two. For example, hours 7 and step 1 give minutes 30,
                    // which shows as "07:30".
                    val hoursText = if (hours.toString().length == 1) "0$hours" else "$hours"
                    val minutesText = if (selectedMinutes.toString().length == 1) "0$selectedMinutes" else "$selectedMinutes"
                    this@NotificationSettingsFragment.binding.reminderTime.text = "$hoursText:$minutesText"
                }
            }
        }
    }


    /**
     * Reads all of its values from userDataStorage. It is safe to call repeatedly because the
     * switch is only touched when it differs from the stored value.
     */
    fun updateUi() {

        if (binding.switchButton.isChecked != viewModel.userDataStorage.isReminderEnabled) {
            // The flag is set only when the checked state will really change, so the listener runs
            // and resets it.
            suppressSwitchEvent = true
            binding.switchButton.isChecked = viewModel.userDataStorage.isReminderEnabled
        }


        binding.buttonReminderTime.isEnabled = viewModel.userDataStorage.isReminderEnabled
        // The disabled state is shown by fading the button to a quarter of its opacity.
        binding.buttonReminderTime.alpha = if (viewModel.userDataStorage.isReminderEnabled) 1f else 0.25f
        val hoursText =
            "${if (viewModel.userDataStorage.reminderHour
                    .toString().length == 1
            ) "0" + viewModel.userDataStorage.reminderHour else viewModel.userDataStorage.reminderHour}"

        val minutesText =
            "${if (viewModel.userDataStorage.reminderMinute
                    .toString().length == 1
            ) "0" + viewModel.userDataStorage.reminderMinute else viewModel.userDataStorage.reminderMinute}"
        // For example, hour 9 and minute 0 give "09:00".
        binding.reminderTime.text = "$hoursText:$minutesText"
    }

    private fun closeScreen() {
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.NOTIFICATION_SETTINGS_CLOSE.stringValue,
            )
        )
        // Pops only after the close event has been queued, so the event is sent with the view
        // model still reachable.
        findNavController().popBackStack()
    }
}
