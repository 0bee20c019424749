/*
 * Describes the navigation step from a friend's profile to the friends screen as a NavDirections
 * value. Unlike the home actions, the caller chooses the boolean, and it travels in the bundle
 * under openFollowersTab.
 */
package com.dalnolor.haby.android.presentation.profile.friends;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class ActionFriendProfileToFriends implements NavDirections {
    public final boolean openFollowersTab;

    /**
     * The caller's choice is stored unchanged, so instances made with true and with false are
     * different directions.
     */
    public ActionFriendProfileToFriends(boolean openFollowersTab) {
        this.openFollowersTab = openFollowersTab;
    }

    @Override
    public int getActionId() {
        return (R.id.action_friendProfile_to_friends);
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call and carries only the openFollowersTab entry.
        Bundle result = new Bundle();
        result.putBoolean("openFollowersTab", this.openFollowersTab);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ActionFriendProfileToFriends))
            return false;
        ActionFriendProfileToFriends that = (ActionFriendProfileToFriends) object;
        // Equality rests on the flag alone: two instances both made with true are equal, while one
        // made with true and one with false are not.
        if (this.openFollowersTab != that.openFollowersTab) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, so equal instances always share a hash.
        return openFollowersTab ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ActionFriendProfileFragmentToFriendsFragment(openFollowersTab="
                + this.openFollowersTab + ")";
    }
}
