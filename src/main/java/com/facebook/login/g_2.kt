package com.facebook.login

import com.fyber.fairbid.http.responses.ResponseHandler
import logging.Logger2
import java.io.InputStream

/** Logs the offer wall server's answer to an install report. */
class g_2 : ResponseHandler {
    override fun process(statusCode: Int, contentEncoding: String?, inputStream: InputStream): Any =
        inputStream.bufferedReader().use { it.readText() }

    override fun onSuccess(statusCode: Int, headers: Map<*, *>, response: Any?) =
        Logger2.log("InstallReporter", "The install was reported ($statusCode)")

    override fun onError(statusCode: Int, headers: Map<*, *>, response: Any?, errorMessage: String?) =
        Logger2.log("InstallReporter", "The install could not be reported ($statusCode): $errorMessage")
}
