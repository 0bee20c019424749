package com.dalnolor.haby.android.presentation.stores.subscriptions

/**
 * An item's display state: DEFAULT or SELECTED, with no other value.
 */
enum class ItemStates {
    DEFAULT, SELECTED
}
