/*
 * Carries two lists of keyfact ids, one to save and one to delete, which Gson writes as integer
 * arrays.
 */
package com.dalnolor.haby.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ModifyKeyfactsSchema(

    @SerializedName("keyfactsToSave")
    val keyfactsToSave: List<Int>,
    @SerializedName("keyfactsToDelete")
    val keyfactsToDelete: List<Int>

)
