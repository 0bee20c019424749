/*
 * Day decorator for the streak calendar. The calendar asks shouldDecorate about each day and calls
 * decorate for the days that match, so each listener draws one kind of mark. The active and frozen
 * days are read from the view's statistics at every check, so rebinding the view changes which
 * days match from the next check on.
 */
package com.dalnolor.haby.android.presentation.custom;

import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.style.StyleSpan;
import androidx.core.content.ContextCompat;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.data.networking.model.CalendarDaySchema;
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Holds the streak view and the day index it was created for. Index 0 marks the active days, 1 the
 * days a freeze kept and 2 today; the days are those of the statistics the view was last bound to.
 */
public final class ActiveDayStreakDateListener implements DayViewDecorator {
    public final int dayIndex;
    public final ActiveDayStreakView streakView;

    public ActiveDayStreakDateListener(ActiveDayStreakView streakView, int dayIndex) {
        this.dayIndex = dayIndex;
        this.streakView = streakView;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Today is matched by date alone and needs no statistics.
        if (dayIndex == 2) {
            return day.equals(CalendarDay.today());
        }
        StatisticsSchema statistic = streakView.getStatistic();
        // If the statistics, their day container or its inner list is missing, no day is marked.
        if (statistic == null || statistic.getActiveDays() == null || statistic.getActiveDays().getActiveDays() == null) {
            return false;
        }
        for (CalendarDaySchema active : statistic.getActiveDays().getActiveDays()) {
            // Index 1 accepts only frozen entries and index 0 only unfrozen ones. For example, a
            // frozen entry for a given day matches the index 1 listener but not the index 0
            // listener.
            if (active.getFrozen() == (dayIndex == 1)
                    && day.equals(new CalendarDay(active.getYear(), active.getMonth(), active.getDay()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        if (dayIndex == 2) {
            view.addSpan(new StyleSpan(Typeface.BOLD));
            return;
        }
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        // Frozen days get a blue dot and active days the primary colour. The colour is resolved
        // from the view's context on each call.
        circle.getPaint().setColor(ContextCompat.getColor(streakView.getContext(), dayIndex == 1 ? R.color.blue : R.color.primary));
        view.setSelectionDrawable(circle);
    }
}
