/*
 * Routes a View click to one of many handlers picked by the integer kind, casting the two untyped
 * arguments to whatever that kind expects. Each kind must be paired with matching argument types,
 * and a mismatch only surfaces as a ClassCastException when the click happens, not when the
 * listener is built. Most kinds hand the second argument to a callback or method on the first.
 * Kinds 3, 7 and 13 first change shared state themselves, then update icons, notify or persist.
 * Any kind not matched, including negative values and values above 19, falls to the last branch.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.View
import android.widget.ImageView
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.LessonPreview
import com.dalnolor.haby.android.data.networking.model.LotteryState
import com.dalnolor.haby.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.android.data.networking.model.PaywallBenefitsConfig
import com.dalnolor.haby.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.data.networking.model.RandomKeyfactResponse
import com.dalnolor.haby.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.lesson.KeyFactsAdapter
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView
import com.dalnolor.haby.android.presentation.lesson.description.LessonDescriptionFragment
import com.dalnolor.haby.android.presentation.lesson.description.TableOfContentLessonAdapter
import com.dalnolor.haby.android.presentation.main.HomeFragment
import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaOptionViewHolder
import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaOptionsAdapter
import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaViewModel
import com.dalnolor.haby.android.presentation.profile.keyfacts.SavedKeyfactAdapter
import com.dalnolor.haby.android.presentation.profile.lottery.LotteryPopup
import com.dalnolor.haby.android.presentation.stores.PopupTopicPurchase
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.dalnolor.haby.android.presentation.topics.RandomTopicsFragment
import com.dalnolor.haby.android.presentation.topics.TopicsAdapter
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.android.presentation.topics.tabs.DiscoverTopicsTab
import com.dalnolor.haby.android.presentation.topics.tabs.TopicsGridAdapter
import com.inmobi.media.i7_2
import com.inmobi.media.w6_2
import com.my.target.common.menu.MenuAction
import com.my.target.h3_2
import com.my.target.s3_2
import kotlin.jvm.internal.Ref
import okhttp3.p_2

// Shared click listener: [kind] selects the action, run with [first] and [second].
class ClickAction(val kind : Int, val first : Any?, val second : Any? ) : View.OnClickListener {

    /**
     * Only kinds 1 and 17 upward pass clickedView on; the other kinds ignore which view was
     * clicked.
     */
    override fun onClick(clickedView: View?) {
        when(kind) {
            // A null first makes this a no-op, and the cast of second is then skipped; with a
            // non-null first, a null second throws because the cast is to a non-null type.
            0 -> (first as Function1<TheoryTypesView.TheoryType,Unit>?)?.invoke(second as TheoryTypesView.TheoryType)
            1 -> {
                val listener = first as View.OnClickListener?
                val view = (second as View)
                // Feedback is played on the view passed as second, not on clickedView, and before
                // the wrapped listener runs; with a null listener neither happens.
                if (p_2.v() && listener != null) view.performHapticFeedback(4, 2)
                listener?.onClick(clickedView)
            }
            // onItemClick is nullable, so an adapter without a handler ignores the click.
            2 -> (first as KeyFactsAdapter).onItemClick?.invoke(second as KeyFactSchema)
            3 -> {
                // The BooleanRef is shared with the code that built this listener, so the flipped
                // value outlasts this click and is visible there; starting from false, the first
                // click sets true and shows the first icon, the second click restores false and
                // the other icon.
                val isDoNotShowAgainSelected = first as Ref.BooleanRef
                val sortIcon = second as ImageView?
                isDoNotShowAgainSelected.element = !isDoNotShowAgainSelected.element

                if(isDoNotShowAgainSelected.element){
                    sortIcon?.setImageResource(2131231505)
                }
                else{
                    sortIcon?.setImageResource(2131231514)
                }
            }
            4 -> {
                val lessonDescriptionFragment = first as LessonDescriptionFragment
                val topicsViewModel = second as TopicsViewModel
                // The close event carries the current session user's id and is sent before the
                // follow-up call on the fragment.
                lessonDescriptionFragment.viewModel.trackEvent(EventTrackRequestBody(name = EventName.TOPIC_PREVIEW_CLOSE.stringValue, payload = EventPayload(userId = topicsViewModel.sessionRepository.user.id)))
                com.bumptech.glide.e_2.o(lessonDescriptionFragment).l()
            }
            5 -> (first as TableOfContentLessonAdapter).onLessonClicked.invoke(second as LessonPreview)
            6 -> {
                val popup = LotteryPopup()
                popup.lotteryState = first as LotteryState
                // Using the home fragment's child fragment manager ties the popup to that
                // fragment.
                popup.show((second as HomeFragment).childFragmentManager, "javaClass")
            }
            7 -> {
                val adapter = first as TriviaOptionsAdapter
                val holder  = second as TriviaOptionViewHolder

                // In single-select mode only an already SELECTED option reacts, and the click
                // deselects it; an UNSELECTED option is ignored there. In multi-select mode both
                // directions toggle. Any other state passes through unchanged but still refreshes
                // and notifies.
                if(adapter.allowMultiple || holder.item.state == TriviaViewModel.TriviaItemStates.SELECTED){
                    when(holder.item.state){
                        TriviaViewModel.TriviaItemStates.UNSELECTED -> {
                            holder.item.state = TriviaViewModel.TriviaItemStates.SELECTED
                        }
                        TriviaViewModel.TriviaItemStates.SELECTED -> {
                            holder.item.state = TriviaViewModel.TriviaItemStates.UNSELECTED
                        }
                        else -> {

                        }
                    }

                    // The holder is redrawn from the new state before the adapter callback sees
                    // the item.
                    holder.refresh()

                    adapter.onItemClick.invoke(holder.item)
                }
            }
            8 -> (first as SavedKeyfactAdapter).onShareClicked.invoke(second as KeyFactSchema)
            9 -> (first as (NotificationItemSchema)->Unit).invoke(second as NotificationItemSchema)
            10 -> (first as Function1<PaywallCoinItemRemoteConfig,Unit>).invoke(second as PaywallCoinItemRemoteConfig)
            11 -> PopupTopicPurchase.showBenefits(first as PopupTopicPurchase, second as PaywallRemoteConfig)
            12 -> SubscriptionsPopup.showBenefitsDialog(first as SubscriptionsPopup, second as PaywallBenefitsConfig)
            13 -> {
                val topic = first as RandomKeyfactResponse
                val fragment = second as RandomTopicsFragment
                // The saved flag is flipped first and everything below follows the new value,
                // keeping the two lists apart: a saved keyfact joins savedKeyFacts (only if no
                // entry has the same id) and leaves unsavedKeyFacts, and an unsaved one does the
                // reverse.
                topic.keyfact.isSaved = !topic.keyfact.isSaved

                fragment.binding.likeBtn.setImageResource(if(topic.keyfact.isSaved) 2131232065 else 2131232064)

                if (topic.keyfact.isSaved){
                    if(fragment.savedKeyFacts.none { it.id == topic.keyfact.id }){
                        fragment.savedKeyFacts.add(topic.keyfact)
                    }

                    fragment.unsavedKeyFacts.remove(topic.keyfact)

                    // Both lists are persisted after every toggle, whichever way it went.
                    fragment.saveKeyFacts()
                }
                else{
                    if(fragment.unsavedKeyFacts.none { it.id == topic.keyfact.id }){
                        fragment.unsavedKeyFacts.add(topic.keyfact)
                    }

                    fragment.savedKeyFacts.remove(topic.keyfact)

                    fragment.saveKeyFacts()
                }

                // Feedback fires only when saving, never when unsaving.
                if(p_2.v() && topic.keyfact.isSaved) {
                    fragment.binding.likeBtn.performHapticFeedback(4, 2)
                }
            }
            14 -> (first as TopicsAdapter).onTopicClick.invoke(second as TopicSchema)
            15 -> (first as TopicsGridAdapter).onTopicClick.invoke(second as TopicSchema)
            16 -> (first as DiscoverTopicsTab).viewModel.startRepetitionSession(second as RepetitionResponse)
            // The remaining kinds pass the clicked view through as a third argument.
            17 -> i7_2.a(first as i7_2, second as w6_2, clickedView)
            18 -> com.ironsource.sdk.k.e_2.b(first as com.ironsource.sdk.k.e_2, second as com.ironsource.sdk.k.e_2.b_2, clickedView)
            19 -> com.my.target.g_2.a(first as com.my.target.g_2, second as MenuAction, clickedView)
            else -> s3_2.a(first as s3_2, second as h3_2, clickedView)
        }
    }
}
