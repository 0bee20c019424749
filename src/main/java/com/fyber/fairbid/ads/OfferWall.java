/*
 * start builds the offer wall's event pipeline (event factory, sender, scheduler and start
 * reporter) and keeps it in static volatile fields together with the app context, activity
 * provider and listener. show and requestCurrency read those fields to open the wall or ask for
 * currency, and both report through the same reporter. start has to run first, because until then
 * those fields are null and are passed on as null.
 */
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.content.Context;

import com.fyber.SdkConfiguration;
import com.fyber.c_2;
import com.fyber.fairbid.ads.offerwall.OfferWallListener;
import com.fyber.fairbid.ads.offerwall.ShowOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions;
import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.MediationComponents;
import com.fyber.fairbid.internal.TrackingIdsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.internal.e_2;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.offerwall.SdkModule;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import androidx.appcompat.widget.w_2;
import app.ads.AdEventHandler;
import app.ads.AdTaskScheduler;
import app.ads.AnalyticsEventConfiguration;
import app.ads.AppCredentials;
import app.ads.ContextExecutorHolder;
import app.ads.DefaultDataHolder;
import app.ads.ExecutorHolder;
import app.ads.InstallMetricsManager;
import app.ads.OfferWallEventFactory;
import app.ads.OfferWallEventReporter;
import app.ads.OfferWallIntentHandler;
import app.ads.OfwCallbackDispatcher;
import app.ads.SdkLogger;
import app.ads.SdkPreferences2;
import app.ads.SdkStartReporter;
import app.ads.StartEventResponseHandler;
import app.ads.VirtualCurrencyRequestCallback;
import app.ads.VirtualCurrencyResponder;
import offerwall.OfferWallRequester;
import offerwall.VirtualCurrencyRequester;

/**
 * The offer wall: start it for an app id (with the security token its currency answers are signed
 * with), show it (its close is told to the listener), and ask for the virtual currency a user
 * earned since the last request. Its events go to the event host.
 */
public final class OfferWall {

    /**
     * Package-visible, and set true only as the last step of start.
     */
    static volatile boolean started;
    /**
     * Each start replaces this with a new AtomicReference instead of calling set. A dispatcher
     * created by an earlier show therefore keeps pointing at the old listener.
     */
    private static volatile AtomicReference<OfferWallListener> listener = new AtomicReference<>();
    private static volatile AtomicReference<VirtualCurrencyListener> currencyListener = new AtomicReference<>();
    /**
     * Built in start and shared by every show dispatcher and every currency responder.
     */
    private static volatile OfferWallEventReporter reporter;
    private static volatile ActivityProvider activityProvider;
    /**
     * Holds the application context of the activity passed to start, not the activity itself. show
     * and requestCurrency hand it to their requesters.
     */
    private static volatile Context appContext;

    private OfferWall() {
    }

    public static boolean isStarted() {
        return started;
    }

    /**
     * Synchronized so two starts cannot interleave, but show and requestCurrency are not
     * synchronized and rely only on the volatile fields. Each call rebuilds the whole pipeline and
     * replaces the previous one.
     */
    public static synchronized void start(Activity activity, String appId, OfferWallListener offerWallListener,
                                          String securityToken, OfferWallStartOptions options) {
        Context context = activity.getApplicationContext();
        appContext = context;
        activityProvider = new ActivityProvider(activity.getApplication());
        // The provider begins with the calling activity as its foreground activity, and show
        // builds its environment from this same provider.
        activityProvider.setForegroundActivity(activity);
        SdkConfiguration configuration = new SdkConfiguration(context, appId);
        // The token is written into the config before AppCredentials is built from that config on
        // the next line, so the credentials include it.
        configuration.config.securityToken = securityToken;
        configuration.policy = new AppCredentials(configuration.config);
        c_2.a().setD(configuration.policy);
        listener = new AtomicReference<>(offerWallListener);
        if (e_2.a == null) {
            // Without the mediation started, the offer wall's tasks run on the SDK's shared executor.
            e_2.a = new MediationComponents(null, ExecutorPool.getInstance(), null, null);
        }

        // The offer wall's events go out one after the other; it has no start event to wait for.
        Utils.Clock clock = new Utils.Clock();
        // One TrackingIdsUtils, stored under "offerwall_tracking", fills both tracking-id
        // parameters of the event factory.
        TrackingIdsUtils trackingIds = new TrackingIdsUtils(context, "offerwall_tracking");
        // The same data holder feeds the event factory, the start response handler and the start
        // reporter.
        DefaultDataHolder dataHolder = new DefaultDataHolder(context, appId, com.fyber.fairbid.FairBid.SDK_VERSION);
        OfferWallEventFactory eventFactory = new OfferWallEventFactory(context, SdkModule.OFFERWALL, dataHolder, clock,
                trackingIds, trackingIds, new UserSessionTracker());
        AdEventHandler sender = new AdEventHandler(new ExecutorHolder(ExecutorPool.getInstance()), new SdkLogger());
        ContextExecutorHolder foregroundTasks = new ContextExecutorHolder(activityProvider, ExecutorPool.getInstance());
        AdTaskScheduler scheduler = new AdTaskScheduler(sender, ExecutorPool.getInstance(), foregroundTasks);
        scheduler.isReady().set(true);
        AdEventHandler queue = new AdEventHandler(scheduler, new AnalyticsEventConfiguration());
        // The advertising-id supplier is evaluated lazily and returns false when options is null.
        // Starting without options therefore leaves the advertising id not disabled.
        SdkStartReporter startReporter = new SdkStartReporter(SdkModule.OFFERWALL, eventFactory, ExecutorPool.getInstance(),
                sender, new StartEventResponseHandler(dataHolder, scheduler,
                new InstallMetricsManager(new SdkPreferences2(context))), new w_2(context, appId), foregroundTasks,
                dataHolder, () -> options != null && options.isAdvertisingIdDisabled());
        reporter = new OfferWallEventReporter(startReporter, eventFactory, queue, clock);
        // Set last, so isStarted turns true only once the reporter and every other field have been
        // assigned.
        started = true;
    }

    /** Shows the offer wall of the placement (null: the app's default one) over the foreground activity. */
    public static void show(String placementId, ShowOptions showOptions) {
        // A null showOptions is replaced by a default one before its custom parameters are read.
        ShowOptions options = showOptions != null ? showOptions : new ShowOptions();
        // Captures the show time and the listener reference current at this moment. A later start
        // that swaps the reference does not reach this dispatcher.
        OfwCallbackDispatcher dispatcher = new OfwCallbackDispatcher(listener, reporter, System.currentTimeMillis(), options);
        OfferWallIntentHandler handler = new OfferWallIntentHandler(
                new OfferWallIntentHandler.Environment(activityProvider), dispatcher, placementId);
        OfferWallRequester requester = new OfferWallRequester(handler);
        for (Map.Entry<String, String> parameter : options.getCustomParameters().entrySet()) {
            requester.put(parameter.getKey(), parameter.getValue());
        }
        // appContext is null here unless start has run.
        requester.a(appContext);
    }

    /**
     * Replaces the reference instead of setting it, so responders made by earlier requestCurrency
     * calls keep the old listener.
     */
    public static void setVirtualCurrencyListener(VirtualCurrencyListener virtualCurrencyListener) {
        currencyListener = new AtomicReference<>(virtualCurrencyListener);
    }

    /** Asks the currency server for the coins the user earned since the last request. */
    public static void requestCurrency(VirtualCurrencyRequestOptions options) {
        VirtualCurrencyRequestOptions requestOptions = options != null ? options : new VirtualCurrencyRequestOptions();
        VirtualCurrencyResponder responder = new VirtualCurrencyResponder(currencyListener, reporter,
                System.currentTimeMillis());
        VirtualCurrencyRequester requester = new VirtualCurrencyRequester(
                new VirtualCurrencyRequestCallback(requestOptions, responder));
        requester.put("CURRENCY_ID", requestOptions.getCurrencyId());
        requester.a(appContext);
    }
}
