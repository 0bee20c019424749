package androidx.emoji2.text

import android.app.Application
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/**
 * The app's install-attribution listener (not emoji2's), registered with AppsFlyer at start. The app reads no
 * attribution data; deep links come through the deep-link listener.
 */
class p_2(private val application: Application) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Log.d(TAG, "conversion data for ${application.packageName}: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Log.d(TAG, "conversion data failed: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Log.d(TAG, "app open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Log.d(TAG, "attribution failed: $error")
    }

    private companion object {
        const val TAG = "AppsFlyer"
    }
}
