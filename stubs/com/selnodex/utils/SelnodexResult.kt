// Stand-in for the Selnodex billing SDK's result type (not served here): a value or the error that stopped it.
package com.selnodex.utils

import com.selnodex.errors.SelnodexError

sealed class SelnodexResult<out T> {
    class Success<out T>(val value: T) : SelnodexResult<T>()

    class Error(val error: SelnodexError) : SelnodexResult<Nothing>()
}
