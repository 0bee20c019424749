/*
 * Handles sharing a key fact. It signals a visibility change, stores a KEY_FACT_SHARED tracking
 * event as the event repository's pending event, and opens the share sheet with formatted text. It
 * then starts a 2000L timer on the activity's lifecycle scope that ends in
 * globalEvents.onTaskComplete.
 */
package com.dalnolor.haby.android.presentation.custom

import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.KeyfactShareEntity
import com.dalnolor.haby.android.presentation.extension.startTimer
import share.shareText

class ViewHelper4(viewHelper: ViewHelper) : (KeyfactShareEntity) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(keyFactOnShare: KeyfactShareEntity) {
        val keyFact = keyFactOnShare.keyFact
        // The entity's lessonId is what goes into the event payload's lessonId.
        val fromType = keyFactOnShare.lessonId
        viewHelper.globalEvents.onVisibilityChanged(true)
        // The event is stored as pendingEvent rather than passed to trackEvent, and it replaces
        // any event already stored there.
        viewHelper.viewModel.eventRepository.pendingEvent =
            EventTrackRequestBody(
                eventName = EventName.KEY_FACT_SHARED.stringValue,
                eventPayload = EventPayload(
                    lessonId = fromType,
                    keyFactId = keyFact.id,
                    keyFactText = keyFact.title,
                )
            )
        // The format arguments fill, in order, the key fact title, the app name and the key fact's
        // link. When fdlURL is null, the site_url string is used instead.
        val shareText = String.format(
            viewHelper.activity.getString(2132017436),
            keyFact.title,
            viewHelper.activity.getString(R.string.app_name),
            keyFact.fdlURL
                ?: viewHelper.activity.resources.getString(R.string.site_url),
        )
        viewHelper.activity.shareText(shareText)
        // ViewHelperOnKeyFactShare1 ignores the Int it receives and only calls
        // globalEvents.onTaskComplete.
        viewHelper.activity.lifecycleScope.startTimer(2000L, ViewHelperOnKeyFactShare1(viewHelper))
    }
}
