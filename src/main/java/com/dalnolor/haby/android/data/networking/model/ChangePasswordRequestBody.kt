/*
 * Request body sending the current password, the new one and its confirmation, each under a
 * camelCase JSON key of the same name.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as Json

data class ChangePasswordRequestBody(
    @Json("currentPassword") val currentPassword: String,
    @Json("newPassword") val newPassword: String,
    @Json("confirmNewPassword") val confirmNewPassword: String,
)
