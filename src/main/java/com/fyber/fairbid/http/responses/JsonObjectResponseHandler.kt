/*
 * Adapts the untyped ResponseHandler callbacks to JSONObject-typed ones: process parses the body,
 * and the generic onSuccess and onError cast their arguments and forward to the abstract typed
 * overloads.
 */
package com.fyber.fairbid.http.responses

import org.json.JSONObject
import java.io.InputStream

/** A response handler whose body is a JSON object. */
abstract class JsonObjectResponseHandler : ResponseHandler {

    override fun process(statusCode: Int, contentEncoding: String?, inputStream: InputStream): JSONObject? {
        val body = inputStream.bufferedReader().use { it.readText() }
        // use closes the stream after reading it whole. Blank bodies, empty or whitespace, give
        // null; anything else must be a JSON object, so a body such as [1] throws, which
        // HttpClient turns into onError.
        return if (body.isBlank()) null else JSONObject(body)
    }

    abstract fun onSuccess(statusCode: Int, headers: Map<String, List<String>>, response: JSONObject?)

    abstract fun onError(statusCode: Int, headers: Map<String, List<String>>, response: JSONObject?, errorMessage: String?)

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(statusCode: Int, headers: Map<*, *>, response: Any?) =
        onSuccess(statusCode, headers as Map<String, List<String>>, response as JSONObject?)

    @Suppress("UNCHECKED_CAST")
    override fun onError(statusCode: Int, headers: Map<*, *>, response: Any?, errorMessage: String?) =
        onError(statusCode, headers as Map<String, List<String>>, response as JSONObject?, errorMessage)
}
