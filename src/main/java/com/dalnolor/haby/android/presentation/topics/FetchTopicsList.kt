/*
 * Requests the next page of topics for a set of categories and records the result in the user
 * repository. With force, only categories whose local list is still empty are requested; otherwise
 * the given types are used as they are. If every chosen category is already marked as loaded, it
 * returns early without a request. Otherwise it sends the category names Base64-encoded and stores
 * the returned topics by id. It shares the time and repetitionTime refs with loadPracticeProgress:
 * whichever call finds the other ref already non-zero posts the combined durations once and sets
 * loadingLiveData.
 */
package com.dalnolor.haby.android.presentation.topics

import android.util.Base64
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository
import kotlin.jvm.internal.Ref

internal suspend fun TopicsViewModel.fetchTopicsList(
    topicsTypes: List<TopicsRuntimeRepository.TopicType>,
    force: Boolean,
    time: Ref.LongRef,
    repetitionTime: Ref.LongRef
) {
    val dynamicList = mutableListOf<TopicsRuntimeRepository.TopicType>()
    val recentListSize = userRepository.recentTopics().size
    val specialListSize = userRepository.specialTopics().size
    val completedListSize = userRepository.completedTopics().size
    val otherListSize = userRepository.otherTopics().size
    if (force) {
        if (recentListSize == 0) dynamicList.add(TopicsRuntimeRepository.TopicType.RECENT)
        if (specialListSize == 0) dynamicList.add(TopicsRuntimeRepository.TopicType.SPECIAL)
        if (completedListSize == 0) dynamicList.add(TopicsRuntimeRepository.TopicType.COMPLETED)
        if (otherListSize == 0) dynamicList.add(TopicsRuntimeRepository.TopicType.OTHER)
    } else dynamicList.addAll(topicsTypes)
    if ((!dynamicList.contains(TopicsRuntimeRepository.TopicType.RECENT) || userRepository.recentLoaded) &&
        (!dynamicList.contains(TopicsRuntimeRepository.TopicType.SPECIAL) || userRepository.specialLoaded) &&
        (!dynamicList.contains(TopicsRuntimeRepository.TopicType.COMPLETED) || userRepository.completedLoaded) &&
        (!dynamicList.contains(TopicsRuntimeRepository.TopicType.OTHER) || userRepository.otherLoaded)
    ) {
        // -1 means no request was made; it is non-zero, so the partner call still sees this side
        // as finished.
        time.element = -1L
        // False tells observers that no new page was fetched.
        userRepository.topicsLiveData.value = Pair(false, isLoading)
        if (repetitionTime.element != 0L) {
            if (isLoading) {
                progressEvent.value = RefreshDurationObject(repetitionTime.element, time.element)
                isLoading = false
            }
            userRepository.loadingLiveData.value = true
        }
        return
    }
    // Both lists are filled in the same order, so index i of each refers to the same category.
    val listForRequest = mutableListOf<String>()
    val typeIndices = mutableListOf<Int>()
    dynamicList.forEach {
        listForRequest.add(it.stringValue)
        when (it) {
            TopicsRuntimeRepository.TopicType.SPECIAL -> {
                typeIndices.add(specialListSize)
            }
            TopicsRuntimeRepository.TopicType.RECENT -> {
                typeIndices.add(recentListSize)
            }
            TopicsRuntimeRepository.TopicType.COMPLETED -> {
                typeIndices.add(completedListSize)
            }
            TopicsRuntimeRepository.TopicType.OTHER -> {
                typeIndices.add(otherListSize)
            }
            else -> {
                // Unexpected behaviour
            }
        }
    }
    // Two types with string values a and b become ["a","b"].
    val requestString = listForRequest.joinToString(",", "[", "]", transform = quoteString)
    val byteArray = requestString.toByteArray()
    val base64String = String(Base64.encode(byteArray, Base64.DEFAULT), charset("UTF-8"))

    // The offset is the local size of the last category only. For example, with SPECIAL holding 10
    // topics and OTHER holding 30, the offset is 30. A forced list is always ordered RECENT,
    // SPECIAL, COMPLETED, OTHER.
    val lastIndex = typeIndices.lastOrNull() ?: 0
    val req = topicsUseCases.repository.api.getTopics(
        50,
        lastIndex,
        base64String
    )
    val resultList = req.body()
    // The round-trip time is taken from the raw response's send and receive timestamps.
    time.element = req.raw().receivedResponseAtMillis - req.raw().sentRequestAtMillis
    // A successful null or empty page marks every requested category as fully loaded, so later calls skip it.
    if (req.isSuccessful && resultList.isNullOrEmpty()) {
        if (dynamicList.contains(TopicsRuntimeRepository.TopicType.RECENT))
            userRepository.recentLoaded = true
        if (dynamicList.contains(TopicsRuntimeRepository.TopicType.SPECIAL))
            userRepository.specialLoaded = true
        if (dynamicList.contains(TopicsRuntimeRepository.TopicType.COMPLETED))
            userRepository.completedLoaded = true
        if (dynamicList.contains(TopicsRuntimeRepository.TopicType.OTHER))
            userRepository.otherLoaded = true
    } else {
        // A failed response usually has a null body, so nothing is cached and no category is
        // marked as loaded.
        resultList?.forEach {
            userRepository.topicsById[it.id] = it
        }
    }
    userRepository.topicsLiveData.value = Pair(true, isLoading)
    if (repetitionTime.element != 0L) {
        if (isLoading) {
            progressEvent.value = RefreshDurationObject(repetitionTime.element, time.element)
            isLoading = false
        }
        userRepository.loadingLiveData.value = true
    }
}
