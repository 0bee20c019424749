/*
 * Four lesson states, each carrying a string form such as ableToPurchase.
 */
package com.dalnolor.haby.android.data.networking.model

enum class LessonState(val stringValue: String) {
    COMPLETED("completed"),
    OPENED("opened"),
    LOCKED("locked"),
    ABLE_TO_PURCHASE("ableToPurchase")
}
