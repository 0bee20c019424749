/*
 * Reacts to tab selection in the settings screen by mapping the selected tab's position onto a
 * SettingsFragment.AppThemesTypes constant. It then saves the matching AppCompatDelegate
 * night-mode value in the user preferences and applies it app-wide. Unselect and reselect events
 * are ignored, so tapping the current tab again writes nothing.
 */
package com.dalnolor.haby.android.presentation.settings;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

public final class ThemeModeSelectionListener implements OnTabSelectedListener {
    public final SettingsFragment fragment;

    public ThemeModeSelectionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabUnselected(Tab tab) {

    }

    @Override
    public final void onTabReselected(Tab tab) {

    }

    @Override
    public final void onTabSelected(Tab tab) {
        // A null tab falls back to the first enum constant, and a position at or past the number
        // of constants throws ArrayIndexOutOfBoundsException, so tab order must follow enum order.
        SettingsFragment.AppThemesTypes appThemeType =
                SettingsFragment.AppThemesTypes.values()[tab != null ? tab.getPosition() : 0];

        switch (appThemeType) {
            case SYSTEM:
                // commit() writes synchronously, so the stored mode is in place before
                // setDefaultNightMode may recreate running activities.
                fragment.getViewModel().getUserDataStorage().getSharedPreferences().edit().putInt("38.the.app.theme.mode",
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).commit();

                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case LIGHT:

                fragment.getViewModel().getUserDataStorage().getSharedPreferences().edit().putInt("38.the.app.theme.mode",
                        AppCompatDelegate.MODE_NIGHT_NO).commit();

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK:

                fragment.getViewModel().getUserDataStorage().getSharedPreferences().edit().putInt("38.the.app.theme.mode",
                        AppCompatDelegate.MODE_NIGHT_YES).commit();

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                break;
        }
    }
}
