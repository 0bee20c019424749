/*
 * Navigation directions from the headway onboarding screen to home, holding the openProfileTab
 * flag; equality, hash and toString all follow the flag, and getArguments copies it into a new
 * Bundle under the key openProfileTab each time it is called.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.headway;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class HeadWayOnBoardingToHomeAction implements NavDirections {
    public final boolean openProfileTab;

    public HeadWayOnBoardingToHomeAction(boolean openProfileTab) {
        this.openProfileTab = openProfileTab;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An action of another class with the same flag, such as LoginToHomeAction, still compares
        // unequal.
        return (other instanceof HeadWayOnBoardingToHomeAction) && this.openProfileTab == ((HeadWayOnBoardingToHomeAction) other).openProfileTab;
    }

    @Override
    public final int hashCode() {
        boolean value = this.openProfileTab;
        // True gives 1, false gives 0.
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionFragmentHeadWayOnBoardingToHomeFragment(openProfileTab=");
        sb.append(this.openProfileTab);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int getActionId() {
        return R.id.action_fragment_headWayOnBoarding_to_homeFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle on each call, so edits to it never reach this action.
        Bundle bundle = new Bundle();
        bundle.putBoolean("openProfileTab", this.openProfileTab);
        return bundle;
    }
}
