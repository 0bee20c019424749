package com.fyber.fairbid.mediation.abstr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor;
import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.OnScreenAdTracker;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import org.json.JSONObject;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.ads.FetchRequest;

/**
 * The base of every network adapter: starts the network with its config, fetches ads into a cache
 * keyed by ad type and instance, and shows them from there.
 */
public abstract class NetworkAdapter {

    /** A network's settings from the config. */
    public static final class Configuration {
        private final JSONObject json;

        public Configuration(JSONObject json) {
            this.json = json != null ? json : new JSONObject();
        }

        public String getValue(String key) {
            return json.optString(key, null);
        }
    }

    /** Adapters that stand in place of a network adapter class, as the DT Exchange adapter sets them. */
    public static final Map<Class<?>, NetworkAdapter> i = new ConcurrentHashMap<>();

    protected final Context context;
    protected final ActivityProvider activityProvider;
    protected final ExecutorService uiThreadExecutorService = new MainThreadExecutor();
    protected PlacementsHandler placementsHandler;
    protected boolean isAdvertisingIdDisabled;
    public final SettableFuture<Boolean> adapterStarted = SettableFuture.create();
    /** adapterStarted, failing with a timeout when the start takes longer than 10 seconds. */
    public final SettableFuture<Boolean> timeoutConstrainedAdapterStartedFuture =
            FutureUtils.withTimeout(adapterStarted, ExecutorPool.getInstance(), 10, TimeUnit.SECONDS);
    /** The ads of this network on screen now. */
    public final OnScreenAdTracker onScreenAdTracker = new OnScreenAdTracker(ExecutorPool.getInstance(), getClass().getSimpleName());
    private Configuration configuration = new Configuration(null);
    private final Map<String, CachedAd> cachedAds = new ConcurrentHashMap<>();

    public NetworkAdapter(Context context, ActivityProvider activityProvider) {
        this.context = context;
        this.activityProvider = activityProvider;
    }

    public abstract List<String> getPermissions();

    public abstract List<String> getActivities();

    public abstract int getInstanceNameResource();

    public abstract EnumSet<Constants.AdType> getAllAdTypeCapabilities();

    public abstract String getMarketingVersion();

    public abstract List<String> getCredentialsInfo();

    public abstract int getIconResource();

    public abstract boolean isAdapterStartAsync();

    public abstract String getMinimumSupportedVersion();

    public abstract Network getNetwork();

    public abstract void setGdprConsent(int gdprConsent);

    public abstract boolean isOnBoard();

    public abstract boolean areCredentialsAvailable();

    public abstract void onInit() throws AdapterException;

    public abstract void onStart();

    public abstract void muteAdsOnStart(boolean mute);

    public abstract SettableFuture<DisplayableFetchResult> performNetworkFetch(FetchOptions fetchOptions);

    public void setCcpaString(String ccpaString) {
    }

    public boolean isMRECSupported() {
        return false;
    }

    public String getCanonicalName() {
        return getNetwork().getCanonicalName();
    }

    public String getMarketingName() {
        return getNetwork().getMarketingName();
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    protected boolean isConfigEmpty(String key) {
        return TextUtils.isEmpty(configuration.getValue(key));
    }

    /** Whether this adapter can fetch what the options ask for: its ad type, and for banners the size. */
    public boolean isFetchSupported(FetchOptions fetchOptions) {
        Constants.AdType adType = fetchOptions.getAdType();
        if (!getAllAdTypeCapabilities().contains(adType)) {
            return false;
        }
        InternalBannerOptions bannerOptions = fetchOptions.getInternalBannerOptions();
        return adType != Constants.AdType.BANNER || bannerOptions == null
                || bannerOptions.getBannerSize() != BannerSize.MREC || isMRECSupported();
    }

    public OnScreenAdTracker getOnScreenAdTracker() {
        return onScreenAdTracker;
    }

    /** The network's test mode (its name, and whether it is on); null when it has none. */
    public kotlin.Pair<String, Boolean> getTestModeInfo() {
        return null;
    }

    /** The programmatic instance id the network's test mode uses for this ad type; null for the configured one. */
    public String provideTestModePmnInstanceId(Constants.AdType adType, String instanceId) {
        return null;
    }

    /** The interceptor that reads this network's shown ads' creative metadata; null when it has none. */
    public AbstractInterceptor getInterceptor() {
        return null;
    }

    /** Whether a shown ad of this type has its creative metadata and a screenshot reported. */
    public boolean isAdTransparencyEnabledFor(Constants.AdType adType) {
        return getInterceptor() != null;
    }

    public boolean isInitialized() {
        return adapterStarted.isDone();
    }

    protected void setAdapterStarted() {
        adapterStarted.set(true);
    }

    protected void setAdapterFailedToStart(Throwable reason) {
        Logger.debug(getCanonicalName() + " - adapter failed to start: " + reason.getMessage());
        adapterStarted.set(false);
    }

    /**
     * Starts the network with its config. An adapter that starts synchronously is started when
     * onInit returns; an asynchronous one reports itself.
     */
    public void init(JSONObject config, PlacementsHandler placementsHandler, boolean isAdvertisingIdDisabled) {
        this.configuration = new Configuration(config);
        this.placementsHandler = placementsHandler;
        this.isAdvertisingIdDisabled = isAdvertisingIdDisabled;
        if (!isOnBoard()) {
            setAdapterFailedToStart(new Exception(getMarketingName() + " SDK not found"));
            return;
        }
        try {
            onInit();
            if (!isAdapterStartAsync()) {
                onStart();
                setAdapterStarted();
            }
        } catch (AdapterException e) {
            setAdapterFailedToStart(e);
        }
    }

    /**
     * Fetches an ad for the options; a fill is kept until shown. Its future completes with a FetchResult.
     */
    public FetchRequest fetch(FetchOptions fetchOptions) {
        String key = key(fetchOptions.getAdType(), fetchOptions.getNetworkInstanceId());
        SettableFuture<Object> result = SettableFuture.create();
        CachedAd cached = cachedAds.get(key);
        if (cached != null && cached.isAvailable()) {
            result.set(new FetchResult(System.currentTimeMillis()));
            return new FetchRequest(System.currentTimeMillis(), true, result);
        }
        performNetworkFetch(fetchOptions).addListener((SettableFuture.Listener<DisplayableFetchResult>) (fetched, error) -> {
            if (fetched != null && fetched.isSuccess()) {
                cachedAds.put(key, fetched.getCachedAd());
                result.set(new FetchResult(System.currentTimeMillis()));
            } else {
                FetchFailure failure = fetched != null ? fetched.getFetchFailure() : FetchFailure.UNKNOWN;
                result.set(new FetchResult(System.currentTimeMillis(), failure));
            }
        }, Runnable::run);
        return new FetchRequest(System.currentTimeMillis(), false, result);
    }

    public boolean isReady(Constants.AdType adType, String instanceId) {
        CachedAd cached = cachedAds.get(key(adType, instanceId));
        return cached != null && cached.isAvailable();
    }

    /** Shows the fetched ad of this type and instance; it leaves the cache. */
    public AdDisplay show(Constants.AdType adType, String instanceId) {
        CachedAd cached = cachedAds.remove(key(adType, instanceId));
        if (cached == null || !cached.isAvailable()) {
            AdDisplay display = AdDisplay.newBuilder().build();
            display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
            return display;
        }
        AdDisplay display = cached.show();
        // The ad is on screen once it displays, over the foreground activity.
        display.displayEventStream.addListener(result -> {
            if (result != null && result.isSuccess()) {
                android.app.Activity activity = activityProvider.getForegroundActivity();
                display.activityStarted.set(activity != null ? activity.getClass().getName() : "");
            }
        }, Runnable::run);
        return display;
    }

    /** Shows the fetched ad for a placement show (or a test suite show). */
    public AdDisplay show(Constants.AdType adType, String instanceId, Object showContext) {
        return show(adType, instanceId);
    }

    private static String key(Constants.AdType adType, String instanceId) {
        return adType + "/" + instanceId;
    }

    /** Runs tasks on the main thread. */
    private static final class MainThreadExecutor extends AbstractExecutorService {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return java.util.Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    }
}
