package com.velvovik.internal.consent

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The consent sheet built directly, when the material bottom sheet cannot be made by reflection.
 */
class ToggleState(context: Context) : BottomSheetDialog(context) {

    fun ensureBehavior() = behavior
}
