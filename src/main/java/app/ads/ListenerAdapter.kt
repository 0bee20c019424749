/*
 * Handles several callback shapes in one class, using target and index and choosing a path by the
 * callback or by type. onComplete with type 0 passes the reward outcome to a rewarded listener;
 * any other type marks the index completed and refreshes its stored timestamp. invoke reports a
 * media item transition to a player listener. getTabHeight measures the tab at a position,
 * creating and caching its view holder when needed.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.yandex.div.core.view2.divs.e_2
import com.yandex.div2.va_2
import events.ResultListener
import listeners.MediaItem
import listeners.PlayerListener
import tabdata.TabsData
import tablayout.TabItem
import tablayout.TabViewHolder
import tablayout.TabsHeightCalculator

public class ListenerAdapter(public val target: Any, public val index: Int, public val type: Int) : SettableFuture.Listener, ResultListener {
    override fun onComplete(result: Any?, error: Throwable?) {
        when (type) {
            0 -> {
                val view = target as RewardedAdDispatcher
                // A null or false result counts as not rewarded. The stored listener is called
                // only if present, with index passed as text.
                val shouldReward = result as Boolean?
                val rewarded = shouldReward == true
                (view.listenerHandler.listenerReference.get() as RewardedListener?)
                    ?.onCompletion(index.toString(), rewarded)
            }

            else -> {
                val view = target as ImpressionDataFactory
                // Only a true result changes state, and a timestamp is refreshed only if one
                // already exists for this index; no entry is added.
                if ((result as Boolean?) == true) {
                    view.markCompleted(index)
                    val timestamps = view.timestampStore.timestamps
                    val now = timestamps[index]
                    if (now != null) {
                        now.toLong()
                        view.timestampStore.timestamps.put(
                            index,
                            view.timestampStore.clockHelper.getCurrentTimeMillis()
                        )
                    }
                }
            }
        }
    }

    override fun invoke(item: Any?) {
        val view = target as MediaItem
        val listener = item as PlayerListener
        listener.onMediaItemTransition(view, index)
    }

    fun getTabHeight(newCurrent: Int): Int {
        // Calculates the height by measuring the pager content with the new current item.
        val viewPager = (target as TabsHeightCalculator).tabsLayout.adapter
        // Returns -1 when the adapter has no tabs data to read from.
        if (viewPager.m == null) {
            return -1
        }

        val pager = viewPager.e
        val padding: Int = if (pager != null) pager.getCollapsiblePaddingBottom() else 0
        val items = (viewPager.m as TabsData).getTabs()

        if (newCurrent >= 0) {
            items.size
        }

        val tab = items[newCurrent] as TabItem
        val tabData = tab as com.yandex.div.core.view2.divs.tabs.a
        val lp = tabData.a.a.a().getHeight()

        // When the height value is a va_2 and e_2.T yields a value, that value plus the bottom
        // padding is returned without measuring.
        val predefinedHeight = if (lp is va_2) {
            e_2.T(lp, tabData.b, tabData.c, null)
        } else {
            null
        }
        if (predefinedHeight != null) {
            return predefinedHeight + padding
        }

        // Holders are cached by position in viewPager.h, so only the first call for a position
        // creates and stores one; later calls reuse it.
        var holder = viewPager.h.getOrDefault(newCurrent, null) as TabViewHolder?
        val childView: View
        if (holder == null) {
            val group = viewPager.a.b(viewPager.i) as ViewGroup
            holder = TabViewHolder(viewPager, group, tab, newCurrent)
            viewPager.h.put(newCurrent, holder)
            childView = group
        } else {
            childView = holder.view
        }

        holder.bind()
        childView.forceLayout()
        // An exact width with an unspecified height makes measuredHeight the content's natural
        // height. For example, 300 measured plus 24 padding returns 324.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        childView.measure(widthSpec, heightSpec)
        return childView.measuredHeight + padding
    }
}
