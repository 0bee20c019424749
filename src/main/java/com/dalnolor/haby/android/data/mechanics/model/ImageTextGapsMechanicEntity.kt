/*
 * Supplies the answer and option pair lists plus the image URL that IColumnsMechanicEntity
 * declares.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class ImageTextGapsMechanicEntity(
    override var answers: List<PairOptionItemEntity>,
    override var options: List<PairOptionItemEntity>,
    override val imageUrl: String
): IColumnsMechanicEntity
