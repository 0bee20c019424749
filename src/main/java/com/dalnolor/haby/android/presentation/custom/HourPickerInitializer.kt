/*
 * When invoked, moves the fragment's hour picker to the position equal to the fragment's
 * initialHour.
 */
package com.dalnolor.haby.android.presentation.custom

class HourPickerInitializer(val fragment: TimePickerBottomSheetFragment) : () -> Unit {

    override fun invoke() {

        fragment.binding.hourPicker.setSelectedItemPosition(fragment.initialHour)
    }
}
