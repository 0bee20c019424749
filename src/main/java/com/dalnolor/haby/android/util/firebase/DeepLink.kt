/*
 * Pairs a link endpoint with its FirebaseEvent payload and gives the pair value equality, so two
 * instances compare equal and hash alike when both their type and data are equal.
 */
package com.dalnolor.haby.android.util.firebase

class DeepLink(val type: DeepLinkHandler.DeepLinksEndpoint, val data: FirebaseEvent) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLink) return false
        if (type != other.type) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "Deeplink(type=$type, data=$data)"
    }
}
