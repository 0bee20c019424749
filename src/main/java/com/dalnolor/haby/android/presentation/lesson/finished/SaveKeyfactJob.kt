/*
 * After a 5 second pause, syncs which key facts are saved. It compares the edited list given to it
 * with the lesson's stored list, sends the ids to save and unsave through the view model's use
 * case, and updates hasKeyfacts. Once the call succeeds, it tracks one event per changed fact and
 * makes the edited list the new baseline for the next comparison.
 */
package com.dalnolor.haby.android.presentation.lesson.finished

import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.android.data.repository.EventName
import kotlinx.coroutines.delay

class SaveKeyfactJob(
    private val keyfacts: ArrayList<KeyFactSchema>,
    private val viewModel: LessonFinishedViewModel
) {

    suspend fun run() {
        delay(5000)
        val validItems = keyfacts.filter { it.isSaved }
        // Example: stored A saved and B unsaved, edited A unsaved and B saved, gives forAdd [B]
        // and forRemove [A]. Ids missing from either list drop out. Items come from the edited
        // list, so their titles are the edited ones.
        val forAdd = viewModel.lesson.keyfacts.filter { !it.isSaved }.mapNotNull() { item ->
            validItems.find { it.id == item.id }
        }

        val validItemsToUnsave = keyfacts.filter { !it.isSaved }
        val forRemove = viewModel.lesson.keyfacts.filter { it.isSaved }.mapNotNull() { item ->
            validItemsToUnsave.find { it.id == item.id }
        }

        // On failure nothing is tracked and lesson.keyfacts is kept, so the next run sends the changes again.
        try {
            // The use case is still called when both lists are empty.
            val response = viewModel.modifySavedKeyfactsUseCase(
                ModifyKeyfactsSchema(
                    forAdd.map() { it.id },
                    forRemove.map() { it.id })
            )

            try {
                // An error in posting hasKeyfacts is swallowed, so it does not stop the events or
                // the baseline update.
                viewModel.userDataStorage.hasKeyfacts.postValue(response.hasKeyfacts)
            } catch (e: Exception) {

            }

        } catch (e: Exception) {
            return
        }
        forAdd.forEach() {
            val eventName = EventName.KEYFACT_SAVED.stringValue
            val eventPayload = EventPayload(
                keyFactId = it.id,
                keyFactText = it.title,
                lessonId = viewModel.lesson.lessonId
            )
            viewModel.trackEvent(EventTrackRequestBody(eventName = eventName, eventPayload = eventPayload))
        }
        forRemove.forEach() {
            val eventName = EventName.KEYFACT_UNSAVED.stringValue
            val eventPayload = EventPayload(
                keyFactId = it.id,
                keyFactText = it.title,
                lessonId = viewModel.lesson.lessonId
            )
            viewModel.trackEvent(EventTrackRequestBody(eventName = eventName, eventPayload = eventPayload))
        }

        // Replacing the stored list means a later run only sends changes made after this one.
        viewModel.lesson.keyfacts = keyfacts
    }

}
