package app.ads

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The full-screen formats a screenshot is taken of. */
enum class AdFormat { INTERSTITIAL, REWARDED }

/** Takes a picture of the ad shown in an activity; null when it can't. */
interface ScreenshotTaker {
    fun takeInterstitialScreenshot(activity: Activity): Bitmap?

    fun takeRewardedScreenshot(activity: Activity): Bitmap?
}

/** Where the screenshot takers come from: the ad transparency client, whose payload holds them. */
object ScreenshotComponents {
    val adImageProcessor: AdEventAdapter
        get() = AdTransparencyHolder.transparencyClient
}

/** Copies the activity window's pixels, as the screen shows them; the copy is told on the handler's thread. */
class DefaultScreenshotStrategy(private val handler: Handler) : ScreenshotTaker {
    override fun takeInterstitialScreenshot(activity: Activity): Bitmap? = copyWindow(activity)

    override fun takeRewardedScreenshot(activity: Activity): Bitmap? = copyWindow(activity)

    private fun copyWindow(activity: Activity): Bitmap? {
        val decorView = activity.window?.decorView ?: return null
        if (decorView.width == 0 || decorView.height == 0) return null
        val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
        val latch = CountDownLatch(1)
        PixelCopy.request(activity.window, bitmap, PixelCopyLatchListener(latch), handler)
        return if (latch.await(MAX_WAIT_MS, TimeUnit.MILLISECONDS)) bitmap else null
    }

    private companion object {
        const val MAX_WAIT_MS = 1_000L
    }
}

/** Draws the views themselves, on the handler's thread, for ads that a window copy does not show. */
class BannerScreenshotStrategy(private val handler: Handler) : ScreenshotTaker {
    override fun takeInterstitialScreenshot(activity: Activity): Bitmap? = activity.window?.decorView?.let(::drawView)

    override fun takeRewardedScreenshot(activity: Activity): Bitmap? = activity.window?.decorView?.let(::drawView)

    fun drawView(view: View): Bitmap? {
        if (view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val latch = CountDownLatch(1)
        handler.post {
            view.draw(Canvas(bitmap))
            latch.countDown()
        }
        return if (latch.await(1_000L, TimeUnit.MILLISECONDS)) bitmap else null
    }
}
