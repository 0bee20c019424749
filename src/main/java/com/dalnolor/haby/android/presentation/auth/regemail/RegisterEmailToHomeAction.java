/*
 * Navigation request from the email registration screen to home. It holds only the openProfileTab
 * flag, which getArguments puts in a Bundle for the destination. Two requests compare equal
 * whenever their flags are the same, regardless of instance.
 */
package com.dalnolor.haby.android.presentation.auth.regemail;

import app.helpers.ObjectHelpers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class RegisterEmailToHomeAction implements NavDirections {
    public final boolean openProfileTab;

    public RegisterEmailToHomeAction(boolean openProfileTab) {
        this.openProfileTab = openProfileTab;
    }

    @Override
    public final int getActionId() {
        return R.id.action_registerWithEmailFragment_to_homeFragment;
    }

    /**
     * Returns a new Bundle each time. The destination finds the flag only under the key
     * "openProfileTab".
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("openProfileTab", this.openProfileTab);
        return bundle;
    }

    @Override
    public final String toString() {
        return ObjectHelpers.appendBoolString(new StringBuilder("ActionRegisterWithEmailFragmentToHomeFragment(openProfileTab="), this.openProfileTab, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RegisterEmailToHomeAction)) {
                return false;
            }
            RegisterEmailToHomeAction that = (RegisterEmailToHomeAction) other;
            if (this.openProfileTab != that.openProfileTab) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hash is 1 for a true flag and 0 for a false one, so equal requests hash alike.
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
