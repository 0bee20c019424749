package com.dalnolor.haby.android.presentation.mechanics

import android.view.View

/**
 * Every tap routed here goes through the animated dismissal path, never a plain dismiss.
 */
public class ExplanationClickListener(private val fragment: ExplanationBottomSheetFragment) :
    View.OnClickListener {

    public override fun onClick(v: View?) {
        fragment.startDismissAnimation()
    }
}
