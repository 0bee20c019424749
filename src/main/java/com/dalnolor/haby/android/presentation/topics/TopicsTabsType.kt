/*
 * Lists the two topic tabs, DISCOVER and COMPLETED.
 */
package com.dalnolor.haby.android.presentation.topics

enum class TopicsTabsType {
    DISCOVER, COMPLETED
}
