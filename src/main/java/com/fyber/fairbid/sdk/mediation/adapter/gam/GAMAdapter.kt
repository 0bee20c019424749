package com.fyber.fairbid.sdk.mediation.adapter.gam

/**
 * The Google Ad Manager network's adapter. This build holds only its AdMob test device ids, which
 * the config response's debug headers set.
 */
class GAMAdapter {
    companion object a {
        /** The test device ids that the network's requests name. */
        @JvmField
        val o = ArrayList<String>()

        fun a(testDeviceId: String) {
            o.add(testDeviceId)
        }
    }
}
