/*
 * Requires changeable option and answer lists of PairOptionItemEntity plus an optional image URL.
 */
package com.dalnolor.haby.android.data.mechanics.model

interface IColumnsMechanicEntity {
    var options: List<PairOptionItemEntity>
    var answers: List<PairOptionItemEntity>
    val imageUrl: String?
}
