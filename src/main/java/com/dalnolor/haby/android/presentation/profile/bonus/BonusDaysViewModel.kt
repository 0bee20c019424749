package com.dalnolor.haby.android.presentation.profile.bonus

import app.account.AccountFetcher
import app.account.AccountRepositoryRef
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent

class BonusDaysViewModel constructor(
    private val userDataStorage: UserPreferences,
    private val dailyBonusUseCase: AccountRepositoryRef,
    private val getProfileUseCase: AccountFetcher
) : BaseViewModel() {

    val dailyBonusState: SingleLiveEvent<Any> = SingleLiveEvent()
    val enrollmentState: SingleLiveEvent<Any> = SingleLiveEvent()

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

    companion object {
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
}
