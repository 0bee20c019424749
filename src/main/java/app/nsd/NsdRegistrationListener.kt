package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Reports to [NsdErrorLogger] when registration fails or the service was registered under
 * another name than [requestedName].
 */
class NsdRegistrationListener(val requestedName: String?, val logTag: String?) :
    NsdManager.RegistrationListener {

    override fun onServiceRegistered(serviceReg: NsdServiceInfo) {
        // The reported name can differ from the requested one. A null requestedName counts as a
        // mismatch against any registered name.
        if (requestedName != serviceReg.serviceName) {
            NsdErrorLogger.log(logTag)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdErrorLogger.log(logTag)
    }

    /**
     * Unregistration results are ignored, success or failure.
     */
    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {

    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {

    }
}
