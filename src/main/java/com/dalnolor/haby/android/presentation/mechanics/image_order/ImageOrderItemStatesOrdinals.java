/*
 * Gives each of the six ImageOrderViewModel.ImageOrderItemStates constants, ANSWER_EMPTY through
 * ANSWER_WRONG, a number from 1 to 6, held at its ordinal() index in a public static array built
 * once at class initialization.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_order;

/**
 * Maps {@link ImageOrderViewModel.ImageOrderItemStates} ordinals to switch case indices.
 */
public abstract class ImageOrderItemStatesOrdinals {
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$image_order$ImageOrderViewModel$ImageOrderItemStates;

    static {
        // The length equals the number of states, so every ordinal() is in range, and slots
        // without an assignment stay 0.
        int[] map = new int[ImageOrderViewModel.ImageOrderItemStates.values().length];
        // The number follows the name, not the position: if ANSWER_EMPTY had ordinal 2, slot 2
        // would hold 1.
        try {
            map[ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageOrderViewModel.ImageOrderItemStates.ANSWER_UNCHECKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageOrderViewModel.ImageOrderItemStates.OPTION_DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageOrderViewModel.ImageOrderItemStates.ANSWER_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageOrderViewModel.ImageOrderItemStates.ANSWER_WRONG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The array is exposed only once it is filled.
        $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$image_order$ImageOrderViewModel$ImageOrderItemStates = map;
    }
}
