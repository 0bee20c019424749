package com.dalnolor.haby.android.presentation.profile.lottery

import com.dalnolor.haby.android.data.networking.model.LotteryState

/**
 * Participation is recorded only after both use cases return.
 */
suspend fun LotteryViewModel.getLottery() {
    val response = lotteryUseCase()
    stateHolder.k(response)
    statisticsUseCase()
    userDataStorage.lotteryState.k(LotteryState.PARTICIPATED)
}
