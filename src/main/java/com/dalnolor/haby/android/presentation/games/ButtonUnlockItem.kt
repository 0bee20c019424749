package com.dalnolor.haby.android.presentation.games

/**
 * The item of an unlock-button row; the list the games tab builds has none.
 */
class ButtonUnlockItem
