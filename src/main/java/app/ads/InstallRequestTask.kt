package app.ads

import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.http.responses.ResponseHandler
import org.json.JSONObject

/** Sends an install report (kind 0) to its url, with the app id, user id and extras. */
class InstallRequestTask(val kind: Int, val request: InstallRequest, val responseHandler: ResponseHandler) : Runnable {
    override fun run() {
        val url = request.url ?: return
        val body = JSONObject()
            .put("app_id", request.credentials.appId)
            .put("user_id", request.credentials.userId)
        request.extras?.let { body.put("extras", JSONObject(it as Map<*, *>)) }
        // The request is on its own thread already, so it is sent from here.
        HttpClient.createHttpConnectionBuilder(url)
            .withPostBodyProvider(JsonPostBodyProvider(body))
            .withResponseHandler(responseHandler)
            .build()
            .trigger(Runnable::run)
    }
}
