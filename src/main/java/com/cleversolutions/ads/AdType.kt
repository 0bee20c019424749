package com.cleversolutions.ads

/**
 * Ad formats. The flag is the format's bit in the manager's set of enabled formats.
 */
enum class AdType(private val flag: Int) {
    Banner(1),
    Interstitial(2),
    Rewarded(4),
    None(0);

    fun toFlag(): Int = flag
}
