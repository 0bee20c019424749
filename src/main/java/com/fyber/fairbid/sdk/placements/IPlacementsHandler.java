package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.common.lifecycle.EventStream;

import java.util.Map;
import java.util.concurrent.Executor;

/** The config's placements by id, and the listeners told each time they change. */
public interface IPlacementsHandler {

    Map<Integer, Placement> getPlacements();

    /** The listener gets the current placements (if set) and every later change, on the executor. */
    void addPlacementsListener(Executor executor, EventStream.EventListener<? super PlacementChangeEvent> listener);

    void removePlacementsListener(EventStream.EventListener<? super PlacementChangeEvent> listener);

    /** The placements after a change; allVariants when they are the whole config's set. */
    final class PlacementChangeEvent {
        public final Map<Integer, Placement> placements;
        public final boolean allVariants;

        public PlacementChangeEvent(Map<Integer, Placement> placements, boolean allVariants) {
            this.placements = placements;
            this.allVariants = allVariants;
        }
    }
}
