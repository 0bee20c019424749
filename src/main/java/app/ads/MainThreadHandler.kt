package app.ads

import android.os.Handler
import com.fyber.offerwall.BannerScreenshotStrategySupplier
import com.fyber.offerwall.DefaultScreenshotStrategySupplier

class MainThreadHandler(
    val handler: Handler
) {
    /**
     * Both screenshot takers are built on first access, not at construction.
     */
    val defaultScreenshotTaker = lazy(DefaultScreenshotStrategySupplier(this))
    val alternativeScreenshotTaker = lazy(BannerScreenshotStrategySupplier(this))
}
