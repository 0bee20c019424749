/*
 * Gson model for ad settings: interstitial placement items, a list of ad names, an initial delay
 * in hours and a backfill ad name.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class AdsSettings(
    @SerializedName("interstitial_ads_placements")
    val interstitialAdsPlacements: List<AdsPlacementItem>,
    @SerializedName("ads_order")
    val adsOrder: List<String>,
    @SerializedName("ads_initial_delay_hours")
    val adsInitialDelayHours: Int,
    @SerializedName("backfill_ad")
    val backfillAd: String,
)
