/*
 * A bottom sheet for picking a time of day on two wheel pickers: hours 00 to 23, and minutes 00 or
 * 30 only. Each wheel is positioned only after it has been laid out, through an initializer object
 * that is given this fragment. A TimeSelectionConfirmer attached to the badge view handles
 * confirmation.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.databinding.BottomSheetTimePickerBinding as LessonCardBinding
import base.BaseBottomSheetFragment
import com.dalnolor.haby.android.presentation.extension.whenLaidOut

class TimePickerBottomSheetFragment(val initialHour: Int, val initialMinute: Int) : BaseBottomSheetFragment() {

    lateinit var binding: LessonCardBinding
    var onTimeSelected: ((hour: Int, minute: Int) -> Unit)? = null


    override fun onCancel(dialog: DialogInterface) {
        // Cancelling is deliberately ignored
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = LessonCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hours = ArrayList<String>()
        // Pads single-digit hours with a leading zero, so 7 becomes "07" while 12 stays "12". The
        // list stays in order, so each hour's index equals the hour itself.
        repeat(24){ hours.add(if(it.toString().length == 1) "0$it" else it.toString()) }
        binding.wheelPickerHours.setData(hours)
        binding.wheelPickerHours.whenLaidOut(HourPickerInitializer(this))

        val minutes = listOf("00", "30")
        binding.wheelPickerMinutes.setData(minutes)
        binding.wheelPickerMinutes.whenLaidOut(MinutesPickerInitializer(this))

        binding.badgeView.setClickListener(TimeSelectionConfirmer(this))
    }

    /**
     * Committing with state loss allowed means showing the sheet after onSaveInstanceState does
     * not throw. In that case, though, the added fragment may be missing once state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
