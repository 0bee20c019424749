/*
 * Mutable pair of a Calendar and an AdEventMarker, both null until assigned.
 */
package app.ads;

import java.util.Calendar;

public final class ScheduleEntry {

    public Calendar calendar;

    public AdEventMarker config;
}
