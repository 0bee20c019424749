/*
 * A lottery-screen view model that only holds its three injected dependencies, whose types are
 * import aliases, and exposes one event holder.
 */
package com.dalnolor.haby.android.presentation.profile.lottery

import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import app.account.AccountRepositoryProvider as GetLotteryUseCase
import app.account.AccountStateHolder as StatisticUseCase

class LotteryViewModel(
    val getLotteryUseCase: GetLotteryUseCase,
    val getStatisticUseCase: StatisticUseCase,
    val userDataStorage: UserPreferences,
) : BaseViewModel() {
    /**
     * Typed as Any, so observers must cast whatever value is posted.
     */
    val stateHolder = SingleLiveEvent<Any>()
}
