/*
 * Requires a fixed id, an optional title, and a correctness flag that can be reassigned.
 */
package com.dalnolor.haby.android.data.mechanics.model

interface ITinderItemEntity {
    val answerId: Int
    val title: String?
    var isCorrect: Boolean
}
