/*
 * Connects the Tapjoy SDK to the mediation layer for rewarded and interstitial ads, including
 * programmatic (PMN) bidding. onInit checks the sdk_key, applies child-directed and advertising-id
 * settings, and starts an asynchronous connect; the connect listener then marks the adapter
 * started and keeps Tapjoy's current activity in step with the foreground activity.
 * performNetworkFetch ties a TapjoyCachedAd and its future to a placement through a listener
 * chosen by ad type. The listener's callbacks complete that future, and after show() they drive
 * the AdDisplay's display, click, reward and close events. sdkKey and userToken, captured during
 * init and connection, feed the programmatic session info.
 */
package com.fyber.fairbid.sdk.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.AdapterException;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter;
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.fyber.fairbid.user.UserInfo;
import com.fyber.offerwall.AdapterErrorCode;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.TJVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class TapjoyAdapter extends NetworkAdapter implements ProgrammaticNetworkAdapter {

    public static final int NO_ERROR = 0;

    public final TapjoyHelper tapjoyHelper = new TapjoyHelper();

    /**
     * Read from configuration in onInit and passed to programmatic session info, so it is null
     * until onInit has run.
     */
    public String sdkKey;

    /**
     * Fetched lazily from Tapjoy; stays null until a call to Tapjoy.getUserToken succeeds, whether
     * on connect or when session info is requested.
     */
    public String userToken;

    @Keep
    public TapjoyAdapter(@NonNull Context context, @NonNull ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public final List<String> getPermissions() {
        // Manifest permissions the Tapjoy SDK needs.
        return Arrays.asList(
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.INTERNET"
        );
    }

    @Override
    public final List<String> getActivities() {
        // Tapjoy activities that must be declared in the manifest for ads to show.
        return Arrays.asList(
                "com.tapjoy.TJAdUnitActivity",
                "com.tapjoy.TJContentActivity"
        );
    }

    @StringRes
    @Override
    public final int getInstanceNameResource() {
        return R.string.fb_ts_network_instance_placement_name;
    }

    @Override
    public final EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.REWARDED, Constants.AdType.INTERSTITIAL);
    }

    @NonNull
    @Override
    public final String getMarketingVersion() {
        return Tapjoy.getVersion();
    }

    @NonNull
    @Override
    public final List<String> getCredentialsInfo() {
        return Collections.singletonList(
                "SDK key: " + getConfiguration().getValue("sdk_key")
        );
    }

    @Override
    public final int getIconResource() {
        return R.drawable.fb_ic_network_tapjoy;
    }

    @Override
    public final boolean isAdapterStartAsync() {
        // Start is reported from the Tapjoy connect callbacks rather than on return from onInit.
        return true;
    }

    @Override
    public final String getMinimumSupportedVersion() {
        return "12.10.0";
    }

    @Override
    public final Network getNetwork() {
        return Network.TAPJOY;
    }

    @Override
    public final void setCcpaString(@NonNull String ccpaStatus) {
        Logger.debug(String.format(Locale.ENGLISH, "Tapjoy SDK v%s called with CCPA String = %s", getMarketingVersion(), ccpaStatus));
        // Passes the CCPA string through unchanged to Tapjoy's privacy policy.
        Tapjoy.getPrivacyPolicy().setUSPrivacy(ccpaStatus);
    }

    @Override
    public final boolean supportsProgrammatic(@NonNull String impressionId, @NonNull MediationRequest mediationRequest) {
        Constants.AdType adType = mediationRequest.getAdType();

        // An instance is treated as programmatic only when its ad type has programmatic support
        // and the placements handler marks the instance id as programmatic; MREC banners also need
        // isMRECSupported.
        if (!getAllProgrammaticAdTypeCapabilities().contains(adType)) {
            return false;
        }

        if (!placementsHandler.isInstanceProgrammatic(getCanonicalName(), impressionId)) {
            return false;
        }

        if (adType == Constants.AdType.BANNER && mediationRequest.getInternalBannerOptions().getBannerSize() == BannerSize.MREC) {
            return isMRECSupported();
        }

        return true;
    }

    @Override
    public final ProgrammaticSessionInfo getProgrammaticSessionInfo(@NonNull NetworkModel networkModel, @NonNull MediationRequest mediationRequest) {
        // Retries the token lookup whenever it is still null; any throwable is swallowed and the
        // token stays null.
        if (userToken == null) {
            try {
                userToken = Tapjoy.getUserToken();
            } catch (Throwable ignore) {}
        }

        // Without an instance id there is no session info and the method returns null.
        if (!TextUtils.isEmpty(networkModel.getInstanceId())) {
            return new ProgrammaticSessionInfo(networkModel.getName(), sdkKey, userToken);
        }

        return null;
    }

    @NonNull
    @Override
    public final EnumSet<Constants.AdType> getAllProgrammaticAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED);
    }

    @NonNull
    @Override
    public final FetchConstraintsWhileOnScreen programmaticFetchConstraintsWhileShowing() {
        return FetchConstraintsWhileOnScreen.NONE;
    }

    @Override
    public final void setGdprConsent(int gdprConsent) {
        Logger.debug(String.format(Locale.ENGLISH, "Tapjoy SDK v%s called with gdprConsent = %s", getMarketingVersion(), gdprConsent));
        // A value of -1 sends nothing to Tapjoy; any other value goes over as its decimal string,
        // so 1 becomes "1".
        if (gdprConsent != -1) {
            Tapjoy.getPrivacyPolicy().setUserConsent(Integer.toString(gdprConsent));
        }
    }

    @Override
    public final boolean isOnBoard() {
        // Detects whether the Tapjoy SDK is on the classpath by class name, without linking to it.
        return Utils.classExists("com.tapjoy.Tapjoy");
    }

    @Override
    public final boolean areCredentialsAvailable() {
        return !isConfigEmpty("sdk_key");
    }

    @Override
    public final void onInit() throws AdapterException {
        sdkKey = getConfiguration().getValue("sdk_key");
        // A missing or empty key stops init with NOT_CONFIGURED before any Tapjoy call is made.
        if (TextUtils.isEmpty(sdkKey)) {
            throw new AdapterException(AdapterErrorCode.NOT_CONFIGURED, "No SDK Key for Tapjoy");
        }

        // For child users the COPPA flag is set before connect, so the first session already
        // carries it.
        if (UserInfo.isChild()) {
            TJPrivacyPolicy privacyPolicy = Tapjoy.getPrivacyPolicy();
            Logger.debug("TapjoyAdapter - setting COPPA flag with the value of true");
            privacyPolicy.setBelowConsentAge(true);
        }

        if (isAdvertisingIdDisabled) {
            Tapjoy.optOutAdvertisingID(context, true);
        }

        // Connect flags only turn on Tapjoy logging, and only when this SDK's logger is enabled;
        // otherwise an empty table is passed.
        Hashtable<String, String> connectFlags = new Hashtable<>();

        if (Logger.isEnabled()) {
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            Tapjoy.setDebugEnabled(true);
        }

        Tapjoy.connect(context, sdkKey, connectFlags, new TapjoyConnectListener());
    }

    /**
     * Completes the asynchronous start begun by onInit.
     */
    public final class TapjoyConnectListener implements TJConnectListener {
        @Override
        public void onConnectSuccess() {
            // Gives Tapjoy the current foreground activity, if there is one, before the adapter is
            // reported as started.
            Activity activity = activityProvider.getForegroundActivity();

            if (activity != null) {
                Tapjoy.setActivity(activity);
            }

            setAdapterStarted();

            // Registered only after a successful connect, so later foreground changes reach Tapjoy
            // while earlier ones are covered by the call above.
            activityProvider.addActivityListener((provider, foregroundActivity) -> postActivity(provider, foregroundActivity));

            if (userToken == null) {
                try {
                    userToken = Tapjoy.getUserToken();
                } catch (Throwable ignore) {}
            }
        }

        @Override
        public void onConnectFailure() {
            setAdapterFailedToStart(new Exception("Tapjoy SDK connection failed."));
        }

        /**
         * Null activities are ignored; the rest are handed to Tapjoy on the UI thread.
         */
        private void postActivity(@NonNull ActivityProvider activityProvider, @Nullable final Activity activity) {
            if (activity == null) {
                return;
            }
            uiThreadExecutorService.submit(() -> Tapjoy.setActivity(activity));
        }
    }

    /**
     * Deliberately empty: the Tapjoy connect in onInit is what starts the SDK.
     */
    @Override
    public final void onStart() {
        //The Tapjoy SDK is already started in onInit
    }

    @Override
    public final void muteAdsOnStart(boolean mute) { }

    @Override
    public final SettableFuture<DisplayableFetchResult> performNetworkFetch(FetchOptions fetchOptions) {
        SettableFuture<DisplayableFetchResult> future = SettableFuture.create();
        // Rewarded fetches get a VideoPlacementListener for completion tracking; all others get
        // the plain PlacementListener.
        boolean isRewarded = fetchOptions.getAdType() == Constants.AdType.REWARDED;

        String placementName = fetchOptions.getNetworkInstanceId();
        PMNAd pmnAd = fetchOptions.getPmnAd();

        // Fetching before the connect succeeds fails at once with a configuration error instead of
        // asking Tapjoy.
        if (!Tapjoy.isConnected()) {
            future.set(
                    new DisplayableFetchResult(
                            new FetchFailure(
                                    RequestFailure.CONFIGURATION_ERROR, "Not connected to Tapjoy"
                            )
                    )
            );

            return future;
        }


        if (TextUtils.isEmpty(placementName)) {
            future.set(
                    new DisplayableFetchResult(
                            new FetchFailure(
                                    RequestFailure.CONFIGURATION_ERROR, "No placement found."
                            )
                    )
            );
            return future;
        }

        // The cached ad owns the future, and the placement listener resolves it through its
        // callbacks.
        TapjoyCachedAd cachedAd = new TapjoyCachedAd(future, pmnAd, isRewarded);
        TJPlacementListener placementListener;

        if (isRewarded) {
            placementListener = new VideoPlacementListener(cachedAd);
        } else {
            placementListener = new PlacementListener(cachedAd);
        }

        TJPlacement placement = Tapjoy.getPlacement(
                placementName,
                placementListener
        );
        //This notifies Tapjoy that its request came from a mediation adapter.
        placement.setMediationName("heyzap");
        // Fixed adapter version sent to Tapjoy together with the mediation name.
        placement.setAdapterVersion("1.0");

        HashMap<String, String> auctionData = null;

        // For programmatic ads the markup is read as JSON. Given {"id":"a1","ext_data":"x"},
        // auction data becomes {id=a1, ext_data=x}. Markup that does not parse, or lacks either
        // field (optString returns ""), leaves the placement without auction data.
        if (pmnAd != null) {
            String markup = pmnAd.getMarkup();
            JSONObject json = null;
            try {
                json = new JSONObject(markup);
            } catch (Throwable ignore){}

            if (json != null) {
                String auctionId = json.optString("id");
                String extData = json.optString("ext_data");

                if (!TextUtils.isEmpty(extData) && !TextUtils.isEmpty(auctionId)) {
                    auctionData = new HashMap<String, String>();
                    auctionData.put("id", auctionId);
                    auctionData.put("ext_data", extData);
                }
            }
        }

        if (auctionData != null) {
            placement.setAuctionData(auctionData);
        }

        // Asynchronous: the outcome arrives through the placement listener, which completes the
        // future returned below.
        placement.requestContent();

        // This is the same future created at the start of the method, now held by the cached ad.
        return cachedAd.future;
    }

    /**
     * placement stays null until onContentReady, and display stays null until show(); listener
     * callbacks rely on both.
     */
    public final class TapjoyCachedAd implements CachedAd {

        public final SettableFuture<DisplayableFetchResult> future;
        public final PMNAd pmnAd;

        public TJPlacement placement;

        public AdDisplay display;

        /**
         * The rewarded flag is accepted but not stored.
         */
        public TapjoyCachedAd(SettableFuture<DisplayableFetchResult> future, PMNAd pmnAd, boolean rewarded) {

            this.future = future;
            this.pmnAd = pmnAd;
        }

        @Override
        public final boolean isAvailable() {
            // Uses the placement set by onContentReady.
            return placement.isContentReady();
        }

        @Override
        public final AdDisplay show() {
            // The display is built right away and returned before the UI-thread task runs, so
            // callers can subscribe to its events before Tapjoy reports them.
            display = AdDisplay.newBuilder()
                    .build();

            // Tapjoy's showContent is run on the UI thread.
            uiThreadExecutorService.submit(() -> showContent());

            return display;
        }

        private void showContent() {
            // Both not-ready paths send NOT_READY through the display instead of throwing.
            if (placement == null) {
                display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
                Logger.error("Tapjoy ad is null. Load the ad first.");
                return;
            }

            if (!placement.isContentReady()) {
                display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
                Logger.error("No content available for Tapjoy. Ad will not be displayed.");
                return;
            }

            placement.showContent();
        }
    }

    /**
     * Listener for interstitial placements: it resolves the fetch future and forwards show, click
     * and dismiss to the cached ad's display.
     */
    public final class PlacementListener implements TJPlacementListener {

        public final TapjoyCachedAd cachedAd;

        public PlacementListener(TapjoyCachedAd adapter) {
            this.cachedAd = adapter;
        }

        @Override
        public final void onRequestSuccess(TJPlacement tjPlacement) {
            // A successful request does not complete the fetch by itself. Success waits for
            // onContentReady, and only a request without content fails now, as NO_FILL.
            if (!tjPlacement.isContentAvailable()) {
                sendFailedFetchResult(RequestFailure.NO_FILL, "No content available");
            }
        }

        @Override
        public final void onContentReady(TJPlacement tjPlacement) {
            // The placement is stored before the future completes, so isAvailable and showContent
            // can use it as soon as the fetch succeeds.
            cachedAd.placement = tjPlacement;
            sendSuccessfulFetchResult(cachedAd);
        }

        @Override
        public final void onContentShow(TJPlacement tjPlacement) {
            // Expects show() to have created the display before Tapjoy shows content.
            cachedAd.display.displayEventStream.sendEvent(DisplayResult.SUCCESS);
        }

        @Override
        public final void onContentDismiss(TJPlacement tjPlacement) {
            // Dismissal is reported as a close; interstitials send no reward.
            cachedAd.display.closeListener.set(true);
        }

        @Override
        public final void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

        }

        @Override
        public final void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

        }

        @Override
        public final void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
            // Every Tapjoy request error is mapped to UNKNOWN, keeping Tapjoy's message.
            sendFailedFetchResult(RequestFailure.UNKNOWN, tjError.message);
        }

        @Override
        public final void onClick(TJPlacement tjPlacement) {
            cachedAd.display.clickEventStream.sendEvent(true);
        }

        private void sendSuccessfulFetchResult(TapjoyCachedAd cachedAd) {
            cachedAd.future.set(new DisplayableFetchResult(cachedAd));
        }

        private void sendFailedFetchResult(RequestFailure requestFailure, String message) {
            final FetchFailure fetchFailure = new FetchFailure(requestFailure, message);

            final DisplayableFetchResult fetchResult = new DisplayableFetchResult(fetchFailure);
            PlacementListener.this.cachedAd.future.set(fetchResult);
        }
    }

    /**
     * Listener for rewarded placements: on top of the fetch and display handling, it listens for
     * video events to decide the reward.
     */
    public final class VideoPlacementListener implements TJPlacementListener, TJVideoListener {

        public final TapjoyCachedAd cachedAd;
        /**
         * Set by onVideoComplete and read on dismiss; it is reset afterwards so the listener
         * starts fresh for its next show.
         */
        public boolean videoCompleted = false;

        public VideoPlacementListener(TapjoyCachedAd adapter) {
            this.cachedAd = adapter;
        }

        @Override
        public void onRequestSuccess(TJPlacement tjPlacement) {
            if (!tjPlacement.isContentAvailable()) {
                sendFailedFetchResult(RequestFailure.NO_FILL, "No content available");
            }
        }

        @Override
        public void onContentReady(TJPlacement tjPlacement) {
            cachedAd.placement = tjPlacement;
            sendSuccessfulFetchResult(cachedAd);
        }

        @Override
        public void onContentShow(TJPlacement tjPlacement) {
            // Registered as Tapjoy's global video listener only while this ad is on screen, so
            // completion events are credited to this ad.
            Tapjoy.setVideoListener(this);
            cachedAd.display.displayEventStream.sendEvent(DisplayResult.SUCCESS);
        }

        @Override
        public void onContentDismiss(TJPlacement tjPlacement) {
            // Unregisters, then sends the reward as the completion flag (false if the video did
            // not finish), resets it, and only then reports the close, so the reward event comes
            // before the close.
            Tapjoy.setVideoListener(null);
            cachedAd.display.rewardListener.set(videoCompleted);
            videoCompleted = false;
            cachedAd.display.closeListener.set(true);
        }

        @Override
        public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

        }

        @Override
        public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

        }

        @Override
        public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
            sendFailedFetchResult(RequestFailure.UNKNOWN, tjError.message);
            // Logs the PMN ad, if any, that failed to load.
            Logger.debug("TapjoyAdapter: onRequestFailure called. PMN = " + cachedAd.pmnAd);
        }

        @Override
        public void onClick(TJPlacement tjPlacement) {
            cachedAd.display.clickEventStream.sendEvent(true);
        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoComplete() {
            // Only records completion; the reward is sent when the ad is dismissed.
            videoCompleted = true;
        }

        @Override
        public void onVideoError(final int error) {
            // Video errors during display go to the display; otherwise to the fetch future as UNKNOWN.
            if (cachedAd.display != null) {
                cachedAd.display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
            } else {
                sendFailedFetchResult(RequestFailure.UNKNOWN, "Video error");
            }
        }

        private void sendSuccessfulFetchResult(TapjoyCachedAd cachedAd) {
            cachedAd.future.set(new DisplayableFetchResult(cachedAd));

            // Logs which PMN ad, if any, became ready.
            Logger.debug("TapjoyAdapter: onContentReady called. PMN = " + VideoPlacementListener.this.cachedAd.pmnAd);
        }

        private void sendFailedFetchResult(RequestFailure requestFailure, String message) {
            final FetchFailure fetchFailure = new FetchFailure(requestFailure, message);

            final DisplayableFetchResult fetchResult = new DisplayableFetchResult(fetchFailure);
            // Fails the fetch future of the ad this listener was created for.
            VideoPlacementListener.this.cachedAd.future.set(fetchResult);
        }
    }

    public final class TapjoyHelper {
    }
}
