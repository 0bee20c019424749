package com.dalnolor.haby.android.presentation.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.google.android.play.core.appupdate.p_2
import com.google.android.material.tabs.TabLayout

/**
 * The settings list the profile opens: the theme, the daily goal, notifications, change password, the privacy policy and
 * terms, log out and deleting the account. Each row is a SettingsItemLayout whose click runs the row's action.
 */
class SettingsFragment : InjectedBaseFragment(R.layout.fragment_settings) {

    val viewModel: AuthViewModel by lazy(SettingsViewModelProvider(this))

    /** True while the delete-account question shows, so a second tap does not open another. */
    var dialogShown = false

    /** The theme tabs, in the order ThemeModeSelectionListener reads them. */
    enum class AppThemesTypes(val titleId: Int, val nightMode: Int) {
        SYSTEM(R.string.settings_theme_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
        LIGHT(R.string.settings_theme_light, AppCompatDelegate.MODE_NIGHT_NO),
        DARK(R.string.settings_theme_dark, AppCompatDelegate.MODE_NIGHT_YES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository.toolbarConfigHandler?.invoke(ToolbarConfig(title = getString(R.string.settings), navController = findNavController()))

        val tabs = view.findViewById<TabLayout>(R.id.tabLayoutTheme)
        val themeMode = viewModel.userDataStorage.sharedPreferences.getInt("38.the.app.theme.mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppThemesTypes.values().forEach { type ->
            tabs.addTab(tabs.newTab().setText(type.titleId), type.nightMode == themeMode)
        }
        tabs.addOnTabSelectedListener(ThemeModeSelectionListener(this))

        fun row(id: Int, action: () -> Unit) {
            view.findViewById<SettingsItemLayout>(id).clickListener = action
        }
        row(R.id.itemDailyGoal, DailyGoalAction(this))
        row(R.id.itemPrivacyPolicy, PrivacyPolicyAction(this))
        row(R.id.itemTermsOfUse, TermsOfUseAction(this))
        row(R.id.itemNotifications) { findNavController().navigate(R.id.notificationSettingsFragment) }
        row(R.id.itemChangePassword) { findNavController().navigate(R.id.changePasswordFragment) }
        // MainActivity logs out: the server, the stored learner, the reminder, then back to the start.
        row(R.id.itemLogout) { repository.logoutEvent.value = false }
        row(R.id.itemDeleteAccount) { askToDeleteAccount() }

        // The server accepted the deletion: logged out as a deactivated account, with no logout request.
        p_2.A(this, viewModel.loadingState) { deleted ->
            if (deleted) {
                repository.logoutEvent.value = true
            } else {
                viewModel.terminationError?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun askToDeleteAccount() {
        if (dialogShown) return
        dialogShown = true
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.settings_delete_account_confirm)
            .setPositiveButton(R.string.settings_delete) { _, _ -> viewModel.terminateAccount() }
            .setNegativeButton(R.string.settings_cancel, null)
            .setOnDismissListener { dialogShown = false }
            .show()
    }
}
