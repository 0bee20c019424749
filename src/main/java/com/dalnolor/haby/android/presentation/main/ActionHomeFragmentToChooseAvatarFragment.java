/*
 * Navigation action that hands one boolean, isEditingProfile, to its destination through the
 * Bundle from getArguments, under the action id from getActionId. Since the only constructor fixes
 * the flag, all instances are interchangeable for equals, hashCode and toString.
 */
package com.dalnolor.haby.android.presentation.main;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionHomeFragmentToChooseAvatarFragment implements NavDirections {
    public final boolean isEditingProfile;

    public ActionHomeFragmentToChooseAvatarFragment() {
        // There is no parameter, so every instance carries true and is equal to every other.
        this.isEditingProfile = true;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ActionHomeFragmentToChooseAvatarFragment(isEditingProfile=" +
            this.isEditingProfile + ")";
    }

    @Override
    public int hashCode() {
        boolean value = this.isEditingProfile;
        // True gives 1 and false gives 0; because the constructor always stores true, the result
        // is always 1.
        return value ? 1 : (value ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ActionHomeFragmentToChooseAvatarFragment) {
                ActionHomeFragmentToChooseAvatarFragment that = (ActionHomeFragmentToChooseAvatarFragment) other;
                if (this.isEditingProfile == that.isEditingProfile) {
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
        return 2131361911;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The destination reads the flag by this key, so the key must match its argument name.
        arguments.putBoolean("isEditingProfile", this.isEditingProfile);
        return arguments;
    }
}
