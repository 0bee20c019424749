/*
 * Extends NetworkInfo's event map with an error_message entry.
 */
package app.data

import app.network.NetworkInfo

/** Network info with an error message attached. */
class NetworkInfoWithError(
    id: Int?,
    name: String?,
    instanceId: String?,
    familyId: Int?,
    errorId: Int?,
    val error_message: String
) : NetworkInfo(id, name, instanceId, familyId, errorId) {
    /**
     * The entry is added after the parent's non-null entries, and the message is non-nullable, so
     * it is always present.
     */
    override fun toMap(): Map<String, Any?> = super.toMap() + ("error_message" to error_message)
}
