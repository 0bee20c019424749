package app.ads

import org.json.JSONObject

/**
 * The generated equals still compares all three properties, so it agrees with the hashCode below.
 */
data class AuctionRequestResponse(
    val statusCode: Int,
    val headers: Map<String, String>,
    val response: JSONObject,
) {
    // Hash and text follow the order headers, response, status code.
    override fun hashCode(): Int = (headers.hashCode() * 31 + response.hashCode()) * 31 + statusCode

    override fun toString(): String =
        "AuctionRequestResponse(headers=$headers, response=$response, statusCode=$statusCode)"
}
