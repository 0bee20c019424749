/*
 * Passes each change of the switch's checked state to callback and, when the switch turns on and
 * p_2.v() returns true, plays a clock-tick haptic on the switch even if system haptic feedback is
 * off.
 */
package com.dalnolor.haby.android.presentation.extension

import android.view.HapticFeedbackConstants
import android.widget.CompoundButton
import com.kyleduo.switchbutton.SwitchButton
import okhttp3.p_2

class CheckedChangeListener(
    val view: SwitchButton,
    val callback: (isChecked: Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        callback.invoke(isChecked)
        if (isChecked && p_2.v()) {
            view.performHapticFeedback(
                HapticFeedbackConstants.CLOCK_TICK,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

}
