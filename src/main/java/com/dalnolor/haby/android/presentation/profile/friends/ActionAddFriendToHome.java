/*
 * Describes the navigation step from adding a friend back to home as a NavDirections value. The
 * action id picks the route, and the bundle passes openProfileTab, which is always true here.
 */
package com.dalnolor.haby.android.presentation.profile.friends;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class ActionAddFriendToHome implements NavDirections {
    public final boolean openProfileTab;

    /**
     * No argument is taken, so openProfileTab is always true and any two instances are equal.
     */
    public ActionAddFriendToHome() {
        this.openProfileTab = true;
    }

    @Override
    public int getActionId() {
        return (R.id.action_addFriendFragment_to_homeFragment);
    }

    @Override
    public Bundle getArguments() {
        // Each call builds a fresh Bundle holding only the openProfileTab key.
        Bundle result = new Bundle();
        result.putBoolean("openProfileTab", this.openProfileTab);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ActionAddFriendToHome)) return false;
        ActionAddFriendToHome that = (ActionAddFriendToHome) object;
        if (this.openProfileTab != that.openProfileTab) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 1 for every instance, since the flag is always true.
        return openProfileTab ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ActionAddFriendFragmentToHomeFragment(openProfileTab="
                + this.openProfileTab + ")";
    }
}
