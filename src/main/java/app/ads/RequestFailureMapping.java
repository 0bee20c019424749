/*
 * Static table indexed by RequestFailure ordinal: TIMEOUT holds 1, CAPPED 2, SKIPPED 3,
 * ADAPTER_NOT_STARTED 4, UNSUPPORTED_AD_TYPE 5 and BAD_CREDENTIALS 6, while every other constant
 * keeps 0. Each assignment sits in its own try block, so a constant missing at run time throws
 * NoSuchFieldError, which is swallowed, leaving that slot 0 and the rest filled.
 */
package app.ads;

import com.fyber.fairbid.ads.RequestFailure;

public abstract class RequestFailureMapping {
    public static final int[] $SwitchMap$com$fyber$fairbid$ads$RequestFailure;

    static {
        int[] iArr = new int[RequestFailure.values().length];
        try {
            iArr[RequestFailure.TIMEOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RequestFailure.CAPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RequestFailure.SKIPPED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RequestFailure.ADAPTER_NOT_STARTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RequestFailure.UNSUPPORTED_AD_TYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RequestFailure.BAD_CREDENTIALS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fyber$fairbid$ads$RequestFailure = iArr;
    }
}
