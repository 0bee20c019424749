package com.fyber.offerwall

/** A setting that is on, off or left to its default; a is the value to report, null when undefined. */
enum class bj(@JvmField val a: Boolean?) {
    TRUE(true),
    UNDEFINED(null),
    FALSE(false)
}
