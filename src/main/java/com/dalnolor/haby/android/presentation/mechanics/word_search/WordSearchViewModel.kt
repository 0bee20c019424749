/*
 * Builds one word-search round: it loads the mechanic entity and keeps only words of at most 10
 * letters. Each kept word gets a position on a 10×10 grid, and a grid of random alphabet letters
 * has the words written in. onEvent must run first, because entity is lateinit and grid, score and
 * checkAnswers all depend on it. placeWords chooses coordinates by random tries with crossing
 * checks; it retries the whole layout on failure and finally falls back to a one-direction layout.
 * checkAnswers turns selection states into final results, then submits the score and refreshes.
 */
package com.dalnolor.haby.android.presentation.mechanics.word_search

import com.dalnolor.haby.android.data.mechanics.model.WordSearchItemEntity
import com.dalnolor.haby.android.data.mechanics.model.WordSearchMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import sorting.ItemOrderComparator

class WordSearchViewModel(private val alphabet: String) : BaseMechanicsViewModel() {

    lateinit var entity: WordSearchMechanicEntity

    /**
     * Counts whole-layout retries in placeWords and caps them at 300; this class never resets it.
     */
    var attempts = 0

    /** The words to find, and whether the found ones were checked; the score is the words found. */
    var itemCount = 0
    var isChecked = false
    val isFinished get() = isChecked
    /**
     * Counts items in SELECTED_RIGHT, a state this class sets only in checkAnswers.
     */
    val score get() = entity.items.count { it.state == WordSearchItemStates.SELECTED_RIGHT }
    /**
     * This is the word count after the length filter: six words, one of them 12 letters long, give
     * 5.
     */
    val maxScore get() = itemCount

    fun getMechanic(questionEntity: QuestionEntity) = loadQuestion(questionEntity)
    fun onReady() = onQuestionLoaded()
    fun onAnswersChecked() = refresh()

    /** Sends the words found as the answer. */
    fun submitResult() {
        // Fills the inherited counters from score and maxScore before sending.
        correctCount = score
        totalCount = maxScore
        sendAnswer()
    }

    /**
     * Letter rows for the view, indexed [row][column]; each onEvent call appends ten rows of ten
     * characters.
     */
    val grid = arrayListOf<CharArray>()

    /**
     * A null mechanic skips all setup and sets errorEvents instead. A non-null mechanic of another
     * type makes the cast throw.
     */
    override fun onEvent(questionEntity: QuestionEntity) {
        (getMechanic(questionEntity) as WordSearchMechanicEntity?)?.let {
            entity = it

            val items = entity.items
            // Words over 10 letters cannot fit a 10-cell row or column, so they are dropped before
            // counting and placement.
            val itemsSized10 = arrayListOf<WordSearchItemEntity>()
            items.forEach { item ->
                if (item.title.length <= 10) itemsSized10.add(item)
            }
            entity.items = itemsSized10

            itemCount = entity.items.size

            // Every cell first gets a random alphabet character, which the words then overwrite.
            // String.random throws on an empty alphabet.
            for (i in 0 until 10) {
                var row = ""
                for (j in 0 until 10) {
                    val random = alphabet.random()
                    row += random
                }
                grid.add(row.toCharArray())
            }

            placeWords()

            // Each word is written letter by letter from its start cell along its orientation. A
            // later word overwrites an earlier one at a shared cell; in the random layout,
            // crossings were checked to carry the same letter.
            entity.items.forEach { wordLabelEntity ->
                val len = wordLabelEntity.title.length
                for (i in 0 until len) {
                    if (wordLabelEntity.isVertical)
                        grid[wordLabelEntity.fromRow + i][wordLabelEntity.fromColumn] =
                            wordLabelEntity.title[i]
                    else
                        grid[wordLabelEntity.fromRow][wordLabelEntity.fromColumn + i] =
                            wordLabelEntity.title[i]
                }
            }

            onReady()
        } ?: run { errorEvents.value = null }
    }

    /**
     * UNSELECTED becomes UNSELECTED_WRONG and SELECTED becomes SELECTED_RIGHT, while final states
     * stay as they are, so a second call changes no state.
     */
    fun checkAnswers() {
        entity.items.forEach {
            when (it.state) {
                WordSearchItemStates.UNSELECTED -> {
                    it.state = WordSearchItemStates.UNSELECTED_WRONG
                }
                WordSearchItemStates.SELECTED -> {
                    it.state = WordSearchItemStates.SELECTED_RIGHT
                }
                else -> {}
            }
        }
        isChecked = true
        // This runs after the state change so that score counts the newly marked SELECTED_RIGHT
        // words.
        submitResult()
        onAnswersChecked()
    }

    /**
     * Gives each word a start and end cell with from not greater than to. Each word gets up to 10
     * random straight candidates, and a candidate must not touch a placed word except at a cell
     * where both words have the same letter.
     */
    fun placeWords() {
        var isFailed = false
        val placed = arrayListOf<WordSearchItemEntity>()

        // Words are placed in the comparator's order, and every placed word constrains those after
        // it.
        val sorted = entity.items.sortedWith(ItemOrderComparator(16))

        for (wordEntity in sorted) {
            // The orientation is drawn once per word, so all ten tries use the same direction.
            val isVertical = Random.nextInt(0, 2) == 0
            var i = 0
            var isOk: Boolean

            while (i < 10) {
                // Candidate position of the word as segment AB
                val Ax: Int
                val Ay: Int
                val Bx: Int
                val By: Int
                if (isVertical) {
                    Ax = Random.nextInt(0, 10)
                    // The start is drawn so the whole word fits: 4 letters give Ay in 0..6 and By
                    // at most 9.
                    Ay = Random.nextInt(0, (10 - wordEntity.title.length) + 1)
                    By = (wordEntity.title.length + Ay) - 1
                    Bx = Ax
                } else {
                    Ax = Random.nextInt(0, (10 - wordEntity.title.length) + 1)
                    Bx = (wordEntity.title.length + Ax) - 1
                    Ay = Random.nextInt(0, 10)
                    By = Ay
                }

                isOk = true
                for (other in placed) {
                    // Line segments AB (candidate) and CD (listed word)
                    val Cx = other.fromColumn
                    val Cy = other.fromRow
                    val Dx = other.toColumn
                    val Dy = other.toRow

                    // Two words in the same row or column count as touching only when they share
                    // at least one cell; columns 2..5 and 5..7 share column 5.
                    val doIntersect = when {
                        Ax == Bx && Cx == Dx -> {
                            // Check the scenario when both segments are vertical
                            if (Ax == Cx) {
                                val first = min(Ay, By)
                                val second = max(Ay, By)
                                if (first < min(Cy, Dy)) {
                                    second >= min(Cy, Dy)
                                } else {
                                    max(Cy, Dy) >= first
                                }
                            } else false
                        }
                        Ay == By && Cy == Dy -> {
                            // Check the scenario when both segments are horizontal
                            if (Ay == Cy) {
                                val first = min(Ax, Bx)
                                val second = max(Ax, Bx)
                                if (first < min(Cx, Dx)) {
                                    second >= min(Cx, Dx)
                                } else {
                                    max(Cx, Dx) >= first
                                }
                            } else false
                        }
                        // CD is horizontal here, so slope is 0 and y is CD's row. AB at column 3,
                        // rows 2..6, against CD at row 4, columns 1..5 gives y = 4, and the two
                        // touch.
                        Ax == Bx -> { // Check the scenario when AB is vertical and CD is non-vertical
                            val slope = (Dy - Cy) / (Dx - Cx)
                            val y = slope * Ax + (Cy - slope * Cx) // where intersects AB and CD
                            y in min(Ay, By)..max(Ay, By) &&
                                    Ax >= min(Cx, Dx) && Ax <= max(Cx, Dx)
                        }
                        Cx == Dx -> { // Check the scenario when CD is vertical and AB is non-vertical
                            val slope = (By - Ay) / (Bx - Ax)
                            val y = slope * Cx + (Ay - slope * Ax) // where intersects AB and CD
                            y in min(Cy, Dy)..max(Cy, Dy) &&
                                    Cx >= min(Ax, Bx) && Cx <= max(Ax, Bx)
                        }
                        else -> {
                            // Check the scenario when neither AB nor CD is vertical
                            val slopeAB = (By - Ay) / (Bx - Ax)
                            val interceptAB = -((slopeAB * Ax) - Ay)
                            val slopeCD = (Dy - Cy) / (Dx - Cx)
                            val interceptCD = -((slopeCD * Cx) - Cy)
                            if (abs(slopeAB - slopeCD) <= 1e-13) {
                                if (abs(interceptAB - interceptCD) <= 1e-13) true else false
                            } else {
                                val x = -(interceptAB - interceptCD) / (slopeAB - slopeCD)
                                if (x >= min(Ax, Bx) && x <= max(Ax, Bx) &&
                                    x >= min(Cx, Dx) && x <= max(Cx, Dx)
                                ) true else false
                            }
                        }
                    }

                    if (doIntersect) {
                        // Intersection point of lines AB and CD
                        val startX = Ax.toFloat()
                        val startY = Ay.toFloat()
                        val otherStartX = other.fromColumn.toFloat()
                        val otherStartY = other.fromRow.toFloat()
                        val otherEndX = other.toColumn.toFloat()
                        val otherEndY = other.toRow.toFloat()
                        // For the example above, lineA=4, lineB=0, lineC=12, otherLineA=0,
                        // otherLineB=-4, otherLineC=-16 and determinant=-16. The crossing is then
                        // at x=3, y=4.
                        val lineA = By - startY
                        val lineB = startX - Bx
                        val lineC = startY * lineB + startX * lineA
                        val otherLineA = otherEndY - otherStartY
                        val otherLineB = otherStartX - otherEndX
                        val otherLineC = otherStartY * otherLineB + otherStartX * otherLineA
                        val determinant = lineA * otherLineB - otherLineA * lineB
                        val intersectX = (otherLineB * lineC - lineB * otherLineC) / determinant
                        val intersectY = (lineA * otherLineC - otherLineA * lineC) / determinant

                        // Parallel words give a zero determinant; words overlapping in one line
                        // make it 0/0, a NaN, so the candidate is rejected and the loop moves on
                        // to the next placed word.
                        if (intersectX.isNaN() || intersectY.isNaN()) {
                            isOk = false
                            continue
                        }

                        // Both words must share the same letter at the crossing
                        val otherLetter: Char = if (other.isVertical)
                            // The letter index is the crossing's distance from the word's start
                            // along its axis; the example gives index 2 for both words.
                            other.title[abs(intersectY - other.fromRow).toInt()]
                        else other.title[abs(intersectX - other.fromColumn).toInt()]

                        val letter = if (isVertical)
                            wordEntity.title[abs(intersectY - startY).toInt()]
                        else wordEntity.title[abs(intersectX - startX).toInt()]

                        if (otherLetter != letter) {
                            isOk = false
                        }
                    }
                }

                // Only a candidate that passed every word placed so far is stored. A rejected one just
                // uses up a try.
                if (!isOk) {
                    i++
                } else {
                    wordEntity.fromRow = Ay
                    wordEntity.fromColumn = Ax

                    wordEntity.toRow = By
                    wordEntity.toColumn = Bx
                    wordEntity.isVertical = isVertical
                    placed.add(wordEntity)
                    break
                }
            }
            // i reaches 10 only when all tries were rejected. One such word marks the whole layout
            // failed, yet the remaining words are still tried.
            if (i == 10) {
                isFailed = true
            }
        }

        // A failed layout is redone by a recursive call with placed rebuilt from empty, so
        // positions from the failed pass do not constrain the retry.
        if (isFailed) {
            if (attempts < 300) {
                attempts += 1
                placeWords()
                return
            }
        }

        // Fallback: all words in one direction, sharing a row or column only after earlier words
        if (attempts == 300) {
            // One direction for all words; a word goes on a row or column only after the words
            // already there, so fallback words do not overlap while room is left.
            val isVerticalFallback = Random.nextInt(0, 2) == 0
            val indexFB = 0 until 10
            val posFB = indexFB.toMutableList()
            val usedFB = IntArray(10)
            entity.items.forEach { wordEntity ->
                val len = wordEntity.title.length
                // Only lines with room for the word are candidates. If none has room, any line is
                // picked and startFB becomes 0.
                val index = posFB.filter { usedFB[it] + len <= 10 }.randomOrNull() ?: indexFB.random()
                val startFB = if (usedFB[index] + len <= 10) usedFB[index] else 0
                val fromRowFB: Int
                val fromColumnFB: Int
                val toRowFB: Int
                val toColumnFB: Int
                if (isVerticalFallback) {
                    // For example, horizontal with len 4 on a row whose used count is 3: the start
                    // is in 3..6. A start of 5 covers columns 5..8, and the used count becomes 9.
                    fromRowFB = Random.nextInt(startFB, (10 - wordEntity.title.length) + 1)
                    toRowFB = (wordEntity.title.length + fromRowFB) - 1
                    toColumnFB = index
                    fromColumnFB = toColumnFB
                } else {
                    fromColumnFB = Random.nextInt(startFB, (10 - wordEntity.title.length) + 1)
                    toColumnFB = (wordEntity.title.length + fromColumnFB) - 1
                    toRowFB = index
                    fromRowFB = toRowFB
                }
                // Removing a full line keeps the next word from landing on it.
                usedFB[index] = max(usedFB[index], (if (isVerticalFallback) toRowFB else toColumnFB) + 1)
                if (usedFB[index] >= 10) posFB.remove(index)
                wordEntity.fromRow = fromRowFB
                wordEntity.fromColumn = fromColumnFB

                wordEntity.toRow = toRowFB
                wordEntity.toColumn = toColumnFB
                wordEntity.isVertical = isVerticalFallback
            }
        }

    }

    /**
     * onDraw draws a box for every state except UNSELECTED and colors SELECTED_RIGHT and
     * UNSELECTED_WRONG as correct and wrong.
     */
    enum class WordSearchItemStates {
        UNSELECTED,
        SELECTED,
        SELECTED_RIGHT,
        UNSELECTED_WRONG
    }
}
