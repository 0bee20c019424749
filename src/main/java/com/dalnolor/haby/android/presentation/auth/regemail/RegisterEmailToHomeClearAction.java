/*
 * Navigation request from the email registration screen to home that uses the separate "_clear"
 * action id rather than the plain one. It still carries just the openProfileTab flag. Equality and
 * hash follow that flag alone.
 */
package com.dalnolor.haby.android.presentation.auth.regemail;

import app.helpers.ObjectHelpers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class RegisterEmailToHomeClearAction implements NavDirections {
    public final boolean openProfileTab;

    public RegisterEmailToHomeClearAction(boolean openProfileTab) {
        this.openProfileTab = openProfileTab;
    }

    @Override
    public final int getActionId() {
        return R.id.action_registerWithEmailFragment_to_homeFragment_clear;
    }

    /**
     * Creates a new Bundle per call, keyed "openProfileTab", so callers can change it without
     * affecting later calls.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("openProfileTab", this.openProfileTab);
        return bundle;
    }

    @Override
    public final String toString() {
        return ObjectHelpers.appendBoolString(new StringBuilder("ActionRegisterWithEmailFragmentToHomeFragmentClear(openProfileTab="), this.openProfileTab, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RegisterEmailToHomeClearAction)) {
                return false;
            }
            RegisterEmailToHomeClearAction that = (RegisterEmailToHomeClearAction) other;
            if (this.openProfileTab != that.openProfileTab) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps true to 1 and false to 0, so two requests with the same flag share a hash.
     */
    @Override
    public final int hashCode() {
        boolean value = this.openProfileTab;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }
}
