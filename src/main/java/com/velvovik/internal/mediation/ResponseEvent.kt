package com.velvovik.internal.mediation

/**
 * Told when loading of a format ends without an ad, with the error code.
 */
fun interface ResponseEvent {
    fun onNoAds(errorCode: Int)

    companion object {
        /**
         * The manager is disabled for the format or not initialized.
         */
        const val FLAG_ERROR = 1002
    }
}
