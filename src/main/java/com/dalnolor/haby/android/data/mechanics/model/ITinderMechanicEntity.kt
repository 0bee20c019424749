/*
 * Requires implementers to expose a reassignable list of TinderItemEntity items.
 */
package com.dalnolor.haby.android.data.mechanics.model

interface ITinderMechanicEntity{
    var items: List<TinderItemEntity>
}
