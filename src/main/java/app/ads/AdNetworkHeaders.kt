package app.ads

/** The ad network headers of the exchange response an ad came from. */
class AdNetworkHeaders(
    val adNetwork: String?,
    val adomain: String?,
    val campaignId: String?,
    val creativeId: String?,
    val session: String?
) {
    fun toMap(): Map<String, Any?> = linkedMapOf(
        "ad_network" to adNetwork,
        "adomain" to adomain,
        "campaign_id" to campaignId,
        "creative_id" to creativeId,
        "session" to session
    ).filterValues { it != null }
}
