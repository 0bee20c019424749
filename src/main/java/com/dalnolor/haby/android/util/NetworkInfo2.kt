package com.dalnolor.haby.android.util

import android.content.Context

/**
 * Holds the application context for network state lookups; registered in Koin as a single.
 */
class NetworkInfo2(val context: Context)
