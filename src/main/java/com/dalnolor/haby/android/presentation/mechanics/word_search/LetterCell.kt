/*
 * Holds one grid letter with its screen bounds, row and column position, and replaceable paint.
 */
package com.dalnolor.haby.android.presentation.mechanics.word_search

import android.graphics.Paint
import android.graphics.Rect

class LetterCell(
    val bounds: Rect, val letter: Char, val row: Int, val column: Int, var paint: Paint
)
