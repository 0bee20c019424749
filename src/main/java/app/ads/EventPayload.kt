package app.ads

/** The header of an analytics event: its id and what identifies the sender. */
interface EventPayload {
    val id: Int
    fun toMap(): Map<String, Any?>
}

/** The header of a mediation (FairBid) event. */
class FairBidEventPayload(
    override val id: Int,
    val timestamp: Long,
    val priority: Int,
    val dataHolder: DataHolder,
    val installId: String,
    val connectionType: String?,
    val sessionId: String
) : EventPayload {
    override fun toMap(): Map<String, Any?> = linkedMapOf(
        "event_id" to id,
        "timestamp" to timestamp,
        "priority" to priority,
        "install_id" to installId,
        "connection_type" to connectionType,
        "session_id" to sessionId
    ) + dataHolder.toMap()
}

/** The header of an offer wall event. */
class OfferWallEventPayload(
    override val id: Int,
    val timestamp: Long,
    val priority: Int,
    val sdkStartTime: Long,
    val installId: String,
    val connectionType: String?,
    val sessionId: String
) : EventPayload {
    override fun toMap(): Map<String, Any?> = linkedMapOf(
        "event_id" to id,
        "timestamp" to timestamp,
        "priority" to priority,
        "sdk_start_time" to sdkStartTime,
        "install_id" to installId,
        "connection_type" to connectionType,
        "session_id" to sessionId
    )
}
