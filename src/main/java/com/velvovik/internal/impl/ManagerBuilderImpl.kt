/*
 * Collects the settings for one manager and, in initialize, decides which AdsManager the caller
 * gets back. A call from any process other than the app's main one only tries the Yandex network's
 * second-process hook and returns a bare MediationRegistry. In the main process the context
 * service is stored first, then an empty ID, an already registered manager, and a new
 * AdsManagerImpl are tried in that order. The InitCallback listener is either answered at once or
 * queued on the existing manager's connectionState.
 */
package com.velvovik.internal.impl

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import ads.AdsManager
import callbacks.InitCallback
import com.bumptech.glide.i_2
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.ServiceLocator
import com.google.android.play.core.assetpacks.u0_2
import io.grpc.internal.l_2
import registry.MediationRegistry

internal class ManagerBuilderImpl {

    var service: ApplicationHolder? = null
    var listener: InitCallback? = null
    var managerID: String = ""
    /**
     * 7 sets bits 1, 2 and 4 together.
     */
    var adTypeFlags: Int = 7
    val extras = HashMap<String, Any>()

    /**
     * A pid that is missing from the running list, or any throwable while looking it up, counts as
     * the main process, so setup is skipped only when a different process name is positively
     * found.
     */
    private fun isMainProcess(context: Context): Boolean {
        try {
            val pid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = manager.runningAppProcesses
            val mainProcess = processes.find { it.pid == pid } ?: return true
            return context.packageName == mainProcess.processName
        } catch (th: Throwable) {
            u0_2.z(th, "Check main process error:: ", th)
            return true
        }
    }

    fun initialize(contextService: ApplicationHolder): AdsManager {
        val context = contextService.getApplication()
        if (!isMainProcess(context)) {
            Log.d("CAS.AI", "Second process initialized!" +
                    "\nThe second process could be created by services such as Yandex App Metric." +
                    "\nThe code in the Application.onCreate() method runs for each processes." +
                    "\nMake sure the third party libraries is initialized in the main process only.")
            // A missing Yandex class is ignored silently because that network may not be bundled;
            // any other failure is logged and initialization still returns.
            try {
                MediationRegistry.getNetworkInstance("Yandex")
                    ?.initMainFromSecondProcess(context)
            } catch (ignored: NoClassDefFoundError) {
            } catch (ignored: ClassNotFoundException) {
            } catch (th: Throwable) {
                u0_2.z(th, "Init second process: ", th)
            }

            // This registry is built without storing the service or touching ServiceLocator, so
            // nothing from this process is registered.
            return MediationRegistry(managerID)
        }

        // The service is set before the ID checks, so even the empty-ID path leaves ServiceLocator
        // with a context.
        service = contextService
        ServiceLocator.setContextService(contextService)
        if (managerID.isEmpty()) {
            Log.e("CAS.AI", "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
            // An empty ID throws only when nobody listens; with a listener the error is delivered
            // to it and an "Invalid" registry is returned instead.
            if (listener == null) {
                throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
            }
            val manager = MediationRegistry("Invalid")
            listener?.let {
                val error = i_2("Not registered ID", manager, null, false)
                it.onCASInitialized(error)
                l_2.b(error.toString(), "CAS")
            }
            return manager
        }

        // An entry whose get() yields null is treated like a missing one, so a fresh manager is
        // built for that ID.
        val exitInstance = ServiceLocator.managers[managerID]?.get()
        if (exitInstance != null) {
            // An initialized manager answers the listener right away; otherwise the listener is
            // queued on connectionState and is answered when action 15 of ManagerTask runs.
            listener?.let { result ->
                if (exitInstance.initialized) exitInstance.createConsentRequest().let { result.onCASInitialized(it); l_2.b(it.toString(), "CAS") }
                else exitInstance.connectionState.moveToFront(result)
            }
            return exitInstance
        }

        // The builder itself is passed on, so its service, listener, flags and extras are read by
        // the new manager.
        val manager = AdsManagerImpl(this)

        return manager
    }
}
