package com.dalnolor.haby.android.data.repository

class TopicsRuntimeRepository {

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
