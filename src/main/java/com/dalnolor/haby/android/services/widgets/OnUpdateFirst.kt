/*
 * Two suspend extensions on BaseWidget refresh widgets with a keyfact-of-the-day, both passing it
 * to updateWidgets with a null manager replaced by AppWidgetManager.getInstance. The first checks
 * the saved DailyKeyfact JSON and fetches only when it is not dated today.
 */
package com.dalnolor.haby.android.services.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.format.DateUtils
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName

/**
 * Fetches a new keyfact-of-the-day unless the saved one was updated today, then refreshes
 * the widgets and tracks a widget update event. Errors are swallowed.
 */
suspend fun BaseWidget.onUpdateFirst(
    keyfactJson: String?,
    context: Context,
    appWidgetManager: AppWidgetManager?,
    appWidgetIds: IntArray
) {
    val newKeyfactData = try {
        val keyfactData =
            Gson().fromJson<DailyKeyfact>(keyfactJson, DailyKeyfact::class.java)
        // updatedAt is scaled from seconds to the milliseconds isToday expects, in Long
        // arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without Int overflow.
        val lastWork: Long? = keyfactData?.updatedAt?.times(1000L)
        // A null JSON yields null here, forcing a fetch; this return exits the whole function,
        // skipping refresh and tracking.
        if (lastWork != null && DateUtils.isToday(lastWork)) return
        fetchKeyfactOfTheDay()
    } catch (e: Exception) {
        return
    }
    try {
        // Failures here are ignored, so updateWidgets throwing also skips the event post.
        updateWidgets(context, appWidgetManager ?: AppWidgetManager.getInstance(context), appWidgetIds.toList(), newKeyfactData);
        eventRepository.postEvent(
            EventTrackRequestBody(
                eventName = EventName.WIDGET_UPDATE.stringValue,
                eventPayload = EventPayload(
                    topicId = newKeyfactData?.keyfact?.topicId,
                    keyFactId =newKeyfactData?.keyfact?.keyfact?.id)
            )
        )
    } catch (e: Exception) {
    }
}

/**
 * Immediately fetches a new keyfact-of-the-day and refreshes the widgets with it.
 */
suspend fun BaseWidget.onUpdateSecond(
    context: Context,
    appWidgetManager: AppWidgetManager?,
    appWidgetIds: IntArray
){
    // Exceptions from the fetch or refresh propagate to the caller.
    val newKeyfactData = fetchKeyfactOfTheDay()
    updateWidgets(context, appWidgetManager ?: AppWidgetManager.getInstance(context), appWidgetIds.toList(), newKeyfactData)
}
