/*
 * Listener action that, for any kind but 0, stores its ExoPlaybackException as the model's
 * playbackException and replaces any earlier one. Kind 0 does nothing.
 */
package app.dispatch3;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;

import util.ResultListener;

public final class ErrorAction implements ResultListener {
    public final PlaybackException playbackError;
    public final int kind;

    public ErrorAction(MediaPeriodKey key, ExoPlaybackException playbackError, int kind) {
        this.kind = kind;
        this.playbackError = playbackError;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 0:
                return;
            // The cast throws ClassCastException if o is not a MechanicsViewModel.
            default:
                ((MechanicsViewModel) o).playbackException = playbackError;
                return;
        }
    }
}
