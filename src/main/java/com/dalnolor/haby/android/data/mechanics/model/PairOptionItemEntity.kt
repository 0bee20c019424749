/*
 * Holds one item of a pairing mechanic as a mutable record; pairId and answerId default to -1, and
 * pairColor defaults to Color.CYAN.
 */
package com.dalnolor.haby.android.data.mechanics.model

import android.graphics.Color
import com.dalnolor.haby.android.presentation.mechanics.common.PairOptionItem.PairOptionStates

data class PairOptionItemEntity(
    var id: Int,
    var pairId: Int = -1,
    var state: PairOptionStates,
    var answerId: Int = -1,
    var label: String,
    var isOption: Boolean = false,
    var answerPayload: Any? = null,
    var pairColor: Int = Color.CYAN
)
