/*
 * Abstract FrameLayout base that offers subclasses only a Context constructor and a STATE_NONE
 * value of 0.
 */
package com.dalnolor.haby.android.presentation.profile.lottery;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class LotteryFrameLayout extends FrameLayout {

    public static final int STATE_NONE = 0;

    protected LotteryFrameLayout(Context context) {
        super(context);
    }
}
