/*
 * Builds, when the class loads, a table from OnBoardingView.OnBoardingViewType constants to case
 * numbers, so a switch can branch on mapping[type.ordinal()].
 */
package com.dalnolor.haby.android.presentation.custom;

// Maps onboarding view type ordinals to switch case indices.
public abstract class OnBoardingViewTypeStateMapping {
    /**
     * PROFILE gives 1, KEY_FACT 2, WORD_SEARCH_HINT 3, RECENT 4, SPECIAL 5, RANDOM_TOPIC 6 and
     * COMPLETED 7. For example, PROFILE is 1 here but 6 in the alternate table.
     */
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$custom$OnBoardingView$OnBoardingViewType;

    static {
        int[] mapping = new int[OnBoardingView.OnBoardingViewType.values().length];
        // Each lookup is guarded separately, so one absent constant leaves only its own slot at 0.
        try {
            mapping[OnBoardingView.OnBoardingViewType.PROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.KEY_FACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.WORD_SEARCH_HINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.RECENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.SPECIAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.RANDOM_TOPIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.COMPLETED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$custom$OnBoardingView$OnBoardingViewType = mapping;
    }
}
