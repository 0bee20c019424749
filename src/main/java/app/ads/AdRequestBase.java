/*
 * Base for ad requests that fixes an ad type and a priority at construction; each subclass
 * supplies getPriority, which need not match the stored field.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;

public abstract class AdRequestBase {
    public final Constants.AdType adType;
    public final int priority;

    public abstract int getPriority();

    public AdRequestBase(Constants.AdType adType, int priority) {
        this.adType = adType;
        this.priority = priority;
    }
}
