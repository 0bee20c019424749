// Stand-in for the Selnodex billing SDK's callback (not served here): receives the result of one call.
package com.selnodex.utils

fun interface ResultCallback<in T> {
    fun onResult(result: T)
}
