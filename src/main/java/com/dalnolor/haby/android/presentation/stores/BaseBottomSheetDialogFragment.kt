/*
 * Gives bottom sheet dialogs a shared setup step that subclasses call from their own view setup.
 * It clears the sheet container's background, opens the sheet fully expanded and ties a blocking
 * overlay to the view model's loading flag.
 */
package com.dalnolor.haby.android.presentation.stores

import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
        viewModel: FreezeStoreViewModel,
        disableLayer: FrameLayout
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated view's parent is the sheet's own container, so clearing its tint and color
        // leaves only the content's own background visible.
        with(view.parent as View) {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
        val bottomSheet = dialog as BottomSheetDialog
        // Without this the sheet would first open at its peek height.
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A null loading value counts as false, so the overlay stays hidden until true arrives;
        // observing with viewLifecycleOwner stops updates when the view is destroyed.
        viewModel.uiStateRepository.loading.observe(viewLifecycleOwner) { isDisabled ->
            disableLayer.isVisible = isDisabled == true
        }
    }
}
