/*
 * Navigation action whose destination receives one boolean, isOnBoarding. The controller uses
 * getActionId to find the action and getArguments for its Bundle. Equality, hashing and the
 * printed form depend only on that flag, so two instances built with the same value are
 * interchangeable.
 */
package com.dalnolor.haby.android.presentation.main;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionHomeFragmentToRandomTopicsFragment implements NavDirections {
    public final boolean isOnBoarding;

    public ActionHomeFragmentToRandomTopicsFragment(final boolean isOnBoarding) {
        this.isOnBoarding = isOnBoarding;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ActionHomeFragmentToRandomTopicsFragment(isOnBoarding=" + this.isOnBoarding + ")";
    }

    @Override
    public int hashCode() {
        boolean value = this.isOnBoarding;
        // Gives 1 for true and 0 for false, so instances that are equal also hash alike.
        return !value ? 0 : (value ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ActionHomeFragmentToRandomTopicsFragment) {
                ActionHomeFragmentToRandomTopicsFragment that = (ActionHomeFragmentToRandomTopicsFragment) other;
                if (this.isOnBoarding == that.isOnBoarding) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getActionId() {
        return 2131361921;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The key must match the argument name the destination reads, or the flag is lost.
        arguments.putBoolean("isOnBoarding", this.isOnBoarding);
        return arguments;
    }
}
