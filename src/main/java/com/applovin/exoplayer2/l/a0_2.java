package com.applovin.exoplayer2.l;

import android.os.Handler;
import android.os.Message;

import android.widget.Toast;

import app.ads.AppPauseSignal;
import com.fyber.fairbid.common.lifecycle.FetchFailure;

/**
 * Handler callbacks of the SDK, chosen by kind: 3 pauses an app pause signal when its delayed
 * pause message (123) arrives; 4 tells on a network's status screen (the fragment) how a placement's request or
 * show failed (9: its fetch failure, 10: no fill, 11: a show error), by instance id.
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
        if (kind == 4) {
            android.app.Fragment fragment = (android.app.Fragment) owner;
            String text;
            if (message.what == 10) {
                text = message.obj + ": " + FetchFailure.NO_FILL.getMessage();
            } else {
                kotlin.Pair<?, ?> failure = (kotlin.Pair<?, ?>) message.obj;
                Object reason = failure.getSecond();
                text = failure.getFirst() + ": " + (reason instanceof FetchFailure ? ((FetchFailure) reason).getMessage() : reason);
            }
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return false;
    }
}
