/*
 * Builds, once when the class loads, a table from each LearningExperiencePopup.States constant to
 * a fixed case number. A switch over popup states can then branch on mapping[state.ordinal()], and
 * it keeps working if the order of the enum's constants changes.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.learning_experience;

// Maps popup state ordinals to switch case indices.
public abstract class LearningExperienceStateMapping {
    /**
     * Indexed by ordinal. GOALS_1 through CHALLENGES_2 get 1 to 8 in the order listed, so
     * CONTENT_1 gives 3. Any constant not listed holds 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$auth$onboarding$learning_experience$LearningExperiencePopup$States;

    static {
        int[] mapping = new int[LearningExperiencePopup.States.values().length];
        // Each assignment sits in its own try. A constant missing from the enum at run time then
        // leaves its entry at 0 instead of failing the whole class load.
        try {
            mapping[LearningExperiencePopup.States.GOALS_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LearningExperiencePopup.States.GOALS_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LearningExperiencePopup.States.CONTENT_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LearningExperiencePopup.States.CONTENT_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LearningExperiencePopup.States.AREAS_1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LearningExperiencePopup.States.AREAS_2.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LearningExperiencePopup.States.CHALLENGES_1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LearningExperiencePopup.States.CHALLENGES_2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$auth$onboarding$learning_experience$LearningExperiencePopup$States = mapping;
    }
}
