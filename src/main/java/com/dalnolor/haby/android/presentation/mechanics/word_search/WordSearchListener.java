package com.dalnolor.haby.android.presentation.mechanics.word_search;

import com.dalnolor.haby.android.data.mechanics.model.WordSearchItemEntity;

/**
 * What the word-search grid tells of a drag across its letters: the word under the finger as the drag starts and
 * moves, a word of the puzzle found, and the drag's end.
 */
public interface WordSearchListener {
    void onWordSearchStart(String word);

    void onWordSearch(String word);

    void onWordSearchedSuccess(WordSearchItemEntity item);

    void onWordSearchStop(String word);
}
