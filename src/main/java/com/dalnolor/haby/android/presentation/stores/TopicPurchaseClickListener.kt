/*
 * Handles clicks on a topic-purchase popup by action. Action 0 reports false through onResult and
 * dismisses, 1 opens a coins store in the popup's child fragment manager, and any other value
 * opens the subscriptions popup and tracks a subscribe click with the lesson id and the count of
 * unlocked topics.
 */
package com.dalnolor.haby.android.presentation.stores

import android.view.View
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.getCurrentLessonId
import com.dalnolor.haby.android.data.repository.EventName

class TopicPurchaseClickListener(
    private val purchase: PopupTopicPurchase,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                purchase.onResult?.invoke(false)
                purchase.dismissAllowingStateLoss()
            }
            1 -> {
                // The topic popup stays open, and the coins store is shown on top as its child.
                CoinsStorePopup().show(purchase.childFragmentManager, "javaClass")
            }
            else -> {
                // The dismiss listener is attached only when openSubscriptionsPopup is set and
                // returns a popup. The event below is tracked either way.
                purchase.sharedViewModel().openSubscriptionsPopup?.invoke(false, false)?.apply {
                    onDismissListener = PopupTopicPurchaseDismissAction(purchase)
                }
                // Counts the topics unlocked, as the popup's other events do.
                purchase.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.CTA_OPEN_TOPIC_SUBSCRIBE_CLICK.stringValue,
                        eventPayload = EventPayload(
                            lessonId = purchase.topic.getCurrentLessonId(),
                            unlockedTopicsCount = purchase.viewModel.topicsStorage().unlockedTopics().size
                        )
                    )
                )
            }
        }
    }
}
