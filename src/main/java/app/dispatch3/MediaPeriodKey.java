/*
 * Immutable value describing where a playback event happened: the current timeline, window and
 * media period, the previous ones, and start and end positions. equals and hashCode both draw on
 * all ten fields.
 */
package app.dispatch3;

import com.google.common.base.t_2;

import java.util.Arrays;

import listeners.Timeline;

import media.MediaPeriodId;

public final class MediaPeriodKey {
    /**
     * May be null; BufferingAction and MetricsAction skip keys whose mediaPeriodId is null.
     */
    public final MediaPeriodId mediaPeriodId;
    public final long positionUs;
    public final long windowSequence;
    public final Timeline timeline;
    public final int windowIndex;
    public final Timeline previousTimeline;
    public final int previousWindowIndex;
    public final MediaPeriodId previousPeriodId;
    public final long startPositionUs;
    public final long endPositionUs;

    public MediaPeriodKey(long windowSequence, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long positionUs, Timeline previousTimeline, int previousWindowIndex, MediaPeriodId previousPeriodId, long startPositionUs, long endPositionUs) {
        this.windowSequence = windowSequence;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.positionUs = positionUs;
        this.previousTimeline = previousTimeline;
        this.previousWindowIndex = previousWindowIndex;
        this.previousPeriodId = previousPeriodId;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // An exact class match is required, so only another MediaPeriodKey can compare equal.
            if (MediaPeriodKey.class == obj.getClass()) {
                MediaPeriodKey key = (MediaPeriodKey) obj;
                // The six primitive comparisons come first, and || short-circuits, so a mismatch
                // there returns false before any of the four t_2.t calls run.
                return (this.windowSequence != key.windowSequence ||
                        this.windowIndex != key.windowIndex ||
                        this.positionUs != key.positionUs ||
                        this.previousWindowIndex != key.previousWindowIndex ||
                        this.startPositionUs != key.startPositionUs ||
                        this.endPositionUs != key.endPositionUs ||
                        !t_2.t(this.timeline, key.timeline) ||
                        !t_2.t(this.mediaPeriodId, key.mediaPeriodId) ||
                        !t_2.t(this.previousTimeline, key.previousTimeline) ||
                        !t_2.t(this.previousPeriodId, key.previousPeriodId)) ? false : true;
            }

        }

        return false;
    }


    @Override
    public final int hashCode() {
        // Boxes all ten fields in constructor order. Arrays.hashCode counts a null element as 0,
        // so a null mediaPeriodId or previous timeline does not throw. Changing the order changes
        // the hash values.
        return Arrays.hashCode( new Object[]{Long.valueOf(this.windowSequence), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.positionUs), this.previousTimeline, Integer.valueOf(this.previousWindowIndex), this.previousPeriodId, Long.valueOf(this.startPositionUs), Long.valueOf(this.endPositionUs)});
    }
}
