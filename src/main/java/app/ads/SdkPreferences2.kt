package app.ads

import android.content.Context
import android.content.SharedPreferences

class SdkPreferences2(context: Context) {
    /**
     * MODE_PRIVATE keeps this file readable only by this app.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences("com.fyber.fairbid.sdk", Context.MODE_PRIVATE)

    /** Keeps a crash report that could not be sent (no SDK running), as its event's JSON. */
    fun saveCrashReport(crashEvent: AnalyticsEvent) {
        preferences.edit().putString("crash_report", JsonMapper.mapToJson(crashEvent.payload()).toString()).apply()
    }
}
