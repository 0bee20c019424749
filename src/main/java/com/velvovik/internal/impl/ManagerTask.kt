/*
 * Runs one manager operation chosen by an action code, either as a Runnable (actions 1, 2, 3, 4,
 * 7, 11 and 16 to 19) or as a Callable (action 15). Action 1 sets up the process-wide
 * ServiceLocator state once per session, restores stored preferences, picks the ad unit settings
 * and then applies or verifies them on the manager. The other actions restart mediation, show
 * content, toggle ad types, manage the single global ad callback or deliver queued init results.
 * Most state read and written here lives in ServiceLocator and is shared by every manager.
 */
package com.velvovik.internal.impl

import android.app.Activity
import android.os.Build
import android.util.Log
import ads.AdCallback
import ads.TestAdData
import callbacks.InitCallback
import com.velvovik.internal.AdUnitSetting
import com.velvovik.internal.InitRequest
import com.velvovik.internal.content.FullscreenAdPresenter as FullScreenContentWrapper
import com.velvovik.internal.mediation.AdapterInfo
import com.velvovik.internal.services.AdCallbackHolder
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.NetworkStateManager
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.ThreadHelper
import com.cleversolutions.ads.AdType
import com.google.android.play.core.appupdate.p_2
import com.google.android.play.core.assetpacks.u0_2
import com.google.gson.Gson
import config.AdsConfig
import io.grpc.internal.l_2
import com.velvovik.internal.AdsUtils as n
import loader.AdTypeConverter
import registry.MediationRegistry
import java.util.concurrent.Callable

/**
 * data and extra are cast to the type each action expects without checks, so a mismatched argument
 * throws ClassCastException when the task runs.
 */
internal class ManagerTask(
    val manager: AdsManagerImpl,
    val action: Int,
    val data: Any? = null,
    val extra: Any? = null
) : Runnable, Callable<Unit> {

    /**
     * Codes with no branch here do nothing.
     */
    override fun run() {
        when (action) {
            1 -> { // initialize mediation with the builder
                val builder = data as ManagerBuilderImpl
                // Builder extras are copied into the shared map, overwriting any value already
                // stored under the same key.
                if (builder.extras.isNotEmpty()) {
                    builder.extras.forEach { (key, value) ->
                        ServiceLocator.extras[key] = value
                    }
                }
                builder.service?.let {
                    ServiceLocator.setContextService(it)
                }
                // From here on contextService must be an ApplicationHolder, whether it was set
                // just above or by an earlier manager.
                val application = (ServiceLocator.contextService as ApplicationHolder).getApplication()
                // The state manager is built only when no connectivity is known yet; a failed
                // build is logged and the old state stays.
                if (ServiceLocator.networkState.getConnectivity() == null) {
                    try {
                        ServiceLocator.networkState = NetworkStateManager(application, ThreadHelper.mainHandler)
                    } catch (th: Throwable) {
                        u0_2.z(th, "NetworkStateManager: ", th)
                    }
                }
                // The flag is set first, so device setup and the preference restore run once per
                // process even when later managers start.
                if (!ServiceLocator.sessionInitialized) {
                    ServiceLocator.sessionInitialized = true
                    ServiceLocator.testMode = false

                    val deviceInfo = ServiceLocator.deviceInfo

                    deviceInfo.setup(builder, application)

                    val deviceID = deviceInfo.id
                    // A device ID found in the inspector test list turns on test mode and marks
                    // the device as a test device.
                    if (!ServiceLocator.testMode && deviceID != null
                        && AdsConfig.inspectorTestAdUnits.contains(deviceID)
                    ) {
                        Log.w("CAS.AI", "Test ads mode is activated because your device is listed for testing.")
                        ServiceLocator.testMode = true
                        ServiceLocator.isTestDevice = true
                    }

                    if (!ServiceLocator.testMode) {
                        Log.i("CAS.AI", "To get test ads on this device, set \n" +
                                "CAS.settings.testDeviceIDs = setOf(\"$deviceID\")")
                    }

                    try {
                        val prefs = p_2.a0(application)
                        val editor = prefs.edit()
                        // toInt keeps the low 32 bits; for example a hash of 0x0000000200000005
                        // gives 5, and 7 on API 28 and above after adding the high part 2. The Int
                        // sum wraps on overflow.
                        var bundleID = deviceInfo.bundlePackageHash.toInt()
                        // the high 32 bits are folded in on API 28 and above only
                        if (Build.VERSION.SDK_INT >= 28) {
                            bundleID += (deviceInfo.bundlePackageHash shr 32).toInt()
                        }
                        // -1 is only a default for the read; it is compared only when the key
                        // exists.
                        val beforeVersion = p_2.a0((ServiceLocator.contextService as ApplicationHolder)
                            .getApplication()).getInt("prefs_version", -1)
                        // A different stored version clears the cached ad settings. With no
                        // version stored, the version is only written.
                        if (prefs.contains("prefs_version")) {
                            if (beforeVersion != bundleID) {
                                editor.remove("using_banner_size")
                                editor.remove("using_ad_formats")
                                editor.remove("pref_load_mode")
                                editor.remove("pref_inter_interval")
                                editor.remove("pref_banner_refresh")
                                editor.remove("pref_allow_inter_for_rew")
                                editor.putInt("prefs_version", bundleID)
                            }
                        } else {
                            editor.putInt("prefs_version", bundleID)
                        }
                        // The current counters serve as defaults, so missing keys leave them
                        // unchanged.
                        ServiceLocator.also {
                            it.impressionDepth = prefs.getInt("prefs_impression_depth", it.impressionDepth)
                            it.impressionRevenue = prefs.getLong("prefs_impression_revenue", it.impressionRevenue)
                        }
                        ServiceLocator.userSettings.restore(prefs, editor)
                        // A single apply writes the version change and whatever restore put into
                        // the same editor; any failure above is logged and setup goes on without
                        // stored values.
                        editor.apply()
                    } catch (th: Throwable) {
                        u0_2.z(th, "Edit CAS Prefs failed: ", th)
                    }
                }
                val context = (ServiceLocator.contextService as ApplicationHolder).getApplication().applicationContext
                // Settings come from the main source, then the fallback source, and finally a
                // default AdUnitSetting, so settings is never null.
                val settingsKey = n.L(manager)
                val settings: AdUnitSetting = AdTypeConverter.loadSettings(context, settingsKey)
                    ?: AdTypeConverter.loadFallbackSettings(context, settingsKey)
                    ?: AdUnitSetting()
                val managerID = manager.managerId
                if (ServiceLocator.testMode) {
                    // Test settings come from the "testMediationData" JSON when present, otherwise
                    // from defaults.
                    val settingsJson = ServiceLocator.getValue("testMediationData")
                    val testSettings = settingsJson?.let {
                        Gson().fromJson(it, AdUnitSetting::class.java)
                    } ?: AdUnitSetting()

                    if (testSettings.admobAppId == null) testSettings.admobAppId = "ca-app-pub-3940256099942544~3347511713"
                    // Floors fall with the network index; with 3 networks they are 0.003, 0.002
                    // and 0.001. One array instance is shared by all three formats.
                    val floors = FloatArray(testSettings.networks.size) {
                        (testSettings.networks.size - it) / 1000f
                    }
                    testSettings.ecpmBanner = floors
                    testSettings.ecpmInterstitial = floors
                    testSettings.ecpmRewarded = floors
                    testSettings.merge(settings)
                    manager.settingsData = testSettings

                    // A test listener is set only when none exists and its destination URL is
                    // filled; otherwise the listener stays null.
                    if (manager.listener == null) {
                        manager.listener = TestAdData().run {
                            if (destinationUrl.isEmpty()) {
                                Log.e("CAS.AI", "Last Page Ad should always have a non-empty destination URL. Please fill ad fields and try again to apply the content.")
                                null
                            } else this
                        }
                    }
                    // An ID without a dot applies empty settings and ends here; an ID with a dot
                    // goes on to apply or verify the real settings below.
                    if (!managerID.contains('.')) {
                        manager.applySettings(null, null)
                        return
                    }
                } else {
                    manager.settingsData = settings
                }

                // Verified settings are applied at once; otherwise an InitRequest verifies them,
                // and any throwable while building or running it applies the settings with
                // "Verification failed".
                if (settings.isVerified) {
                    manager.applySettings(settings, null)
                } else try {
                    val request = InitRequest(context, manager).apply {
                        setup(context, managerID, manager.enabledTypes)
                    }

                    request.run()
                } catch (th: Throwable) {
                    Log.e("CAS.AI", "Initialization. Invalid request body: " +
                            th.javaClass.name, th)

                    manager.applySettings(settings, "Verification failed")
                }
            }
            2 -> { // restart interstitial mediation
                val e = manager.interstitialMediation
                // State 4 is kept; any other state is reset to 0 before loading starts again.
                if (e.state != 4) e.state = 0
                e.startLoading()
            }
            3 -> { // restart rewarded mediation
                val e = manager.rewardedMediation
                if (e.state != 4) e.state = 0
                e.startLoading()
            }
            4 -> { // show fullscreen content
                val ad = data as FullScreenContentWrapper
                val activity = extra as Activity
                ad.show(activity)
            }
            7 -> { // enable or disable an ad type
                val type = data as AdType
                val enable = extra as Boolean
                // Enabling ORs the flag in and saves the new mask, while disabling only clears it.
                // For example 5 plus flag 2 gives 7, and 7 without flag 4 gives 7 and 3 = 3.
                val flag = type.toFlag()
                if (enable) {
                    manager.enabledTypes = manager.enabledTypes or flag
                    p_2.Z(p_2.a0((ServiceLocator.contextService as ApplicationHolder).getApplication()),
                        manager.enabledTypes)
                    // Only flags 1, 2 and 4 trigger work: every placement is told its format is
                    // on, or the interstitial or rewarded mediation retries.
                    when (flag) {
                        1 -> {
                            manager.placements.values.forEach {
                                (it as AdapterInfo).onFormatEnabled()
                            }
                        }
                        2 -> {
                            manager.interstitialMediation.onRetry()
                        }
                        4 -> {
                            manager.rewardedMediation.onRetry()
                        }
                        else -> {}
                    }
                } else {
                    manager.enabledTypes = manager.enabledTypes and flag.inv()
                }
            }
            11 -> {
                (data as CASBannerInternal).loadNextAd()
            }
            16 -> { // subscribe the ad callback
                val listener = data as AdCallback
                // Only one callback holder exists process-wide, so subscribing replaces one set by
                // any manager.
                ServiceLocator.adCallback = AdCallbackHolder(manager, listener)
            }
            17 -> { // unsubscribe the ad callback of this manager
                val manager = ServiceLocator.adCallback?.manager
                // The holder is cleared only when it has no manager or belongs to this one, so
                // another manager's callback survives.
                if (manager == null || manager == this.manager) {
                    ServiceLocator.adCallback = null
                }
            }
            18 -> {
                // Marks dismiss on the current holder when there is one.
                ServiceLocator.adCallback?.dismissCalled = true
            }
            19 -> {
                manager.onInitComplete()
            }
        }
    }

    /**
     * Only action 15 does work here; other codes return without effect.
     */
    override fun call() {
        when (action) {
            15 -> {
                val result = manager.createConsentRequest()
                val holder = manager.connectionState
                var initTask = holder.payload
                // Each queued InitCallback gets the same result while the chain is followed
                // through previous; a failing callback is logged and the walk goes on.
                while (initTask != null) {
                    val current = initTask
                    val previous = current.previous
                    try {
                        (current.data as InitCallback).onCASInitialized(result)
                        l_2.b(result.toString(), "CAS")
                    } catch (th: Throwable) {
                        Log.e("CAS", "From event", th)
                    }
                    initTask = previous
                }
                // On "Connection failed" the queue is kept, so the same callbacks are answered
                // again on a later run of this action.
                if (result.e != "Connection failed") {
                    holder.payload = null
                }
            }
            else -> {

            }
        }
    }
}
