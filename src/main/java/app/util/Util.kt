package app.util

object Util {
    /** The digits and letters that hex and id texts are made of. */
    @JvmField
    val CHARS = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray()
}
