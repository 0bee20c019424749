/*
 * Implements IColumnsMechanicEntity with reassignable PairOptionItemEntity answers and options
 * lists and an imageUrl that may be null.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class ColumnsMechanicEntity(
    override var answers: List<PairOptionItemEntity>,
    override var options: List<PairOptionItemEntity>,
    override val imageUrl: String?
) : IColumnsMechanicEntity
