/*
 * Configures virtual currency requests for its base requester. The response handler it supplies
 * runs in currency mode, and d() sets the request's path and integer list. c() either fails the
 * request at once or submits a CurrencyRewardedConfig job that carries the security token, the
 * context and the shared callback.
 */
package offerwall

import android.content.Context
import androidx.appcompat.app.i0_2
import androidx.appcompat.widget.w_2
import com.fyber.requesters.RequestError
import java.util.concurrent.Callable
import com.fyber.fairbid.internal.FairBidUtils as n
import app.ads.CurrencyRewardedConfig
import app.ads.VirtualCurrencyRequestCallback
import requests.ResponseCallback

class VirtualCurrencyRequester(callback: VirtualCurrencyRequestCallback) : i0_2(callback) {

    override fun b(): OfferWallResponseHandler =
        OfferWallResponseHandler(arrayOf<Class<*>>(VcsResponseListener::class.java), 1)

    override fun c(context: Context, response: w_2) {
        val token = com.fyber.c_2.a().d.securityToken
        // When n.u(token) returns true, the request fails through the callback with
        // SECURITY_TOKEN_NOT_PROVIDED and nothing is submitted.
        if (n.u(token)) {
            (c as ResponseCallback).onRequestError(RequestError.SECURITY_TOKEN_NOT_PROVIDED)
        } else {
            CurrencyRewardedConfig(response, token, context).also {
                it.requestCallback = c as ResponseCallback
                com.fyber.c_2.a().c.submit(it as Callable<*>)
            }
        }
    }

    override fun d() {
        val params = d as w_2
        params.f = "vcs"
        params.d = intArrayOf(
            3,
            2,
            0
        )
    }
}
