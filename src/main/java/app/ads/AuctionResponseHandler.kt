/*
 * Turns an auction HTTP reply into the result of completionFuture. process reads the status and
 * parses the JSON body, skipping the parse for 204; on a parse or read failure it stores
 * errorMessage and throws. onSuccess completes the future with the status, flattened headers and
 * body, while onError logs the failure and fails the future.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.responses.JsonObjectResponseHandler
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.offerwall.n2_2
import com.fyber.offerwall.y2_2
import app.ads.AuctionRequestResponse as AuctionResponse
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

class AuctionResponseHandler(val completionFuture: SettableFuture<AuctionResponse>) :
    JsonObjectResponseHandler() {

    /**
     * Written by process and left at -1 until process runs.
     */
    var statusCode: Int = -1
    var errorMessage: String? = null

    override fun onError(statusCode: Int, headers: Map<String, List<String>>, response: JSONObject?, errorMessage: String?) {
        Logger.debug("AuctionRequestResponseHandler - onError")

        val writtenLog = """
            AuctionRequestResponseHandler - auction request Failed: 
            Status code: $statusCode
            Error message: $errorMessage
            Server response:
            ${Utils.safeJsonPrettyPrint(response)}
            """
            .trimIndent()

        FairBidHttpUtils.concatenateListIntoString(headers)
        Logger.error(writtenLog)
        // Picks the failure type: a 200 reply that ends up here fails with n2_2, while a 503 fails
        // with y2_2.
        val isStatusCodeBetween200and299 = statusCode in 200..299
        completionFuture.setException(
            if (isStatusCodeBetween200and299) {
                n2_2(statusCode, errorMessage)
            } else {
                y2_2(statusCode, errorMessage)
            }
        )
    }

    override fun onSuccess(statusCode: Int, headers: Map<String, List<String>>, response: JSONObject?) {
        Logger.debug("AuctionRequestResponseHandler - onSuccess")
        val heading = FairBidHttpUtils.concatenateListIntoString(headers)

        if (statusCode == 204) {
            Logger.debug("Auction replied with a 204 (no fill)")
        }
        val auctionResponse =
            AuctionResponse(statusCode, heading, response ?: JSONObject())
        completionFuture.set(auctionResponse)
    }

    override fun process(
        statusCode: Int,
        contentEncoding: String?,
        inputStream: InputStream
    ): JSONObject? {
        this.statusCode = statusCode

        // A 204 reply carries no body to parse
        val response: JSONObject? =
            if (statusCode == 204) null else try {
                super.process(statusCode, contentEncoding, inputStream)
            } catch (ex: JSONException) {
                val exceptionErrorMessage = ex.message
                Logger.error("AuctionRequestResponseHandler - There was an error while parsing the response - $exceptionErrorMessage", ex)
                errorMessage = exceptionErrorMessage
                // The parser's own message is kept in errorMessage, and the thrown n2_2 carries
                // only the status code and content encoding.
                throw n2_2(statusCode, "$statusCode $contentEncoding")
            } catch (ex: IOException) {
                errorMessage = ex.message
                // The read failure is rethrown unchanged once its message is recorded.
                throw ex
            }

        return response
    }
}
