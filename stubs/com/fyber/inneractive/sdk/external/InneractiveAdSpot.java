// Stand-in for the DT Exchange marketplace SDK (com.fyber:marketplace-sdk, not served here): an ad
// spot, as its listeners receive it.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
    String getLocalUniqueId();
}
