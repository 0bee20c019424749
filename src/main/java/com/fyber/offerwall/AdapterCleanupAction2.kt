/*
 * Calls cleanUp on the rewarded adapter passed to each invocation.
 */
package com.fyber.offerwall

import app.ads.RewardedAdapter

object AdapterCleanupAction2 : Function1<RewardedAdapter, Unit> {

    override fun invoke(rewardedAdapter: RewardedAdapter) {
        rewardedAdapter.cleanUp()
    }
}
