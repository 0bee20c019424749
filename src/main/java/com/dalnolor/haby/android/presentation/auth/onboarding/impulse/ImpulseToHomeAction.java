/*
 * Navigation request from the onboarding impulse screen to home. It pairs a fixed action id with a
 * single openProfileTab flag, and getArguments hands that flag to the destination in a Bundle. Two
 * requests are equal exactly when their flags match, so requests with the same flag value are
 * interchangeable.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.impulse;

import app.helpers.ObjectHelpers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class ImpulseToHomeAction implements NavDirections {
    public final boolean openProfileTab;

    public ImpulseToHomeAction(boolean openProfileTab) {
        this.openProfileTab = openProfileTab;
    }

    @Override
    public final int getActionId() {
        return R.id.action_onBoardingImpulseFragment_to_homeFragment;
    }

    /**
     * Builds a new Bundle on each call. The destination must read the flag under the exact key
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
        return ObjectHelpers.appendBoolString(new StringBuilder("ActionOnBoardingImpulseFragmentToHomeFragment(openProfileTab="), this.openProfileTab, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ImpulseToHomeAction)) {
                return false;
            }
            ImpulseToHomeAction that = (ImpulseToHomeAction) other;
            if (this.openProfileTab != that.openProfileTab) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 1 for true and 0 for false, so requests that are equal always share a hash.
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
