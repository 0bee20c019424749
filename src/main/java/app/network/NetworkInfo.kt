/*
 * Turns a network instance's ids and name into an event map.
 */
package app.network

/** The network instance an event is about. */
open class NetworkInfo(
    val id: Int?,
    val name: String?,
    val instanceId: String?,
    val familyId: Int?,
    val errorId: Int?
) {
    /**
     * Keys keep this order, and null fields are dropped, so an all-null info gives an empty map.
     */
    open fun toMap(): Map<String, Any?> = linkedMapOf(
        "id" to id,
        "name" to name,
        "instance_id" to instanceId,
        "family_id" to familyId,
        "error_id" to errorId
    ).filterValues { it != null }
}
