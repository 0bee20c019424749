// Stand-in for the Selnodex billing SDK's error (not served here): the code the app branches on, and a message.
package com.selnodex.errors

class SelnodexError(val selnodexErrorCode: SelnodexErrorCode, override val message: String) : Exception(message) {
    override fun toString(): String = "SelnodexError($selnodexErrorCode, $message)"
}
