/*
 * Immutable holder of a start time, a timeout and an AdInfo2 request, exposed through getRequest.
 */
package app.ads;

public abstract class TimedRequest {
    public final long startTime;
    public final long timeout;
    public final AdInfo2 request;

    public TimedRequest(long startTime, long timeout, AdInfo2 request) {
        this.startTime = startTime;
        this.timeout = timeout;
        this.request = request;
    }

    public AdInfo2 getRequest() {
        return this.request;
    }
}
