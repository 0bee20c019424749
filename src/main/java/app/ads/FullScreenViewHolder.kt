package app.ads

import android.view.View
import java.util.Observable
import java.util.Observer

/**
 * The request and show buttons of a full-screen placement row: request while no request runs,
 * show once the placement is ready.
 */
class FullScreenViewHolder(@JvmField val screen: CachedInterstitialAd) : TsButtonBinder(screen), Observer {
    override fun subscribe(ad: BaseCachedAd2) {
        ad.addObserver(this)
        requestButton.setOnClickListener(AdButtonClickListener(this, 0))
        showButton.setOnClickListener(AdButtonClickListener(this, 1))
    }

    override fun detach() = ad.deleteObserver(this)

    override fun updateState() {
        val row = rowView ?: return
        row.post {
            setButtonEnabled(requestButton ?: return@post, !ad.active)
            setButtonEnabled(showButton, ad.ready && !ad.active)
            instanceStatus.visibility = if (ad.active) View.VISIBLE else View.GONE
        }
    }

    override fun update(o: Observable?, arg: Any?) = updateState()
}
