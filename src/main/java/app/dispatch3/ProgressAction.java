/*
 * Listener action that, for kind 1, adds a ChunkStats report's chunk and byte counts to the
 * MechanicsViewModel's running totals. Kind 0, kind 2 and any other kind do nothing.
 */
package app.dispatch3;

import stats.ChunkStats;

import util.ResultListener;

public final class ProgressAction implements ResultListener {
    public final ChunkStats chunk;
    public final int kind;

    public ProgressAction(MediaPeriodKey key, ChunkStats chunk, int kind) {
        this.kind = kind;
        this.chunk = chunk;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                MechanicsViewModel model = (MechanicsViewModel) o;
                // Nothing here resets the totals, so invoking the same action twice counts its
                // chunk twice.
                model.chunkCount = model.chunkCount + this.chunk.chunkCount;
                model.byteCount += this.chunk.byteCount;
                break;
            case 2:
            default:
        }

    }
}
