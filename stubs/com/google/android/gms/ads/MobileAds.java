// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the SDK's start and version.
package com.google.android.gms.ads;

import android.content.Context;

import adstandin.AdScreen;

/**
 * Initialization here only reports completion, with no adapter status, and the version is fixed.
 */
public class MobileAds {
    private MobileAds() {
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdScreen.post(listener::onInitializationComplete);
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(22, 2, 0);
    }

    public static final class VersionInfo {
        private final int major;
        private final int minor;
        private final int micro;

        public VersionInfo(int major, int minor, int micro) {
            this.major = major;
            this.minor = minor;
            this.micro = micro;
        }

        @Override
        public String toString() {
            return major + "." + minor + "." + micro;
        }
    }
}
