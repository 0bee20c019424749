package com.applovin.exoplayer2.l;

import android.os.Handler;
import android.os.Message;

import app.ads.AppPauseSignal;

/**
 * Handler callbacks of the SDK, chosen by kind: 3 pauses an app pause signal when its delayed
 * pause message (123) arrives.
 */
public final class a0_2 implements Handler.Callback {

    private final Object owner;
    private final int kind;

    public a0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind == 3 && message.what == 123) {
            ((AppPauseSignal) owner).pause();
            return true;
        }
        return false;
    }
}
