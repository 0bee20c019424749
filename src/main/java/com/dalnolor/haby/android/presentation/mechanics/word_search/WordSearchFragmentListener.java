package com.dalnolor.haby.android.presentation.mechanics.word_search;

/**
 * Keeps the fragment it was built with; WordSearchListener asks for no methods.
 */
public final class WordSearchFragmentListener implements WordSearchListener {
    public final WordSearchFragment fragment;

    public WordSearchFragmentListener(WordSearchFragment fragment) {
        this.fragment = fragment;
    }
}
