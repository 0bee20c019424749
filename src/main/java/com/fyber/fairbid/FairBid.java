package com.fyber.fairbid;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.FairBidState;
import com.fyber.fairbid.internal.MediationComponents;
import com.fyber.fairbid.internal.SdkComponents;
import com.fyber.fairbid.internal.TrackingIdsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.internal.e_2;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.offerwall.ReportSdkStartedFailRef2;
import com.fyber.offerwall.AuctionStrategy;
import com.fyber.offerwall.SdkModule;
import com.fyber.offerwall.m0_2;

import androidx.appcompat.widget.w_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdConfig2;
import app.ads.AdEventAdapter;
import app.ads.AdEventHandler;
import app.ads.PrivacyChangeListener;
import app.ads.AdFormatConfig;
import app.ads.AdTaskScheduler;
import app.ads.AdUnit;
import app.ads.AnalyticsEventConfiguration;
import app.ads.AppInfo;
import app.ads.ClockedMap;
import app.ads.ContextExecutorHolder;
import app.ads.CrashReporter;
import app.ads.DebugSuiteScheduler;
import app.ads.DefaultDataHolder;
import app.ads.DisplayMetricsHelper;
import app.ads.ExecutorHolder;
import app.ads.InstallMetricsManager;
import app.ads.MediationEventReporter;
import app.ads.NoPlacement;
import app.ads.OfferWallEventFactory;
import app.ads.PrivacySettings;
import app.ads.SdkLogger;
import app.ads.SdkPreferences2;
import app.ads.SdkStartReporter;
import app.ads.StartEventResponseHandler;
import app.ads.TestSuiteLauncher;
import app.ads.TestSuitePopupHandler;
import app.ads.UiThreadExecutor;
import app.ads.UncaughtExceptionReporter;
import fairbid.IdUtils;
import fairbid.PrivacyStore;
import kotlin.LazyKt;

/**
 * Starts the SDK: makes its components (event sending, reporting, mediation), fetches the app's
 * config from the config server, starts the networks it names and loads its placements. The start
 * and a failed start are reported to the event host.
 */
public final class FairBid {

    public static final String SDK_VERSION = "3.43.0";

    /** Where the config comes from; the system property "fairbid.config.url" sets it. */
    public static String configUrl = System.getProperty("fairbid.config.url", "");

    /** The adapter class of each network the build holds, by canonical name. */
    public static final String[][] ADAPTERS = {
            {"tapjoy", "com.fyber.fairbid.sdk.mediation.adapter.TapjoyAdapter"},
            {"admob", "com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter"},
            {"applovin", "com.fyber.fairbid.sdk.mediation.adapter.applovin.AppLovinAdapter"},
    };

    private static volatile FairBid instance;

    public final String appId;
    public final MediationManager mediationManager;
    public final AdapterPool adapterPool = new AdapterPool();
    public final PlacementsHandler placementsHandler = new PlacementsHandler();
    public final FairBidState state = new FairBidState();
    public final MediationConfig mediationConfig = new MediationConfig();
    public final AnalyticsEventConfiguration eventConfiguration = new AnalyticsEventConfiguration();
    public final SdkStartReporter sdkStartReporter;
    public final MediationEventReporter analyticsReporter;
    public final AdapterStatusRepository adapterStatusRepository;
    private final Context context;
    /** Kept here: the preferences hold their listeners weakly. */
    private final PrivacyChangeListener privacyChangeListener;
    private final ActivityProvider activityProvider;
    private volatile boolean started;
    /** Listeners of later starts for the same app, made while this one is still starting. */
    private final List<FairBidListener> pendingListeners = new ArrayList<>();

    private FairBid(String appId, Activity activity) {
        this.appId = appId;
        this.context = activity.getApplicationContext();
        ScheduledThreadPoolExecutor executor = ExecutorPool.getInstance();
        activityProvider = new ActivityProvider(activity.getApplication());
        activityProvider.setForegroundActivity(activity);
        Utils.Clock clock = new Utils.Clock();
        TrackingIdsUtils trackingIdsUtils = new TrackingIdsUtils(context, "fairbid_tracking");
        PrivacyStore privacyStore = new PrivacyStore(context);
        UserSessionTracker userSessionTracker = new UserSessionTracker();
        PrivacySettings privacySettings = new PrivacySettings(state);
        DefaultDataHolder dataHolder = new DefaultDataHolder(context, appId, SDK_VERSION);
        OfferWallEventFactory eventFactory = new OfferWallEventFactory(context, SdkModule.FAIRBID, dataHolder, clock,
                trackingIdsUtils, trackingIdsUtils, userSessionTracker);
        // Events go out one after the other once the start event was answered; each is posted
        // to the event host by the sender.
        AdEventHandler eventSender = new AdEventHandler(new ExecutorHolder(executor), new SdkLogger());
        ContextExecutorHolder foregroundTasks = new ContextExecutorHolder(activityProvider, executor);
        AdTaskScheduler queuingScheduler = new AdTaskScheduler(eventSender, executor, foregroundTasks);
        AdEventHandler queuingEventSender = new AdEventHandler(queuingScheduler, eventConfiguration);
        InstallMetricsManager installMetrics = new InstallMetricsManager(new SdkPreferences2(context));
        StartEventResponseHandler startEventResponseHandler =
                new StartEventResponseHandler(dataHolder, queuingScheduler, installMetrics);
        w_2 appParams = new w_2(context, appId);
        sdkStartReporter = new SdkStartReporter(SdkModule.FAIRBID, eventFactory, executor, eventSender,
                startEventResponseHandler, appParams, foregroundTasks, dataHolder, privacySettings);
        // A start event the server does not accept is reported as a failed start.
        startEventResponseHandler.reportStartEventFailure = new ReportSdkStartedFailRef2(sdkStartReporter);
        // Uncaught exceptions are reported to the event host while the SDK runs.
        CrashReporter crashReporter = new CrashReporter(eventFactory, eventSender, dataHolder, new SdkPreferences2(context));
        crashReporter.setFairBidProvider(appParams);
        crashReporter.setInstallMetricsManager(installMetrics);
        crashReporter.setPrivacySettings(privacySettings);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new UncaughtExceptionReporter(Thread.getDefaultUncaughtExceptionHandler()));
        }
        MediationManager[] manager = new MediationManager[1];
        analyticsReporter = new MediationEventReporter(eventFactory, new AdEventAdapter(privacyStore), executor, clock,
                new DisplayMetricsHelper(context), queuingEventSender, trackingIdsUtils, new ClockedMap(clock),
                LazyKt.lazy(() -> MediationManager.getAutoRequestController(manager[0])), sdkStartReporter);
        // The app's privacy changes reach the started networks and are reported.
        privacyChangeListener = new PrivacyChangeListener(privacyStore, adapterPool, analyticsReporter);
        privacyStore.getPrivacyPreferences().registerOnSharedPreferenceChangeListener(privacyChangeListener);
        privacyStore.getDefaultPreferences().registerOnSharedPreferenceChangeListener(privacyChangeListener);
        this.mediationManager = new MediationManager(context, activityProvider, adapterPool, placementsHandler,
                executor, mediationConfig, new IdUtils(), trackingIdsUtils, privacyStore, userSessionTracker,
                analyticsReporter, new AtomicBoolean(true), () -> Logger.debug("FairBid - the config is not fetched again"));
        manager[0] = mediationManager;
        adapterStatusRepository = new AdapterStatusRepository(context, adapterPool, placementsHandler);
        e_2.set(new MediationComponents(adapterPool, executor, adapterStatusRepository, analyticsReporter, placementsHandler),
                new SdkComponents(activityProvider, privacySettings, crashReporter, LazyKt.lazyOf(userSessionTracker),
                        LazyKt.lazyOf(installMetrics)));
    }

    public static FairBid getInstance() {
        return instance;
    }

    public static boolean hasStarted() {
        FairBid current = instance;
        return current != null && current.started;
    }

    /**
     * Starts the SDK for the app id; the listener is told on the main thread whether it started.
     */
    public static synchronized void start(String appId, Activity activity, FairBidListener listener) {
        if (instance != null && instance.appId.equals(appId)) {
            // A second start for the same app keeps the running SDK; a started one says so at once,
            // one still starting tells the listener when it is done.
            if (instance.started && listener != null) {
                new Handler(Looper.getMainLooper()).post(listener::mediationStarted);
            } else if (listener != null) {
                instance.pendingListeners.add(listener);
            }
            return;
        }
        if (appId == null || !appId.matches("\\d+")) {
            report(listener, "Invalid app id: " + appId, 1);
            return;
        }
        FairBid sdk = new FairBid(appId, activity);
        instance = sdk;
        ExecutorPool.getInstance().execute(() -> {
            try {
                Map<String, List<String>> headers = new HashMap<>();
                JSONObject config = new JSONObject(fetchConfig(appId, headers));
                sdk.applyConfig(config, sdk.context, sdk.activityProvider);
                sdk.started = true;
                sdk.state.started.set(true);
                sdk.startTestSuiteEntries(headers);
                sdk.sdkStartReporter.sendStart();
                final List<FairBidListener> waiting;
                synchronized (FairBid.class) {
                    waiting = new ArrayList<>(sdk.pendingListeners);
                    sdk.pendingListeners.clear();
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        listener.mediationStarted();
                    }
                    for (FairBidListener other : waiting) {
                        other.mediationStarted();
                    }
                });
            } catch (Exception e) {
                Logger.error("FairBid - the SDK failed to start", e);
                sdk.sdkStartReporter.sendStartFailure(2, e.getMessage());
                final List<FairBidListener> waiting;
                synchronized (FairBid.class) {
                    if (instance == sdk) {
                        instance = null;
                    }
                    waiting = new ArrayList<>(sdk.pendingListeners);
                    sdk.pendingListeners.clear();
                }
                report(listener, "Config request failed: " + e.getMessage(), 2);
                for (FairBidListener other : waiting) {
                    report(other, "Config request failed: " + e.getMessage(), 2);
                }
            }
        });
    }

    /** A network instance of a placement as the config gives it; programmatic instances bid in the auction. */
    private static NetworkModel networkModel(JSONObject json, Constants.AdType adType, int placementId) throws JSONException {
        Map<String, Object> instanceData = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            instanceData.put(key, json.get(key));
        }
        int kind = json.optBoolean("programmatic") ? NetworkModel.PROGRAMMATIC : NetworkModel.TRADITIONAL;
        return new NetworkModel(json.getString("network"), json.optInt("id", -1), adType, kind, placementId,
                json.getString("instance_id"), Collections.emptyList(), instanceData, json.optDouble("cpm", 0.0),
                json.optDouble("pricing_value", 0.0), 0.0, 0.0, new AdFormatConfig(json, null), 0);
    }

    private static void report(FairBidListener listener, String message, int code) {
        Logger.error("FairBid - " + message);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.mediationFailedToStart(message, code));
        }
    }

    /**
     * The test suite opens from its popup, which the networks' state (published here) may show,
     * and from the config response's debug headers.
     */
    private void startTestSuiteEntries(Map<String, List<String>> headers) {
        TestSuiteLauncher testSuite = new TestSuiteLauncher(new AppInfo(appId, SDK_VERSION));
        Activity foreground = activityProvider.getForegroundActivity();
        if (foreground != null) {
            TestSuitePopupHandler popup = new TestSuitePopupHandler(testSuite, foreground, mediationConfig);
            testSuite.setConfig(popup);
            EventBus.registerReceiver(1, popup);
        }
        DebugSuiteScheduler scheduler = new DebugSuiteScheduler(UiThreadExecutor.getInstance(),
                ExecutorPool.getInstance(), activityProvider, testSuite);
        testSuite.setRequester(scheduler);
        scheduler.postMediateActions(headers);
        adapterStatusRepository.publishCurrentState();
    }

    private static String fetchConfig(String appId, Map<String, List<String>> headers) throws Exception {
        URL url = new URL(configUrl + "?app_id=" + URLEncoder.encode(appId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new Exception("HTTP " + code);
            }
            headers.putAll(connection.getHeaderFields());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private void applyConfig(JSONObject config, Context context, ActivityProvider activityProvider) throws Exception {
        JSONObject events = config.optJSONObject("events");
        for (Iterator<String> keys = events != null ? events.keys() : Collections.emptyIterator(); keys.hasNext(); ) {
            String key = keys.next();
            eventConfiguration.put(key, events.get(key));
        }
        JSONObject exchangeData = config.optJSONObject("exchange_data");
        Map<String, Object> exchange = new HashMap<>();
        for (Iterator<String> keys = exchangeData != null ? exchangeData.keys() : Collections.emptyIterator(); keys.hasNext(); ) {
            String key = keys.next();
            exchange.put(key, exchangeData.get(key));
        }
        mediationConfig.load(new AdConfig2(config.optJSONObject("sdk_configuration"), null), exchange,
                config.optBoolean("test_suite_popup"));
        List<Placement> placements = new ArrayList<>();
        JSONArray placementsJson = config.optJSONArray("placements");
        for (int i = 0; placementsJson != null && i < placementsJson.length(); i++) {
            JSONObject placementJson = placementsJson.getJSONObject(i);
            int id = placementJson.getInt("id");
            Constants.AdType adType =
                    Constants.AdType.valueOf(placementJson.getString("ad_type").toUpperCase(Locale.ENGLISH));
            List<NetworkModel> networks = new ArrayList<>();
            JSONArray networksJson = placementJson.optJSONArray("networks");
            for (int j = 0; networksJson != null && j < networksJson.length(); j++) {
                networks.add(networkModel(networksJson.getJSONObject(j), adType, id));
            }
            AdUnit adUnit = new AdUnit(placementJson.optString("name"), id, networks, Collections.emptyList(),
                    placementJson.optString("auction_url", ""), NoPlacement.INSTANCE, adType.getPlacementType(), 0, true,
                    AuctionStrategy.NONE, AuctionStrategy.WATERFALL, true, null);
            // The placement's variants ("ad_units", each with its id, name and networks) are its ad
            // units; without them its own networks make its only one.
            List<AdUnit> adUnits = new ArrayList<>();
            JSONArray adUnitsJson = placementJson.optJSONArray("ad_units");
            for (int j = 0; adUnitsJson != null && j < adUnitsJson.length(); j++) {
                JSONObject adUnitJson = adUnitsJson.getJSONObject(j);
                List<NetworkModel> adUnitNetworks = new ArrayList<>();
                JSONArray adUnitNetworksJson = adUnitJson.optJSONArray("networks");
                for (int k = 0; adUnitNetworksJson != null && k < adUnitNetworksJson.length(); k++) {
                    adUnitNetworks.add(networkModel(adUnitNetworksJson.getJSONObject(k), adType, id));
                }
                adUnits.add(new AdUnit(adUnitJson.optString("name"), adUnitJson.getInt("id"), adUnitNetworks,
                        Collections.emptyList(), placementJson.optString("auction_url", ""), NoPlacement.INSTANCE,
                        adType.getPlacementType(), 0, true, AuctionStrategy.NONE, AuctionStrategy.WATERFALL, true, null));
            }
            if (adUnits.isEmpty()) {
                adUnits.add(adUnit);
            }
            placements.add(new Placement(id, placementJson.optString("name"), adType, networks,
                    placementJson.optBoolean("fallback_to_exchange"), placementJson.optBoolean("fallback_to_mediation", true),
                    adUnit, adUnits, placementJson.optBoolean("mrec")));
        }
        placementsHandler.setPlacements(placements);
        for (Placement placement : placements) {
            for (NetworkModel model : placement.getNetworks()) {
                adapterPool.startFailureReasons.put(model.getName(), new m0_2(model.getName() + " is not configured"));
            }
        }
        // The exchange's own adapter (Fyber Marketplace) is always there: it gives the auction its
        // request parameters and loads the exchange's ads.
        MarketplaceAdapter<?, ?> marketplaceAdapter = new MarketplaceAdapter<>(context, activityProvider);
        marketplaceAdapter.init(new JSONObject(), placementsHandler, false);
        adapterPool.put(marketplaceAdapter);
        JSONObject networksConfig = config.optJSONObject("networks");
        if (networksConfig == null) {
            return;
        }
        for (Iterator<String> names = networksConfig.keys(); names.hasNext(); ) {
            String name = names.next();
            adapterStatusRepository.configuredNetworks.add(name);
            for (String[] adapter : ADAPTERS) {
                if (adapter[0].equals(name)) {
                    NetworkAdapter networkAdapter = (NetworkAdapter) Class.forName(adapter[1])
                            .getConstructor(Context.class, ActivityProvider.class)
                            .newInstance(context, activityProvider);
                    networkAdapter.init(networksConfig.getJSONObject(name), placementsHandler, false);
                    adapterPool.put(networkAdapter);
                    adapterPool.startFailureReasons.remove(name);
                    networkAdapter.adapterStarted.addListener((SettableFuture.Listener<Boolean>) (started, error) -> {
                        if (!Boolean.TRUE.equals(started)) {
                            adapterPool.startFailureReasons.put(name, new m0_2(name + " failed to start"));
                        }
                    }, Runnable::run);
                }
            }
        }
    }
}
