/*
 * Immutable bundle of ad request settings, fixed at construction. Each of the three constructors
 * takes some fields from the caller and gives the rest fixed values.
 */
package app.ads;

public final class AdRequestParams {
    public final int priority;
    public final String placement;
    public final int flags;
    public final boolean cacheable;
    public final int minDuration;
    public final int maxDuration;
    public final int retryCount;

    public AdRequestParams(int priority, int minDuration, int maxDuration, int retryCount) {
        this("", priority, minDuration, maxDuration, false, retryCount);
    }

    /**
     * flags is always 0 through this constructor; only the three-argument constructor sets it from
     * a parameter.
     */
    public AdRequestParams(String placement, int priority, int minDuration, int maxDuration, boolean cacheable, int retryCount) {
        this.priority = priority;
        this.placement = placement;
        this.flags = 0;
        this.cacheable = cacheable;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.retryCount = retryCount;
    }

    /**
     * Fixes priority and retryCount at 3 and cacheable at true, and leaves placement null.
     */
    public AdRequestParams(int minDuration, int maxDuration, int flags) {
        this.priority = 3;
        this.placement = null;
        this.flags = flags;
        this.cacheable = true;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.retryCount = 3;
    }
}
