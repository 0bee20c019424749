/*
 * Holds reassignable answers and options lists, both of ColumnItemEntity.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class ColumnsNewMechanicEntity(
    var answers: List<ColumnItemEntity>,
    var options: List<ColumnItemEntity>
)
