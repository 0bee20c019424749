package com.fyber.offerwall

/** How the test suite was opened; a is the value its activity receives as "opening_method". */
enum class LaunchSource(val a: String) {
    POPUP("popup"),
    DEBUG_HEADERS("debug_headers"),
    ADB_SETPROP("adb_setprop")
}
