// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): whether a rewarded ad
// was watched to its end.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
