package com.dalnolor.haby.android.presentation.profile.bonus

import com.dalnolor.haby.android.presentation.profile.bonus.BonusDaysViewModel as BonusViewModel
import app.account.AccountFetcher
import app.account.AccountRepositoryRef
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import com.dalnolor.haby.android.data.networking.model.EnrollDailyBonusResponse
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent

class BonusDaysViewModel constructor(
    val userDataStorage: UserPreferences,
    private val dailyBonusUseCase: AccountRepositoryRef,
    private val getProfileUseCase: AccountFetcher
) : BaseViewModel() {

    /** The day selected in the calendar: today's at first, then the one tapped. */
    val dailyBonusState: SingleLiveEvent<BonusViewModel.BonusDays> = SingleLiveEvent()
    val enrollmentState: SingleLiveEvent<EnrollDailyBonusResponse> = SingleLiveEvent()

    /** dailyBonusState under the name the calendar's day boxes set and read it by. */
    val onItemClicked get() = dailyBonusState

    /** The calendar's days; id is the server's 1-based day. */
    enum class BonusDays(val id: Int) { FIRST(1), SECOND(2), THIRD(3), FOURTH(4), FIFTH(5), SIXTH(6), SEVENTH(7) }

    @get:JvmName("currentBonusDay")
    val currentBonusDay get() = getCurrentBonusDay()

    /**
     * Claims today's bonus (POST earn-daily-bonus); the stored bonus and enrollmentState take the answer, once the
     * account is loaded again for the coins the bonus gave.
     */
    fun enrollDailyBonus() = runAsync({
        val response = dailyBonusUseCase.accountRepository.enrollDailyBonus()
        getProfileUseCase.loadAccount()?.let { userDataStorage.statistics.value = it.statistics }
        enrollmentState.value = response
    })

    /**
     * The stored day is 1-based, so day 3 maps to index 2. A missing bonus counts as day 1, and an
     * out-of-range day falls back to FIRST.
     */
    fun getCurrentBonusDay(): BonusViewModel.BonusDays {
        val bonus = userDataStorage.mediaState.value as DailyBonusSchema?
        val day: Int = bonus?.day ?: 1
        return try {
            BonusViewModel.BonusDays.values()[day - 1]
        }
        catch (_: Exception) {
            BonusViewModel.BonusDays.FIRST
        }
    }

    /**
     * Earlier days are always unlocked and later ones never are. The current day unlocks only once
     * enrolled. This relies on enum declaration order.
     */
    fun isDayUnlocked(day: BonusViewModel.BonusDays): Boolean {
        val current = getCurrentBonusDay()
        return if (day < current) true else if (day == current) {
            val bonus = userDataStorage.mediaState.value as DailyBonusSchema?
            bonus != null && bonus.isEnrolled
        } else false
    }

    /**
     * Column 0 holds the first three days and any other column the next three, by row. An
     * unknown row gives FIRST.
     */
    fun bonusDayFor(x: Int, y: Int): BonusViewModel.BonusDays {
        return when (y) {
            0 -> when (x) {
                0 -> BonusViewModel.BonusDays.FIRST
                else -> BonusViewModel.BonusDays.FOURTH
            }
            1 -> when (x) {
                0 -> BonusViewModel.BonusDays.SECOND
                else -> BonusViewModel.BonusDays.FIFTH
            }
            2 -> when (x) {
                0 -> BonusViewModel.BonusDays.THIRD
                else -> BonusViewModel.BonusDays.SIXTH
            }
            else -> BonusViewModel.BonusDays.FIRST
        }
    }
}
