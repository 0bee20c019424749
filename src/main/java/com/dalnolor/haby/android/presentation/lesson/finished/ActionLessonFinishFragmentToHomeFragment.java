/*
 * Navigation action carrying one boolean, openProfileTab, to its destination. The navigation
 * controller takes the action from getActionId and the destination's arguments from getArguments.
 * Two instances compare equal, hash alike and print alike exactly when their flags match.
 */
package com.dalnolor.haby.android.presentation.lesson.finished;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionLessonFinishFragmentToHomeFragment implements NavDirections {
    public final boolean openProfileTab;

    public ActionLessonFinishFragmentToHomeFragment(final boolean openProfileTab) {
        this.openProfileTab = openProfileTab;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ActionLessonFinishFragmentToHomeFragment(openProfileTab=" +
            this.openProfileTab + ")";
    }

    @Override
    public int hashCode() {
        boolean value = this.openProfileTab;
        // True gives 1 and false gives 0, so hashing agrees with equals, which compares only the
        // flag.
        return !value ? 0 : (value ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ActionLessonFinishFragmentToHomeFragment) {
                ActionLessonFinishFragmentToHomeFragment that = (ActionLessonFinishFragmentToHomeFragment) other;
                if (this.openProfileTab == that.openProfileTab) {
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
        return 2131361927;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The destination reads the flag back by this key, so the key must stay in step with its
        // argument name.
        arguments.putBoolean("openProfileTab", this.openProfileTab);
        return arguments;
    }
}
