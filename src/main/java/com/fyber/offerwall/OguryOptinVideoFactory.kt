/*
 * Builds a new OguryOptinVideoAd from the stored context and ad unit id on every invocation.
 */
package com.fyber.offerwall

import android.content.Context
import app.ads.OguryApiWrapper
import com.ogury.ed.OguryOptinVideoAd

class OguryOptinVideoFactory(private val owner: OguryApiWrapper, private val context: Context, private val adUnitId: String) : Function0<OguryOptinVideoAd> {

    override fun invoke() = OguryOptinVideoAd(context, adUnitId)
}
