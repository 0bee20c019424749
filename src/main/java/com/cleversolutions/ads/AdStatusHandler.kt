package com.cleversolutions.ads

/**
 * One shown ad, as its callback sees it: format, network, unit and price (cpm per thousand).
 */
interface AdStatusHandler {
    val adType: AdType
    val network: String
    val identifier: String
    val creativeIdentifier: String?
    val cpm: Double
}
