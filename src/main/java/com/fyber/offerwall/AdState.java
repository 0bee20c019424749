/*
 * Ad states with their allowed successors. INITIALIZED goes to REQUESTING, then NO_FILL or FILL;
 * FILL goes to LOADING or EXPIRED; LOADING goes to LOADED, NOT_LOADED or EXPIRED; LOADED goes to
 * EXPIRED.
 */
package com.fyber.offerwall;

import org.jetbrains.annotations.NotNull;

public enum AdState {
    EXPIRED,            // Another final state, expired.
    NOT_LOADED,        // Final state.
    LOADED(EXPIRED),
    LOADING(LOADED, NOT_LOADED, EXPIRED),
    NO_FILL,                // Final state.
    FILL(LOADING, EXPIRED),
    REQUESTING(NO_FILL, FILL),
    INITIALIZED(REQUESTING);

    @NotNull
    public final AdState[] nextStates;

    AdState(AdState... nextStates) {
        this.nextStates = nextStates;
    }

}
