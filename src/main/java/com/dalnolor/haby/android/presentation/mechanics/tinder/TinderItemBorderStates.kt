/*
 * Border states for a card; the adapter uses EMPTY's ordinal as a drawable level.
 */
package com.dalnolor.haby.android.presentation.mechanics.tinder

enum class TinderItemBorderStates {
    EMPTY,
    RIGHT,
    WRONG
}
