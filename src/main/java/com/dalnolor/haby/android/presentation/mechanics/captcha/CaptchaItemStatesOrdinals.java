/*
 * Gives each CaptchaViewModel.CaptchaItemStates constant a stable number from 1 to 7, stored at
 * the index of its ordinal() in a public static array that is filled once at class initialization.
 */
package com.dalnolor.haby.android.presentation.mechanics.captcha;

/**
 * Maps {@link CaptchaViewModel.CaptchaItemStates} ordinals to switch case indices.
 */
public abstract class CaptchaItemStatesOrdinals {
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$captcha$CaptchaViewModel$CaptchaItemStates;

    static {
        // There is one slot per state, and a state left unassigned reads as 0.
        int[] map = new int[CaptchaViewModel.CaptchaItemStates.values().length];
        // The catch is per entry: a constant absent at run time raises NoSuchFieldError and only
        // its slot stays 0, so a missing ZOOMED would still leave SELECTED reading 1.
        try {
            map[CaptchaViewModel.CaptchaItemStates.SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CaptchaViewModel.CaptchaItemStates.UNSELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT_UNSELECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CaptchaViewModel.CaptchaItemStates.ANSWER_WRONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[CaptchaViewModel.CaptchaItemStates.DISABLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[CaptchaViewModel.CaptchaItemStates.ZOOMED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$mechanics$captcha$CaptchaViewModel$CaptchaItemStates = map;
    }
}
