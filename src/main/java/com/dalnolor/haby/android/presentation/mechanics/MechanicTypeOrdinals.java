/*
 * Builds, once during class initialization, a public int array that gives each listed
 * MechanicTypes constant a fixed number from 1 to 20, read by indexing the array with the
 * constant's ordinal(). The numbers are tied to constant names rather than positions, so
 * reordering MechanicTypes moves the entries but does not change the number read back for a given
 * constant. The class is abstract and holds only static state, so it is never instantiated.
 */
package com.dalnolor.haby.android.presentation.mechanics;

import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes;

/**
 * Maps {@link MechanicTypes} ordinals to switch case indices.
 */
public abstract class MechanicTypeOrdinals {
    public static final int[] $SwitchMap$com$dalnolor$haby$android$data$mechanics$mapper$MechanicTypes;

    static {
        // Sized from values().length so every ordinal is a valid index; any constant not assigned
        // below keeps the default 0, which matches none of the numbers 1 to 20.
        int[] map = new int[MechanicTypes.values().length];
        // Each assignment has its own try block so that, if a referenced constant does not exist
        // at run time, NoSuchFieldError skips only that entry and the rest still fill in.
        try {
            map[MechanicTypes.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.CAPTCHA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.ROAMING_CAPTURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.APPEARING_CAPTURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.TRIVIA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.TINDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.TRUE_FALSE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.IMAGE_BINS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.SENTENCE_GAPS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.IMAGE_GAPS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.IMAGE_TEXT_GAPS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.IMAGE_ORDER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.ARM_WRESTLING.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.BALANCE_WEIGHTS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.COLUMNS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.WORD_SEARCH.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.U_QUESTION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.FALLING_CAPTURE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.FIFTEEN_PUZZLES.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[MechanicTypes.COUNT_HABY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        // The field is set only after all entries have been written.
        $SwitchMap$com$dalnolor$haby$android$data$mechanics$mapper$MechanicTypes = map;
    }
}
