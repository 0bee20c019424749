package com.dalnolor.haby.android.data.repository

/**
 * Step `current` of `total`, shown in the toolbar as "current/total".
 */
data class OnBoardingProgress(val current: Int, val total: Int)
