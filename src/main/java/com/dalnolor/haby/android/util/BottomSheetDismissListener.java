/*
 * Clears the session flag when a bottom sheet closes by posting false to the owner's session
 * repository, the reverse of what BottomSheetShowListener posts on show.
 */
package com.dalnolor.haby.android.util;

import android.content.DialogInterface;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    public final PurchasingManager owner;

    public BottomSheetDismissListener(PurchasingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.getEventsRepository().getSessionRepository().postValue(false);
    }
}
