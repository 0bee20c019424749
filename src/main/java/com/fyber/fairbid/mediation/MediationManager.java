/*
 * Coordinates ad requests, shows and the events that follow them for each placement. request tells
 * the callbacks a request started, hands a known placement to MediationRequestTask on the executor
 * and, once its future completes, reports availability and resets or schedules the placement's
 * retry; loadAd builds the waterfall, fallbacks and result listener that produce the
 * AdSessionInfo. Shows go through the DisplayManager, and display events come back through one
 * shared lifecycle stream to onLifecycleEvent, which hooks show, click, close and reward listeners
 * onto the display. Callbacks are kept per ad type and pass through the SDK's own forwarding
 * listeners whenever the shared components exist.
 */
package com.fyber.fairbid.mediation;

import android.app.Activity;
import android.content.Context;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.SdkComponents;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.config.c_2;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.offerwall.AdTypeGroup;
import com.fyber.offerwall.FallbackRequestResolver;
import com.fyber.offerwall.MediationRequestTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdLifecycleStream;
import app.ads.AdScreenshotReporter;
import app.ads.AdTransparencyEventReporter;
import app.ads.AdRequestBase;
import app.ads.AdSessionInfo;
import app.ads.AutoRequestController;
import app.ads.BannerController;
import app.ads.ClockedMap;
import app.ads.DisplayManager;
import app.ads.DisplayMetricsHelper;
import app.ads.DisplayRequest;
import app.ads.ExchangeFallback;
import app.ads.ExpirationManager;
import app.ads.FrequencyCapper;
import app.ads.ImpressionDataFactory2;
import app.ads.MediationEventReporter;
import app.ads.MediationPauseListener;
import app.ads.PlacementShow;
import app.ads.ShowEventListener;
import app.ads.Waterfall;
import app.ads.WaterfallResultListener;
import app.ads.WaterfallState;
import app.ads.WaterfallTracker;
import app.ads.UiThreadExecutor;
import fairbid.IdUtils;
import fairbid.PrivacyStore;
import kotlin.jvm.functions.Function2;

/**
 * Runs the SDK's placement requests and shows: a request goes through MediationRequestTask to
 * loadAd, which runs the placement's waterfall (and auction) through Waterfall and
 * WaterfallResultListener; a show goes to the DisplayManager. What happens is passed on to the
 * public ad classes' callbacks.
 */
public class MediationManager {

    /** What happens to a placement, as the public ad classes pass it on. */
    public interface Callbacks {
        void onRequestStart(String placementId);

        void onAvailable(String placementId);

        void onUnavailable(String placementId);

        void onShow(String placementId, ImpressionData impressionData);

        void onShowFailure(String placementId, ImpressionData impressionData);

        void onClick(String placementId);

        void onHide(String placementId);

        void onCompletion(String placementId, boolean userRewarded);
    }

    /** Back-off intervals, in seconds, of automatic re-requests of a placement without a fill. */
    private static final long[] BACKOFF_INTERVALS = {5, 10, 20, 40, 80, 160, 320, 640, 1280, 2560};

    private final Context context;
    private final AdapterPool adapterPool;
    private final PlacementsHandler placementsHandler;
    private final ScheduledThreadPoolExecutor executor;
    private final MediationConfig mediationConfig;
    /**
     * One system clock feeds the close-timestamp map, the display manager, every request's
     * fallbacks and the waterfall tracker, so their times share one source.
     */
    private final Utils.Clock clock = new Utils.Clock();
    private final FetchResult.Factory fetchResultFactory = new FetchResult.Factory();
    private final DisplayMetricsHelper screenUtils;
    private final BannerController bannerController;
    private final FrequencyCapper frequencyCapper;
    /**
     * One instance for the manager's lifetime, shared by the display manager and each request's
     * exchange fallback.
     */
    private final ExpirationManager expirationManager = new ExpirationManager();
    /**
     * A ClockedMap on the shared clock that lives as long as the manager and is handed to every
     * request's FallbackRequestResolver, so what one request records is visible to later ones.
     */
    private final ClockedMap fullscreenAdCloseTimestampTracker = new ClockedMap(clock);
    private final IdUtils idUtils;
    private final com.fyber.fairbid.internal.TrackingIdsUtils trackingIdsUtils;
    private final PrivacyStore privacyStore;
    private final UserSessionTracker userSessionTracker;
    private final PauseSignal pauseSignal;
    private final AutoRequestController autoRequestController;
    private final MediationEventReporter analyticsReporter;
    private final AdLifecycleStream adLifecycleStream = new AdLifecycleStream();
    private final DisplayManager displayManager;
    /**
     * One Callbacks per ad type; setCallbacks replaces the previous one. Concurrent because it is
     * read on executor threads while the app may set it from its own thread.
     */
    private final Map<Constants.AdType, Callbacks> callbacks = new ConcurrentHashMap<>();
    /**
     * Impression data by placement id, stored when a display starts; read for show failures after
     * the fill is gone and by getImpressionData. A later show of the same placement overwrites the
     * entry.
     */
    private final Map<Integer, ImpressionData> impressions = new ConcurrentHashMap<>();

    public MediationManager(Context context, ActivityProvider activityProvider, AdapterPool adapterPool,
                            PlacementsHandler placementsHandler, ScheduledThreadPoolExecutor executor,
                            MediationConfig mediationConfig, IdUtils idUtils,
                            com.fyber.fairbid.internal.TrackingIdsUtils trackingIdsUtils, PrivacyStore privacyStore,
                            UserSessionTracker userSessionTracker, MediationEventReporter analyticsReporter,
                            AtomicBoolean globalAutoRequestEnabled, Runnable refreshConfig) {
        this.context = context;
        this.adapterPool = adapterPool;
        this.placementsHandler = placementsHandler;
        this.executor = executor;
        this.mediationConfig = mediationConfig;
        this.screenUtils = new DisplayMetricsHelper(context);
        this.frequencyCapper = new FrequencyCapper(context);
        this.idUtils = idUtils;
        this.trackingIdsUtils = trackingIdsUtils;
        this.privacyStore = privacyStore;
        this.userSessionTracker = userSessionTracker;
        this.analyticsReporter = analyticsReporter;
        // Resolves ids for the auto-request controller; an unknown id yields
        // Placement.DUMMY_PLACEMENT rather than null, so the controller always receives a
        // placement.
        this.autoRequestController = new AutoRequestController(globalAutoRequestEnabled, executor, activityProvider,
                id -> {
                    Placement placement = placementsHandler.getPlacement(id);
                    return placement != null ? placement : Placement.DUMMY_PLACEMENT;
                });
        // The pause signal is taken from the activity provider once; the auto-request controller
        // and a MediationPauseListener given this manager both listen to it, so backgrounding
        // reaches each of them.
        this.pauseSignal = activityProvider.current();
        pauseSignal.addListener(autoRequestController);
        pauseSignal.addListener(new MediationPauseListener(this));
        // The display manager receives this manager along with the shared stream, frequency
        // capper, expiration manager and placements, so display outcomes and this class's requests
        // act on the same state.
        this.displayManager = new DisplayManager(executor, adLifecycleStream, clock, analyticsReporter,
                autoRequestController, mediationConfig, frequencyCapper, placementsHandler, expirationManager, this,
                new c_2(executor, () -> {
                    // Adapts the Java Runnable to the Kotlin function returning Unit that c_2
                    // takes.
                    refreshConfig.run();
                    return kotlin.Unit.INSTANCE;
                }));
        this.bannerController = new BannerController(adLifecycleStream, analyticsReporter, executor,
                UiThreadExecutor.getInstance(), screenUtils, displayManager, activityProvider);
        // Every lifecycle event reaches onLifecycleEvent on the executor; it acts only on
        // DisplayRequest events.
        adLifecycleStream.getEventStream().addListener(this::onLifecycleEvent, executor);
        // Each display is tracked: show, click, completion and close events, and the winner's
        // impression, click and completion urls.
        adLifecycleStream.getEventStream().addListener(new ShowEventListener(executor, analyticsReporter, clock), executor);
        // A shown ad's creative metadata and a screenshot of it are reported (ad transparency).
        adLifecycleStream.getEventStream().addListener(new AdTransparencyEventReporter(analyticsReporter, adapterPool,
                new AdScreenshotReporter(analyticsReporter, executor, clock), activityProvider), executor);
    }

    public static MediationManager getInstance(MediationManager manager) {
        return manager;
    }

    public static long[] getBackoffIntervals(MediationManager manager, Constants.AdType adType) {
        return BACKOFF_INTERVALS;
    }

    public static AutoRequestController getAutoRequestController(MediationManager manager) {
        return manager.autoRequestController;
    }

    /** How an automatic re-request runs: as a request of its own, told to the callbacks and kept. */
    public static Function2<Object, MediationRequest, kotlin.Unit> getRequestCallback(MediationManager manager) {
        // Each auto-request re-enters request(MediationRequest), so it gets the same start
        // callback, test-suite message, back-off handling and availability callbacks as a request
        // made by the app.
        return (owner, request) -> {
            manager.request(request);
            return kotlin.Unit.INSTANCE;
        };
    }

    public static PlacementsHandler getPlacementsHandler(MediationManager manager) {
        return manager.placementsHandler;
    }

    public static ScheduledThreadPoolExecutor getExecutor(MediationManager manager) {
        return manager.executor;
    }

    public static PauseSignal getPauseSignal(MediationManager manager) {
        return manager.pauseSignal;
    }

    public static MediationConfig getLoadState(MediationManager manager) {
        return manager.mediationConfig;
    }

    public static UserSessionTracker getSessionTracker(MediationManager manager) {
        return manager.userSessionTracker;
    }

    public static MediationEventReporter getEventTracker(MediationManager manager) {
        return manager.analyticsReporter;
    }

    /** The app went to the background after that many seconds in the foreground. */
    public void onPause(long foregroundSeconds) {
        Logger.debug("MediationManager - paused after " + foregroundSeconds + " s in the foreground");
    }

    public PlacementsHandler getPlacementsHandler() {
        return placementsHandler;
    }

    /** Shows the request's banner where its options place it; a shown one may move there. */
    public void showBanner(Activity activity, MediationRequest request) {
        // The listener hears onRequestStart before the banner controller acts on the request.
        Callbacks listener = callbacks(Constants.AdType.BANNER);
        if (listener != null) {
            listener.onRequestStart(String.valueOf(request.getPlacementId()));
        }
        bannerController.showBanner(activity, request);
    }

    public void destroyBanner(int placementId) {
        bannerController.destroyBanner(placementId);
    }

    /** A banner's ad is in its view. */
    public void onBannerLoaded(int placementId) {
        Callbacks listener = callbacks(Constants.AdType.BANNER);
        if (listener != null) {
            listener.onAvailable(String.valueOf(placementId));
        }
    }

    public DisplayManager getDisplayManager() {
        return displayManager;
    }

    /** The app's callbacks of the ad type, with the SDK's own listener of that type told too. */
    private Callbacks callbacks(Constants.AdType adType) {
        // Looked up on every call, so the next event sees a later setCallbacks. When
        // SdkComponents.instance is null the app's callbacks are returned unwrapped; either way
        // the result may be null, so every caller checks it.
        Callbacks listener = callbacks.get(adType);
        return SdkComponents.instance == null ? listener
                : SdkComponents.instance.publisherListeners().forward(adType, listener);
    }

    public void setCallbacks(Constants.AdType adType, Callbacks listener) {
        callbacks.put(adType, listener);
    }

    public void disableAutoRequesting(int placementId) {
        // Writes a per-placement switch into the controller's map; a later call for the same id
        // replaces it.
        autoRequestController.getAutoRequestEnabledByPlacement().put(placementId, false);
    }

    public void enableAutoRequesting(int placementId) {
        autoRequestController.getAutoRequestEnabledByPlacement().put(placementId, true);
    }

    public boolean isAvailable(Constants.AdType adType, int placementId) {
        // Asks without waiting: whatever the handler holds right now decides, and a null result
        // means not available.
        return placementsHandler.getAuditResultImmediately(adType, placementId) != null;
    }

    /** The impression data of the placement's fill, or of its last shown ad. */
    public ImpressionData getImpressionData(Constants.AdType adType, int placementId) {
        AdSessionInfo result = placementsHandler.getAuditResultImmediately(adType, placementId);
        // A current fill's network result wins; without one the entry stored when the placement
        // was last displayed is returned, or null if it was never displayed.
        if (result != null && result.getNetworkResult() != null) {
            return impressionData(result.getNetworkResult());
        }
        return impressions.get(placementId);
    }

    /** Requests an ad for the placement; the callbacks tell whether it became available. */
    public SettableFuture<Object> request(Constants.AdType adType, int placementId) {
        MediationRequest request = new MediationRequest(adType, placementId);
        return request(request);
    }

    public SettableFuture<Object> request(MediationRequest request) {
        // Returned at once; it completes later with the request's result, or with null straight
        // away for an unknown placement or one of another ad type.
        SettableFuture<Object> future = SettableFuture.create();
        String id = String.valueOf(request.getPlacementId());
        // Captured once and reused by the completion listener, so the result goes to the callbacks
        // that heard the start even if the callbacks change meanwhile.
        Callbacks listener = callbacks(request.getAdType());
        if (listener != null) {
            listener.onRequestStart(id);
        }
        // 21: a placement's request started (the test suite's request status), its id as obj
        if (EventBus.hasReceivers(21)) {
            EventBus.eventBusMainThread.obtainMessage(21, request.getPlacementId()).sendToTarget();
        }
        Placement placement = placementsHandler.getPlacement(request.getPlacementId());
        // A placement of another ad type is refused like an unknown id: the future gets null,
        // which the listener below reports as unavailable and treats as no fill for the retry.
        if (placement == null || placement.getAdType() != request.getAdType()) {
            Logger.error("MediationManager - no " + request.getAdType() + " placement " + request.getPlacementId());
            future.set(null);
        } else {
            // Its automatic re-requests run as requests of their own (getRequestCallback).
            executor.execute(() -> new MediationRequestTask(request, this, request.getAdType(),
                    request.getPlacementId(), future, getRequestCallback(this)).invoke());
        }
        future.addListener((SettableFuture.Listener<Object>) (result, error) -> {
            // Only an AdSessionInfo whose network fetch succeeded is a fill; null, an error or any
            // other value counts as none.
            boolean filled = result instanceof AdSessionInfo && ((AdSessionInfo) result).isNetworkFetchSuccessful();
            // With no DelayedTask for the placement the retry schedule is left alone and only the
            // callbacks are told.
            app.ads.DelayedTask retry = autoRequestController.getAutoRequestOverrides().get(request.getPlacementId());
            if (retry != null) {
                // A fill starts the back-off over; without one the placement is asked again later.
                if (filled) {
                    retry.getRetrySchedule().reset();
                } else {
                    retry.scheduleRetry();
                }
            }
            if (listener != null) {
                if (filled) {
                    listener.onAvailable(id);
                } else {
                    listener.onUnavailable(id);
                }
            }
        }, executor);
        return future;
    }

    /**
     * Runs the placement's request: its traditional networks through the waterfall, its non
     * traditional ones beside it, then the auction and fallbacks through WaterfallResultListener.
     * The future completes with the request's AdSessionInfo.
     */
    public SettableFuture<Object> loadAd(MediationRequest request, Function2<Object, MediationRequest, kotlin.Unit> callback) {
        SettableFuture<Object> placementRequestFuture = SettableFuture.create();
        Placement placement = placementsHandler.getPlacement(request.getPlacementId());
        // An unknown placement fails this future with an exception, whereas request completes its
        // own future with null.
        if (placement == null) {
            placementRequestFuture.setException(new IllegalStateException("Unknown placement " + request.getPlacementId()));
            return placementRequestFuture;
        }
        app.ads.AdUnit adUnit = placement.getDefaultAdUnit();
        // The exchange fallback is built first because the resolver's constructor takes it.
        ExchangeFallback exchangeFallback = new ExchangeFallback(placement, adUnit, mediationConfig, request, clock,
                analyticsReporter, adapterPool, executor, idUtils, trackingIdsUtils, privacyStore, screenUtils,
                userSessionTracker, fetchResultFactory, expirationManager);
        FallbackRequestResolver resolver = new FallbackRequestResolver(placement, adUnit, mediationConfig, request, clock,
                analyticsReporter, adapterPool, frequencyCapper, executor, fullscreenAdCloseTimestampTracker, idUtils,
                trackingIdsUtils, privacyStore, screenUtils, userSessionTracker, fetchResultFactory, exchangeFallback);

        // Splits the placement's networks by NetworkModel.d: PROGRAMMATIC ones go aside and every
        // other value joins the traditional list in its original order. Example: networks A, B, C
        // with only B programmatic give traditional [A, C] and programmatic [B].
        List<NetworkModel> traditional = new ArrayList<>();
        List<NetworkModel> programmatic = new ArrayList<>();
        for (NetworkModel model : placement.getNetworks()) {
            if (model.d == NetworkModel.PROGRAMMATIC) {
                programmatic.add(model);
            } else {
                traditional.add(model);
            }
        }
        // A LinkedHashMap keeps group order for the listener; only the PROGRAMMATIC group is put
        // in here.
        LinkedHashMap<AdTypeGroup, List<NetworkModel>> networksByType = new LinkedHashMap<>();
        networksByType.put(AdTypeGroup.PROGRAMMATIC, programmatic);

        // Only traditional networks enter the waterfall state; the request is set on it before
        // Waterfall wraps it.
        WaterfallState state = new WaterfallState(placement, adapterPool, frequencyCapper, screenUtils, traditional,
                analyticsReporter, fetchResultFactory);
        state.request = request;
        Waterfall waterfall = new Waterfall(state);
        WaterfallTracker tracker = new WaterfallTracker(request, placement, new ArrayList<>(), adapterPool,
                frequencyCapper, screenUtils, fetchResultFactory, analyticsReporter, clock, executor);
        // The listener gets the resolver, the tracker, the start time read now and the
        // programmatic networks, and completes placementRequestFuture; it is added before the
        // first entry is checked.
        waterfall.getResultFuture().addListener(new WaterfallResultListener(resolver, tracker, clock.currentTimeMillis(),
                networksByType, placementRequestFuture), executor);
        // An empty traditional list calls finish straight away instead of checking a first entry.
        if (waterfall.getIterator().hasNext()) {
            waterfall.checkEntry(waterfall.getIterator().next(), true);
        } else {
            waterfall.finish();
        }
        return placementRequestFuture;
    }

    /** Keeps the request's fill for its placement once it arrives; the future gives the request result. */
    public SettableFuture<Object> loadPlacement(PlacementsHandler handler, int placementId, Constants.AdType adType,
                                                SettableFuture<Object> result) {
        // A second future, so the fill is cached before anyone waiting on the returned future sees
        // the value.
        SettableFuture<Object> loaded = SettableFuture.create();
        result.addListener((SettableFuture.Listener<Object>) (value, error) -> {
            if (value instanceof AdSessionInfo && ((AdSessionInfo) value).isNetworkFetchSuccessful()) {
                handler.cachePlacementRequestResult((AdSessionInfo) value);
            }
            // The error is only logged; loaded is set with the value in every case, so waiters
            // complete instead of waiting on it.
            if (error != null) {
                Logger.error("MediationManager - the request for " + adType + " " + placementId + " failed", error);
            }
            loaded.set(value);
        }, executor);
        return loaded;
    }

    /** Requests a banner and gives its request result once it has a fill to show. */
    public SettableFuture<Object> requestMediation(MediationRequest request, Function2<?, ?, ?> autoRequestBannerAction) {
        SettableFuture<Object> future = SettableFuture.create();
        // Runs the task on the calling thread, unlike request, which posts it to the executor, and
        // passes no auto-request callback.
        new MediationRequestTask(request, this, request.getAdType(), request.getPlacementId(), future, null).invoke();
        return future;
    }

    /** Shows the placement's fill through the display manager. */
    public void show(Constants.AdType adType, int placementId, Activity activity) {
        show(adType, placementId, (ShowOptions) null);
    }

    public void show(Constants.AdType adType, int placementId, ShowOptions options) {
        // The show runs on the executor, so this returns before the display manager acts.
        executor.execute(() -> displayManager.show(adType, placementId, options));
    }

    /** Fills that a show made unshowable: their placements are no longer available. */
    public void invalidateFills(Set<Integer> placementIds, Constants.AdType adType) {
        Callbacks listener = callbacks(adType);
        // Each placement's listener hears onUnavailable, and a placement with auto-requesting on
        // for the ad type is requested again at once; an empty set does nothing.
        for (Integer placementId : placementIds) {
            if (listener != null) {
                listener.onUnavailable(String.valueOf(placementId));
            }
            if (autoRequestController.isAutoRequestEnabled(placementId, adType)) {
                request(adType, placementId);
            }
        }
    }

    /** Requests the placement of a shown ad again. */
    public void requestAutomatically(MediationRequest shown) {
        // A copy of the shown request, marked as an auto-request, goes through request like any
        // other, callbacks and retry handling included.
        MediationRequest request = new MediationRequest(shown);
        request.setAutoRequest();
        request(request);
    }

    private void onLifecycleEvent(AdRequestBase event) {
        if (!(event instanceof DisplayRequest)) {
            return;
        }
        DisplayRequest displayRequest = (DisplayRequest) event;
        Callbacks listener = callbacks(displayRequest.adType);
        // DisplayRequest.priority serves as the placement id both in callbacks and as the
        // impressions key.
        String id = String.valueOf(displayRequest.priority);
        // Without callbacks the event is dropped whole, so neither impressions nor the session's
        // impression, click and completion counts are updated here.
        if (listener == null) {
            return;
        }
        // No display means nothing was shown: a NO_FILL result reports unavailable, another
        // failure reports a show failure with the stored impression data, and a null or successful
        // result reports nothing.
        if (displayRequest.display == null) {
            if (displayRequest.result != null && !displayRequest.result.isSuccess()) {
                // A request that found no ad (a banner's) is unavailable; anything else failed to show.
                if (displayRequest.result.fetchFailure == com.fyber.fairbid.ads.RequestFailure.NO_FILL) {
                    listener.onUnavailable(id);
                } else {
                    listener.onShowFailure(id, impressions.get(displayRequest.priority));
                }
            }
            return;
        }
        PlacementShow show = displayRequest.source;
        AdDisplay display = displayRequest.display;
        // Built once from the shown fill's network result, stored for later failures and
        // getImpressionData, and reused by the callbacks below; null when there is no network
        // result.
        ImpressionData impressionData = show.placementRequestResult.getNetworkResult() != null
                ? impressionData(show.placementRequestResult.getNetworkResult()) : null;
        if (impressionData != null) {
            impressions.put(displayRequest.priority, impressionData);
        }
        Constants.AdType adType = displayRequest.adType;
        // Only the display's first event decides between onShow and onShowFailure; a success also
        // counts an impression in the current session.
        display.displayEventStream.firstEventFuture.addListener(
                (SettableFuture.Listener<DisplayResult>) (result, error) -> {
                    if (result != null && result.isSuccess()) {
                        userSessionTracker.getCurrentSession().trackImpression(adType);
                        listener.onShow(id, impressionData);
                    } else {
                        listener.onShowFailure(id, impressionData);
                    }
                }, executor);
        // Every click is counted in the session and reported, repeated clicks included.
        display.clickEventStream.addListener(clicked -> {
            userSessionTracker.getCurrentSession().trackClick(adType);
            listener.onClick(id);
        }, executor);
        display.closeListener.addListener((SettableFuture.Listener<Boolean>) (closed, error) -> {
            // Non-rewarded ads report hide as soon as the close future completes.
            if (adType != Constants.AdType.REWARDED) {
                listener.onHide(id);
                return;
            }
            // A rewarded ad's network settles its reward before it closes; the display forwards
            // both on its own, so the reward is awaited before completion and hide are told.
            display.rewardListener.addListener((SettableFuture.Listener<Boolean>) (rewardedResult, rewardError) -> {
                // A null or failed reward counts as not rewarded; completion is reported either
                // way, and before hide.
                boolean rewarded = Boolean.TRUE.equals(rewardedResult);
                if (rewarded) {
                    userSessionTracker.getCurrentSession().trackCompletion();
                }
                listener.onCompletion(id, rewarded);
                listener.onHide(id);
            }, executor);
        }, executor);
    }

    private ImpressionData impressionData(NetworkResult networkResult) {
        // The pricing value is read from the network result and passed alongside it with the
        // session tracker.
        return ImpressionDataFactory2.createImpressionData(networkResult, networkResult.getPricingValue(),
                userSessionTracker);
    }
}
