package com.fyber.fairbid.common.lifecycle;

/**
 * The result of one network fetch: success, or a failure, stamped with its time.
 */
public class FetchResult {

    public final long time;
    public final FetchFailure fetchFailure;

    public FetchResult(long time) {
        this(time, null);
    }

    public FetchResult(long time, FetchFailure fetchFailure) {
        this.time = time;
        this.fetchFailure = fetchFailure;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return isSuccess() ? "FetchResult{success}" : "FetchResult{" + fetchFailure + "}";
    }

    /** Makes results stamped with the current time. */
    public static class Factory {
        public FetchResult a(FetchFailure fetchFailure) {
            return new FetchResult(System.currentTimeMillis(), fetchFailure);
        }

        public FetchResult a() {
            return new FetchResult(System.currentTimeMillis());
        }
    }
}
