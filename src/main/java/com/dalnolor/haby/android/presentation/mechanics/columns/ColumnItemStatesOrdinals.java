/*
 * Assigns the ItemStates constants DEFAULT, SELECTED, CORRECT and INCORRECT the numbers 1 to 4 at
 * their ordinal positions, in a public static array built at class initialization.
 */
package com.dalnolor.haby.android.presentation.mechanics.columns;

/**
 * Maps {@link ItemStates} ordinals to switch case indices.
 */
public abstract class ColumnItemStatesOrdinals {
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$columns$ColumnItem$ItemStates;

    static {
        // Slots for constants not listed below, or missing at run time, stay 0.
        int[] map = new int[ItemStates.values().length];
        try {
            map[ItemStates.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemStates.SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemStates.CORRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemStates.INCORRECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$columns$ColumnItem$ItemStates = map;
    }
}
