package com.dalnolor.haby.android.util

/**
 * One on/off state shared through Koin as a single.
 */
class ToggleState
