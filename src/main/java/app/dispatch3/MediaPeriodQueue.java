/*
 * Keeps a list of media periods, the playing, loading and reading periods, and a map from each
 * kept period to a Timeline. resolvePeriod picks the period that matches the player's current
 * period and ad state, from the list or from the playing period. updateTimeline rebuilds
 * periodByKey after a timeline change. periodByKey is reassigned as a whole, never edited in
 * place.
 */
package app.dispatch3;

import com.google.common.base.t_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.i2_2;

import listeners.PeriodInfo;
import listeners.Player;
import listeners.Timeline;

import media.MediaPeriodId;

import util.MathUtil;

public final class MediaPeriodQueue {
    public final PeriodInfo timelineProvider;
    public ImmutableList periods;
    public ImmutableMap periodByKey;
    public MediaPeriodId readingPeriod;
    public MediaPeriodId playing;
    public MediaPeriodId loading;

    public MediaPeriodQueue(PeriodInfo timelineProvider) {
        this.timelineProvider = timelineProvider;
        this.periods = ImmutableList.C();
        this.periodByKey = ImmutableMap.l();
    }

    public static MediaPeriodId resolvePeriod(Player player, ImmutableList periods, MediaPeriodId playing, PeriodInfo timelineProvider) {
        Timeline timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        Object timelineUid;
        // When q() is true the uid stays null, and candidate.a.equals(null) is false, so no
        // candidate can match.
        if (!timeline.q()) {
            timelineUid = timeline.m(periodIndex);
        } else {
            timelineUid = null;
        }

        // Stays -1 while an ad plays. Otherwise it becomes the ad group index found for the
        // current position, converted by msToUs and offset by getPositionInWindowUs.
        int index = -1;
        if (!player.isPlayingAd() && !timeline.q()) {
            index = timeline.f(periodIndex, timelineProvider).getAdGroupIndexForPositionUs(
                    MathUtil.msToUs(player.getCurrentPosition()) - timelineProvider.getPositionInWindowUs());
        }

        // The first match in list order wins.
        for(int idx = 0; idx < periods.size(); ++idx) {
            MediaPeriodId candidate = (MediaPeriodId)periods.get(idx);
            if (isPeriodMatching(candidate, timelineUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), index)) {
                return candidate;
            }
        }

        // playing is a fallback only when the list is empty; a non-empty list with no match
        // returns null even if playing would match.
        if (periods.isEmpty() && playing != null && isPeriodMatching(playing, timelineUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), index)) {
            return playing;
        } else {
            return null;
        }
    }

    /**
     * The timeline uid must equal candidate.a. During an ad, b and c must equal the player's
     * current ad group and ad index; for example, group 1, index 0 matches b=1, c=0 but not b=1,
     * c=1. During content, b must be -1 and e must equal the index computed in resolvePeriod.
     */
    public static boolean isPeriodMatching(MediaPeriodId candidate, Object currentTimelineUid, boolean playingAd, int candidateAdGroupIndex, int candidateAdIndexInAdGroup, int currentAdGroupIndex) {
        if (candidate.a.equals(currentTimelineUid)) {
            return playingAd && candidate.b == candidateAdGroupIndex && candidate.c == candidateAdIndexInAdGroup || !playingAd && candidate.b == -1 && candidate.e == currentAdGroupIndex;
        } else {
            return false;
        }
    }

    /**
     * A null period is ignored. When newTimeline.b(uid) is not -1, the period is paired with the
     * new timeline. Otherwise it keeps the timeline stored for it in the current periodByKey, and
     * it is dropped if there is none.
     */
    public final void addPeriodIfPresent(i2_2 builder, MediaPeriodId mediaPeriodId, Timeline newTimeline) {
        if (mediaPeriodId == null) {
            return;
        }
        if (newTimeline.b(mediaPeriodId.a) != -1) {
            builder.c(mediaPeriodId, newTimeline);
        } else {
            Timeline oldTimeline = (Timeline)this.periodByKey.get(mediaPeriodId);
            if (oldTimeline != null) {
                builder.c(mediaPeriodId, oldTimeline);
            }
        }
    }

    public final void updateTimeline(Timeline timeline) {
        i2_2 builder = ImmutableMap.b();
        // With an empty list, playing is added first. loading follows only when t_2.t against
        // playing is false, and readingPeriod only when t_2.t against both is false.
        if (this.periods.isEmpty()) {
            addPeriodIfPresent(builder, this.playing, timeline);
            if (!t_2.t(this.loading, this.playing)) {
                addPeriodIfPresent(builder, this.loading, timeline);
            }

            if (!t_2.t(this.readingPeriod, this.playing) && !t_2.t(this.readingPeriod, this.loading)) {
                addPeriodIfPresent(builder, this.readingPeriod, timeline);
            }
        } else {
            for(int i = 0; i < this.periods.size(); ++i) {
                addPeriodIfPresent(builder, (MediaPeriodId)this.periods.get(i), timeline);
            }

            // readingPeriod is added only when the list lacks it; a null value is then skipped by
            // addPeriodIfPresent.
            if (!this.periods.contains(this.readingPeriod)) {
                addPeriodIfPresent(builder, this.readingPeriod, timeline);
            }
        }

        // Periods that were not re-added above drop out of the new map.
        this.periodByKey = builder.b();
    }
}
