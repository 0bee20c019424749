package com.dalnolor.haby.android.presentation.custom;

/**
 * Holds the streak view and the day index it was created for.
 */
public final class ActiveDayStreakDateListener implements com.prolificinteractive.materialcalendarview.h_2 {
    public final int dayIndex;
    public final ActiveDayStreakView streakView;

    public ActiveDayStreakDateListener(ActiveDayStreakView streakView, int dayIndex) {
        this.dayIndex = dayIndex;
        this.streakView = streakView;
    }
}
