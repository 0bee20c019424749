/*
 * Listener action that, for kind 0, records a load error on a MechanicsViewModel. It resolves the
 * session id for the key's media period and wraps the load event's trackFormat,
 * trackSelectionReason and that id in an AdErrorInfo. It then stores the AdErrorInfo in one of
 * three model fields, chosen by trackType. Other kinds, and keys without a media period, change
 * nothing.
 */
package app.dispatch3;

import errors.AdErrorInfo;

import java.util.Objects;

import listeners.DrmSessionRequest;
import listeners.Timeline;

import media.LoadEventInfo;
import media.MediaPeriodId;

import util.ResultListener;

public final class MetricsAction implements ResultListener {
    public final MediaPeriodKey key;
    public final LoadEventInfo loadEvent;
    public final int kind;

    public MetricsAction(MediaPeriodKey key, LoadEventInfo loadEvent, int kind) {
        this.kind = kind;
        this.key = key;
        this.loadEvent = loadEvent;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 0:
                {
                    MechanicsViewModel model = (MechanicsViewModel) o;
                    MediaPeriodKey key = this.key;
                    if (key.mediaPeriodId != null) {
                        LoadEventInfo loadEvent = this.loadEvent;
                        DrmSessionRequest trackFormat = loadEvent.trackFormat;
                        // Throws NullPointerException when the event has no trackFormat, before
                        // any model field is touched.
                        Objects.requireNonNull(trackFormat);
                        Cue sessions = model.sessions;
                        MediaPeriodId periodId = key.mediaPeriodId;
                        Objects.requireNonNull(periodId);
                        Timeline timeline = key.timeline;
                        String sessionId;
                        // Holds the Cue's lock for the session lookup, the same way
                        // BufferingAction does.
                        synchronized (sessions) {
                            sessionId = sessions.sessionFor(timeline.h(periodId.a, sessions.period).windowIndex, periodId).id;
                        }
                        AdErrorInfo loadError = new AdErrorInfo(trackFormat, loadEvent.trackSelectionReason, sessionId, 3);
                        // trackType 0 and 2 both set loadError, 1 sets primaryLoadError and 3 sets
                        // secondaryLoadError. Any other value stores nothing, and a later error of
                        // the same type overwrites the earlier one.
                        switch (loadEvent.trackType) {
                            case 0:
                            case 2:
                                model.loadError = loadError;
                                break;
                            case 1:
                                model.primaryLoadError = loadError;
                                break;
                            case 3:
                                model.secondaryLoadError = loadError;
                                break;
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }
}
