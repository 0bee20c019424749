/*
 * Click listener that runs an optional callback. Type 0 may first give haptic feedback, while any
 * other type runs the callback alone.
 */
package com.dalnolor.haby.android.presentation.custom;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CustomButtonClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final int type;

    public CustomButtonClickListener(Function0 function0, int i) {
        this.type = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Function0 callback = this.callback;
        // A null callback is skipped, so the click then does nothing beyond any feedback.
        switch (type) {
            case 0: {
                int flags = CustomButton.defaultFlag;
                // Feedback is given only when this check passes; the callback runs either way.
                if (okhttp3.p_2.v()) {
                    // Clock-tick feedback that ignores the global haptic setting.
                    view.performHapticFeedback(4, 2);
                }
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default:
                if (callback != null) {
                    callback.invoke();
                }
                return;
        }
    }
}
