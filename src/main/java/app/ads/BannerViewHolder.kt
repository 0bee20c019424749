/*
 * subscribe observes the ad and wires both buttons, and every observer update reruns updateState
 * on the row's thread.
 */
package app.ads

import android.view.View
import java.util.Observable
import java.util.Observer

/** The request and destroy buttons of a banner placement row: a shown banner can be destroyed. */
class BannerViewHolder(@JvmField val banner: BannerDestroyer) : TsButtonBinder(banner), Observer {
    override fun subscribe(ad: BaseCachedAd2) {
        ad.addObserver(this)
        requestButton.setOnClickListener { banner.request() }
        // The show button acts as the destroy button here.
        showButton.setOnClickListener { banner.releaseBanner(true) }
    }

    override fun detach() = ad.deleteObserver(this)

    override fun updateState() {
        val row = rowView ?: return
        row.post {
            // Request is enabled only when the ad is inactive and no banner is held. A missing
            // requestButton skips the whole block.
            setButtonEnabled(requestButton ?: return@post, !ad.active && banner.banner == null)
            setButtonEnabled(showButton, banner.banner != null)
            instanceStatus.visibility = if (ad.active) View.VISIBLE else View.GONE
        }
    }

    override fun update(o: Observable?, arg: Any?) = updateState()
}
