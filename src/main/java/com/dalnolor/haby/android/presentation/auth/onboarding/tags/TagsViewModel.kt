/*
 * Saves the user's chosen tags. The list overload joins the titles for an analytics event, maps
 * the tags to their ids and runs the suspend overload through runAsync. That overload sends the
 * ids to the account API, copies them into userDataStorage, reloads the account and finally posts
 * dismissEvent, which TagsPopup observes to close itself.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.tags

import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.TagRequestBody
import com.dalnolor.haby.android.data.networking.model.TagSchema
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import app.account.AccountFetcher
import app.account.AccountSessionHolder

class TagsViewModel(
    val setTagsUseCase: AccountSessionHolder,
    val getProfileUseCase: AccountFetcher,
    val userDataStorage: UserPreferences,
) : BaseViewModel() {
    val tagHelper = SingleLiveEvent<Unit>()
    /** Fires once the tags are saved and the account reloaded: the popup closes, the screen moves on. */
    val dismissEvent = SingleLiveEvent<Unit?>()
    var showIntentions = false
    var intentionsShown = false

    fun setTags(selectedTags: List<TagSchema>) {
        var selectedTitles = ""

        for (item in selectedTags) {
            // Titles are joined with ", ". For example, Sleep and Focus give "Sleep, Focus", and
            // an empty list gives "".
            selectedTitles += "${if (selectedTags.indexOf(item) == 0) "" else ", "}${item.title}"
        }

        trackEvent(
            EventTrackRequestBody(
                eventName = EventName.MY_INTERESTS_SAVE.stringValue,
                eventPayload = EventPayload(tagName = selectedTitles)
            )
        )

        val body = TagRequestBody(selectedTags.map { item->
            item.id
        })

        runAsync({
            setTags(body)
        }, false)
    }

    /**
     * The order matters. If the API call throws, the local copy is not updated, the account is not
     * reloaded and the popup is not dismissed.
     */
    suspend fun setTags(body: TagRequestBody) {
        (setTagsUseCase.accountRepository as AccountRepositoryImpl)
            .accountApi.setTags(body)
        // If userDataStorage.tags is null, nothing is stored locally.
        userDataStorage.tags?.selectedTags = body.tagIds
        getProfileUseCase.loadAccount()
        // postValue lets this be sent from the background coroutine; the observer runs later on
        // the main thread.
        dismissEvent.postValue(null)
    }
}
