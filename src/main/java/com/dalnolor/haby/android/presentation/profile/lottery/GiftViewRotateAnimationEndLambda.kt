/*
 * Lambda taking an Int; invoking it reads STATE_NONE and then throws NullPointerException.
 */
package com.dalnolor.haby.android.presentation.profile.lottery

import kotlin.jvm.internal.Lambda

class GiftViewRotateAnimationEndLambda : Lambda<Unit>(0), (Int) -> Unit {
    override fun invoke(i: Int) {
        LotteryFrameLayout.STATE_NONE
        throw NullPointerException()
    }
}
