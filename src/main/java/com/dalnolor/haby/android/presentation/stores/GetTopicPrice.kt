/*
 * Stores a topic's fetched price in userDataResult, which purchaseTopic later deducts from coins.
 */
package com.dalnolor.haby.android.presentation.stores

internal suspend fun getTopicPrice(viewModel: TopicPurchaseViewModel, topicId: Int) {
    viewModel.userDataResult.value = viewModel.topicsUseCases.repository.api.getTopicPrice(topicId).price
}
