/*
 * Sends a topic purchase request. On success, it marks the topic purchased in the runtime cache,
 * deducts the price held in userDataResult from the coins and clears purchaseResult; on failure,
 * it posts the server message to topicsResult.
 */
package com.dalnolor.haby.android.presentation.stores

import com.dalnolor.haby.android.data.networking.model.PurchaseTopicRequest
import com.dalnolor.haby.android.data.networking.model.TopicSchema

internal suspend fun purchaseTopic(viewModel: TopicPurchaseViewModel, topic: TopicSchema) {
    val result =
        viewModel.purchaseTopicUseCase.repository.api.purchaseTopic(PurchaseTopicRequest(topic.id))
    if (result.success) {
        viewModel.topicsRuntimeRepository.topics.values.firstOrNull { it.id == topic.id }?.let { it.isPurchased = true }
        viewModel.userDataStorage.statistics.value?.coins?.let { coins ->
            val remainingCoins = coins.value - (viewModel.userDataResult.value ?: 0)
            viewModel.userDataStorage.statistics.value?.coins?.value = remainingCoins

            // Re-emit so observers see the updated coin count
            viewModel.userDataStorage.statistics.let {
                it.value = it.value
            }
        }
        viewModel.purchaseResult.value = null
    } else {
        viewModel.topicsResult.value = result.message
    }
}
