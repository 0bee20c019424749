/*
 * Holds the practice and topics request durations in milliseconds; -1 marks a skipped request.
 */
package com.dalnolor.haby.android.presentation.topics

internal data class RefreshDurationObject(val repetition: Long, val topics: Long)
