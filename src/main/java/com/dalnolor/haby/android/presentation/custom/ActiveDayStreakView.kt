/*
 * Shows a streak summary with four tab buttons that can expand into a full-height panel for the
 * chosen tab and shrink back again. bindStatistics fills the counters, marks active days on the
 * calendar and keeps the schema in statistic. showTab later reads that schema to build the list
 * for the practice, completed and coins tabs. showTab and collapse work as a pair: showTab sets
 * openedTab, stretches the root to MATCH_PARENT and dims every tab but the chosen one, while
 * collapse clears openedTab, returns to WRAP_CONTENT and hides every panel. Callers learn of tab
 * and purchase taps through the nullable callback fields.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.prolificinteractive.materialcalendarview.CalendarDay
import databinding.ActiveDayStreakBinding
import sorting.ItemOrderComparator
import util.DimensionUtils
import java.math.RoundingMode
import java.text.DecimalFormat

class ActiveDayStreakView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * showTab invokes this with the tab before any layout change; while it is null, nobody is
     * notified.
     */
    var onTabClicked: ((TabsType) -> Unit)? = null
    var onBuyOutfitClicked: (() -> Unit)? = null
    var onBuyFreezeClicked: (() -> Unit)? = null
    var onGemsClicked: (() -> Unit)? = null
    /**
     * Null while collapsed; showTab sets it and collapse clears it.
     */
    var openedTab: TabsType? = null

    /**
     * Overwritten on each bindStatistics call, even with null. showTab only reads it, so opening a
     * tab before any bind leaves the list without a new adapter.
     */
    var statistic: StatisticsSchema? = null

    val binding: ActiveDayStreakBinding

    init {
        // The layout is attached to this view, so bind(this) below finds its children here.
        LayoutInflater.from(context).inflate(2131558428, this, true)
        binding = ActiveDayStreakBinding.bind(this)

        // These two containers are shown only by the coins tab, so they start hidden.
        binding.habyOutlookContainer.root.setVisibility(View.GONE)
        binding.freezeContainer.root.setVisibility(View.GONE)

        binding.calendarView.setWeekDayLabels(resources.getStringArray(2130903049))

        binding.btnPracticeTab.setOnClickListenerSafe {
            showTab(TabsType.PRACTICE)
        }
        binding.btnCompletedTab.setOnClickListenerSafe {
            showTab(TabsType.COMPLETED)
        }
        binding.btnActiveTab.setOnClickListenerSafe {
            showTab(TabsType.ACTIVE)
        }
        binding.btnCoinsTab.setOnClickListenerSafe {
            showTab(TabsType.COINS)
        }
        binding.icClose.setOnClickListenerSafe {
            collapse()
        }
        // A tap on the view that no child consumes also collapses it.
        setOnClickListenerSafe {
            collapse()
        }
    }

    fun collapse() {
        openedTab = null
        // Assigning the params back, not just editing them, makes the view request a new layout
        // with the new height.
        val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
        // Moves the calendar back to the current month, so reopening the active tab starts there.
        binding.calendarView.setCurrentDate(CalendarDay.today())
        binding.shadow.setVisibility(View.GONE)
        binding.layoutTitle.setVisibility(View.GONE)
        binding.imgTitleSeparator.setVisibility(View.GONE)
        binding.recyclerItems.setVisibility(View.GONE)
        binding.imgTriangle.setVisibility(View.GONE)
        binding.habyOutlookSeparator.setVisibility(View.GONE)
        binding.habyOutlookContainer.root.setVisibility(View.GONE)
        binding.freezeContainer.root.setVisibility(View.GONE)
        binding.calendarView.setVisibility(View.GONE)

        // With no tab open, every tab button returns to full opacity.
        binding.btnPracticeTab.alpha = 1f
        binding.btnActiveTab.alpha = 1f
        binding.btnCompletedTab.alpha = 1f
        binding.btnCoinsTab.alpha = 1f
    }

    fun bindStatistics(statitics: StatisticsSchema?) {
        // A null schema leaves these text fields showing their earlier values; only the calendar
        // is cleared below.
        statitics?.let {
            binding.activeDaysText.text = it.activeDays.value.toString()
            binding.lessonsText.text = it.lessonsCompleted.value.toString()
            // Uses the first detail entry's value when there is one, otherwise the overall count.
            binding.daysPracticedText.text = it.daysPracticed.statisticsDetails?.firstOrNull()?.value ?: it.daysPracticed.value.toString()
            // Values under 1000 print as they are. Larger ones are divided by 1000 and floored to
            // one decimal, so 1234 gives "1.2k", 1999 gives "1.9k" and 1000 gives "1k".
            binding.coinsText.text = if (it.coins.value < 1000) {
                it.coins.value.toString()
            } else {
                val df = DecimalFormat()
                df.roundingMode = RoundingMode.FLOOR
                df.maximumFractionDigits = 1
                df.format((it.coins.value / 1000f)) + "k"
            }

            // The freeze count is passed into the resource's format string together with the
            // constant 2.
            binding.freezeContainer.titleText.text = String.format(resources.getString(2132018173), it.freezes.toString(), 2)
            // The colour resource depends on whether fewer than 2 freezes remain.
            binding.freezeContainer.titleText.setTextColor(resources.getColor(if (it.freezes < 2) 2131100565 else 2131099907))
        }
        // Old selections are cleared first so days from an earlier schema don't stay marked; a
        // null schema leaves the calendar empty.
        binding.calendarView.clearSelection()
        if (statitics != null) {
            statitics.activeDays?.activeDays?.forEach {
                // A day that fails to build a CalendarDay is logged and skipped, so the remaining
                // days are still marked.
                try {
                    val calendarDay = CalendarDay(
                        it.year,
                        it.month,
                        it.day
                    )
                    binding.calendarView.setDateSelected(calendarDay, true)
                } catch (ex: Exception) {
                    ExceptionLoggerRepository.logExceptionAsync(ex)
                }
            }
        }
        // Stored before the decorators are re-added, so any decorator that reads it through this
        // view sees the new schema.
        this.statistic = statitics
        // Removing first keeps repeated binds from stacking duplicate decorators; the three are
        // built with this view and the indices 0, 1 and 2.
        binding.calendarView.removeDecorators()
        binding.calendarView.addDecorator(ActiveDayStreakDateListener(this, 0))
        binding.calendarView.addDecorator(ActiveDayStreakDateListener(this, 1))
        binding.calendarView.addDecorator(ActiveDayStreakDateListener(this, 2))
    }

    fun showTab(tab: TabsType) {
        // The callback runs before any layout change, while openedTab still holds the previous
        // tab.
        onTabClicked?.invoke(tab)
        openedTab = tab
        val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = layoutParams
        // Every panel is reset to hidden here, and the branch below shows only what the chosen tab
        // needs.
        binding.shadow.setVisibility(View.VISIBLE)
        binding.layoutTitle.setVisibility(View.VISIBLE)
        binding.imgTitleSeparator.setVisibility(View.VISIBLE)
        binding.imgTriangle.setVisibility(View.VISIBLE)
        binding.calendarView.setVisibility(View.GONE)
        binding.recyclerItems.setVisibility(View.GONE)
        binding.habyOutlookSeparator.setVisibility(View.GONE)
        binding.habyOutlookContainer.root.setVisibility(View.GONE)
        binding.freezeContainer.root.setVisibility(View.GONE)

        // All tabs are dimmed here, and the chosen one is set back to full opacity in its branch.
        binding.btnPracticeTab.alpha = 0.5f
        binding.btnActiveTab.alpha = 0.5f
        binding.btnCompletedTab.alpha = 0.5f
        binding.btnCoinsTab.alpha = 0.5f
        // Screen position of the selected tab's anchor, used to place the triangle pointer
        val location = IntArray(2)
        when (tab) {
            TabsType.ACTIVE -> {
                binding.calendarView.setVisibility(View.VISIBLE)
                binding.btnActiveTab.alpha = 1f
                binding.textTitle.text = resources.getString(2132017192)
                binding.icClose.getLocationOnScreen(location)
            }
            TabsType.PRACTICE -> {
                binding.recyclerItems.setVisibility(View.VISIBLE)
                binding.btnPracticeTab.alpha = 1f
                // Without statistics or details, the recycler keeps whatever adapter it already
                // had.
                statistic?.daysPracticed?.statisticsDetails?.let {
                    binding.recyclerItems.adapter =
                        StatisticsAdapter(it.sortedWith(ItemOrderComparator(13)))
                }
                binding.textTitle.text = resources.getString(2132017452)
                binding.locationPractice.getLocationOnScreen(location)
            }
            TabsType.COMPLETED -> {
                binding.recyclerItems.setVisibility(View.VISIBLE)
                binding.btnCompletedTab.alpha = 1f
                statistic?.lessonsCompleted?.statisticsDetails?.let {
                    binding.recyclerItems.adapter =
                        StatisticsAdapter(it.sortedWith(ItemOrderComparator(14)))
                }
                binding.textTitle.text = resources.getString(2132017752)
                binding.locationCompleted.getLocationOnScreen(location)
            }
            TabsType.COINS -> {
                binding.recyclerItems.setVisibility(View.VISIBLE)
                binding.habyOutlookSeparator.setVisibility(View.VISIBLE)
                binding.habyOutlookContainer.root.setVisibility(View.VISIBLE)
                binding.freezeContainer.root.setVisibility(View.VISIBLE)
                binding.btnCoinsTab.alpha = 1f
                statistic?.coins?.statisticsDetails?.let {
                    binding.recyclerItems.adapter =
                        StatisticsAdapter(it.sortedWith(ItemOrderComparator(15)))
                }
                // These click listeners are set again each time the coins tab opens.
                binding.habyOutlookContainer.button.setClickListener {
                    onBuyOutfitClicked?.invoke()
                }

                (binding.freezeContainer.buttonView as CustomButton).setClickListener {
                    // Buying a freeze also closes the panel, after the callback has run.
                    onBuyFreezeClicked?.invoke()
                    collapse()
                }

                binding.textTitle.text = resources.getString(2132017384)
                binding.locationCoins.getLocationOnScreen(location)
            }
        }

        // The position is applied once the triangle has been laid out; its x becomes the anchor's
        // horizontal screen position plus 8 dp converted to pixels.
        binding.imgTriangle.whenLaidOut {
            binding.imgTriangle.x = location[0].toFloat() + DimensionUtils.dpToPx(8)
        }
    }

    /**
     * Names the four panels that showTab can open.
     */
    enum class TabsType {
        PRACTICE,
        COMPLETED,
        ACTIVE,
        COINS
    }

    companion object {
        const val NO_TAB = 0
    }
}
