/*
 * Builds a TimedRequest from just a start and an end, passing null as its third argument.
 */
package app.ads;

public final class TimeRange extends TimedRequest {
    public TimeRange(long start, long end) {
        super(start, end, null);
    }
}
