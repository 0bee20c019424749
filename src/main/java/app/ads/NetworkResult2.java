/*
 * Immutable record pairing a request status with a network name and a reason string, all set once.
 */
package app.ads;

import com.fyber.offerwall.RequestStatus;

public final class NetworkResult2 {
    public final RequestStatus status;
    public final String networkName;
    public final String reason;

    public NetworkResult2(RequestStatus status, String networkName, String reason) {
        this.status = status;
        this.networkName = networkName;
        this.reason = reason;
    }
}
