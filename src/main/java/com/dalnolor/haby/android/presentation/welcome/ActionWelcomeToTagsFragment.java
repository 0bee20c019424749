/*
 * Navigation direction from the welcome screen to the tags screen whose only argument,
 * isEditingProfile, is always false because the sole constructor fixes it. getArguments still
 * packs it into a fresh Bundle on each call.
 */
package com.dalnolor.haby.android.presentation.welcome;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ActionWelcomeToTagsFragment implements NavDirections {
    @Override
    public final int getActionId() {
        // Fixed action id handed to the navigation controller, distinct from the id of the home
        // action.
        return 2131361903;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditingProfile", this.isEditingProfile);
        return bundle;
    }

    public final String toString() {
        return "ActionFragmentWelcomeToTagsFragment(isEditingProfile="
                + this.isEditingProfile + ")";
    }

    public final int hashCode() {
        int hash = this.isEditingProfile ? 1 : 0;
        // Always 0 here, since the flag is always false; true would map to 1.
        return hash != 0 ? 1 : hash;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionWelcomeToTagsFragment) {
                ActionWelcomeToTagsFragment that =
                        (ActionWelcomeToTagsFragment) other;
                // Any two instances pass this check, as both hold false.
                if (this.isEditingProfile == that.isEditingProfile) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public ActionWelcomeToTagsFragment() {
        this.isEditingProfile = false;
    }

    public final boolean isEditingProfile;


}
