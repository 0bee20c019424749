/*
 * Base class for one ad network adapter: it runs initialization through a small state machine and
 * gives hooks that subclasses override to create ads. initialize checks verifyError, records
 * InitListeners, sets STATE_INIT and calls startInitialization, which runs the subclass's
 * initMain. A 15-second InitTask turns a run that has not finished into STATE_TIMEOUT, and a
 * thrown error gives STATE_FAILED with errorMessage. A network whose name is in the shared
 * lockedNetworks list stays in STATE_WAITING until unlockInitializeNetwork starts it again.
 * Listeners hear about failure, timeout and waiting.
 */
package com.velvovik.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import androidx.appcompat.app.u0_2
import ads.AdSettings
import ads.AdSize2
import ads.AdsManager
import config.AdsConfig
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.bidding.BiddingAdBase
import com.velvovik.sdk.base.ThreadHelper
import kotlin.reflect.KClass

abstract class MediationNetwork(
    val net: String
) {

    /**
     * Three eCPM slots, one per ad type, all starting at zero.
     */
    internal val adTypeECPM = floatArrayOf(
        0f,
        0f,
        0f
    )

    var appID: String = ""

    /**
     * Holds one of the STATE_* constants, whose numbers do not follow the order of progress:
     * COMPLETED is 0 and IDLE is 1.
     */
    internal var state: Int = STATE_IDLE
    /**
     * Reason for the last failure, timeout or wait. It is cleared when a new start begins and when
     * initialize finds the network already initialized.
     */
    internal var errorMessage: String? = null

    /**
     * Stays null until the first listener arrives. It is set back to null only after a thrown
     * failure, so a wait or timeout keeps the listeners, and a later restart can call them again.
     */
    @JvmField
    internal var initListeners: ArrayList<InitListener>? = null

    val userID: String
        inline get() = ServiceLocator.userID

    open val networkClass: KClass<*>
        get() = MediationNetwork::class

    open val adapterVersion: String?
        get() = ""

    abstract val versionAndVerify: String?

    abstract val requiredVersion: String?

    open val verifyError: String?
        get() = null

    open val isEarlyInit: Boolean
        get() = false

    open val isWaterfallAllowedWithBidding: Boolean
        get() = false


    val isAvoidAndroid8ANRAllowed: Boolean
        /**
         * True when bit 0 of flags is clear: flags 2 gives true, flags 3 gives false.
         */
        inline get() = (ServiceLocator.flags and 1) != 1

    val isDemoAdMode: Boolean
        inline get() = ServiceLocator.demoAdMode

    val settings: AdSettings
        inline get() = AdsConfig.settings

    val privacySettings: PrivacyInfo
        inline get() = ServiceLocator.privacySettings

    /**
     * Subclasses may override this, so it can be true while state says otherwise.
     */
    open val isInitialized: Boolean
        get() = state == STATE_COMPLETED

    val contextService: ApplicationHolder
        inline get() = ServiceLocator.contextService!!


    open fun getIntegrationError(context: Context): String? = null

    open fun initMainFromSecondProcess(context: Context) {
    }

    abstract fun initMain()

    internal fun initialize(listener: InitListener? = null) {
        // An overridden isInitialized may report true first, so state is forced to COMPLETED to
        // match it.
        if (isInitialized) {
            state = STATE_COMPLETED
            errorMessage = null
            listener?.onMediationInitialized(this)
            return
        }

        when (state) {
            // A failed or timed-out network is not retried here; the listener hears the old result
            // at once.
            STATE_FAILED,
            STATE_TIMEOUT,
                -> {
                listener?.onMediationInitialized(this)
                return
            }
            STATE_INIT -> {
                // With no listener there is nothing to record, and the running start goes on.
                listener ?: return
                // A listener already in the list is not added twice; a null list is created with
                // this listener as its only entry.
                initListeners?.let {
                    if (it.contains(listener)) return
                } ?: run {
                    initListeners = arrayListOf(listener)
                    return
                }
                initListeners?.add(listener)
                return
            }
            else -> {
                // A failed verification calls the listener at once and returns.
                if (!validateBeforeInit()) {
                    listener?.onMediationInitialized(this)
                    return
                }
                if (listener != null) {
                    val listeners = initListeners
                    if (listeners == null) {
                        initListeners = arrayListOf(listener)
                    } else if (!listeners.contains(listener)) {
                        listeners.add(listener)
                    }
                }
                // This must come before startInitialization, which returns at once unless state is
                // INIT or WAITING. A WAITING network also reaches this branch and starts again.
                state = STATE_INIT
                startInitialization()
            }
        }
    }

    private fun startInitialization() {
        // Runs only for a state of INIT or WAITING, so a late retry does nothing once the network
        // has completed, failed or timed out.
        if (state != STATE_INIT && state != STATE_WAITING) return

        ServiceLocator.adapterRegistry.lockedNetworks?.let {
            // If this network's name is locked, it waits; listeners are told now but kept for the
            // later start.
            if (it.contains(net)) {
                state = STATE_WAITING
                errorMessage = "Delayed init cause by locked another network"
                initListeners?.forEach {
                    it.onMediationInitialized(this)
                }
                return
            }
        }

        errorMessage = null
        try {
            initMain()
            // initMain may finish on its own later. The timeout is posted only while the start is
            // still pending, and InitTask checks the state again when it fires.
            if (!isInitialized && state == STATE_INIT) {
                ThreadHelper.postToWorkerDelayed(
                    15_000,
                    InitTask(InitTask.INIT_WAITING, this)
                )
            }
        } catch (e: ActivityNotFoundException) {
            // The state is not changed, so the retried startInitialization passes its state check;
            // the 2-second delay is used only when tryPost fails.
            InitTask(InitTask.INIT_RETRY, this).let {
                if (!ServiceLocator.tryPost(it)) {
                    ThreadHelper.postToWorkerDelayed(2_000, it)
                }
            }
        } catch (e: Throwable) {
            state = STATE_FAILED
            // An SDK that cannot be loaded gets a fixed message; other errors are logged, and
            // their message, which may be null, is kept.
            errorMessage = if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                "SDK Not Found"
            } else {
                Log.e(
                    "CAS.AI",
                    "Initialization [${net}] failed: ${e.javaClass.name}",
                    e
                )
                e.message
            }
            initListeners?.forEach {
                it.onMediationInitialized(this)
            }
            initListeners = null
        }
    }

    open fun onInitializeTimeout() {
        // Listeners are told but kept, and the network stays in TIMEOUT until an InitTask of
        // another action resets it.
        state = STATE_TIMEOUT
        errorMessage = "canceled by time out"
        Log.println(Log.ERROR, "CAS.AI", "Initialization [$net] canceled by time out")
        initListeners?.forEach {
            it.onMediationInitialized(this)
        }
    }

    internal fun validateBeforeInit(): Boolean {
        // An exception thrown by verifyError counts as a failed check, with its text as the error;
        // null or an empty string passes.
        val error = try {
            verifyError
        } catch (e: Throwable) {
            e.toString()
        }
        if (error != null && error.isNotEmpty()) {
            Log.println(Log.ERROR, "CAS.AI", "Initialization [$net] Verification failed: $error")
            state = STATE_FAILED
            errorMessage = error
            return false
        }
        return true
    }

    fun skipInitialize() {
        // Only an idle network is marked completed this way; initMain does not run and no
        // listeners are called.
        if (state == STATE_IDLE) {
            state = STATE_COMPLETED
        }
    }

    fun onInitialized(errorMessage: String? = null, priceAccuracy: Int = 0) {
        // Posts u0_2 with 22, this network and the message to the worker, delayed by priceAccuracy
        // milliseconds.
        ThreadHelper.postToWorkerDelayed(priceAccuracy, u0_2(22, this, errorMessage))
    }

    fun lockInitializeNetwork(network: String) {
        ServiceLocator.adapterRegistry.let {
            // The first lock creates the list; ArrayList.add allows the same name to be locked
            // twice.
            it.lockedNetworks?.add(network) ?: run {
                it.lockedNetworks = arrayListOf(network)
            }
        }
    }

    fun unlockInitializeNetwork(network: String) {
        ServiceLocator.adapterRegistry.let {
            // remove drops only one entry, so a name locked twice stays locked. A restarted
            // network then finds itself still locked and goes back to WAITING.
            it.lockedNetworks?.remove(network)
            val waitingNetwork = it.findNetwork(network)
            // Only a network that is WAITING is restarted; idle ones start later through
            // initialize.
            if (waitingNetwork != null && waitingNetwork.state == STATE_WAITING) {
                waitingNetwork.startInitialization()
            }
        }
    }

    fun log(message: String) {
    }

    fun warning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "In [$net] $message")
    }

    fun getConstValue(className: String, constName: String): String {
        val constClass = try {
            Class.forName(className)
        } catch (e: Throwable) {
            null
        }
        // Reads a static field by reflection and returns its text. A class that cannot be loaded,
        // or a null value, gives an empty string.
        return constClass?.getDeclaredField(constName)?.get(null)?.toString() ?: ""
    }


    fun getMetaData(key: String): String? = ServiceLocator.readMetaData(key)


    @Suppress("UNUSED_PARAMETER")
    open fun prepareSettings(info: AdData) {
    }

    fun getRemoteField(
        idsList: Int,
        size: AdSize2?,
        isRewarded: Boolean,
        isInterstitial: Boolean,
    ): String? {
        // A new NetworkUnitInfo is built on each call, always with "rtb".
        return NetworkUnitInfo().buildPlacementId(
            "rtb",
            idsList,
            size,
            isRewarded,
            isInterstitial
        )
    }

    open fun onMuteAdSoundsChanged(muted: Boolean) {
    }

    open fun onDebugModeChanged(debugMode: Boolean) {
    }

    open fun onUserPrivacyChanged(privacy: PrivacyInfo) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent {
        // The banner, interstitial and rewarded factories throw unless a subclass overrides them
        // for the formats it supports. The app open and bidding factories return null instead.
        throw NotImplementedError()
    }

    @Suppress("UNUSED_PARAMETER")
    open fun initInterstitial(info: AdData): MediationAgent {
        throw NotImplementedError()
    }

    @Suppress("UNUSED_PARAMETER")
    open fun initRewarded(info: AdData): MediationAgent {
        throw NotImplementedError()
    }

    @Suppress("UNUSED_PARAMETER")
    open fun initAppOpenAd(
        settings: String,
        manager: AdsManager,
    ): MediationAgent? = null

    @Suppress("UNUSED_PARAMETER")
    open fun initBidding(
        format: Int,
        info: AdData,
        size: AdSize2?,
    ): BiddingAdBase? = null

    @Suppress("UNUSED_PARAMETER")
    open fun connectToOwnMediation(unit: BiddingAdBase) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun migrateToMediation(
        network: String,
        unit: Int,
        info: AdData,
    ) {
        // By default this only resends the current privacy settings to the subclass.
        onUserPrivacyChanged(privacySettings)
    }

    companion object {

        @JvmField
        val STATE_IDLE = 1

        @JvmField
        val STATE_INIT = 2

        @JvmField
        val STATE_COMPLETED = 0

        @JvmField
        val STATE_FAILED = 5

        @JvmField
        val STATE_TIMEOUT = 4

        @JvmField
        val STATE_WAITING = 7

        @JvmStatic
        fun retryInitialize(network: MediationNetwork) {
            // A public static entry used by InitTask, because startInitialization is private.
            network.startInitialization()
        }
    }
}
