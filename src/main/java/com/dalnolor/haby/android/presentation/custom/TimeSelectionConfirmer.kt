/*
 * Passes the hour and minute pickers' current positions to the fragment's onTimeSelected callback,
 * skipping it when null, then dismisses the fragment.
 */
package com.dalnolor.haby.android.presentation.custom

class TimeSelectionConfirmer(val fragment: TimePickerBottomSheetFragment) : () -> Unit {

    override fun invoke() {

        fragment.onTimeSelected?.invoke(fragment.binding.hourPicker.currentItemPosition, fragment.binding.minutesPicker.currentItemPosition)
        fragment.dismissAllowingStateLoss()
    }
}
