/*
 * Builds, when the class loads, a second table from OnBoardingView.OnBoardingViewType constants to
 * case numbers, for a switch whose cases follow their own order.
 */
package com.dalnolor.haby.android.presentation.custom;

// Maps onboarding view type ordinals to switch case indices, in a second case order.
public abstract class OnBoardingViewTypeAltStateMapping {
    /**
     * KEY_FACT gives 1, WORD_SEARCH_HINT 2, SPECIAL 3, RECENT 4, RANDOM_TOPIC 5, PROFILE 6 and
     * COMPLETED 7. The same number means a different type than in OnBoardingViewTypeStateMapping.
     */
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$custom$OnBoardingView$OnBoardingViewType;

    static {
        int[] mapping = new int[OnBoardingView.OnBoardingViewType.values().length];
        // A constant missing from the enum at run time leaves its slot at 0, which matches no
        // case, instead of failing the load.
        try {
            mapping[OnBoardingView.OnBoardingViewType.KEY_FACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.WORD_SEARCH_HINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.SPECIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.RECENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.RANDOM_TOPIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.PROFILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnBoardingView.OnBoardingViewType.COMPLETED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$custom$OnBoardingView$OnBoardingViewType = mapping;
    }
}
