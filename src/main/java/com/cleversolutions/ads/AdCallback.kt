package com.cleversolutions.ads

/**
 * Events of one fullscreen show. onClosed follows onShown; onShowFailed ends a show that never
 * appeared.
 */
interface AdCallback {
    fun onShown(ad: AdStatusHandler)

    fun onShowFailed(message: String)

    fun onClicked()

    fun onComplete()

    fun onClosed()
}
