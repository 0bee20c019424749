/*
 * Navigation action passing one boolean, openFollowersTab, to its destination. getActionId names
 * the action and getArguments packs the flag into a fresh Bundle. equals, hashCode and toString
 * depend on that flag alone, so two directions with the same value are treated as the same.
 */
package com.dalnolor.haby.android.presentation.main;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionHomeFragmentToFriendsFragment implements NavDirections {
    public final boolean openFollowersTab;

    public ActionHomeFragmentToFriendsFragment(final boolean openFollowersTab) {
        this.openFollowersTab = openFollowersTab;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ActionHomeFragmentToFriendsFragment(openFollowersTab=" +
            this.openFollowersTab + ")";
    }

    @Override
    public int hashCode() {
        boolean value = this.openFollowersTab;
        // Gives 1 for true and 0 for false, keeping equal instances on equal hash codes.
        return !value ? 0 : (value ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ActionHomeFragmentToFriendsFragment) {
                ActionHomeFragmentToFriendsFragment that = (ActionHomeFragmentToFriendsFragment) other;
                if (this.openFollowersTab == that.openFollowersTab) {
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
        return 2131361913;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // A new Bundle on each call, keyed by the name the destination uses to read the flag back.
        arguments.putBoolean("openFollowersTab", this.openFollowersTab);
        return arguments;
    }
}
