// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): the answer to a bid request.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String msg);

    void onSuccessed(BidResponsed response);
}
