/*
 * Maps each CustomInputView.States constant to a stable case number, so a switch can branch on
 * mapping[state.ordinal()].
 */
package com.dalnolor.haby.android.presentation.custom;

// Maps input state ordinals to switch case indices.
public abstract class CustomInputStatesMapping {
    /**
     * DEFAULT gives 1 and ERROR gives 2. Any other constant holds 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$custom$CustomInputView$States;

    static {
        int[] mapping = new int[CustomInputView.States.values().length];
        try {
            mapping[CustomInputView.States.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CustomInputView.States.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$custom$CustomInputView$States = mapping;
    }
}
