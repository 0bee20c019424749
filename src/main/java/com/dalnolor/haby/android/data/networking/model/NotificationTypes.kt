/*
 * Four notification kinds, each carrying its lowercase string form in stringValue.
 */
package com.dalnolor.haby.android.data.networking.model

enum class NotificationTypes(val stringValue: String){
    PERSONAL("personal"),
    SUCCESS("success"),
    CONGRATS("congrats"),
    WARNING("warning")
}
