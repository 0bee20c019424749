package app.ads

import callbacks.DisplayResultCallback
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

/** Shows a placement's cached fill, or requests one and shows it (banners). */
interface AdDisplayService {
    fun show(adType: Constants.AdType, index: Int, options: ShowOptions?)

    fun requestDisplay(
        mediationRequest: MediationRequest,
        onDisplayResultAction: DisplayResultCallback,
        onErrorAction: Function1<*, *>,
        autoRequestBannerAction: Function2<*, *, *>
    )
}
