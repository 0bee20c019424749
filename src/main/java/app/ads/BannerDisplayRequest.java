/*
 * Wraps a DisplayRequest as a BANNER request; the given priority goes to the AdRequestBase
 * constructor, yet getPriority always returns 3.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;

public final class BannerDisplayRequest extends AdRequestBase {
    public final DisplayRequest request;

    @Override
    public final int getPriority() {
        return 3;
    }

    public BannerDisplayRequest(int priority, DisplayRequest request) {
        super(Constants.AdType.BANNER, priority);
        this.request = request;
    }
}
