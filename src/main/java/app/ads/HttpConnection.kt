/*
 * Performs one blocking HTTP request with java.net and shares cookies with the WebView
 * CookieManager. The constructor fixes the URL, and callers set requestHeaders, requestBody and
 * contentType before calling execute(). execute() sends the request and fills responseCode,
 * responseHeaders and responseBody. It then writes any Set-Cookie values back to the CookieManager
 * and finally sets finished. If execute() throws, finished stays false and the response fields may
 * be only partly filled.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.net.Uri
import android.webkit.CookieManager
import android.util.Log as DebugLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections

class HttpConnection @Throws(MalformedURLException::class) constructor(urlString: String) {
    
    val url: URL
    var requestHeaders: HashMap<String, String>? = null

    /** A body to POST, of contentType; without one the request is a GET. */
    var requestBody: ByteArray? = null
    var contentType: String? = null

    var responseBody: String? = null
        get() = field

    var responseCode: Int = 0
        get

    var responseHeaders: Map<String, List<String>>? = null
        

    var finished: Boolean = false
        get() = field

    init {
        var parsedUri = Uri.parse(urlString)
        // A URI with no scheme gets "http" added. URL then throws MalformedURLException for
        // anything it still rejects.
        if (parsedUri.isRelative) {
            parsedUri = parsedUri.buildUpon().scheme("http").build()
        }
        url = URL(parsedUri.toString())
    }

    @Throws(IOException::class)
    fun execute() {
        val connection = url.openConnection() as HttpURLConnection
        val requestHeaders = this.requestHeaders
        if (com.google.android.play.core.assetpacks.u0_2.f(requestHeaders)) {
            for ((key, headerValue) in requestHeaders!!) {
                val value = if (n.u(headerValue)) "" else headerValue
                connection.addRequestProperty(key, value)
            }
        }
        var cookies: String? = null
        val cookieManager = CookieManager.getInstance()
        // Cookies are looked up by host only, but the response cookies below are stored under the
        // full URL string.
        cookies = cookieManager.getCookie(url.host)
        if (cookies != null && cookies.isNotEmpty()) {
            connection.addRequestProperty("Cookie", cookies)
        }
        // A body switches the method to POST and sends exactly body.size bytes in fixed-length
        // streaming mode. That mode has to be set before outputStream is opened.
        requestBody?.let { body ->
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", contentType)
            connection.setFixedLengthStreamingMode(body.size)
            connection.outputStream.use { it.write(body) }
        }
        try {
            responseCode = connection.responseCode
        } catch (e: IOException) {
            DebugLog.e("HttpConnection", e.message)
            responseCode = connection.responseCode
        }

        responseHeaders = Collections.unmodifiableMap(connection.headerFields)
        var inputStream: InputStream?
        try {
            inputStream = connection.inputStream
        } catch (e: IOException) {
            inputStream = connection.errorStream
        }

        try {
        responseBody = if (inputStream != null) {
            val bout = ByteArrayOutputStream()
            val b = ByteArray(1024)

            var readCount = 0
            while (true) {
                readCount = inputStream.read(b)
                // read returns -1 at the end of the stream, and this check also stops on 0. The
                // chunks of at most 1024 bytes are gathered and decoded as UTF-8 in one go, so a
                // multi-byte character split across two reads still decodes whole.
                if (readCount <= 0) {
                    break
                }

                bout.write(b, 0, readCount)
            }

            bout.close()
            bout.toString("UTF-8")
        } else {
            ""
        }

        // The lock is this instance, so it only orders cookie writes among calls on the same
        // object. Set-Cookie and Set-Cookie2 are handled the same way, each flushed after its
        // values are set.
        synchronized(this) {
            var cookies = responseHeaders?.get("Set-Cookie")
            if (cookies != null) {
                val cookieManager = CookieManager.getInstance()
                for (cookie in cookies) {
                    cookieManager.setCookie(url.toString(), cookie)
                }

                cookieManager.flush()
            }

            cookies = responseHeaders?.get("Set-Cookie2")
            if (cookies != null) {
                val cookieManager = CookieManager.getInstance()
                for (cookie in cookies) {
                    cookieManager.setCookie(url.toString(), cookie)
                }

                cookieManager.flush()
            }

        }

        } finally {
            // This runs on both success and failure, closing the stream and releasing the
            // connection.
            inputStream?.close()
            connection.disconnect()
        }
        // Reached only when nothing above threw.
        finished = true
    }
}
