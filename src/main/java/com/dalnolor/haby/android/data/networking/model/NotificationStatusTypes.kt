/*
 * Three notification states, each paired with a lowercase string in stringValue.
 */
package com.dalnolor.haby.android.data.networking.model

enum class NotificationStatusTypes(val stringValue: String){
    CREATED("created"),
    SENT("sent"),
    OPENED("opened")
}
