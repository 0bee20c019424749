/*
 * States of a column item. Their order fixes the ordinals that are used as drawable levels.
 */
package com.dalnolor.haby.android.presentation.mechanics.columns

enum class ItemStates {
    DEFAULT,
    SELECTED,
    CORRECT,
    INCORRECT,
    DISABLE
}
