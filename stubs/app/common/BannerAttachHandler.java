// Stand-in for the Fyber Marketplace SDK (not served here): told when an exchange banner is in a
// window, which is when the SDK counts its impression.
package app.common;

import com.fyber.fairbid.common.banner.BannerWrapper;

public final class BannerAttachHandler {
    private BannerAttachHandler() {
    }

    public static void onAttached(BannerWrapper wrapper) {
        android.util.Log.d("Inneractive", "banner attached: " + wrapper.getAdWidth() + "x" + wrapper.getAdHeight());
    }
}
