/*
 * Navigation direction from the welcome screen to home that carries one boolean argument,
 * openProfileTab. The flag is packed into a new Bundle on every getArguments call, and value
 * equality makes two directions with the same flag equal.
 */
package com.dalnolor.haby.android.presentation.welcome;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ActionWelcomeToHomeFragment implements NavDirections {
    public ActionWelcomeToHomeFragment(boolean openProfileTab) {
        this.openProfileTab = openProfileTab;
    }

    @Override
    public final int getActionId() {
        // Fixed action id that the navigation controller looks up when navigating with this
        // direction.
        return 2131361900;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // The receiving side reads the flag under this exact key.
        bundle.putBoolean("openProfileTab", this.openProfileTab);
        return bundle;
    }

    public final String toString() {
        return "ActionFragmentWelcomeToHomeFragment(openProfileTab=" + this
                .openProfileTab + ")";
    }

    public final int hashCode() {
        int hash = this.openProfileTab ? 1 : 0;
        // Yields 1 for true and 0 for false, which stays consistent with equals because that
        // compares only the flag.
        return hash != 0 ? 1 : hash;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionWelcomeToHomeFragment) {
                ActionWelcomeToHomeFragment that = (ActionWelcomeToHomeFragment) other;
                if (this.openProfileTab == that.openProfileTab) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final boolean openProfileTab;
}
