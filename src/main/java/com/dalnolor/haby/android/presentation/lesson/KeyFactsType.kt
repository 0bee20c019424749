/*
 * Two-valued enum telling topic-level key facts from lesson-level ones.
 */
package com.dalnolor.haby.android.presentation.lesson

enum class KeyFactsType {
    TOPIC,
    LESSON
}
