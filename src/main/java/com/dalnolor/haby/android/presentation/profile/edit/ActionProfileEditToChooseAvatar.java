/*
 * Describes the navigation step from profile editing to avatar choice as a NavDirections value.
 * The action id picks the route, and the bundle carries a single boolean that is always true here.
 */
package com.dalnolor.haby.android.presentation.profile.edit;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalnolor.haby.android.R;

public final class ActionProfileEditToChooseAvatar implements NavDirections {
    public final boolean isEditingProfile;

    /**
     * With no parameter, isEditingProfile is fixed to true, so all instances compare equal and
     * hash to 1.
     */
    public ActionProfileEditToChooseAvatar() {
        this.isEditingProfile = true;
    }

    @Override
    public int getActionId() {
        return (R.id.action_profileEdit_to_chooseAvatar);
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changes a caller makes to it never reach this
        // object.
        Bundle result = new Bundle();
        result.putBoolean("isEditingProfile", this.isEditingProfile);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ActionProfileEditToChooseAvatar))
            return false;
        ActionProfileEditToChooseAvatar that = (ActionProfileEditToChooseAvatar) object;
        if (this.isEditingProfile != that.isEditingProfile) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which stays consistent with equals comparing only this
        // flag.
        return isEditingProfile ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ActionProfileEditFragmentToChooseAvatarFragment(isEditingProfile="
                + this.isEditingProfile + ")";
    }
}
