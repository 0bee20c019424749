/*
 * Builds, when the class loads, a table from each ActiveDayStreakView.TabsType constant to a fixed
 * case number. A switch over tabs can then branch on mapping[tab.ordinal()] instead of raw
 * ordinals.
 */
package com.dalnolor.haby.android.presentation.custom;

// Maps streak tab ordinals to switch case indices.
public abstract class ActiveDayStreakTabsStateMapping {
    /**
     * PRACTICE, COMPLETED, ACTIVE and COINS map to 1 to 4, so ACTIVE gives 3. Unlisted constants
     * stay 0 and match no case.
     */
    public static final int[] $SwitchMap$com$dalnolor$haby$android$presentation$custom$ActiveDayStreakView$TabsType;

    static {
        int[] mapping = new int[ActiveDayStreakView.TabsType.values().length];
        // A constant missing at run time leaves its slot at 0 rather than breaking the class load.
        try {
            mapping[ActiveDayStreakView.TabsType.PRACTICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActiveDayStreakView.TabsType.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActiveDayStreakView.TabsType.ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActiveDayStreakView.TabsType.COINS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalnolor$haby$android$presentation$custom$ActiveDayStreakView$TabsType = mapping;
    }
}
