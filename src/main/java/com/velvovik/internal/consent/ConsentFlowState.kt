/*
 * ConsentFlowState is a holder whose meaning depends on the constructor that built it. target and
 * items are untyped, and each method casts them back to what its constructor stored, so calling a
 * method meant for another constructor fails at the cast. The Context form collects device ID
 * strings for buildRequest. The ConsentManager and BottomSheetBehavior forms post items as a
 * Runnable on the next animation frame. The no-argument form receives platform results through
 * handleResult and finish. postPending is shared across these paths, either as a flag passed into
 * the request or as a guard against posting twice.
 */
package com.velvovik.internal.consent

import android.content.Context
import android.view.View
import androidx.activity.e_2
import androidx.core.view.ViewCompat
import androidx.emoji2.text.n
import com.applovin.exoplayer2.consent.b0_2
import com.bumptech.glide.i_2
import com.velvovik.sdk.base.ThreadHelper
import com.google.android.gms.internal.consent_sdk.zzbx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.Reference

class ConsentFlowState {
    var target: Any?

    var items: Any?
    var resultCode: Int
    var postPending = false

    constructor(context: Context) {
        // Keeps the application context instead of the passed one, so the holder does not hold on
        // to an activity.
        target = context.applicationContext
        items = ArrayList<String>()
        resultCode = 0
    }

    constructor(settings: ConsentManager) {
        target = settings
        items = e_2(this, 16)
        resultCode = 0
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        target = behavior
        items = e_2(this, 21)
        resultCode = 0
    }

    constructor() {
        target = null
        items = i_2(3)
        resultCode = 1
    }

    fun buildRequest(): y9.a {
        val context = target as Context
        val list = items as List<String>
        // True when zzbx.zzb() returns true, when the collected list contains zzbx.zza(context),
        // or when postPending is set; UmpConsentPlatform sets postPending from test mode.
        val isUnderAgeEEAorUS = zzbx.zzb() ||
                list.contains(zzbx.zza(context)) ||
                postPending
        return y9.a(isUnderAgeEEAorUS, this)
    }

    fun postBehaviorUpdate(resultCode: Int) {
        val behavior = target as BottomSheetBehavior<*>
        // Without a live view reference the requested code is dropped and nothing is posted.
        if (behavior.viewRef != null && behavior.viewRef.get() != null) {
            this.resultCode = resultCode
            // Calls made before the runnable runs only overwrite resultCode, so the latest code
            // wins and only one frame callback is queued; in this class only finish clears
            // postPending.
            if (!postPending) {
                ViewCompat.postOnAnimation(behavior.viewRef.get() as View, items as Runnable)
                postPending = true
            }
        }
    }

    fun postAnimationUpdate(resultCode: Int) {
        // Same guard and coalescing as postBehaviorUpdate, reading the view reference from
        // ConsentManager instead.
        val reference: Reference<*>? = (target as ConsentManager).viewRef
        if (reference != null && reference.get() != null) {
            this.resultCode = resultCode
            if (!postPending) {
                ViewCompat.postOnAnimation(
                    (target as ConsentManager).viewRef.get() as View,
                    items as Runnable
                )
                postPending = true
            }
        }
    }

    fun handleResult(
        sender: ConsentPlatform,
        resultCode: Int
    ) {
        // Results from any platform other than the one in target are ignored, and since finish
        // nulls target, late callbacks after the flow ends are dropped too.
        if (target != sender) return
        if (!sender.failed) {
            // For a sender that has not failed, code 14 is ignored, and code 12 with an activity
            // still attached posts a task on the main thread after 500 ms instead of finishing;
            // target and the activity stay in place.
            when (resultCode) {
                14 -> return
                12 -> {
                    val activity = sender.activity
                    if (activity != null) {
                        ThreadHelper.postToMainDelayed(
                            500,
                            n(11, this, sender, activity)
                        )
                        return
                    }
                }
            }
        }
        // Every other case, including any failed sender or code 12 with no activity, ends the flow
        // and drops the sender's activity reference.
        finish(resultCode)
        sender.activity = null
    }

    fun finish(resultCode: Int) {
        target = null
        postPending = false
        ThreadHelper.postToWorker(b0_2(resultCode, this))
    }
}
