package app.callbacks

import android.text.TextUtils
import app.ads.PlacementShow
import app.ads.ShowEventListener
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.http.connection.HttpClient

/**
 * A click on a shown ad (kind 2: each click of a banner): the click url of the auction's winner is
 * called and the click reported.
 */
class ClickEventCallback(val kind: Int, val reporter: ShowEventListener, val show: PlacementShow) :
    EventStream.EventListener<Boolean> {

    override fun onEvent(clicked: Boolean?) {
        if (clicked != true) {
            return
        }
        val clickUrl = show.winnerInfo?.trackingUrls?.clickUrl
        if (!TextUtils.isEmpty(clickUrl)) {
            HttpClient.createHttpConnectionBuilder(clickUrl).build().trigger(reporter.scheduler)
        }
        reporter.reportAdClick(show)
    }
}
