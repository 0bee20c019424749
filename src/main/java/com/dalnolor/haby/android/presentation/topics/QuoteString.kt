/*
 * Wraps a string in double quotes for building the topics request array.
 */
package com.dalnolor.haby.android.presentation.topics

internal val quoteString = { it: String -> "\"$it\"" }
