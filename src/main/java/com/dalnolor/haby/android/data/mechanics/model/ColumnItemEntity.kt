/*
 * Mutable model of one column item with its state, label and option flag; pairId and answerId
 * default to -1, answerPayload to null.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.dalnolor.haby.android.presentation.mechanics.columns.ItemStates

data class ColumnItemEntity(
    var id: Int,
    var pairId: Int = -1,
    var state : ItemStates,
    var answerId: Int = -1,
    var label: String,
    var isOption : Boolean = false,
    var answerPayload : Any? = null
)
