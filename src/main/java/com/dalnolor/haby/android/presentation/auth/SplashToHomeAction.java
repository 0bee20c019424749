/*
 * Navigation directions from the splash screen to home that carry one boolean, openProfileTab;
 * equality, hash and text form depend on that flag alone, and getArguments packs it into a new
 * Bundle on each call.
 */
package com.dalnolor.haby.android.presentation.auth;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class SplashToHomeAction implements NavDirections {
    public final boolean openProfileTab;

    public SplashToHomeAction(boolean openProfileTab) {
        this.openProfileTab = openProfileTab;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SplashToHomeAction) && this.openProfileTab == ((SplashToHomeAction) other).openProfileTab;
    }

    @Override
    public final int hashCode() {
        boolean value = this.openProfileTab;
        // Yields 0 when the flag is false and 1 when it is true, so two actions that equals
        // matches always hash alike.
        if (!value) {
            return value ? 1 : 0;
        }
        return 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionSplashFragmentToHomeFragment(openProfileTab=");
        sb.append(this.openProfileTab);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int getActionId() {
        return 2131361956;
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle per call, so a caller that edits it leaves this action unchanged.
        Bundle bundle = new Bundle();
        bundle.putBoolean("openProfileTab", this.openProfileTab);
        return bundle;
    }
}
