// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): what a native handler tells of its ads.
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> ads, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List<Frame> frames);

        void onLoggingImpression(int adSourceType);
    }
}
