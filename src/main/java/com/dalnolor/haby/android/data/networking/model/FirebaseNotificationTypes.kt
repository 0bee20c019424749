/*
 * Enumerates seven notification kinds, and each one carries a fixed lowercase,
 * underscore-separated string in stringValue.
 */
package com.dalnolor.haby.android.data.networking.model

enum class FirebaseNotificationTypes(val stringValue: String) {
    DISCOVER_NEW("discover_new"),
    DISCOVER_MY("discover_my"),
    TOPIC_PREVIEW("topic_preview"),
    RANDOM_TOPIC("random_topic"),
    PROFILE("profile"),
    PEER_PROFILE("peer_profile"),
    KEY_FACT("key_fact")
}
