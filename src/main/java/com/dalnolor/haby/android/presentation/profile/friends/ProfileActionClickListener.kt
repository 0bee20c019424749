/*
 * Records a PROFILE_SHARE event as the event repository's pendingEvent rather than sending it
 * here, then opens sharing of the profile link from the hosting activity.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.android.data.repository.EventName
import share.shareText

/** The share button of a friend's public profile: shares the friend's profile link, the share event pending. */
class ProfileActionClickListener(
    private val fragment: FriendProfileFragment,
    private val profile: LearnerPublicProfileResponseSchema
) : () -> Unit {
    override fun invoke() {
        // Assigning pendingEvent replaces any event already waiting there, and it is set before
        // the link is shared; resultsCount is fixed at 1.
        fragment.viewModel.eventRepository.pendingEvent = EventTrackRequestBody(
            eventName = EventName.PROFILE_SHARE.stringValue,
            eventPayload = EventPayload(sharedUserId = profile.userId, resultsCount = 1, source = "public_profile")
        )
        // A profile without profileUrl shares an empty string instead of failing on null.
        fragment.requireActivity().shareText(profile.profileUrl.orEmpty())
    }
}
