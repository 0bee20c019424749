package com.google.firebase.inappmessaging.internal

import android.widget.TextView
import com.dalnolor.haby.android.presentation.stores.subscriptions.PremiumUtil
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewHolder

/**
 * The app's merged Runnable that views post to themselves once laid out; kind picks the job.
 * 12: a paywall row's title keeps to the lines that fit it.
 */
class i_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            12 -> {
                val holder = target as SubscriptionViewHolder
                PremiumUtil.limitLines(holder.binding.subtitleView as TextView, SubscriptionViewHolder.DEFAULT_INDEX)
            }
        }
    }
}
