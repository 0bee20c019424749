/*
 * Wraps the inflated fragment_notification_settings layout so a screen can reach its views without
 * its own lookups. inflate builds the view tree and hands its root to bind, which finds a switch,
 * a reminder-time row with its text and a RecyclerView by id and keeps them in final fields. bind
 * can also be called directly on a root that is already inflated, and getRoot returns the
 * LinearLayout root the views were found under.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The views of layout fragment_notification_settings that its callers read.
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot, which returns it typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final SwitchButton switchButton;
    public final LinearLayout buttonReminderTime;
    public final TextView reminderTime;
    public final RecyclerView recyclerNotificationTypes;

    /**
     * Stores the given views as they are, with no lookup or null check, so a binding built here
     * directly skips the checks that bind performs.
     */
    public FragmentNotificationSettingsBinding(LinearLayout rootView, SwitchButton switchButton, LinearLayout buttonReminderTime, TextView reminderTime, RecyclerView recyclerNotificationTypes) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.buttonReminderTime = buttonReminderTime;
        this.reminderTime = reminderTime;
        this.recyclerNotificationTypes = recyclerNotificationTypes;
    }

    public static FragmentNotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent while still returning the inflated root rather than the parent, which bind needs;
        // attaching is then done by hand, and a null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentNotificationSettingsBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so leaving the block at the first null
        // makes the throw name exactly that view; for example, a missing reminderTime leaves id at
        // R.id.reminderTime.
        int id = 0;
        missingId: {
            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }
            id = R.id.buttonReminderTime;
            LinearLayout buttonReminderTime = ViewBindings.findChildViewById(rootView, id);
            if (buttonReminderTime == null) {
                break missingId;
            }
            id = R.id.reminderTime;
            TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
            if (reminderTime == null) {
                break missingId;
            }
            id = R.id.recyclerNotificationTypes;
            RecyclerView recyclerNotificationTypes = ViewBindings.findChildViewById(rootView, id);
            if (recyclerNotificationTypes == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new FragmentNotificationSettingsBinding((LinearLayout) rootView, switchButton, buttonReminderTime, reminderTime, recyclerNotificationTypes);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
