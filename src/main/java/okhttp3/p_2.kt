package okhttp3

/**
 * The app's haptics switch (not OkHttp's): whether a tap gives haptic feedback. Taps do; the app has no setting that
 * turns it off.
 */
object p_2 {
    @JvmStatic
    fun v(): Boolean = true
}
