/*
 * Packs an owner, a handler, an integer and a list value together with a kind tag into one object
 * that can serve as several callback types, and sends each callback to a handler picked by kind.
 * invoke switches on kind: kind 0 and the default branch pass every field plus the argument to two
 * different static functions, while kind 2 writes timeoutSeconds into the argument itself.
 * onSuccess ignores kind and passes the fields along with the received AppSetIdInfo. Each field is
 * cast only when used, so the field types must match the branch that kind selects, or a
 * ClassCastException is thrown.
 */
package com.applovin.exoplayer2.a

import com.fyber.fairbid.internal.FairBidUtils as n
import com.applovin.exoplayer2.an
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.offerwall.d3_2
import com.fyber.offerwall.n2_2
import com.fyber.offerwall.o2
import com.fyber.offerwall.q1_2
import com.fyber.offerwall.r2_2
import com.fyber.offerwall.y2_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.my.target.d7_2
import com.yandex.mobile.ads.impl.fo
import com.yandex.mobile.ads.impl.gt0
import com.yandex.mobile.ads.impl.k9_2
import com.yandex.mobile.ads.impl.m90
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeoutException
import app.ads.bg_2
import app.ads.ca_2
import app.ads.da_2
import app.ads.ea_2
import app.ads.fa_2
import app.ads.g3_2
import app.ads.ha_2
import app.ads.i0_2
import app.ads.kf_2
import app.ads.kh
import app.ads.sa_2
import app.ads.te_2

// kind selects which of the merged callbacks this instance stands for.
class j_2(
    @JvmField val owner: Any?,
    @JvmField val responseHandler: Any?,
    @JvmField val timeoutSeconds: Int,
    @JvmField val programmaticNetworkInfoList: Any?,
    @JvmField val kind: Int

) : com.applovin.exoplayer2.l.p_2.a<Any?>, s8.k_2<Any?>, OnSuccessListener<Any?>,
    m90.a<Any?> {

    override fun invoke(arg: Any?) {
        // Any kind other than 0 or 2 falls to the else branch, so kind 1 and unknown values both
        // take the third path.
        when(kind) {
            0 -> a.f0(owner as b_2.a, timeoutSeconds, responseHandler as an.e_2, programmaticNetworkInfoList as an.e_2, arg as b_2)
            2 -> {
                val result = arg as r6.o_2
                if (timeoutSeconds == 1) {
                    // u is only ever set here, never cleared: timeoutSeconds 1 makes it true, and
                    // any other value leaves an earlier u as it was, while k is always
                    // overwritten, e.g. 3 gives k = 3.
                    result.u = true
                }
                result.k = (timeoutSeconds)
            }
            else -> fo.Q(owner as k9_2.a, timeoutSeconds, responseHandler as gt0.c_2, programmaticNetworkInfoList as gt0.c_2, arg as k9_2)
        }
    }


    /**
     * kind is not checked here, so any instance that receives this callback must hold values that
     * cast to the types below, with programmaticNetworkInfoList a String.
     */
    override fun onSuccess(arg: Any?) {
        val owner = owner as com.my.target.w_2
        val responseHandler = responseHandler as d7_2
        val programmaticNetworkInfoList = programmaticNetworkInfoList as String
        val arg = arg as AppSetIdInfo
        com.my.target.w_2.a(owner, timeoutSeconds, responseHandler, programmaticNetworkInfoList, arg)
    }
}
