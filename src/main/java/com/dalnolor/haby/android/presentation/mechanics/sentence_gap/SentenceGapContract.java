/*
 * Declares an empty interface with no members to implement.
 */
package com.dalnolor.haby.android.presentation.mechanics.sentence_gap;

public interface SentenceGapContract {
}
