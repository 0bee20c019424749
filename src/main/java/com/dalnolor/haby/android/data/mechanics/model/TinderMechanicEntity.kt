/*
 * Bundles reassignable TinderItemEntity items with a payload of bins held in options.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class TinderMechanicEntity(
    override var items: List<TinderItemEntity>,
    val options: TinderMechanicEntityQuestionPayload
) : ITinderMechanicEntity
