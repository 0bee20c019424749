// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): options of a load or play, and the ad sizes.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { VUNGLE_DEFAULT, VUNGLE_MREC, BANNER, BANNER_SHORT, BANNER_LEADERBOARD }

    private boolean muted = true;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
