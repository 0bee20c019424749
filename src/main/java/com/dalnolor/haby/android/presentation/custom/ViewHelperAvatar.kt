package com.dalnolor.haby.android.presentation.custom

/**
 * Ids run 0 to 5 in declaration order, matching each entry's ordinal.
 */
enum class ViewHelperAvatar(val id: Int) {
    ORANGE_HABY(0),
    PURPLE_HABY(1),
    BLUE_HABY(2),
    GREEN_HABY(3),
    YELLOW_HABY(4),
    RED_HABY(5)
}
