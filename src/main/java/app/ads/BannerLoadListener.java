/*
 * Handles the two stages of a banner test request. With mode 0 it reads the fetch result; on
 * success it shows the placement and chains a mode 1 instance onto the first display event, and
 * any other mode handles that display result. Both stages work on the shared BannerDestroyer: they
 * clear its active flag and notify observers once the request has ended, and they report failures
 * through its post methods and fill status through BaseCachedAd2 placement events.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;
import com.fyber.offerwall.RequestStatus;

public final class BannerLoadListener implements SettableFuture.Listener {
    /**
     * Selects the stage: 0 handles the fetch result, and any other value handles the display
     * result.
     */
    public final int mode;
    public final BannerDestroyer bannerDestroyer;

    public BannerLoadListener(BannerDestroyer bannerDestroyer, int i) {
        this.mode = i;
        this.bannerDestroyer = bannerDestroyer;
    }

    @Override
    public final void onComplete(Object fetchResult, Throwable th) {
        switch (mode) {
            case 0:
                FetchResult result = (FetchResult) fetchResult;
                BannerDestroyer bannerDestroyer = this.bannerDestroyer;
                if (result != null) {
                    boolean isSuccess = result.isSuccess();
                    PlacementMetadata placementMetadata = bannerDestroyer.placementData;
                    if (isSuccess) {
                        // On a successful fetch the banner is shown right away; the mode 1
                        // listener runs on BaseCachedAd2.callbackExecutor when the first display
                        // event completes, and active stays set until then.
                        bannerDestroyer.adRegistry.showPlacement(placementMetadata).displayEventStream.firstEventFuture.addListener(new BannerLoadListener(bannerDestroyer, 1), BaseCachedAd2.callbackExecutor);
                    } else {
                        bannerDestroyer.active = false;
                        bannerDestroyer.notifyObservers();
                        FetchFailure fetchFailure = result.getFetchFailure();
                        if (fetchFailure != null) {
                            // No fill is not posted as a fetch failure; instead message 10,
                            // carrying the instance id, goes to the main-thread event bus handler.
                            if (fetchFailure.getErrorType() == RequestFailure.NO_FILL) {
                                Handler handler = EventBus.eventBusMainThread;
                                Message obtainMessage = handler.obtainMessage(10);
                                obtainMessage.obj = placementMetadata.instanceId;
                                handler.sendMessage(obtainMessage);
                            } else {
                                bannerDestroyer.postFetchFailure(fetchFailure);
                            }
                        } else {
                            // A failed result that carries no failure object is reported as
                            // UNKNOWN.
                            bannerDestroyer.postFetchFailure(FetchFailure.UNKNOWN);
                        }
                    }
                } else if (th != null) {
                    bannerDestroyer.active = false;
                    bannerDestroyer.notifyObservers();
                    bannerDestroyer.postFetchFailure(FetchFailure.UNKNOWN);
                }
                break;
            default:
                DisplayResult displayResult = (DisplayResult) fetchResult;
                BannerDestroyer bannerDestroyer2 = this.bannerDestroyer;
                PlacementMetadata placementMetadata2 = bannerDestroyer2.placementData;
                if (displayResult != null) {
                    if (displayResult.isSuccess()) {
                        BannerWrapper bannerWrapper = displayResult.getBannerWrapper();
                        // The wrapper is stored even when it is null, replacing any earlier
                        // banner; only a non-null wrapper is told it is attached.
                        bannerDestroyer2.banner = bannerWrapper;
                        if (bannerWrapper != null) {
                            bannerWrapper.onBannerAttachedToView();
                        }
                        BaseCachedAd2.postPlacementEvent(RequestStatus.FILL, placementMetadata2);
                    } else {
                        bannerDestroyer2.postError(displayResult.getErrorMessage());
                        BaseCachedAd2.postPlacementEvent(RequestStatus.NO_FILL, placementMetadata2);
                    }
                } else {
                    // This branch is reached when displayResult is null, and it needs th to be
                    // non-null, because getMessage is called on it directly.
                    bannerDestroyer2.postError(th.getMessage());
                    BaseCachedAd2.postPlacementEvent(RequestStatus.ADAPTER_ERROR, placementMetadata2);
                }
                // Runs after each display outcome, so the request ends inactive once the display
                // stage has run.
                bannerDestroyer2.active = false;
                bannerDestroyer2.notifyObservers();
                break;
        }
    }
}
