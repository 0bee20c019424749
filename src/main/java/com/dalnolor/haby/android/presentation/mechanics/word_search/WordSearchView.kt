/*
 * Draws a letter grid as square cells and turns finger drags across it into words, which it
 * reports to a WordSearchListener. setLetters builds the LetterCell objects whose bounds drive
 * both hit-testing in getCellAtPoint and drawing in onDraw. It must therefore run after the view
 * has a width and before any touch. A drag sets startCell and endCell, getWordBetweenCells reads
 * the letters between them, and on release the word and its end cells are matched against
 * wordSearchItemEntities. onDraw paints marked-word boxes, the last result box, the live drag box,
 * the letters and the hint overlay, in that order, reading public flags this class never changes
 * itself.
 */
package com.dalnolor.haby.android.presentation.mechanics.word_search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.MotionEventCompat
import com.dalnolor.haby.android.data.mechanics.model.WordSearchItemEntity
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class WordSearchView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var letters = arrayOf<CharArray>()
    private var cellSize = 0
    private var rowCount = 0
    private var columnCount = 0
    /**
     * One LetterCell per grid position, indexed [row][column]; setLetters fills every entry, and
     * the many !! reads elsewhere rely on it having run.
     */
    private var cells = arrayOf<Array<LetterCell?>>()
    /**
     * Ends of the current drag. Both are null outside a gesture and equal right after ACTION_DOWN,
     * so a single letter already counts as a selection.
     */
    private var startCell: LetterCell? = null
    private var endCell: LetterCell? = null
    /**
     * Half-size of a highlight box around a cell center, set to 0.46 of cellSize. With cellSize 60
     * it is 27.6, so a one-letter box is 55.2 pixels wide and stops just short of the cell edges.
     */
    private var cellPadding = 0.0f
    private val textPaint = Paint(ANTI_ALIAS_FLAG)
    private val selectedColor = getResources().getColor(2131099777)
    private val hintColor = getResources().getColor(2131099875)
    private val selectedTextColor = getResources().getColor(2131100546)
    private val correctColor = getResources().getColor(2131099806)
    private val correctTextColor = getResources().getColor(2131099906)
    private val wrongColor = getResources().getColor(2131100698)
    private val wrongTextColor = getResources().getColor(2131100564)
    private val strokePaint = Paint(ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(ANTI_ALIAS_FLAG)
    private var hintPaint = Paint(ANTI_ALIAS_FLAG)
    private var wordPaint = Paint(ANTI_ALIAS_FLAG)
    /**
     * Box around the last released drag. It is computed on ACTION_UP, survives the clearing of
     * startCell and endCell, and is drawn only while resultVisible is true.
     */
    private var resultRect = RectF()
    /**
     * Last word reported; ACTION_MOVE compares against it so onWordSearch fires only when the
     * selected word actually changes.
     */
    private var currentWord = ""
    private val cornerRadius = getResources().getDimension(2131166303)
    /**
     * Words with grid coordinates and states. Touch matching needs exact start and end cells, and
     * onDraw indexes cells with these coordinates, so they must lie inside the grid.
     */
    var wordSearchItemEntities: Array<WordSearchItemEntity> = arrayOf()
    var onWordSearchedListener: WordSearchListener? = null
    /**
     * Index into wordSearchItemEntities of the hinted word; it must be in range whenever
     * hintVisible is true, because onDraw reads that element directly.
     */
    var hintIndex = 0
    var hintVisible = false
    /**
     * Chooses the outline color of the result box, correctColor when true and wrongColor when
     * false; it has no effect unless resultVisible is set.
     */
    var resultCorrect = false
    var resultVisible = false

    init {
        textPaint.apply {
            isSubpixelText = true
            color = getResources().getColor(2131099912)
            textSize = getResources().getDimension(2131166255)
            textAlign = Paint.Align.LEFT
            if (typeface != null) {
                typeface = typeface
            }
        }

        // strokePaint outlines the live drag box in selectedColor; fillPaint fills it in
        // hintColor. onDraw also copies both as templates for the word and result boxes.
        strokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = getResources().getDimension(2131166302)
            strokeCap = Paint.Cap.ROUND
            color = selectedColor
        }

        fillPaint.apply {
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            color = hintColor
        }


        Paint(strokePaint).apply {
            color = wrongColor
            // hintPaint is a fill-style copy of fillPaint with its own color; onDraw covers the
            // non-hinted quadrants with it.
            hintPaint = Paint(fillPaint).apply { color = getResources().getColor(2131100696) }
        }
    }

    /**
     * Rebuilds every cell from a rectangular grid; letters needs at least one row and every row at
     * least columnCount entries. Cells are square and sized by the larger dimension, so the grid
     * fits the width: a 600-pixel view with 10 rows gives cellSize 60, and row 2, column 3 spans
     * (180,120)-(240,180). If width is still 0, all bounds are empty and no touch finds a cell.
     */
    fun setLetters(letters: Array<CharArray>) {
        this.letters = letters
        rowCount = letters.size
        columnCount = letters[0].size
        cells = Array(rowCount) { arrayOfNulls(columnCount) }
        cellSize = width / max(rowCount, columnCount)
        cellPadding = cellSize * 0.46f
        for (row in 0 until rowCount) {
            for (column in 0 until columnCount) {
                cells[row][column] = LetterCell(
                        Rect(
                                column * cellSize,
                                row * cellSize,
                                column * cellSize + cellSize,
                                row * cellSize + cellSize
                        ),
                        letters[row][column],
                        row,
                        column,
                        textPaint
                )
            }
        }
        invalidate()
    }

    /**
     * textPaint is the template for cell paints and for the copy made in each onDraw, so the new
     * typeface reaches every letter on the next draw.
     */
    fun setTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        invalidate()
    }

    /**
     * Only requests a redraw; a drag in progress and resultRect are left as they are.
     */
    fun setWords(wordSearchItemEntities: Array<WordSearchItemEntity>) {
        this.wordSearchItemEntities = wordSearchItemEntities
        invalidate()
    }

    /**
     * Reads letters from leftCell to rightCell; both must be non-null. For a shared row the order
     * follows the cells: from column 5 to column 2, i runs 3 down to 0 and yields columns 5, 4, 3,
     * 2. Any other pair is read as a diagonal from the upper cell downward, one column per row:
     * (1,4) and (3,2) give (1,4), (2,3), (3,2). The diagonal case assumes equal row and column
     * distances.
     */
    private fun getWordBetweenCells(leftCell: LetterCell?, rightCell: LetterCell?): String {
        var word = ""
        if (leftCell!!.row == rightCell!!.row) {
            if (leftCell.column < rightCell.column) {
                val diff = abs(leftCell.column - rightCell.column) + 1
                for (i in 0 until diff) {
                    word += cells[leftCell.row][leftCell.column + i]!!.letter
                }
            } else {
                for (i in abs(leftCell.column - rightCell.column) downTo 0) {
                    word += cells[leftCell.row][rightCell.column + i]!!.letter
                }
            }
        } else if (leftCell.column == rightCell.column) {
            if (leftCell.row < rightCell.row) {
                val diff = abs(leftCell.row - rightCell.row) + 1
                for (i in 0 until diff) {
                    word += cells[leftCell.row + i][leftCell.column]!!.letter
                }
            } else {
                for (i in abs(leftCell.row - rightCell.row) downTo 0) {
                    word += cells[rightCell.row + i][rightCell.column]!!.letter
                }
            }
        } else {
            val bottomCell = if (leftCell.row > rightCell.row) leftCell else rightCell
            val topCell = if (leftCell.row > rightCell.row) rightCell else leftCell
            val count = abs(bottomCell.row - topCell.row) + 1
            for (i in 0 until count) {
                val directionX = if (topCell.column < bottomCell.column) i else -i
                word += cells[topCell.row + i][topCell.column + directionX]!!.letter
            }
        }
        return word
    }

    /**
     * The quadrant tests use only the word's start cell and integer halves. With 10 rows, rows 0–4
     * are top and 5–9 bottom; with 9 rows, rows 0–3 are top.
     */
    fun isInTopRight(wordSearchItemEntity: WordSearchItemEntity): Boolean {
        return wordSearchItemEntity.fromRow < rowCount / 2 && wordSearchItemEntity.fromColumn >= columnCount / 2
    }

    fun isInBottomLeft(wordSearchItemEntity: WordSearchItemEntity): Boolean {
        return wordSearchItemEntity.fromRow >= rowCount / 2 && wordSearchItemEntity.fromColumn < columnCount / 2
    }

    fun isInBottomRight(wordSearchItemEntity: WordSearchItemEntity): Boolean {
        return wordSearchItemEntity.fromRow >= rowCount / 2 && wordSearchItemEntity.fromColumn >= columnCount / 2
    }

    // Exceptions thrown while handling a touch are swallowed.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Without a listener no gesture is tracked and nothing is consumed. Every other action returns
     * true, so later MOVE and UP events keep arriving, while ACTION_UP returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (onWordSearchedListener == null) {
            return false
        }
        // For DOWN, MOVE and UP the action index is 0, so the first pointer is the one tracked.
        val pointerIndex = MotionEventCompat.getActionIndex(event)
        val pointerX = MotionEventCompat.getX(event, pointerIndex)
        val pointerY = MotionEventCompat.getY(event, pointerIndex)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch outside the grid leaves startCell null, so MOVE does nothing for this
                // gesture and UP only clears the state.
                startCell = getCellAtPoint(pointerX, pointerY)
                endCell = startCell
                if (onWordSearchedListener != null && startCell != null) {
                    onWordSearchedListener!!.onWordSearchStart(getWordBetweenCells(startCell, endCell))
                }
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                val newEndCell = getCellAtPoint(pointerX, pointerY)
                if (startCell != null && newEndCell != null) {
                    // Only cells in the start row or column move the end. A diagonal position
                    // keeps the last straight end, so the selection snaps to straight lines.
                    if (startCell!!.row == newEndCell.row || startCell!!.column == newEndCell.column) {
                        endCell = newEndCell
                        val word = getWordBetweenCells(startCell, endCell)
                        if (currentWord != word) {
                            currentWord = word
                            if (onWordSearchedListener != null) {
                                onWordSearchedListener!!.onWordSearch(word)
                            }
                            invalidate()
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (startCell != null && endCell != null) {
                    // The word is read from start to end, so dragging a word backwards yields its
                    // reversed letters and swapped end cells, and neither matches the entity.
                    val startWord = getWordBetweenCells(startCell, endCell)
                    currentWord = startWord
                    for (wordSearchItemEntity in wordSearchItemEntities) {
                        // A match needs the title and both end cells to agree exactly; the break
                        // means only the first matching entity is reported.
                        if (wordSearchItemEntity.title == startWord && startCell!!.row == wordSearchItemEntity.fromRow
                                && startCell!!.column == wordSearchItemEntity.fromColumn && endCell!!.row == wordSearchItemEntity.toRow
                                && endCell!!.column == wordSearchItemEntity.toColumn) {
                            if (onWordSearchedListener != null) {
                                onWordSearchedListener!!.onWordSearchedSuccess(wordSearchItemEntity)
                            }
                            break
                        }
                    }
                    val startRect = startCell!!.bounds
                    val endRect = endCell!!.bounds
                    // Uses the same geometry as the live drag box in onDraw, stored so the result
                    // can still be shown after the drag state is cleared.
                    resultRect = RectF(
                            min(startRect.centerX().toFloat(), endRect.centerX().toFloat()) - cellPadding,
                            min(startRect.centerY().toFloat(), endRect.centerY().toFloat()) - cellPadding,
                            max(startRect.centerX().toFloat(), endRect.centerX().toFloat()) + cellPadding,
                            max(startRect.centerY().toFloat(), endRect.centerY().toFloat()) + cellPadding
                    )
                    if (onWordSearchedListener != null) {
                        // Stop is reported with the released word whether or not it matched an
                        // entity.
                        onWordSearchedListener!!.onWordSearchStop(currentWord)
                    }
                }
                startCell = null
                endCell = null
                invalidate()
                return false
            }
        }
        return true
    }

    /**
     * Scans every cell in order. Rect.contains includes the left and top edges but not the right
     * and bottom ones, so a point on a shared border belongs to exactly one cell; points outside
     * the grid give null.
     */
    private fun getCellAtPoint(pointX: Float, pointY: Float): LetterCell? {
        for (row in 0 until rowCount) {
            for (column in 0 until columnCount) {
                if (cells[row][column]!!.bounds.contains(pointX.toInt(), pointY.toInt())) {
                    return cells[row][column]
                }
            }
        }
        return null
    }

    override fun onDraw(canvas: Canvas) {
        // fillPaintCopy is copied from strokePaint and so has stroke style, while strokePaintCopy
        // is copied from fillPaint and has fill style. Each word box is therefore filled first and
        // outlined on top, both in colors picked by the word's state.
        val fillPaintCopy = Paint(strokePaint)
        val strokePaintCopy = Paint(fillPaint)
        val textPaintCopy = Paint(textPaint)
        // Marked letters are drawn with textPaintCopy, which takes the outline color of the word
        // boxes.
        textPaintCopy.color = fillPaintCopy.color
        for (wordSearchItemEntity in wordSearchItemEntities) {
            if (wordSearchItemEntity.state != WordSearchViewModel.WordSearchItemStates.UNSELECTED) {
                when (wordSearchItemEntity.state) {
                    WordSearchViewModel.WordSearchItemStates.SELECTED -> {
                        fillPaintCopy.color = selectedColor
                        strokePaintCopy.color = selectedTextColor
                    }
                    WordSearchViewModel.WordSearchItemStates.SELECTED_RIGHT -> {
                        fillPaintCopy.color = correctColor
                        strokePaintCopy.color = correctTextColor
                    }
                    WordSearchViewModel.WordSearchItemStates.UNSELECTED_WRONG -> {
                        fillPaintCopy.color = wrongColor
                        strokePaintCopy.color = wrongTextColor
                    }
                    else -> Unit
                }
                textPaintCopy.color = fillPaintCopy.color

                // The from cell supplies left and top and the to cell right and bottom, which
                // relies on placeWords storing from row and column no greater than to. From (2,3)
                // to (2,6) with cellSize 60 gives 182.4, 122.4, 417.6, 177.6.
                val left1 = cells[wordSearchItemEntity.fromRow][wordSearchItemEntity.fromColumn]!!.bounds.centerX() - cellPadding
                val top1 = cells[wordSearchItemEntity.fromRow][wordSearchItemEntity.fromColumn]!!.bounds.centerY() - cellPadding
                val right1 = cells[wordSearchItemEntity.toRow][wordSearchItemEntity.toColumn]!!.bounds.centerX() + cellPadding
                val bottom1 = cells[wordSearchItemEntity.toRow][wordSearchItemEntity.toColumn]!!.bounds.centerY() + cellPadding
                val rect1 = RectF(left1, top1, right1, bottom1)
                canvas.drawRoundRect(rect1,
                        cornerRadius,
                        cornerRadius,
                        strokePaintCopy
                )
                canvas.drawRoundRect(rect1,
                        cornerRadius,
                        cornerRadius,
                        fillPaintCopy
                )
            }
        }

        // Result box: filled in hintColor, then outlined in correctColor or wrongColor as
        // resultCorrect chooses.
        if (resultVisible) {
            val strokePaintCopyCopy = Paint(strokePaint)
            val fillPaintCopyCopy = Paint(fillPaint)
            if (resultCorrect) {
                strokePaintCopyCopy.color = correctColor
                fillPaintCopyCopy.color = hintColor
            } else {
                strokePaintCopyCopy.color = wrongColor
                fillPaintCopyCopy.color = hintColor
            }
            canvas.drawRoundRect(resultRect, cornerRadius, cornerRadius, fillPaintCopyCopy)
            canvas.drawRoundRect(resultRect, cornerRadius, cornerRadius, strokePaintCopyCopy)
        }

        // Live drag box, drawn only during a straight drag, with the shared fillPaint and
        // strokePaint used directly.
        if (startCell != null && endCell != null && (startCell!!.row == endCell!!.row || startCell!!.column == endCell!!.column)) {
            val startRect = startCell!!.bounds
            val endRect = endCell!!.bounds

            val left = min(startRect.centerX(), endRect.centerX()) - cellPadding
            val top = min(startRect.centerY(), endRect.centerY()) - cellPadding
            val right = max(startRect.centerX(), endRect.centerX()) + cellPadding
            val bottom = max(startRect.centerY(), endRect.centerY()) + cellPadding
            val rect = RectF(left, top, right, bottom)

            canvas.drawRoundRect(rect,
                    cornerRadius,
                    cornerRadius,
                    fillPaint
            )
            canvas.drawRoundRect(rect,
                    cornerRadius,
                    cornerRadius,
                    strokePaint
            )
        }
        // Each cell's paint is reset to textPaint and switched to textPaintCopy if the cell lies
        // in a marked word's span or in the drag span. The inner loops also set paint on other
        // cells, but a cell already drawn is unaffected and each later cell is reset at its own
        // turn.
        for (row in 0 until rowCount) {
            for (column in 0 until columnCount) {
                val character = "" + cells[row][column]!!.letter
                val textBounds = Rect()
                textPaint.getTextBounds(character, 0, 1, textBounds)
                cells[row][column]!!.paint = textPaint
                for (wordSearchItemEntity in wordSearchItemEntities) {
                    if (wordSearchItemEntity.state != WordSearchViewModel.WordSearchItemStates.UNSELECTED) {
                        // A word's span is walked for title-length cells from its start along
                        // isVertical, so it relies on title, start and orientation agreeing.
                        if (wordSearchItemEntity.isVertical) {
                            for (i in wordSearchItemEntity.title.indices) {
                                cells[wordSearchItemEntity.fromRow + i][wordSearchItemEntity.fromColumn]!!.paint = textPaintCopy
                            }
                        } else {
                            for (i in wordSearchItemEntity.title.indices) {
                                cells[wordSearchItemEntity.fromRow][wordSearchItemEntity.fromColumn + i]!!.paint = textPaintCopy
                            }
                        }
                    }
                }
                // When start and end share a row, that row between their columns is highlighted;
                // otherwise the column between their rows is. A one-cell selection falls in the
                // row branch.
                if (startCell != null && endCell != null) {
                    if (startCell!!.row == endCell!!.row) {
                        val minColumn = min(startCell!!.column, endCell!!.column)
                        val maxColumn = max(startCell!!.column, endCell!!.column)
                        if (row == startCell!!.row && column in minColumn..maxColumn) {
                            cells[row][column]!!.paint = textPaintCopy
                        }
                    } else {
                        val minRow = min(startCell!!.row, endCell!!.row)
                        val maxRow = max(startCell!!.row, endCell!!.row)
                        if (column == startCell!!.column && row in minRow..maxRow) {
                            cells[row][column]!!.paint = textPaintCopy
                        }
                    }
                }
                // Text is centered horizontally by its measured width. The baseline is the cell
                // center minus half the glyph height, pushed down by the glyph's descent plus one
                // when the glyph reaches below the baseline.
                canvas.drawText(
                        character,
                        cells[row][column]!!.bounds.centerX() - textPaint.measureText(character) / 2,
                        (cells[row][column]!!.bounds.centerY() - textBounds.height() / 2 + if (textBounds.bottom > 0) textBounds.bottom + 1 else 0).toFloat(),
                        cells[row][column]!!.paint
                )
            }
        }

        // Dim every quadrant except the one where the hinted word starts
        if (hintVisible) {
            // The word's quadrant is judged by grid rows and columns, but the shaded areas are
            // halves of the view's width and height. Because a start cell lies in exactly one
            // quadrant, each condition reduces to "not the hinted quadrant". A word starting at
            // row 7, column 2 of a 10×10 grid is bottom-left, so the other three quadrants are
            // covered with hintPaint.
            val item = wordSearchItemEntities[hintIndex]
            val isInTopLeft = item.fromRow < rowCount / 2 && item.fromColumn < columnCount / 2
            val isInTopRight = isInTopRight(item)
            val isInBottomLeft = isInBottomLeft(item)
            val isInBottomRight = isInBottomRight(item)
            val paint = hintPaint
            if (isInTopRight || isInBottomLeft || isInBottomRight || !isInTopLeft) {
                canvas.drawRoundRect(RectF(0.0f, 0.0f, width * 0.5f, height * 0.5f), 0.0f, 0.0f, paint)
            }
            if (isInTopLeft || isInBottomLeft || isInBottomRight || !isInTopRight) {
                canvas.drawRoundRect(RectF(width * 0.5f, 0.0f, width.toFloat(), height * 0.5f), 0.0f, 0.0f, paint)
            }
            if (isInTopLeft || isInTopRight || isInBottomRight || !isInBottomLeft) {
                canvas.drawRoundRect(RectF(0.0f, height * 0.5f, width * 0.5f, height.toFloat()), 0.0f, 0.0f, paint)
            }
            if (isInTopLeft || isInTopRight || isInBottomLeft || !isInBottomRight) {
                canvas.drawRoundRect(RectF(width * 0.5f, height * 0.5f, width.toFloat(), height.toFloat()), 0.0f, 0.0f, paint)
            }
        }
    }
}
