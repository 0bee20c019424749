/*
 * Fetches the lottery, publishes it through stateHolder, refreshes statistics, then marks the
 * stored lottery state as participated.
 */
package com.dalnolor.haby.android.presentation.profile.lottery

import com.dalnolor.haby.android.data.networking.model.LotteryState

suspend fun LotteryViewModel.getLottery() {
    val response = getLotteryUseCase()
    stateHolder.value = response
    getStatisticUseCase()
    userDataStorage.lotteryState.value = LotteryState.PARTICIPATED
}
