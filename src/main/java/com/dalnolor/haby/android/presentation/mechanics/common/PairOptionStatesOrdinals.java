/*
 * Numbers the five PairOptionItem.PairOptionStates constants 1 to 5, in the order
 * OPTION_UNSELECTED through WRONG_PAIR, and stores each number at its constant's ordinal() index
 * of a static array computed once at class initialization.
 */
package com.dalnolor.haby.android.presentation.mechanics.common;

/**
 * Maps {@link PairOptionItem.PairOptionStates} ordinals to switch case indices.
 */
public abstract class PairOptionStatesOrdinals {
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$common$PairOptionItem$PairOptionStates;

    static {
        // The default 0 marks any state that was not assigned, including one whose field lookup
        // throws NoSuchFieldError.
        int[] map = new int[PairOptionItem.PairOptionStates.values().length];
        try {
            map[PairOptionItem.PairOptionStates.OPTION_UNSELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairOptionItem.PairOptionStates.OPTION_SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairOptionItem.PairOptionStates.OPTION_HAS_PAIR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairOptionItem.PairOptionStates.RIGHT_PAIR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairOptionItem.PairOptionStates.WRONG_PAIR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every try block has run.
        $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$common$PairOptionItem$PairOptionStates = map;
    }
}
