package com.fyber

/** The settings of an offer wall session; a supported device gets its own, others the empty one. */
class SessionSettings {
    companion object {
        @JvmField
        val EMPTY = SessionSettings()
    }
}
