/*
 * Three delivery methods, each with a lowercase stringValue; no parsing from strings is defined
 * here.
 */
package com.dalnolor.haby.android.data.networking.model

enum class NotificationMethodTypes (val stringValue: String) {
    EMAIL("email"),
    FIREBASE("firebase"),
    DATABASE("database")
}
