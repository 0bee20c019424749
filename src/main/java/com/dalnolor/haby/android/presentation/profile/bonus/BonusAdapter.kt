/*
 * Drives a fixed three-row list of bonus days: rows 0 and 1 each show three day boxes, and row 2
 * shows the seventh-day pro section. Each bind reads its state from the shared view model: the
 * current bonus day, which days are unlocked and the selected day in onItemClicked. The adapter
 * itself keeps only the isPro flag. Each box gets a DayClickListener that writes a new selection
 * back into the view model. The view holder carries both this adapter and the inflated binding, so
 * binding code can reach both.
 */
package com.dalnolor.haby.android.presentation.profile.bonus

import com.dalnolor.haby.android.presentation.profile.bonus.BonusDaysViewModel as BonusViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BonusSectionBinding
import com.fyber.fairbid.sdk.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRes

/**
 * isPro is mutable and read only in onBindViewHolder, so a change appears only in rows that are
 * bound again afterwards.
 */
class BonusAdapter(val viewModel: BonusViewModel, var isPro: Boolean) :
    RecyclerView.Adapter<BonusViewHolder>() {

    /**
     * Styling is rebuilt from view-model state on every bind, so a new selection shows only after
     * a rebind. holder.adapter is this adapter, so the viewModel used here is the same object
     * either way.
     */
    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        with(holder.binding) {
            holder.adapter.apply {
                val viewModel = this.viewModel
                // Row 2 is the seventh day. It first hides all three optional pieces so that the
                // isPro branch below reveals exactly one set.
                if (position == 2) {
                    layoutPro.visibility = View.VISIBLE
                    textDay7.text = "Day 7"
                    layoutProGems.visibility = View.GONE
                    layoutProOneDay.visibility = View.GONE
                    imageProCompleted.visibility = View.GONE
                    if (isPro) {
                        layoutProGems.visibility = View.VISIBLE
                        // The completed mark appears only when day 7 is the current day and is
                        // unlocked; otherwise pro users see the gems without it.
                        imageProCompleted.isVisible =
                            BonusViewModel.BonusDays.SEVENTH == viewModel.currentBonusDay && viewModel.isDayUnlocked(
                                viewModel.currentBonusDay
                            )
                    } else {
                        layoutProOneDay.visibility = View.VISIBLE
                    }
                    // The day-7 label has four states. Current and selected gives white text on
                    // the plain background. Current but not selected keeps the plain background
                    // with normal text. Selected but not current uses the selected background with
                    // the heading colour. Neither falls back to plain. For example, current =
                    // SEVENTH with a null selection fails the first test and lands in the second
                    // case.
                    if (BonusViewModel.BonusDays.SEVENTH == viewModel.currentBonusDay && viewModel.currentBonusDay == viewModel.onItemClicked.value) {
                        textDay7.setBackgroundResource(R.drawable.ic_bonus_day_bg)
                        textDay7.setTextColorRes(R.color.white)
                    } else {
                        if (BonusViewModel.BonusDays.SEVENTH == viewModel.currentBonusDay) {
                            textDay7.setBackgroundResource(R.drawable.ic_bonus_day_bg)
                            textDay7.setTextColorRes(R.color.text_color)
                        } else if (BonusViewModel.BonusDays.SEVENTH == viewModel.onItemClicked.value) {
                            textDay7.setBackgroundResource(R.drawable.ic_bonus_day_bg_selected)
                            textDay7.setTextColorRes(R.color.heading_color)
                        } else {
                            textDay7.setBackgroundResource(R.drawable.ic_bonus_day_bg)
                            textDay7.setTextColorRes(R.color.text_color)
                        }
                    }
                } else {
                    // Rows 0 and 1 never touch layoutPro. Because getItemViewType returns the
                    // position, a holder made for row 2 is never reused here, so layoutPro only
                    // changes on row-2 holders.
                    layoutBoxes.visibility = View.VISIBLE
                    // Each listener captures the row position and the box index, and bonusDayFor
                    // maps the pair to a day; for example, row 1, third box becomes bonusDayFor(1,
                    // 2).
                    bonusItem1.setOnClickListenerSafe(DayClickListener(this, position, 0))
                    bonusItem2.setOnClickListenerSafe(DayClickListener(this, position, 1))
                    bonusItem3.setOnClickListenerSafe(DayClickListener(this, position, 2))
                    val day = viewModel.bonusDayFor(position, 0)
                    // A null selection is passed to the boxes as FIRST, while the day-7 label
                    // above treats null as no selection at all.
                    bonusItem1.bindDay(
                        day,
                        viewModel.isDayUnlocked(viewModel.bonusDayFor(position, 0)),
                        viewModel.currentBonusDay,
                        viewModel.onItemClicked.value ?: BonusViewModel.BonusDays.FIRST
                    )
                    bonusItem2.bindDay(
                        viewModel.bonusDayFor(position, 1),
                        viewModel.isDayUnlocked(viewModel.bonusDayFor(position, 1)),
                        viewModel.currentBonusDay,
                        viewModel.onItemClicked.value ?: BonusViewModel.BonusDays.FIRST
                    )
                    bonusItem3.bindDay(
                        viewModel.bonusDayFor(position, 2),
                        viewModel.isDayUnlocked(viewModel.bonusDayFor(position, 2)),
                        viewModel.currentBonusDay,
                        viewModel.onItemClicked.value ?: BonusViewModel.BonusDays.FIRST
                    )
                }
            }
        }
    }

    /**
     * Ids equal positions, which stay stable because the list is always the same three rows.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * One view type per position means RecyclerView only recycles a holder back into the row it
     * was created for.
     */
    override fun getItemViewType(position: Int): Int = position


    /**
     * The inflated root must be a FrameLayout, or the cast when building the binding throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder =
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.bonus_section, parent, false)
            .let {
                // Every child is required; the first one missing aborts with its resource name
                fun <T : View> findRequired(id: Int): T =
                    it.findViewById<T>(id)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id)))
                val bonusItem1 = findRequired<BonusItemView>(R.id.bonusItem1)
                val bonusItem2 = findRequired<BonusItemView>(R.id.bonusItem2)
                val bonusItem3 = findRequired<BonusItemView>(R.id.bonusItem3)
                val iconStart = findRequired<ImageView>(R.id.imageDay)
                findRequired<ImageView>(2131362688)
                val imageProCompleted = findRequired<ImageView>(R.id.imageProCompleted)
                val layoutBoxes = findRequired<LinearLayout>(R.id.layoutBoxes)
                val layoutPro = findRequired<LinearLayout>(R.id.layoutPro)
                val layoutProGems = findRequired<FrameLayout>(R.id.layoutProGems)
                val layoutProOneDay = findRequired<ConstraintLayout>(R.id.layoutProOneDay)
                val textDay7 = findRequired<TextView>(R.id.textDay7)
                BonusViewHolder(
                    this,
                    BonusSectionBinding(
                        it as FrameLayout,
                        bonusItem1,
                        bonusItem2,
                        bonusItem3,
                        imageProCompleted,
                        iconStart,
                        layoutBoxes,
                        layoutPro,
                        layoutProGems,
                        layoutProOneDay,
                        textDay7,
                        )
                )
            }

    /**
     * Two rows of three boxes plus the day-7 row; this must match the position branches in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = 3


}
