package com.dalnolor.haby.android.presentation.mechanics.word_search;

import com.dalnolor.haby.android.data.mechanics.model.WordSearchItemEntity;

/**
 * Keeps the fragment it was built with: the word being dragged shows as the title, a found word is marked found
 * (its option is struck out once the screen redraws), and the drag's end clears the title.
 */
public final class WordSearchFragmentListener implements WordSearchListener {
    public final WordSearchFragment fragment;

    public WordSearchFragmentListener(WordSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWordSearchStart(String word) {
        fragment.setTitle(word, null, com.dalnolor.haby.android.R.color.ld_text_1, false);
    }

    @Override
    public void onWordSearch(String word) {
        fragment.setTitle(word, null, com.dalnolor.haby.android.R.color.ld_text_1, false);
    }

    @Override
    public void onWordSearchedSuccess(WordSearchItemEntity item) {
        item.setState(WordSearchViewModel.WordSearchItemStates.SELECTED);
        fragment.getViewModel().refresh();
    }

    @Override
    public void onWordSearchStop(String word) {
        new WordSearchStopCallback(fragment).invoke(0);
    }
}
