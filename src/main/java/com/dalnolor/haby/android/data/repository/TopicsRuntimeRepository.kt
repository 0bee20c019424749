package com.dalnolor.haby.android.data.repository

import androidx.lifecycle.MutableLiveData as h0_2
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import sorting.ItemOrderComparator

class TopicsRuntimeRepository(
	val practiceSessionRepository: SessionRepository
) {
	/**
	 * Starts true, and reset() sets it back to true.
	 */
	val loadingLiveData = h0_2(true)
	/** Posted when the lists change: (whether topics were fetched, whether a refresh was running). */
	val topicsLiveData = h0_2<Pair<Boolean, Boolean>>()
	/**
	 * LinkedHashMap keeps insertion order, which is the only order otherTopics() gets because it
	 * is not sorted.
	 */
	val topics = LinkedHashMap<String, TopicSchema>()

	/** The loaded topics the learner owns. */
	fun unlockedTopics() = topics.values.filter { it.isPurchased }

	var completedLoaded = false
	var specialLoaded = false
	var otherLoaded = false
	var recentLoaded = false
	var requestCount = 0

	/** The page of the recent topics pager the discover tab shows. */
	var position = 0

	/** The topics by their ids, as the screens store and read them. */
	val topicsById = TopicsById()

	inner class TopicsById {
		operator fun get(id: Int): TopicSchema? = topics[id.toString()]

		operator fun set(id: Int, topic: TopicSchema) {
			topics[id.toString()] = topic
		}
	}

	/**
	 * Returns a new list, so changes to it never reach topics.
	 */
	fun completedTopics(): ArrayList<TopicSchema> {
		val values =
			topics.filter { it.value.type == TopicType.COMPLETED.stringValue }.values.sortedWith(
				ItemOrderComparator(12)
			)
		return ArrayList(values)
	}

	fun specialTopics(): ArrayList<TopicSchema> {
		val values =
			topics.filter { it.value.type == TopicType.SPECIAL.stringValue }.values.sortedWith(
				ItemOrderComparator(11)
			)
		return ArrayList(values)
	}

	fun otherTopics(): ArrayList<TopicSchema> {
		val values = topics.filter { it.value.type == TopicType.OTHER.stringValue }
		return ArrayList(values.values)
	}

	fun recentTopics(): ArrayList<TopicSchema> {
		val values =
			topics.filter { it.value.type == TopicType.RECENT.stringValue }.values.sortedWith(
				ItemOrderComparator(10)
			)
		return ArrayList(values)
	}

	/**
	 * Also clears repetitionResponse on the shared SessionRepository, so the next session starts
	 * without it.
	 */
	fun reset() {
		requestCount = 0
		loadingLiveData.value = true
		completedLoaded = false
		specialLoaded = false
		otherLoaded = false
		recentLoaded = false
		topics.clear()
		practiceSessionRepository.repetitionResponse = null
	}

	/**
	 * stringValue holds the lowercase text form of each topic type.
	 */
	enum class TopicType(val stringValue: String) {

		SPECIAL("special"),
		RECENT("recent"),
		COMPLETED("completed"),
		OTHER("other")
	}
}
