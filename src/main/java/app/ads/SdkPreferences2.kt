package app.ads

import android.content.Context
import android.content.SharedPreferences

class SdkPreferences2(context: Context) {
    /**
     * MODE_PRIVATE keeps this file readable only by this app.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences("com.fyber.fairbid.sdk", Context.MODE_PRIVATE)
}
