package com.dalnolor.haby.android.presentation.stores

import app.bridge.PurchaseTopicUseCase
import app.prefs.UserPreferences
import content.TopicsUseCases
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent

/** The topic purchase popup's view model, under the name the popup and its helpers use. */
typealias TopicPurchaseViewModel = PurchaseTopicsViewModel

class PurchaseTopicsViewModel(
    val purchaseTopicUseCase: PurchaseTopicUseCase,
    val topicsUseCases: TopicsUseCases,
    val userDataStorage: UserPreferences,
) : BaseViewModel() {
    /**
     * One-shot events: the server's message when a purchase fails, the end of a purchase that went through, and the
     * topic's price in coins.
     */
    val topicsResult = SingleLiveEvent<Any>()
    val purchaseResult = SingleLiveEvent<Any>()
    val userDataResult = SingleLiveEvent<Int>()

    // The same events under the names the popup observes them by.
    val topicPurchaseError get() = topicsResult
    val statisticsAssetError get() = purchaseResult
    val onTopicPriceReceived get() = userDataResult
    val error get() = errorEvents
    val topicsRuntimeRepository get() = userRepository

    fun topicsStorage() = userRepository

    fun getTopicPrice(topicId: Int) = runAsync({ getTopicPrice(this, topicId) })

    fun purchaseTopic(topic: TopicSchema) = runAsync({ purchaseTopic(this, topic) })
}
