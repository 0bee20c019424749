/*
 * Maps FifteenPuzzlesDialog.Type SUCCESS, FAIL and RULES to 1, 2 and 3 at their ordinal()
 * positions, in a public static array filled when the class initializes.
 */
package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles;

/**
 * Maps {@link FifteenPuzzlesDialog.Type} ordinals to switch case indices.
 */
public abstract class FifteenPuzzlesTypeOrdinals {
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$fifteen_puzzles$FifteenPuzzlesDialog$Type;

    static {
        // The array length follows Type.values(), so any added Type constant gets a slot that
        // reads 0.
        int[] map = new int[FifteenPuzzlesDialog.Type.values().length];
        try {
            map[FifteenPuzzlesDialog.Type.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FifteenPuzzlesDialog.Type.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FifteenPuzzlesDialog.Type.RULES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$fifteen_puzzles$FifteenPuzzlesDialog$Type = map;
    }
}
