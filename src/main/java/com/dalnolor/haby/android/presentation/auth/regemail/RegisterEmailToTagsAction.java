/*
 * Navigation request from the email registration screen to the tags screen, carrying an
 * isEditingProfile flag in its Bundle. The only constructor fixes the flag at false.
 */
package com.dalnolor.haby.android.presentation.auth.regemail;

import app.helpers.ObjectHelpers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class RegisterEmailToTagsAction implements NavDirections {
    public final boolean isEditingProfile;

    public RegisterEmailToTagsAction() {
        this.isEditingProfile = false;
    }

    @Override
    public final int getActionId() {
        return R.id.action_registerWithEmailFragment_to_tagsFragment;
    }

    /**
     * The Bundle is new on each call and always holds false under the key "isEditingProfile".
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditingProfile", this.isEditingProfile);
        return bundle;
    }

    @Override
    public final String toString() {
        return ObjectHelpers.appendBoolString(new StringBuilder("ActionRegisterWithEmailFragmentToTagsFragment(isEditingProfile="), this.isEditingProfile, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RegisterEmailToTagsAction)) {
                return false;
            }
            RegisterEmailToTagsAction that = (RegisterEmailToTagsAction) other;
            if (this.isEditingProfile != that.isEditingProfile) {
                return false;
            }
        }
        return true;
    }

    /**
     * Because the flag is always false here, every instance hashes to 0 and all instances are
     * equal to each other.
     */
    @Override
    public final int hashCode() {
        boolean value = this.isEditingProfile;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }
}
