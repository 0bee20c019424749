package com.dalnolor.haby.android.data.repository

/**
 * forRegistration picks the loading screen shown while an account is being set up.
 */
data class LoadingState(val isLoading: Boolean, val forRegistration: Boolean)
