/*
 * Ad request that either carries a SettableFuture or, when built without one, has a null future
 * and runModePropagating set.
 */
package app.ads;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Constants;

public final class FutureAdRequest extends AdRequestBase {
    public final SettableFuture future;
    public final boolean runModePropagating;

    @Override
    public final int getPriority() {
        // Always 0, whatever priority was passed to the constructor.
        return 0;
    }

    public FutureAdRequest(Constants.AdType adType, int priority, SettableFuture future) {
        super(adType, priority);
        this.future = future;
        this.runModePropagating = false;
    }

    public FutureAdRequest(Constants.AdType adType, int priority) {
        super(adType, priority);
        this.future = null;
        this.runModePropagating = true;
    }
}
