/*
 * ConsentPlatforms supplies the consent platform and builds the bottom sheet that
 * GdprDialogPlatform.show tries first.
 */
package com.velvovik.internal.consent

import android.app.Dialog
import android.content.Context
import com.dalnolor.haby.android.R
import com.velvovik.internal.NotInlineFunction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object ConsentPlatforms {

    /**
     * Every step uses reflection, so any missing constructor or method throws, and
     * GdprDialogPlatform.show catches this by building the sheet directly. The resulting sheet
     * holds the consent layout, cannot be cancelled, animates on dismiss, cannot be dragged and
     * opens expanded, so back presses, outside touches and dragging do not close it.
     */
    fun createBottomSheetDialog(context: Context): Dialog {
        val dialog = BottomSheetDialog::class.java
            .getConstructor(Context::class.java)
            .newInstance(context) as Dialog
        val booleanType = Boolean::class.javaPrimitiveType
        BottomSheetDialog::class.java
            .getMethod("setCancelable", booleanType)
            .invoke(dialog, false)
        BottomSheetDialog::class.java
            .getMethod("setDismissWithAnimation", booleanType)
            .invoke(dialog, true)
        BottomSheetDialog::class.java
            .getMethod("setContentView", Int::class.javaPrimitiveType)
            .invoke(dialog, R.layout.cas_gdpr_consent)
        val behavior = BottomSheetDialog::class.java
            .getMethod("getBehavior")
            .invoke(dialog)
        // The methods are looked up on the behavior's runtime class because invoke returned it as
        // a plain object.
        val behaviorClass = behavior.javaClass
        behaviorClass.getMethod("setDraggable", booleanType).invoke(behavior, false)
        behaviorClass.getMethod("setState", Int::class.javaPrimitiveType)
            .invoke(behavior, BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    @NotInlineFunction
    fun create(context: Context): ConsentPlatform {
        // This always returns the SDK's own dialog, whatever the context.
        return GdprDialogPlatform()
    }
}
