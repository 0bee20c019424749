package com.velvovik.internal.services

/**
 * The answer of an HTTP call the SDK made (a bid or a notice): status code, body, or the error.
 */
class BaseEventReporter(val code: Int, private val content: String?, val error: Throwable?) {
    fun body(): String? = content
}
