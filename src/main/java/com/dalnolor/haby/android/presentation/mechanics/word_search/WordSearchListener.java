package com.dalnolor.haby.android.presentation.mechanics.word_search;

/**
 * Declares no members, so implementers have no methods to provide.
 */
public interface WordSearchListener {
}
