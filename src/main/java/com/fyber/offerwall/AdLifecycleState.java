/*
 * Ad lifecycle states, each listing the states it may move to. The path is init, then fetching,
 * then ready or failed; ready goes to dirty or shown, and dirty goes to shown.
 */
package com.fyber.offerwall;

import java.util.Arrays;
import java.util.List;

public enum AdLifecycleState {
    /**
     * Each constant names only earlier constants, because an argument cannot refer forward to a
     * later constant. failed and shown get empty lists.
     */
    failed,
    shown,
    dirty(shown),
    ready(dirty, shown),
    fetching(failed, ready),
    init(fetching);

    public final List<AdLifecycleState> nextStates;

    AdLifecycleState(AdLifecycleState... nextStates)
    {
        this.nextStates = Arrays.asList(nextStates);
    }
}
