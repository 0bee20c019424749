/*
 * Runs when a BottomSheetDialog appears: posts true to the owner's session repository, then
 * changes the background of the dialog's sheet container.
 */
package com.dalnolor.haby.android.util;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener  implements DialogInterface.OnShowListener {
    public final PurchasingManager owner;
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(PurchasingManager owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        owner.getEventsRepository().getSessionRepository().postValue(true);
        // design_bottom_sheet is the Material library's id for the sheet's container view;
        // findViewById can return null, so the background is set only when the container is found.
        View view = this.dialog.findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // android.R.color.transparent
            view.setBackgroundResource(17170445);
        }
    }
}
