package com.velvovik.internal.services

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import com.velvovik.internal.consent.ConsentFlow
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.sdk.base.ThreadHelper
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The SDK's process-wide state: the application, the adapters, the privacy settings, the device
 * and connection, the managers by id and the session counters.
 */
object ServiceLocator {

    @JvmField
    var contextService: ApplicationHolder? = null

    val applicationHolder: ApplicationHolder?
        get() = contextService

    val application: ApplicationHolder?
        get() = contextService

    fun setContextService(holder: ApplicationHolder) {
        contextService = holder
    }

    fun getAppContext(): Context = contextService!!.getApplication()

    val adapterRegistry = AdapterRegistry()

    val networks: AdapterRegistry
        get() = adapterRegistry

    val settingsService = SettingsService()

    val settings: SettingsService
        get() = settingsService

    val privacySettings: SettingsService
        get() = settingsService

    val userSettings: SettingsService
        get() = settingsService

    val connection = ConnectionInfo()

    val connectionInfo: ConnectionInfo
        get() = connection

    val network: ConnectionInfo
        get() = connection

    var networkState = NetworkStateManager(null, null)

    val connectivity: NetworkStateManager
        get() = networkState

    val connectionManager: NetworkStateManager
        get() = networkState

    val deviceInfo = DeviceInfo()

    val analytics = AnalyticsService()

    val eventService: AnalyticsService
        get() = analytics

    val consentState = ConsentState()

    val consentFlow = ConsentFlow()

    internal val managers = HashMap<String, WeakReference<AdsManagerImpl>>()

    @JvmField
    internal var adCallback: AdCallbackHolder? = null

    val extras = HashMap<String, Any>()

    @JvmField
    var testMode = false

    @JvmField
    var isTestDevice = false

    val demoMode: Boolean
        get() = testMode

    val demoAdMode: Boolean
        get() = testMode

    @JvmField
    var isDebugMode = false

    @JvmField
    var sessionInitialized = false

    /**
     * Bit 1 stops the workarounds for Android 8 ANRs.
     */
    @JvmField
    var flags = 0

    /**
     * Most impressions a session may show; 0 for no limit.
     */
    @JvmField
    var sessionLimit = 0

    @JvmField
    var impressionDepth = 0

    /**
     * Revenue of all impressions so far, in micros of a dollar.
     */
    @JvmField
    var impressionRevenue = 0L

    val lifetimeRevenue: Long
        get() = impressionRevenue

    @JvmField
    var userID = ""

    var userId by ::userID

    val format = DecimalFormat("0.000000", DecimalFormatSymbols(Locale.ENGLISH))

    fun getValue(key: String): String? = extras[key] as? String ?: readMetaData(key)

    fun readMetaData(key: String): String? {
        val context = contextService?.getApplication() ?: return null
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Runs the task on the worker thread: false when already there, true when it was posted.
     */
    fun runWhenReady(task: Runnable): Boolean {
        if (Looper.myLooper() == ThreadHelper.workerHandler.looper) return false
        ThreadHelper.postToWorker(task)
        return true
    }

    /**
     * Holds a task back while there is no connection; it runs again once the network is back.
     */
    fun isSuspended(task: Runnable): Boolean {
        if (networkState.isAvailable()) return false
        networkState.waitForConnection(task)
        return true
    }

    /**
     * Keeps a task for the next activity to resume; false without an application to watch.
     */
    fun tryPost(task: Runnable): Boolean {
        val holder = contextService ?: return false
        holder.pendingTasks.add(task)
        return true
    }
}
