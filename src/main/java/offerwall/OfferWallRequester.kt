package offerwall

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.i0_2
import androidx.appcompat.widget.w_2
import app.ads.ConfigHolder
import app.ads.OfferWallIntentHandler
import com.fyber.ads.ofw.OfferWallActivity
import java.util.UUID
import requests.ResponseCallback

/**
 * The offer wall's show request: the intent of the offer wall activity with the offer wall page of
 * the app and user (and the show's custom parameters), handed to the response handler (kind 0).
 */
class OfferWallRequester(handler: OfferWallIntentHandler) : i0_2(handler) {

    override fun b(): OfferWallResponseHandler =
        OfferWallResponseHandler(arrayOf<Class<*>>(OfferWallIntentHandler::class.java), 0)

    override fun c(context: Context, response: w_2) {
        response.b()
        val url = (response.i as ConfigHolder).requestSettings!!.url
        val intent = Intent(context, OfferWallActivity::class.java)
            .putExtra(OfferWallActivity.EXTRA_URL, url)
            .putExtra(OfferWallActivity.EXTRA_REQUEST_ID, UUID.randomUUID().toString())
        (c as ResponseCallback).deliverSuccess(intent)
    }

    override fun d() {
        (d as w_2).f = "ofw"
    }
}
