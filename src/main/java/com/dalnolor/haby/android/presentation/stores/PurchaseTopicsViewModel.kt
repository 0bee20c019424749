package com.dalnolor.haby.android.presentation.stores

import app.bridge.PurchaseTopicUseCase
import app.prefs.UserPreferences
import topics.TopicsUseCases
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent

class PurchaseTopicsViewModel(
    private val purchaseTopicUseCase: PurchaseTopicUseCase,
    private val topicsUseCases: TopicsUseCases,
    private val userDataStorage: UserPreferences,
) : BaseViewModel() {
    /**
     * Each result is a one-shot event typed Any, so observers must check the delivered value's
     * type themselves.
     */
    val topicsResult = SingleLiveEvent<Any>()
    val purchaseResult = SingleLiveEvent<Any>()
    val userDataResult = SingleLiveEvent<Any>()
}
