/*
 * Runnable that calls a static HyprMXCachedInterstitialAd method on its target. Kind 0 calls
 * loadAd, and any other kind calls showIfReady.
 */
package app.ads;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final HyprMXCachedInterstitialAd target;

    public SwitchRunnable(HyprMXCachedInterstitialAd target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HyprMXCachedInterstitialAd.loadAd(this.target);
                return;
            default:
                HyprMXCachedInterstitialAd.showIfReady(this.target);
                return;
        }
    }
}
