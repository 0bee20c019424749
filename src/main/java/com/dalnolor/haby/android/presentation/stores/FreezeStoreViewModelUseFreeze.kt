/*
 * Uses a freeze, refetches statistics, then clears pendingState by emitting null.
 */
package com.dalnolor.haby.android.presentation.stores

internal suspend fun FreezeStoreViewModel.useFreeze() {
  useFreezeUseCase.useFreeze()
  getStatisticUseCase.fetchStatistics()
  pendingState.emit(
    null
  )
}
