package com.dalnolor.haby.android.presentation.profile.bonus

import com.dalnolor.haby.android.presentation.profile.bonus.BonusDaysViewModel as BonusViewModel
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import app.ui.binding.FragmentBonusBinding
import com.dalnolor.haby.android.presentation.extension.setBoldTags
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import viewbinding.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.UserPreferences

/**
 * A class that represents a template of the screen about the details of a daily bonus.
 */
class BonusFragment : Fragment(R.layout.fragment_bonus) {

    /**
     * A VM instance for getting and storing all data that has something to do with day bonuses.
     */
    private val viewModel: BonusViewModel by viewModel()

    /**
     * A [UserPreferences] instance.
     */
    private val subscriptionStore: UserPreferences by inject()

    /**
     * A binding object used to show UI elements on the screen.
     */
    val binding by viewBinding(FragmentBonusBinding::bind)

    /**
     * This method is used to update the settings of the UI element that indicates the current
     * day of the carousel.
     * @param selectedDayPos A position of the currently selected day.
     */
    private fun updateIndicator(selectedDayPos: Int) {
        // Centre of slot selectedDayPos, as a fraction of the row, when the row is split into
        // three equal slots: (2·pos + 1) / 6, so 1/6, 1/2 or 5/6. The width cancels out.
        val indicatorBias = (
            (2 * selectedDayPos + 1) *
                (binding.daysLayout.width / 6f)) /
            binding.daysLayout.width
        // Bias places the indicator within the free space (row minus indicator), not the whole
        // row. This term shifts it so its centre lands on the slot centre. For example, with row
        // 600, indicator 100 and pos 0: 1/6 + 0.1·(1/3 − 1) = 0.1, giving left edge 50 and centre
        // 100.
        val controlAmount = binding.indicator.width * 0.5 /
            (binding.daysLayout.width - binding.indicator.width)
        // Map the bias from the range [0, 1] to the range [-1, 1].
        val biasSm = controlAmount *
            (indicatorBias * 2f - 1f)
        val indicatorParams = binding.indicator.layoutParams
                as ConstraintLayout.LayoutParams
        indicatorParams.horizontalBias = (indicatorBias + biasSm).toFloat()
        binding.indicator.layoutParams = indicatorParams
    }

    /**
     * Create all observers to react to data variations then set up the UI of the current screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pager.offscreenPageLimit = 3

        // Read once for the adapter. Later changes arrive through the access level observer below.
        val isPro = subscriptionStore.accessLevel.value?.isActive == true

        binding.pager.adapter = BonusAdapter(viewModel, isPro)

        /*
         This observer is triggered when the state of a daily bonus changes.
         Update the description, the indicator, the button and the pager's current position.
         */
        viewModel.dailyBonusState.observe(viewLifecycleOwner) {
            // Any value not listed gets an empty description.
            val description = when (it) {
                BonusViewModel.BonusDays.FIRST -> resources.getString(R.string.bonus_day_1)
                BonusViewModel.BonusDays.SECOND -> resources.getString(R.string.bonus_day_2)
                BonusViewModel.BonusDays.THIRD -> resources.getString(R.string.bonus_day_3)
                BonusViewModel.BonusDays.FOURTH -> resources.getString(R.string.bonus_day_4)
                BonusViewModel.BonusDays.FIFTH -> resources.getString(R.string.bonus_day_5)
                BonusViewModel.BonusDays.SIXTH -> resources.getString(R.string.bonus_day_6)
                BonusViewModel.BonusDays.SEVENTH -> {
                    val accessLevel = subscriptionStore.accessLevel.value
                    val activeAccessLevel = accessLevel?.isActive == true
                    // With an active access level, SEVENTH reuses the day 5 text.
                    if (activeAccessLevel) resources.getString(R.string.bonus_day_5)
                    else resources.getString(R.string.bonus_day_7)
                }
                else -> ""
            }

            binding.textDescription.setBoldTags(description)

            // Slot within a page of three, so id 4 gives slot 0. SEVENTH always takes the middle
            // slot.
            if (it != BonusViewModel.BonusDays.SEVENTH) updateIndicator((it.id - 1) % 3)
            else updateIndicator(1)

            // Accept only for a selected day later in enum order than the current one. The current
            // day and earlier days show the enroll label.
            binding.button.setLabelResourceId(
                if (viewModel.currentBonusDay != it &&
                    it.ordinal >= viewModel.currentBonusDay.ordinal
                ) {
                    R.string.title_accept
                } else {
                    R.string.button_enroll_daily_bonus
                }
            )

            // Enabled only on the current day while it is still locked.
            binding.button.setButtonEnabled(
                when (viewModel.currentBonusDay == it) {
                    true -> !viewModel.isDayUnlocked(it)
                    else -> false
                }
            )

            // Rebind items before moving so the selection highlight is redrawn. The page is (id −
            // 1) / 3, so id 4 goes to page 1.
            binding.pager.adapter?.notifyDataSetChanged()
            binding.pager.setCurrentItem((it.id - 1) / 3, false)
        }

        /*
         This observer is triggered when the result of enrolling for a daily bonus changes.
         Show the user a popup with the corresponding reward.
         */
        viewModel.enrollmentState.observe(viewLifecycleOwner) {
            binding.pager.adapter?.notifyDataSetChanged()

            // Missing statistics give a reward amount of 0.
            val coins = viewModel.userDataStorage.userStatistics.value?.coins?.value ?: 0

            val dialog = BonusRewardPopup()
            dialog.enrollDailyBonusResponse = it
            dialog.rewardAmount = coins
            dialog.show(childFragmentManager, "javaClass")
        }

        /*
         This observer is triggered when the daily bonus information of the user changes.
         Set up a new state for daily bonuses.
         */
        viewModel.userDataStorage.mediaState.observe(viewLifecycleOwner) {
            // Setting this fires the dailyBonusState observer above. A day id with no match falls
            // back to FIRST.
            viewModel.dailyBonusState.value = BonusViewModel.BonusDays.values()
                .find { day ->
                    day.id == (it as DailyBonusSchema).day
                } ?: BonusViewModel.BonusDays.FIRST
        }

        /*
         This observer is triggered when the access level of the current user changes.
         Update the adapter's pro flag and refresh the carousel.
         */
        viewModel.userDataStorage.accessLevel.observe(viewLifecycleOwner) {
            // The adapter is set before any observer is registered, so this cast holds.
            val bonusAdapter = binding.pager.adapter as BonusAdapter
            bonusAdapter.isPro = it?.isActive == true
            binding.pager.adapter?.notifyDataSetChanged()
        }

        binding.pager.registerOnPageChangeCallback(BonusPageChangeCallback(this, 1))

        binding.buttonLeft.setOnClickListenerSafe(BonusPagerClickListener(this, 0))
        binding.buttonRight.setOnClickListenerSafe(BonusPagerClickListener(this, 1))

        /*
         This method is triggered when the button used to enroll for the currently selected day
         bonus is clicked.
         */
        binding.button.setClickListener {
            // Enrolls only the current day, and only while it is still locked.
            if (!viewModel.isDayUnlocked(viewModel.currentBonusDay)) {
                viewModel.enrollDailyBonus()
            }
        }
    }
}
