/*
 * Reports a caught exception as a tracked event and then to Crashlytics, picking the event name
 * and payload by the exception's type. HTTP errors are split at status 500 into server and
 * user-alert events, with details taken from a supplied or parsed error body. Argument errors,
 * question parse errors and all other exceptions each get their own event. logException is the
 * suspending entry point, and logExceptionAsync fires it from GlobalScope without waiting for it.
 */
package com.dalnolor.haby.android.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dalnolor.haby.android.data.mechanics.mapper.MechanicParseException
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import java.net.HttpURLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

object ExceptionLoggerRepository : KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens inside logException's try block, so
     * a resolution failure is swallowed there too.
     */
    private val eventTracker: EventRepository by inject()

    val retryStatusCodes = listOf(
        HttpURLConnection.HTTP_UNAUTHORIZED,
        HttpURLConnection.HTTP_FORBIDDEN,
        425
    )

    suspend fun logException(exception: Exception, responseBody: BadRequestApiResponse? = null, exceptionTag: String? = null) {
        // Crashlytics is only reached when the event was posted without an error
        try {
            when (exception) {
                is HttpException -> {
                    // A body passed in by the caller wins; otherwise the error body is read and
                    // parsed, and any read or parse failure leaves response null.
                    var response = responseBody

                    if (response == null) {
                        try {
                            val errorBody = exception.response()?.errorBody()?.charStream()?.readText()
                            response = Gson().fromJson(errorBody, BadRequestApiResponse::class.java)
                        } catch (_: Exception) { }
                    }

                    // For example, a 503 posts ERROR_SERVER with errorCode 503, while a 404 posts
                    // ERROR_USER_ALERT whose errorCode comes from the parsed body and is null if
                    // no body was parsed.
                    if (exception.code() >= HttpURLConnection.HTTP_INTERNAL_ERROR) { // 500 and more
                        eventTracker.postEvent(EventTrackRequestBody(eventName = EventName.ERROR_SERVER.stringValue, eventPayload = EventPayload(url = "${exception.response()?.raw()?.request?.url}",
                            errorCode = exception.code(), errorDescription = response?.message ?: response?.error ?: "${exception.response()}")))
                    } else { // Less than 500
                        eventTracker.postEvent(EventTrackRequestBody(eventName = EventName.ERROR_USER_ALERT.stringValue, eventPayload = EventPayload(url = "${exception.response()?.raw()?.request?.url}",
                            errorCode = response?.code, errorDescription = response?.message ?: "${exception.response()}")))
                    }
                }
                is IllegalArgumentException -> {
                    // A null exceptionTag is interpolated as the text "null" in front of the
                    // exception's string.
                    eventTracker.postEvent(EventTrackRequestBody(eventName = EventName.ERROR_RESPONSE_DATA.stringValue, eventPayload = EventPayload(errorDescription = "$exceptionTag $exception")))
                }
                is MechanicParseException -> {
                    eventTracker.postEvent(EventTrackRequestBody(eventName = EventName.ERROR_QUESTION_PAYLOAD.stringValue, eventPayload = EventPayload(
                        topicId = exception.question.topicId, lessonId = exception.question.lessonId,
                        questionId = exception.question.questionId, errorDescription = exception.errorMessage, questionTypeName = exception.question.questionType
                    )))
                }
                else -> {
                    eventTracker.postEvent(EventTrackRequestBody(eventName = EventName.ERROR.stringValue, eventPayload = EventPayload(errorDescription = "$exceptionTag $exception")))
                }
            }

            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (_: Exception) {

        }
    }

    /**
     * Returns at once; the launched coroutine is not tied to any lifecycle, nothing awaits it, and
     * logException catches its own exceptions.
     */
    fun logExceptionAsync(exception: Exception) {
        GlobalScope.launch {
            logException(exception)
        }
    }
}
