/*
 * Renders a home-screen widget that shows a daily keyfact title over a rotating picture, picking
 * its layout from the size the widget reports. onUpdate draws at once from what is already saved,
 * then draws again in a coroutine. That second pass uses the saved keyfact, or else one fetched
 * from the API and saved to shared preferences. That stored JSON is the state shared by
 * fetchKeyfactOfTheDay, updateWidgets and onReceive. A tap broadcasts ACTION_OPEN_TOPIC back to
 * the concrete subclass, which launches the app and posts a topic preview for the saved keyfact's
 * topic. Adding a widget, removing one and tapping it each post a tracking event.
 */
package com.dalnolor.haby.android.services.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.EventRepository
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.UserPreferences
import usecase.GetKeyfactUseCase
import widgettools.requestPinWidget
import widgettools.isWidgetInstalled
import com.dalnolor.haby.android.presentation.profile.checklist.ChecklistAdapter.ChecklistItemType
import android.app.Activity

/**
 * Koin resolves each injected dependency lazily, on first access.
 */
abstract class BaseWidget : AppWidgetProvider(), KoinComponent {
    private val apiService: GetKeyfactUseCase by inject()
    private val preferences: UserPreferences by inject()
    private val notificationRepository: GlobalEventsRepository by inject()
    internal val eventRepository: EventRepository by inject()

    // Fetches a random keyfact and stores it together with the current time in seconds
    internal suspend fun fetchKeyfactOfTheDay(): DailyKeyfact? {
        try {
            // The stored time is whole seconds since the epoch, cut down to Int; 1,234,567,890 ms
            // becomes 1,234,567.
            val keyfactOfTheDay = DailyKeyfact(
                (System.currentTimeMillis() / 1000).toInt(),
                apiService.repository.api.getRandomKeyfact()
            )
            // commit writes synchronously, so the JSON is on disk before the keyfact is returned
            // and drawn.
            preferences.sharedPreferences.edit().putString(
                "38.the.app.daily.keyfact",
                Gson().toJson(keyfactOfTheDay)
            ).commit()
            return keyfactOfTheDay
        } catch (e: Exception) {
            // Any failure, whether network or serialization, gives null, and updateWidgets then
            // falls back to the saved JSON.
            return null
        }
    }

    internal fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: List<Int>,
        keyfactOfTheDay: DailyKeyfact?
    ) {
        try {
            for (appWidgetId in appWidgetIds) {
                // Orientation chooses which size bounds to read: portrait reads min width and max
                // height, landscape reads max width and min height.
                val isPortrait =
                    (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)

                val keys = listOf(
                    if (isPortrait) AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH else AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
                    if (isPortrait) AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT else AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
                )
                // A missing option reads as 0, which changes the ratio below.
                val (width, height) = keys.map { key ->
                    appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(key, 0)

                }

                // A height of 0 makes the ratio infinite or NaN, and neither is in the two ranges,
                // so the else branch is used. A width of 0 gives 0, which falls in the first
                // range.
                val ratio = width.toFloat() / height.toFloat()

                var minHeight = false
                val views: RemoteViews = when {
                    // The boundary 1.75 lands here because this branch is checked first. For
                    // example, 300 by 400 gives 0.75, and since 400 > 300 the result is
                    // weather_blue with minHeight false. 300 by 200 gives 1.5 and weather_thin,
                    // with minHeight true.
                    ratio in 0.0f..1.75f -> {
                        minHeight = height < 250
                        if (height > 300 && ratio <= 1f) {
                            RemoteViews(
                                context.packageName,
                                R.layout.weather_blue
                            )
                        } else {
                            RemoteViews(
                                context.packageName,
                                R.layout.weather_thin
                            )
                        }
                    }
                    // For example, 400 by 120 gives a ratio of about 3.33, and since 120 < 150 the
                    // result is the minimalistic layout in compact mode.
                    ratio in 1.75f..Float.MAX_VALUE -> {
                        minHeight = height < 150
                        RemoteViews(
                            context.packageName,
                            if (minHeight) R.layout.weather_minimalistic else R.layout.weather_puzzle
                        )
                    }
                    else -> {
                        // Only reached when the height is 0, because the ratio is then infinite or
                        // NaN.
                        minHeight = height < 250
                        RemoteViews(
                            context.packageName,
                            R.layout.weather_thin
                        )
                    }
                }

                // Broadcast back to this widget when the widget is tapped
                val appIntent = Intent(context, this::class.java)
                appIntent.setAction(ACTION_OPEN_TOPIC)
                val appPendingIntent = PendingIntent.getBroadcast(
                    context, 0, appIntent,
                    PendingIntent.FLAG_MUTABLE
                )

                // A keyfact passed in by the caller takes priority; the saved JSON is read only
                // when it is null.
                var keyfact: String? = keyfactOfTheDay?.keyfact?.keyfact?.title
                if (keyfact == null) {
                    val savedKeyfactOfTheDay: String? =
                        preferences.sharedPreferences.getString("38.the.app.daily.keyfact", null)

                    if (savedKeyfactOfTheDay != null) {
                        try {
                            val savedKeyfact = Gson().fromJson(
                                savedKeyfactOfTheDay,
                                DailyKeyfact::class.java
                            )
                            // If parsing fails, keyfact stays null and the header keeps the text
                            // from the layout.
                            keyfact = savedKeyfact.keyfact.keyfact.title
                        } catch (_: Exception) {
                        }
                    }
                }
                if (keyfact != null) {
                    views.setTextViewText(R.id.text_header, keyfact)
                }

                views.setOnClickPendingIntent(R.id.full_view, appPendingIntent)
                // minHeight shows the compact block and hides the description, so short widgets
                // drop the longer text.
                views
                    .setViewVisibility(R.id.layout_compact, if (minHeight) View.VISIBLE else View.GONE)
                views
                    .setViewVisibility(R.id.text_description, if (minHeight) View.GONE else View.VISIBLE)

                // Whole days since the epoch, counted in UTC, modulo 5. The picture therefore
                // changes at UTC midnight and repeats every five days; for example, day 12 gives
                // index 2.
                var currentDay = ((System.currentTimeMillis() / (1000 * 60 * 60 * 24)) % 5).toInt()

                val layoutId = views.layoutId
                // The layout that was chosen decides which picture set to use.
                val imageIds = when (layoutId) {
                    R.layout.weather_blue -> tallImageIds
                    R.layout.weather_minimalistic,
                    R.layout.weather_puzzle -> largeImageIds
                    else -> defaultImageIds
                }
                val imageId =
                    if (currentDay in 0..imageIds.lastIndex) imageIds[currentDay] else imageIds.first()
                views.setImageViewResource(R.id.image, imageId)

                // Tell the widget manager
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        } catch (_: Exception) {}
    }

    /**
     * The framework calls this when the first instance of this provider is placed.
     */
    final override fun onEnabled(context: Context) {
        eventRepository.postEventAsync(
            EventTrackRequestBody(
                eventName = EventName.WIDGET_ADDED.stringValue,
            )
        )
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // A resize is redrawn with a null keyfact, so the title comes from the saved JSON only.
        if (context != null && appWidgetManager != null) {
            updateWidgets(context, appWidgetManager, listOf(appWidgetId), null)
        }
    }

    /**
     * The framework calls this when the last instance of this provider is removed.
     */
    final override fun onDisabled(context: Context) {
        eventRepository.postEventAsync(
            EventTrackRequestBody(
                eventName = EventName.WIDGET_REMOVED.stringValue,
            )
        )
    }

    final override fun onReceive(context: Context?, intent: Intent?) {
        // Only this action is handled here; every broadcast still reaches super below, which
        // dispatches the standard widget callbacks.
        if (intent?.action == ACTION_OPEN_TOPIC && context != null) {
            try {
                // An exception anywhere in this block skips the tap event, but the topic step
                // below still runs.
                val startIntent = context.packageManager.getLaunchIntentForPackage("com.dalnolor.haby.android")
                context.startActivity(startIntent)

                eventRepository.postEventAsync(
                    EventTrackRequestBody(
                        eventName = EventName.WIDGET_TAP.stringValue,
                    )
                )
            } catch (_: Exception) { }

            // Open topic of the day, saved from server
            val savedKeyfactOfTheDay: String? =
                preferences.sharedPreferences.getString("38.the.app.daily.keyfact", null)

            if (savedKeyfactOfTheDay != null) {
                try {
                    val savedKeyfact = Gson().fromJson(
                        savedKeyfactOfTheDay,
                        DailyKeyfact::class.java
                    )
                    // sendEvent is false; the topic id from the saved keyfact is passed on as a
                    // string.
                    notificationRepository.notificationEvent.postValue(
                        FirebaseNotificationEntity(
                            notificationType = "topic_preview",
                            topicId = savedKeyfact.keyfact.topicId.toString(),
                            sendEvent = false
                        )
                    )
                } catch (_: Exception) {}
            }
        }
        super.onReceive(context, intent)
    }

    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // A synchronous first draw from saved data, so the widget is filled before any network
        // call.
        updateWidgets(context, appWidgetManager, appWidgetIds.toList(), null)

        val savedKeyfactOfTheDay: String? =
            preferences.sharedPreferences.getString("38.the.app.daily.keyfact", null)

        if (savedKeyfactOfTheDay != null) {
            // A saved keyfact is reused whatever its stored time; a fetch happens only when none
            // is saved or when it fails to parse.
            GlobalScope.launch {
                val savedKeyfact = try {
                    Gson().fromJson(savedKeyfactOfTheDay, DailyKeyfact::class.java)
                } catch (_: Exception) {
                    null
                }
                // This runs on a background dispatcher; a null keyfact here makes updateWidgets
                // read the saved JSON once more.
                updateWidgets(context, appWidgetManager, appWidgetIds.toList(), savedKeyfact ?: fetchKeyfactOfTheDay())
            }
        } else {
            GlobalScope.launch {
                updateWidgets(context, appWidgetManager, appWidgetIds.toList(), fetchKeyfactOfTheDay())
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * Used both as the tap intent's action and as the match in onReceive.
         */
        const val ACTION_OPEN_TOPIC = "com.dalnolor.haby.android.ACTION_OPEN_TOPIC"

        /** The checklist's "add the widget" step: asks the launcher to pin the widget. */
        fun createWidget(activity: Activity) = activity.requestPinWidget()

        /** Once one of the widgets is on the home screen, the checklist's widget step counts as done. */
        fun updateMedium(context: Context, userDataStorage: UserPreferences) {
            // Returns early when no widget is on the home screen, so the step stays incomplete.
            if (!context.isWidgetInstalled(userDataStorage)) return
            // The checklist entry is matched by comparing its id with the WIDGET ordinal, and it
            // is changed in place.
            userDataStorage.checklist.value?.find { it.id == ChecklistItemType.WIDGET.ordinal }?.isCompleted = true
        }

        /**
         * Each set has five entries, one for each value of the day index modulo 5.
         */
        val largeImageIds: List<Int> = listOf(
            R.drawable.geo1,
            R.drawable.geo2,
            R.drawable.geo3,
            R.drawable.geo4,
            R.drawable.geo5
        )

        val defaultImageIds: List<Int> = listOf(
            R.drawable.free1,
            R.drawable.free2,
            R.drawable.free3,
            R.drawable.free4,
            R.drawable.free5
        )

        val tallImageIds: List<Int> = listOf(
            R.drawable.tall1,
            R.drawable.tall2,
            R.drawable.tall3,
            R.drawable.tall4,
            R.drawable.tall5
        )
    }
}
