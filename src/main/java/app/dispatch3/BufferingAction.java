/*
 * Listener action that, for any kind but 0, adds one buffering report's duration and byte count to
 * a MechanicsViewModel's running per-session totals. The session id comes from the key's timeline
 * and media period, and the lookup runs under the model's Cue lock. A key with no media period is
 * dropped, and kind 0 does nothing.
 */
package app.dispatch3;

import java.util.HashMap;

import listeners.Timeline;

import media.MediaPeriodId;

import util.ResultListener;

public final class BufferingAction implements ResultListener {
    public final int bytesLoaded;
    public final long durationMs;
    public final MediaPeriodKey key;
    public final int kind;

    public BufferingAction(MediaPeriodKey key, int bytesLoaded, long durationMs, long startMs, int kind) {
        this.kind = kind;
        this.key = key;
        this.bytesLoaded = bytesLoaded;
        this.durationMs = durationMs;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 0:
                return;
            default:
                {
                    MechanicsViewModel model = (MechanicsViewModel) o;
                    MediaPeriodKey key = this.key;
                    MediaPeriodId periodId = key.mediaPeriodId;
                    if (periodId != null) {
                        Cue sessions = model.sessions;
                        Timeline timeline = key.timeline;
                        String sessionId;
                        // sessionFor runs while holding the Cue's monitor, so lookups through the
                        // same Cue object do not interleave.
                        synchronized (sessions) {
                            sessionId = sessions.sessionFor(timeline.h(periodId.a, sessions.period).windowIndex, periodId).id;
                        }
                        HashMap durations = model.durationsByKey;
                        Long durationForPeriod = (Long) durations.get(sessionId);
                        HashMap bytes = model.bytesByKey;
                        Long bytesForPeriod = (Long) bytes.get(sessionId);
                        // A missing entry counts as 0. For example, a first report of 200 ms for a
                        // session stores 200, and a second of 150 raises it to 350; bytes add up
                        // the same way.
                        durations.put(sessionId, (durationForPeriod == null ? 0L : durationForPeriod.longValue()) + this.durationMs);
                        bytes.put(sessionId, (bytesForPeriod != null ? bytesForPeriod.longValue() : 0L) + this.bytesLoaded);
                    }
                    return;
                }
        }
    }
}
