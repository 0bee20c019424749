/*
 * Holds a phrase and its author, both read by Gson under their field names.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName as c_2

data class PhrasesConfigItemEntity(
    @c_2("phrase")
    val phrase: String,
    val author: String,
)
