/*
 * When invoked, moves the fragment's minutes picker to the position equal to the fragment's
 * initialMinute.
 */
package com.dalnolor.haby.android.presentation.custom

class MinutesPickerInitializer(val fragment: TimePickerBottomSheetFragment) : () -> Unit {

    override fun invoke() {

        fragment.binding.minutesPicker.setSelectedItemPosition(fragment.initialMinute)
    }
}
