/*
 * Numbers the six ImageGapViewModel.ImageGapItemStates constants 1 to 6, from ANSWER_EMPTY to
 * ANSWER_WRONG, in a public static array indexed by ordinal() and filled once at class
 * initialization.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_gap;

/**
 * Maps {@link ImageGapViewModel.ImageGapItemStates} ordinals to switch case indices.
 */
public abstract class ImageGapItemStatesOrdinals {
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$image_gap$ImageGapViewModel$ImageGapItemStates;

    static {
        // Every state gets a slot; unassigned ones read 0, which none of the numbers below uses.
        int[] map = new int[ImageGapViewModel.ImageGapItemStates.values().length];
        // Separate try blocks keep one NoSuchFieldError from discarding the remaining entries.
        try {
            map[ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageGapViewModel.ImageGapItemStates.OPTION_DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageGapViewModel.ImageGapItemStates.ANSWER_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageGapViewModel.ImageGapItemStates.ANSWER_WRONG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Assigned last, after all the slots are set.
        $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$image_gap$ImageGapViewModel$ImageGapItemStates = map;
    }
}
