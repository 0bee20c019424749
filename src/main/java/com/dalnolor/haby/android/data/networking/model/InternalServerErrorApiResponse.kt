/*
 * Error body holding only the message found under the JSON error key.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class InternalServerErrorApiResponse(@SerializedName("error") val error: String)
