/*
 * Builds, when the class loads, a table from TheoryTypesView.TheoryType constants to fixed case
 * numbers, so a switch on theory type can branch on mapping[type.ordinal()].
 */
package com.dalnolor.haby.android.presentation.custom;

import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView;

// Maps theory type ordinals to switch case indices.
public abstract class TheoryTypeStateMapping {
    /**
     * ARTICLE, VIDEO, AUDIO and DIALOGUE map to 1 to 4, so AUDIO gives 3. A constant that is not
     * listed, or is missing at run time, stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$lesson$TheoryTypesView$TheoryType;

    static {
        int[] mapping = new int[TheoryTypesView.TheoryType.values().length];
        try {
            mapping[TheoryTypesView.TheoryType.ARTICLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TheoryTypesView.TheoryType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TheoryTypesView.TheoryType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TheoryTypesView.TheoryType.DIALOGUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$lesson$TheoryTypesView$TheoryType = mapping;
    }
}
