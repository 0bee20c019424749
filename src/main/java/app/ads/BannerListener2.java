/*
 * Callbacks for a banner's click, load and expand events; expand also receives the Activity.
 */
package app.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.internal.BannerView;

public interface BannerListener2 {
    void onBannerClicked(BannerView bannerView);

    void onBannerLoaded(BannerView bannerView);

    void onBannerExpanded(BannerView bannerView, Activity activity);
}
