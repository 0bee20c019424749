/*
 * Holds only the enum of states that sentence tokens and options move through during the exercise.
 */
package com.dalnolor.haby.android.presentation.mechanics.sentence_gap

class SentenceGapViewModel {
    enum class SentenceGapItemStates {
        SIMPLE_TEXT,
        ANSWER_EMPTY,
        ANSWER_RIGHT,
        ANSWER_WRONG,
        ANSWER_UNCHECKED,
        OPTION_ENABLED,
        OPTION_DISABLED,
        OPTION_RIGHT,
        DISABLE
    }
}
