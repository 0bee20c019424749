/*
 * Inflates or wraps the time picker sheet and exposes its hour wheel, minute wheel and the button
 * view named badgeView. inflate hands the new root to bind, which looks up the three views in
 * order and either builds the holder or throws. The two getters return the same wheels as the
 * public fields.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aigestudio.wheelpicker.WheelPicker;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout bottom_sheet_time_picker that its callers read.
 */
public final class BottomSheetTimePickerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final WheelPicker wheelPickerHours;
    public final WheelPicker wheelPickerMinutes;
    public final CustomButton badgeView;

    public BottomSheetTimePickerBinding(LinearLayout rootView, WheelPicker wheelPickerHours, WheelPicker wheelPickerMinutes, CustomButton badgeView) {
        this.rootView = rootView;
        this.wheelPickerHours = wheelPickerHours;
        this.wheelPickerMinutes = wheelPickerMinutes;
        this.badgeView = badgeView;
    }

    /**
     * The root is inflated with attachToParent false, so the parent only supplies layout params,
     * and is then added by hand when asked. Passing true with a null parent fails at addView.
     */
    public static BottomSheetTimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static BottomSheetTimePickerBinding bind(View rootView) {
        // The id is overwritten before every lookup, so the starting value 0 never reaches the
        // throw, and id always holds the id that failed.
        int id = 0;
        missingId: {
            id = R.id.wheelPickerHours;
            WheelPicker wheelPickerHours = ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerHours == null) {
                break missingId;
            }
            id = R.id.wheelPickerMinutes;
            WheelPicker wheelPickerMinutes = ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerMinutes == null) {
                break missingId;
            }
            id = R.id.badgeView;
            CustomButton badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            return new BottomSheetTimePickerBinding((LinearLayout) rootView, wheelPickerHours, wheelPickerMinutes, badgeView);
        }
        // For example, if both wheels are found but badgeView is absent, id holds R.id.badgeView
        // and the message ends with its resource name in package:type/entry form, such as
        // com.dalnolor.haby.android:id/badgeView.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The hour wheel under the name the picker's helpers read it by. */
    public WheelPicker getHourPicker() {
        return wheelPickerHours;
    }

    /** The minute wheel under the name the picker's helpers read it by. */
    public WheelPicker getMinutesPicker() {
        return wheelPickerMinutes;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
