// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): an Ad Manager ad request.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
