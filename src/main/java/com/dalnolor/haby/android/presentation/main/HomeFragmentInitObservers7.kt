/*
 * Handles a tapped push notification delivered as a FirebaseNotificationEntity. It may log a click
 * event, then routes by its notification type string. Null values and entities without a type are
 * ignored. The type is compared against FirebaseNotificationTypes string values in order, and at
 * most one branch runs. Unknown types fall through without any action.
 */
package com.dalnolor.haby.android.presentation.main

import com.google.android.play.core.appupdate.navigate
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.android.data.networking.model.FirebaseNotificationTypes
import com.dalnolor.haby.android.data.repository.EventName

internal class HomeFragmentInitObservers7(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Null input returns before the cast, so the cast below only ever sees a value.
        val item = p1 ?: return
        val firebaseEntity = item as FirebaseNotificationEntity
        firebaseEntity.notificationType?.let { notificationType ->
            if (firebaseEntity.sendEvent) {
                fragment.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.NOTIFICATION_CLICK.stringValue,
                    ),
                )
            }
            if (notificationType == FirebaseNotificationTypes.DISCOVER_NEW.stringValue ||
                notificationType == FirebaseNotificationTypes.DISCOVER_MY.stringValue
            ) {
                fragment.navigateToScreen(HomeFragmentViewModel.ScreenTypes.TOPICS)
            } else if (notificationType == FirebaseNotificationTypes.TOPIC_PREVIEW.stringValue) {
                // topicId is text: "42" opens topic 42, while a missing or non-numeric id opens
                // nothing.
                firebaseEntity.topicId?.toIntOrNull()?.let {
                    fragment.topicsViewModel.openTopicById(it)
                }
            } else if (notificationType == FirebaseNotificationTypes.RANDOM_TOPIC.stringValue) {
                fragment.navigate(
                    HomeFragmentDirections.actionHomeFragmentToRandomTopicsFragment(
                        hiddenScreen = false,
                    ),
                )
            } else if (notificationType == FirebaseNotificationTypes.PROFILE.stringValue) {
                // The profile is requested with true before the profile screen is shown.
                fragment.viewModel.getProfile(true)
                fragment.navigateToScreen(HomeFragmentViewModel.ScreenTypes.PROFILE)
            } else if (notificationType == FirebaseNotificationTypes.PEER_PROFILE.stringValue) {
                fragment.viewModel.getProfile(true)
                firebaseEntity.userId?.toIntOrNull()?.let {
                    fragment.showPeerProfile(it)
                }
            } else if (notificationType == FirebaseNotificationTypes.KEY_FACT.stringValue) {
                // Key-fact notifications open their topic exactly like topic previews.
                firebaseEntity.topicId?.toIntOrNull()?.let {
                    fragment.topicsViewModel.openTopicById(it)
                }
            }
        }
    }
}
