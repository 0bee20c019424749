/*
 * Pairs each delivery method kind with its lowercase string in stringValue.
 */
package com.dalnolor.haby.android.data.networking.model

enum class NotificationSettingMethodTypes(val stringValue: String){
    EMAIL("email"),
    FIREBASE("firebase")
}
