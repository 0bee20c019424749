/*
 * Handles taps on a gender popup's rows: the index fixed at construction either dismisses the
 * popup or stores the chosen gender string in the popup's pendingGender and marks that row
 * selected while clearing the other two.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.gender

import android.view.View
import com.dalnolor.haby.android.data.networking.model.GenderType

// index 0 closes the popup; 1, 2 and any other value select male, female and other.
class GenderOptionClickListener(val popup: GenderPopup, val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(index){
            0 -> {
                // Unlike plain dismiss, this does not throw if the host's state has already been
                // saved.
                popup.dismissAllowingStateLoss()
            }
            1 -> {
                // The choice is only recorded as pending here; this listener does not commit it
                // anywhere.
                popup.pendingGender = GenderType.MALE.stringValue
                with(popup.binding) {
                    popup.setItemSelected(viewFive.binding, true)
                    popup.setItemSelected(viewFour.binding, false)
                    popup.setItemSelected(viewSeven.binding, false)
                }
            }
            2 -> {
                popup.pendingGender = GenderType.FEMALE.stringValue
                with(popup.binding) {
                    popup.setItemSelected(viewFive.binding, false)
                    popup.setItemSelected(viewFour.binding, true)
                    popup.setItemSelected(viewSeven.binding, false)
                }
            }else -> {
                // Negative or larger indexes also land here and select other.
                popup.pendingGender = GenderType.OTHER.stringValue
                with(popup.binding) {
                    popup.setItemSelected(viewFive.binding, false)
                    popup.setItemSelected(viewFour.binding, false)
                    popup.setItemSelected(viewSeven.binding, true)
                }
            }
        }

    }
}
