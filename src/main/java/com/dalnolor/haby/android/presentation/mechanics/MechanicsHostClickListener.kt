package com.dalnolor.haby.android.presentation.mechanics

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Index 0 opens the report sheet. Any other index requires the fragment to be a
 * MechanicsHostFragmentModal, or the cast throws.
 */
public class MechanicsHostClickListener(
    private val fragment: MechanicsHostFragment,
    private val index: Int
) : View.OnClickListener {

    public override fun onClick(v: View?) {
        when (index) {
            // Opens the report bottom sheet once at a time
            0 -> {
                if (fragment.isDialogShown.not()) {

                    // Set before showing so a second tap cannot open another sheet.
                    // DialogDismissListener index 1 clears it.
                    fragment.isDialogShown = true

                    val dialog = BottomSheetDialog(fragment.requireActivity())
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    dialog.setOnShowListener(DialogShowListener(dialog, 1))
                    dialog.setOnDismissListener(DialogDismissListener(fragment, 1))

                    fragment.setupReportDialog(dialog)
                    dialog.show()
                }
            }
            else -> {
                val modal = fragment as MechanicsHostFragmentModal
                // A null value counts as not closable.
                if (modal.globalEventsRepository.isModalClosable.value == true) {
                    modal.closeModal()
                }
            }
        }
    }
}
