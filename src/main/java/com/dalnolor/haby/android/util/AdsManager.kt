/*
 * Decides whether an ad or the pro screen appears when the app reaches a known place, then hands
 * control back through the caller's callback. showAdAtPlace reparses the remote ads settings,
 * skips pro users and counts visits per place in preferences. handleInterstitialFrequency turns a
 * count that reaches the placement frequency into an ad attempt and picks the type from a rotating
 * position in adsOrder. tryShowAd enforces a 300-second gap between attempts and an initial delay
 * before interstitials. The settings field, the shared mediation manager and several preference
 * keys carry state between calls, and the constructor must run first.
 */
package com.dalnolor.haby.android.util

import com.velvovik.internal.services.i_2
import com.velvovik.internal.services.j_2
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.android.CAS
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.AdsSettings
import com.dalnolor.haby.android.data.networking.model.AdsType
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.EventRepository
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.UserPreferences

class AdsManager : KoinComponent {

    val activity: MainActivity

    private val preferences by inject<UserPreferences>()
    private val eventRepository by inject<EventRepository>()
    private val globalEventsRepository by inject<GlobalEventsRepository>()
    private val remoteConfig by inject<RemoteConfigHolder>()

    companion object {
        // Shared by every AdsManager instance and replaced by each constructor call; while null,
        // tryShowAd treats it as having no interstitial ready.
        var adsManager: MediationManager? = null
    }

    /**
     * Stays null until showAdAtPlace parses the remote JSON; while null,
     * handleInterstitialFrequency goes to backfill and the interstitial delay check passes.
     */
    var settings: AdsSettings? = null

    constructor(activity: MainActivity) {
        // Remote config supplies the ads settings read in showAdAtPlace
        remoteConfig.remoteConfig = Firebase.remoteConfig
        remoteConfig.remoteConfig?.setDefaultsAsync(2132213768)
        // fetchAndActivate is not awaited, so early showAdAtPlace calls may still read the default
        // values.
        remoteConfig.remoteConfig?.fetchAndActivate()
        settingsAds()
        this.activity = activity
        adsManager = CAS.buildManager()
            .withCasId("YOUR_CAS_ID")
            .withAdTypes(AdType.Interstitial, AdType.Rewarded)
            .withInitListener {
                // Initialization completed.
            }
            .initialize(activity.application)
        // Remember when ads were first set up, used for the initial ads delay
        val currentTimestamp = preferences.prefs.getLong("38.the.app.ads.init.time", 0)
        if (currentTimestamp == 0L) {
            val newTimestamp = System.currentTimeMillis() / 1000
            preferences.prefs.edit().putLong("38.the.app.ads.init.time", newTimestamp).apply()
        }
    }

    /**
     * Pro users get onDismiss at once and nothing is counted. Otherwise settings are reparsed on
     * every call, and a parse failure is swallowed, leaving the previous settings in place.
     */
    fun showAdAtPlace(place: String, onDismiss: () -> Unit) {
        val isPro = preferences.isPro()
        if (isPro) {
            onDismiss.invoke()
            return
        }

        try {
            val config = remoteConfig.remoteConfig
            if (config != null) {
                val rawSettings = config["ads_settings"].asString()
                settings = Gson().fromJson(rawSettings, AdsSettings::class.java)
            }
        } catch (e: Exception) {

        }

        // Each known place has its own counter, committed synchronously. With frequency 3, stored
        // counts go 1, then 2, and the third visit attempts an ad and stores 0.
        when(place) {
            AdsPlacementsType.LESSON_SUCCESS.stringValue -> {
                val key = "38.the.app.counter.ads.lesson.success"
                val currentCount = preferences.prefs.getInt(key, 0)
                val newCount = handleInterstitialFrequency(place, currentCount) {
                    onDismiss.invoke()
                }
                preferences.prefs.edit().putInt(key, newCount).commit()
            }
            AdsPlacementsType.PRACTICE_SESSION_SUCCESS.stringValue -> {
                val key = "38.the.app.counter.ads.practice.success"
                val currentCount = preferences.prefs.getInt(key, 0)
                val newCount = handleInterstitialFrequency(place, currentCount) {
                    onDismiss.invoke()
                }
                preferences.prefs.edit().putInt(key, newCount).commit()
            }
            AdsPlacementsType.RANDOM_FACT_SHOWN.stringValue -> {
                val key = "38.the.app.counter.ads.random.fact"
                val currentCount = preferences.prefs.getInt(key, 0)
                val newCount = handleInterstitialFrequency(place, currentCount) {
                    onDismiss.invoke()
                }
                preferences.prefs.edit().putInt(key, newCount).commit()
            }
            else -> {
                // Unknown places show nothing and keep no counter.
                onDismiss.invoke()
            }
        }
    }

    /**
     * One cooldown is shared by all places: an attempt needs more than 300 seconds since the last
     * one, and the time is written before dispatching, so any branch restarts it. Example: last
     * 1000, now 1300 just runs action; now 1301 proceeds.
     */
    fun tryShowAd(place: String, adType: String?, action: () -> Unit) {
        val currentTimestamp = (System.currentTimeMillis() / 1000).toInt()
        val lastAdTimestamp = preferences.prefs.getInt("38.the.app.last.ads.time", 0)
        if (currentTimestamp > lastAdTimestamp + 300) {
            preferences.prefs.edit().putInt("38.the.app.last.ads.time", (System.currentTimeMillis() / 1000).toInt()).commit()
            when(adType) {
                AdsType.PRO_SCREEN.stringValue -> {
                    // The action is tied to the pro screen's dismissal rather than run here.
                    globalEventsRepository.showPro?.invoke(true, false)?.onDismissListener = {
                        action.invoke()
                    }
                }
                AdsType.CAS_INTERSTITIAL.stringValue -> {
                    // True once now passes the stored init time plus adsInitialDelayHours hours,
                    // or when settings is null. Example: 2 hours adds 7200, so init time 10000
                    // allows interstitials from 17201.
                    val hasPauseAds = settings?.let {
                        System.currentTimeMillis() / 1000 > preferences.prefs.getLong("38.the.app.ads.init.time", 0) + 60L * 60L * it.adsInitialDelayHours
                    } ?: true
                    if (hasPauseAds) {
                        if (adsManager?.isInterstitialReady == true) {
                            // Set in onShown so onClosed posts ADS_START only for an ad that
                            // actually appeared.
                            var isAdShown = false
                            adsManager?.showInterstitial(activity, object : AdCallback {
                                override fun onShown(ad: AdStatusHandler) {
                                    isAdShown = true
                                }

                                override fun onShowFailed(message: String) {
                                    action.invoke()
                                }

                                override fun onClicked() {
                                }

                                override fun onComplete() {
                                }

                                override fun onClosed() {
                                    if (isAdShown) {
                                        eventRepository.postEventAsync(
                                            EventTrackRequestBody(
                                                eventName = EventName.ADS_START.stringValue,
                                                eventPayload = EventPayload(
                                                    adPlacement = place,
                                                    adType = adType
                                                )
                                            )
                                        )
                                    }
                                    action.invoke()
                                }
                            })
                        } else {
                            showBackfillAd(place, action)
                        }
                    } else {
                        action.invoke()
                    }
                }
                else -> {
                    // Any other type, including null, shows nothing: it records ADS_START with the
                    // place and type, then runs the action.
                    eventRepository.postEventAsync(
                        EventTrackRequestBody(
                            eventName = EventName.ADS_START.stringValue,
                            eventPayload = EventPayload(
                                adPlacement = place,
                                adType = adType
                            )
                        )
                    )
                    action.invoke()
                }
            }

        } else {
            action.invoke()
        }
    }

    /**
     * Returns the place's next counter: adsCount + 1 after running action below the placement
     * frequency, 0 after an ad attempt. Missing settings or placement go to backfill and still
     * return adsCount + 1. A frequency of 0 or 1 makes every call an attempt.
     */
    fun handleInterstitialFrequency(place: String, adsCount: Int, action: () -> Unit): Int {
        settings?.let {
            val placement = it.interstitialAdsPlacements?.find { it.type == place }
            placement?.let {
                if (adsCount + 1 >= it.frequency) {
                    settings?.adsOrder?.let {
                        // An empty order list goes to backfill, as does a null one through the
                        // elvis below; both return 0.
                        if (it.isEmpty()) {
                            showBackfillAd(place, action)
                            return 0
                        }
                        // The stored position wraps to 0 once it reaches the list size, including
                        // when the list is shorter than a stored position.
                        if (preferences.prefs.getInt("38.the.app.counter.ads.order", 0) >= it.size) {
                            preferences.prefs.edit().putInt("38.the.app.counter.ads.order", 0).commit()
                        }
                        tryShowAd(place, it[preferences.prefs.getInt("38.the.app.counter.ads.order", 0)], action)
                        // The position advances after every attempt, even one skipped by the
                        // cooldown. Example: order [a, b] gives a, b, then 2 wraps and a again.
                        val adsOrderCount = preferences.prefs.getInt("38.the.app.counter.ads.order", 0) + 1
                        preferences.prefs.edit().putInt("38.the.app.counter.ads.order", adsOrderCount).commit()
                    } ?: showBackfillAd(place, action)
                    return 0
                } else {
                    action.invoke()
                }
            } ?: showBackfillAd(place, action)
        } ?: showBackfillAd(place, action)
        return adsCount + 1
    }

    /**
     * With no settings the type is null, which tryShowAd handles as an event-only attempt.
     */
    fun showBackfillAd(place: String, action: () -> Unit) {
        tryShowAd(place, settings?.backfillAd, action)
    }

    /**
     * Runs from the constructor before CAS.buildManager, so these assignments precede building the
     * mediation manager.
     */
    private fun settingsAds() {
        val casImpl = o3.a.a
        // Fixed audience and privacy values for the ads SDK; the privacy values are also stored under their keys
        with(j_2.d) {
            this.d = 2
            this.b = 1
            i_2.i(1, "privacy_gdpr")
            this.c = 2
            i_2.i(2, "privacy_ccpa")
        }
        casImpl.c = true
    }
}
