/*
 * Static table by RequestFailure ordinal holding 1 for SKIPPED and 2 for TIMEOUT; other slots stay
 * 0, as does any slot whose constant is absent at run time.
 */
package app.ads;

import com.fyber.fairbid.ads.RequestFailure;

public abstract class RequestFailureOrdinals {
    public static final int[] $SwitchMap$com$fyber$fairbid$ads$RequestFailure = new int[RequestFailure.values().length];

    static {
        try {
            $SwitchMap$com$fyber$fairbid$ads$RequestFailure[RequestFailure.SKIPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fyber$fairbid$ads$RequestFailure[RequestFailure.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
