/*
 * Implements an ads manager that registers itself in the service locator and queues its remaining
 * setup on a worker thread. Settings later arrive through applySettings, which stores them and
 * copies network, country, session, event and privacy values into shared services. It also
 * reconciles refresh and interval values with saved preferences, may start the consent flow, and
 * then calls onInitComplete. onInitComplete marks the settings ready, raises adapter eCPM values,
 * and rebuilds banner placements and both mediation controllers. Interstitial and rewarded showing
 * both post FullscreenAdPresenter tasks to the worker thread.
 */
package com.velvovik.internal.impl

import android.app.Activity
import android.media.Spatializer
import android.util.Log
import ads.AdSize2
import ads.AdCallback
import ads.AdsCallback
import ads.TestAdData
import ads.AdsManager
import ads.InterstitialListener2
import com.velvovik.internal.AdsSettings2
import com.velvovik.internal.consent.ConsentPlatform
import com.velvovik.internal.consent.GdprDialogPlatform
import com.velvovik.internal.content.FullscreenAdPresenter
import com.velvovik.internal.mediation.AdapterInfo
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.ThreadHelper
import com.cleversolutions.ads.AdType
import com.google.android.play.core.appupdate.p_2
import com.google.android.play.core.assetpacks.u0_2
import android.app.Activity as MainActivity
import com.dalnolor.haby.android.util.AdsShowCallback
import com.dalnolor.haby.android.util.RewardedShowCallback
import config.AdsConfig
import registry.EventQueue
import registry.MediationRegistry
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale

internal class AdsManagerImpl(builder: ManagerBuilderImpl) : AdsManager {

    /**
     * Copied from the builder and also used as the key under which init registers this manager in
     * ServiceLocator.managers.
     */
    @JvmField
    val managerId: String = builder.managerID

    /**
     * The builder's listener is moved to the front here; a non-null payload makes applySettings
     * and onInitComplete schedule task 15 on the main thread.
     */
    @JvmField
    val connectionState = EventQueue()

    /**
     * Flags of enabled ad types.
     */
    @JvmField
    var enabledTypes = builder.adTypeFlags

    /**
     * Banner placements by ad size.
     */
    @JvmField
    var placements = HashMap<AdSize2, AdapterInfo>()

    /**
     * Current settings data
     */
    @JvmField
    var settingsData: AdsSettings2 = AdsSettings2()

    /**
     * Initialization flag
     */
    @JvmField
    var initialized = false

    /**
     * Built with the settings object present at construction and an empty eCPM array;
     * onInitComplete swaps in a controller from reloadWith that uses the received settings and
     * interstitial eCPM list.
     */
    @JvmField
    var interstitialMediation =
        MediationController(AdType.Interstitial, settingsData, floatArrayOf(), null)

    @JvmField
    var rewardedMediation =
        MediationController(AdType.Rewarded, settingsData, floatArrayOf(), null)

    /**
     * Last cause passed to applySettings; a repeated non-null cause is ignored there, and the
     * value is also passed into createConsentRequest.
     */
    @JvmField
    var errorMessage: String? = null

    @JvmField
    val rewardedState = EventQueue()

    @JvmField
    var callback: AdsCallback? = null

    /**
     * The last-page ad shown when nothing else is ready (test ads mode).
     */
    @JvmField
    var listener: TestAdData? = null

    /**
     * The order matters: the listener and back-references are set before the manager is
     * registered, and the worker task is posted last, once the manager is fully set up.
     */
    init {
        builder.listener?.let { connectionState.moveToFront(it) }

        interstitialMediation.manager = this
        rewardedMediation.manager = this

        // A weak reference keeps the shared map from holding the manager alive.
        ServiceLocator.managers[managerId] = WeakReference(this)

        // The SDK's own consent dialog waits for the settings, which tell whether consent is
        // required (applySettings).
        if (ServiceLocator.consentState.pendingRequest == null) {
            // A request is created only when none is pending; applySettings later takes it, clears
            // it and decides from its fields whether consent handling runs.
            ServiceLocator.consentState.pendingRequest = com.bumptech.glide.i_2(3).apply {
                d = true
                f = GdprDialogPlatform()
            }
        }

        ThreadHelper.postToWorker(ManagerTask(this, 1, builder, 4))
    }

    /**
     * All bits of the type's flag must be set, e.g. flag 2 with enabledTypes 3 gives 3 and 2 = 2,
     * so true; with enabledTypes 1 it is false.
     */
    fun isTypeEnabled(type: AdType): Boolean {
        val flag = type.toFlag()
        return (enabledTypes and flag) == flag
    }

    override fun getId(): String = managerId

    override val isInterstitialReady: Boolean
        get() = interstitialMediation.isReady()

    /**
     * Shows immediately, using a delay of 0.
     */
    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        showInterstitialAd(0, activity, callback)
    }

    override fun showAd(activity: MainActivity, callback: AdsShowCallback?) {
        showInterstitialAd(0, activity, callback)
    }

    /**
     * The result is the readiness of the rewarded controller.
     */
    override fun canShowRewardedAd(): Boolean {
        var interval = (AdsConfig.settings as AdsSettingsImpl).interInterval
        if (interval < 0) interval = 0
        return rewardedMediation.isReady()
    }

    /**
     * Unlike interstitials, rewarded showing posts its task without checking the time since the
     * last interstitial.
     */
    override fun showRewardedAd(activity: MainActivity, callback: RewardedShowCallback?) {
        ThreadHelper.postToWorker(
            ManagerTask(
                this,
                4,
                FullscreenAdPresenter(rewardedMediation, callback),
                activity
            )
        )
    }

    fun showInterstitialAd(
        delay: Int,
        activity: Activity,
        listener: InterstitialListener2?
    ) {
        val presenter = FullscreenAdPresenter(interstitialMediation, listener)
        presenter.delay = delay

        // A negative interval is treated as 0, and any value below 1 disables the time check.
        var interval = (AdsConfig.settings as AdsSettingsImpl).interInterval
        if (interval < 0) interval = 0
        // Interstitial is refused while the interval since the last shown ad has not passed
        if (interval < 1
            || FullscreenAdPresenter.lastInterstitialTime.get() + interval * 1000L < System.currentTimeMillis()) {
            // Example: with interval 30 and the last interstitial at 1,000,000 ms, showing is
            // allowed only once the clock passes 1,030,000 ms.
            ThreadHelper.postToWorker(ManagerTask(this, 4,
                presenter, activity))
        } else {
            // When refused, nothing is posted and the presenter reports error 2001 instead.
            presenter.reportError(2001, null)
        }
    }

    /**
     * The last argument is true when the settings service's appKey equals "ccpa" or isGdpr returns
     * true.
     */
    fun createConsentRequest(): com.bumptech.glide.i_2 {
        val consentData = ServiceLocator.settingsService
        return com.bumptech.glide.i_2(
            errorMessage,
            this,
            settingsData.countryIso2,
            consentData.appKey == "ccpa" || consentData.isGdpr()
        )
    }

    fun applySettings(newSettings: AdsSettings2?, cause: String?) {
        // A null cause is never skipped, so repeated successful settings are always processed.
        if (cause != null && cause == errorMessage)
            return

        errorMessage = cause
        if (newSettings != null) {
            // In test mode new values are merged into the existing object; otherwise the object is
            // replaced, which the mediation controllers only pick up in onInitComplete.
            if (ServiceLocator.testMode) settingsData.merge(newSettings)
            else settingsData = newSettings
        } else if (cause == "Connection failed") {
            if (connectionState.payload != null) {
                ThreadHelper.runOnMainThread(0L, ManagerTask(this, 15, null, 6))
            }
            return
        }

        val sessionLimit = settingsData.sessionLimit
        // Only a positive limit overrides the shared session limit.
        if (sessionLimit > 0) {
            ServiceLocator.sessionLimit = sessionLimit
        }

        val settings = settingsData
        val connection = ServiceLocator.connectionInfo
        val ip = settings.ip
        if (ip != null) {
            // A colon marks the address as IPv6.
            if (ip.contains(':')) connection.ipv6 = ip
            else connection.ip = ip
        }
        val countryIso3 = settings.countryIso3
        if (countryIso3 != null) {
            connection.countryCode = countryIso3
        } else {
            val countryIso2 = settings.countryIso2
            if (countryIso2 != null && countryIso2.isNotEmpty()) {
                connection.countryCode = try {
                    // Java's Locale maps a two-letter code to three letters, e.g. "DE" to "DEU",
                    // and throws when none exists, which here leaves countryCode null.
                    Locale("en", countryIso2).isO3Country
                } catch (e: Throwable) {
                    u0_2.z(e, "Convert Country ISO code 2 to 3: ", e)
                    null
                }
            }
        }
        val locationData = settings.locationData
        if (locationData != null) {
            connection.locationData = locationData
        }

        // Without a known IP, look it up in the background
        if (connection.ip == null && connection.ipv6 == null) {
            try {
                ThreadHelper.executor.execute(com.selnodex.internal.utils.b_2(connection, 17))
            } catch (e: Throwable) {
                u0_2.z(e, "Call public API to find global IP: ", e)
            }
        }

        val adsSettings = AdsConfig.settings as AdsSettingsImpl
        val app = (ServiceLocator.applicationHolder as ApplicationHolder).app
        if (app != null) {
            try {
                val preferences = p_2.a0(app)
                val editor = preferences.edit()

                val bannerRefresh = settings.bannerRefresh
                // A server value of 0 or more is applied directly, e.g. 45 stays 45.
                if (bannerRefresh > -1) {
                    adsSettings.bannerRefresh = if (bannerRefresh <= 0) 0 else bannerRefresh
                } else {
                    // Otherwise the current value is written to preferences, with a negative value
                    // stored as 30.
                    val current = adsSettings.bannerRefresh
                    if ((if (current < 0) 30 else current) > -1) {
                        editor.putInt("pref_banner_refresh", if (current < 0) 30 else current)
                    } else {
                        val saved = preferences.getInt("pref_banner_refresh", -1)
                        adsSettings.bannerRefresh = if (saved <= 0) 0 else saved
                    }
                }

                val interInterval = settings.interInterval
                // A server interval of 0 or more wins; otherwise a set current value is saved, or
                // the saved one is restored, defaulting to -1.
                if (interInterval > -1) {
                    adsSettings.interInterval = if (interInterval <= 0) 0 else interInterval
                } else {
                    val current = adsSettings.interInterval
                    if (current > -1) {
                        editor.putInt("pref_inter_interval", current)
                    } else {
                        adsSettings.interInterval = preferences.getInt("pref_inter_interval", -1)
                    }
                }

                // Load mode comes only from local settings: a set value is saved, an unset one is
                // restored from preferences.
                val loadMode = adsSettings.loadMode
                if (loadMode > -1) {
                    editor.putInt("pref_load_mode", loadMode)
                } else {
                    adsSettings.loadMode = preferences.getInt("pref_load_mode", -1)
                }

                var allowInter: Boolean? = adsSettings.allowInterForRewarded
                // When no value is in memory, one is restored only if the preference key exists,
                // so the setting can stay null.
                if (allowInter == null) {
                    allowInter = if (preferences.contains("pref_allow_inter_for_rew")) {
                        preferences.getBoolean("pref_allow_inter_for_rew", false)
                    } else {
                        null
                    }
                } else {
                    editor.putBoolean("pref_allow_inter_for_rew", allowInter)
                }
                if (allowInter != null) {
                    adsSettings.allowInterForRewarded = allowInter
                }
                // All edits above are committed together; apply writes them in the background.
                editor.apply()
            } catch (e: Throwable) {
                u0_2.z(e, "Edit CAS Prefs failed: ", e)
            }
        }

        val eventService = ServiceLocator.eventService
        // Event flags are taken from the settings only while the service still holds 4; test mode
        // adds bit 8.
        if (eventService.flags == 4) {
            val flags = settings.eventFlags
            eventService.flags = flags
            if (ServiceLocator.testMode) {
                eventService.flags = flags or 8
            }
        }
        val samplePercent = settings.samplePercent
        if (samplePercent in 0..100) {
            // Values outside 0..100 are ignored; e.g. 25 gives a rate of 0.75.
            eventService.rate = 1.0f - samplePercent / 100.0f
        }

        val settingsService = ServiceLocator.settingsService
        val appKey = settings.appKey
        if (appKey != null) {
            settingsService.appKey = appKey
        }
        // Bits 1 and 4 mark GDPR and CCPA as set, bits 2 and 8 hold their values
        val privacyFlags = settings.privacyFlags
        // Only an unset mode (0) is filled: privacyFlags 3 gives gdprMode 1, privacyFlags 1 gives
        // 2.
        if (settingsService.gdprMode == 0 && (privacyFlags and 1) == 1) {
            settingsService.gdprMode = if ((privacyFlags and 2) == 2) 1 else 2
        }
        if (settingsService.ccpaMode == 0 && (privacyFlags and 4) == 4) {
            settingsService.ccpaMode = if ((privacyFlags and 8) == 8) 1 else 2
        }

        val consentState = ServiceLocator.consentState
        consentState.consentResultCode = settingsData.consentResultCode
        val request = consentState.pendingRequest as com.bumptech.glide.i_2?
        if (request != null) {
            // Clearing the request first means a later settings delivery cannot handle it again.
            consentState.pendingRequest = null
            val enabled = when (request.c) {
                3 -> request.d
                else -> (request.e as Spatializer).isEnabled
            }
            // A zero result code starts the consent flow only when consent is required and the
            // platform status is 0; any other code sets repeatShow and posts to the main thread.
            if (enabled) {
                if (consentState.consentResultCode == 0) {
                    val platform = request.f as ConsentPlatform
                    if (createConsentRequest().isConsentRequired && platform.status == 0) {
                        ServiceLocator.consentFlow.start(platform)
                    }
                } else {
                    consentState.repeatShow = true
                    ThreadHelper.postToMain(androidx.appcompat.app.u0_2(17, consentState, request))
                }
            }
        }

        onInitComplete()
    }

    fun onInitComplete() {
        // When runWhenReady accepts the task it returns true, and the rest of this method is left
        // for that task to run.
        if (ServiceLocator.runWhenReady(ManagerTask(this, 19, null, 6)))
            return

        if (ServiceLocator.testMode) {
            Log.e("CAS.AI", "Initialization complete in TEST AD MODE " +
                    "by CAS version: 3.3.2 for enabled placements: " +
                    enabledTypes.toString(2) +
                    "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n" +
                    "Make sure you replace these test ad mode" +
                    " to FALSE before publishing your app.\n" +
                    "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
        } else {
            Log.d("CAS.AI", "Initialization complete" +
                    " with id: $managerId by CAS version: 3.3.2" +
                    " for enabled placements: " +
                    enabledTypes.toString(2) +
                    " in ${settingsData.countryIso2}")
        }
        val settings = settingsData
        settings.isReady = true

        val adapterRegistry = ServiceLocator.adapterRegistry
        var index = 0
        // index follows each network's position and advances even when no adapter is found, so the
        // eCPM lists stay aligned, e.g. the third network reads entry 2.
        for (netUnitId in settings.networks) {
            val adapter = adapterRegistry.findNetwork(netUnitId.network)
            if (adapter != null) {
                for (adTypeInt in 0 until 3) {
                    val ecpmList = when (adTypeInt) {
                        0 -> settings.ecpmBanner
                        1 -> settings.ecpmInterstitial
                        2 -> settings.ecpmRewarded
                        else -> continue
                    }
                    if (index < ecpmList.size) {
                        // The higher of the stored and the received eCPM is kept, so values only
                        // rise.
                        adapter.adTypeECPM[adTypeInt] =
                            Math.max(ecpmList[index], adapter.adTypeECPM[adTypeInt])
                    }
                }

                MediationRegistry.attach(netUnitId, settings, adapter)
            }
            index++
        }

        // Adapters marked for early init start only after every network has been attached.
        for (adapterItem in adapterRegistry.networks.entries) {
            val adapter = adapterItem.value
            if (adapter != null && adapter.isEarlyInit) {
                adapter.initialize()
            }
        }

        initialized = true

        // Each placement is rebuilt with the new settings, and its fitting size sets bit 1
        // (banner), 2 (leaderboard) or 4 (medium rectangle).
        val newInfo = HashMap<AdSize2, AdapterInfo>(placements.size)
        var bannerSizeFlags = 0
        for ((size, adapterInfo) in placements) {
            val aqSize = size.findFittingSize()
            bannerSizeFlags = bannerSizeFlags or
                    when (aqSize) {
                        AdSize2.banner -> 1
                        AdSize2.leaderboard -> 2
                        AdSize2.mediumRectangle -> 4
                        else -> 0
                    }
            newInfo[size] = adapterInfo.withSettings(settings, settings.ecpmBanner)
        }
        placements = newInfo

        if (bannerSizeFlags != 0) {
            val prefs = p_2.a0((ServiceLocator.applicationHolder as ApplicationHolder).getApplication())
            try {
                val saved = prefs.getInt("using_banner_size", 0)
                // Bits are only added to the saved value, e.g. saved 1 with flags 4 writes 5, and
                // nothing is written when no new bit appears.
                val merged = bannerSizeFlags or saved
                if (saved != merged) prefs.edit().putInt("using_banner_size", merged)
                    .apply()
            } catch (t: Throwable) {
                u0_2.z(t, "Save banner size: ", t)
            }
        }

        // The controllers are replaced rather than updated, so callers holding the old instances
        // keep stale ones.
        interstitialMediation = interstitialMediation.reloadWith(settings, settings.ecpmInterstitial)
        rewardedMediation = rewardedMediation.reloadWith(settings, settings.ecpmRewarded)

        for (networkUnitItem in settings.networks) {
            // The parsed settings are dropped only after placements and controllers have been
            // rebuilt.
            networkUnitItem.parsedSettings = null
        }

        if (connectionState.payload != null) {
            ThreadHelper.runOnMainThread(0L, ManagerTask(this, 15, null, 6))
        }
    }

}
