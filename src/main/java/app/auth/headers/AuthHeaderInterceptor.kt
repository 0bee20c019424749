/*
 * Adds authorization, client version, device, time zone and no-cache headers to each outgoing
 * OkHttp request, then passes the rebuilt request down the chain.
 */
package app.auth.headers

import android.text.format.DateUtils
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.repository.DeviceIdStore
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val userDataStorage: UserPreferences,
    private val deviceManager: DeviceIdStore
) : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val builder = realChain.request().newBuilder()

        // The Authorization header is set only when a stored token exists and is non-empty;
        // otherwise the request goes out without it.
        userDataStorage.getToken()?.let { token ->
            if (token.isNotEmpty()) {
                builder.header("Authorization", "Bearer $token")
            }
        }
        builder.header("api_v", "1364")
        builder.header("Device_id", deviceManager.getDeviceId())

        // Current UTC offset in hours
        val tz = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toFloat() / DateUtils.HOUR_IN_MILLIS
        // A +05:30 zone gives 19800000 / 3600000 = 5.5, which is sent as "5.5".
        builder.header("tz", tz.toString())

        builder.apply {
            header("Cache-Control", "no-cache, no-store, must-revalidate")
        }

        return realChain.proceed(builder.build())
    }
}
