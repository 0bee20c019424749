/*
 * Connects the AppLovin SDK to mediation for interstitial, rewarded and banner ads. Start-up is
 * asynchronous. onInit checks the SDK key, passes on the age flag and gets an SDK instance for
 * that key, and the adapter only counts as started when AppLovin's initialization callback calls
 * setAdapterStarted. onInit must therefore run before any fetch, since fetches use appLovinSdk.
 * Consent and US privacy values are forwarded to AppLovinPrivacySettings as they arrive. A fetch
 * picks a context from the foreground activity and settles its future through the wrapper built
 * for the ad type, or fails at once.
 */
package com.fyber.fairbid.sdk.mediation.adapter.applovin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor;
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.AdapterException;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.user.UserInfo;
import com.fyber.offerwall.AdapterErrorCode;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.ads.AppLovinBannerAd;
import app.ads.AppLovinInterstitialWrapper;
import app.ads.AppLovinRewardedAdapter;
import app.ads.DisplayMetricsHelper;
import factories.BannerAdFactory;

/**
 * Mediation adapter for AppLovin interstitial, rewarded and banner ads, on the AppLovin SDK of the
 * config's SDK key. A zone id names each instance.
 */
public class AppLovinAdapter extends NetworkAdapter {

    /**
     * Assigned only in onInit and null until then, which is why muteAdsOnStart checks it.
     */
    private AppLovinSdk appLovinSdk;

    public AppLovinAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    /** The AppLovin error codes as request failures. */
    public static final class a {
        /**
         * Only NO_FILL is told apart: AppLovinErrorCodes.NO_FILL gives RequestFailure.NO_FILL, and
         * any other code gives UNKNOWN.
         */
        public static RequestFailure a(int errorCode) {
            return errorCode == AppLovinErrorCodes.NO_FILL ? RequestFailure.NO_FILL : RequestFailure.UNKNOWN;
        }
    }

    @NonNull
    @Override
    public final List<String> getPermissions() {
        return Collections.singletonList("android.permission.INTERNET");
    }

    @NonNull
    @Override
    public final List<String> getActivities() {
        return Collections.singletonList("com.applovin.adview.AppLovinFullscreenActivity");
    }

    @Override
    public final int getInstanceNameResource() {
        return R.string.fb_ts_network_instance_placement_name;
    }

    @NonNull
    @Override
    public final EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);
    }

    @Override
    public final String getMarketingVersion() {
        return AppLovinSdk.VERSION;
    }

    @NonNull
    @Override
    public final List<String> getCredentialsInfo() {
        return Collections.singletonList("SDK key: " + getConfiguration().getValue("sdk_key"));
    }

    @Override
    public final int getIconResource() {
        return 0;
    }

    @Override
    public final boolean isAdapterStartAsync() {
        // True because the start completes in the initializeSdk callback of onInit, which calls
        // setAdapterStarted.
        return true;
    }

    @Override
    public final String getMinimumSupportedVersion() {
        return "11.0.0";
    }

    @NonNull
    @Override
    public final Network getNetwork() {
        return Network.APPLOVIN;
    }

    @Override
    public final void setGdprConsent(int gdprConsent) {
        // -1 leaves AppLovin's consent unchanged.
        if (gdprConsent != -1) {
            // 1 records consent; any other value except -1, such as 0, records that no consent was
            // given.
            AppLovinPrivacySettings.setHasUserConsent(gdprConsent == 1, context);
        }
    }

    @Override
    public final void setCcpaString(String ccpaString) {
        // The third letter of a US privacy string is the opt-out of sale.
        if (ccpaString != null && ccpaString.length() > 2) {
            // For example, "1YYN" has 'Y' at index 2 and sets do-not-sell, while "1YNN" clears it.
            // A null string, or one of two characters or fewer, changes nothing.
            AppLovinPrivacySettings.setDoNotSell(ccpaString.charAt(2) == 'Y', context);
        }
    }

    @Override
    public final boolean isOnBoard() {
        return Utils.classExists("com.applovin.sdk.AppLovinSdk");
    }

    @Override
    public final boolean areCredentialsAvailable() {
        return !isConfigEmpty("sdk_key");
    }

    @Override
    public final void onInit() throws AdapterException {
        String sdkKey = getConfiguration().getValue("sdk_key");
        if (TextUtils.isEmpty(sdkKey)) {
            // A missing or empty key stops init with NOT_CONFIGURED before any SDK object is
            // created.
            throw new AdapterException(AdapterErrorCode.NOT_CONFIGURED, "No SDK key for AppLovin");
        }
        // Set before the SDK object is obtained and initialized.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(UserInfo.isChild(), context);
        // getInstance ties the SDK object to this key, with settings created fresh from the
        // adapter's context.
        appLovinSdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
        appLovinSdk.setMediationProvider("fyber");
        // setAdapterStarted runs only when AppLovin reports that initialization is done, whatever
        // configuration it passes in.
        appLovinSdk.initializeSdk(configuration -> setAdapterStarted());
    }

    @Override
    public final void onStart() { }

    @Override
    public final void muteAdsOnStart(boolean mute) {
        // A mute request made before onInit has run does nothing, since there is no SDK object
        // yet.
        if (appLovinSdk != null) {
            appLovinSdk.getSettings().setMuted(mute);
        }
    }

    @Override
    public AbstractInterceptor getInterceptor() {
        return AppLovinInterceptor.INSTANCE;
    }

    @Override
    public final SettableFuture<DisplayableFetchResult> performNetworkFetch(FetchOptions fetchOptions) {
        SettableFuture<DisplayableFetchResult> future = SettableFuture.create();
        // The instance id is the AppLovin zone id. A null or empty id fails at once with
        // CONFIGURATION_ERROR.
        String zoneId = fetchOptions.getNetworkInstanceId();
        if (TextUtils.isEmpty(zoneId)) {
            future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No zone id.")));
            return future;
        }
        // The ads show over the activity in front when they are fetched, else over the one AppLovin follows.
        Activity activity = activityProvider.getForegroundActivity();
        // Falls back to the adapter's context when no activity is in front. Banners, handled
        // below, need the activity itself.
        Context showContext = activity != null ? activity : context;
        AdDisplay adDisplay = AdDisplay.newBuilder().build();
        switch (fetchOptions.getAdType()) {
            case INTERSTITIAL:
                // The wrapper receives the future and supplies the listener that the load below
                // reports to. The load is posted to the UI-thread executor.
                AppLovinInterstitialWrapper interstitial = new AppLovinInterstitialWrapper(zoneId, showContext,
                        appLovinSdk, future, AppLovinInterceptor.INSTANCE, adDisplay);
                uiThreadExecutorService.execute(() ->
                        appLovinSdk.getAdService().loadNextAdForZoneId(zoneId, interstitial.getAdListener()));
                break;
            case REWARDED:
                // The rewarded wrapper itself is built on the UI-thread executor, so its
                // constructor runs there and not on the calling thread.
                uiThreadExecutorService.execute(() -> new AppLovinRewardedAdapter(zoneId, showContext, appLovinSdk,
                        future, AppLovinInterceptor.INSTANCE, adDisplay));
                break;
            case BANNER:
                // Without a foreground activity, a banner fails with INTERNAL instead of falling
                // back to the app context.
                if (activity == null) {
                    future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.INTERNAL, "No activity for the banner.")));
                    break;
                }
                // Unlike the other ad types, the banner wrapper is built on the calling thread and
                // receives the UI-thread executor to use itself.
                new AppLovinBannerAd(zoneId, activity, new DisplayMetricsHelper(context), appLovinSdk, future,
                        uiThreadExecutorService, adDisplay, new BannerAdFactory());
                break;
            default:
                // Ad types outside the three capabilities fail with UNSUPPORTED_AD_TYPE.
                future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.UNSUPPORTED_AD_TYPE, "Unsupported ad type.")));
        }
        // The future is still pending here unless one of the failure branches has already set it.
        return future;
    }
}
