/*
 * Builds the puzzle board once the board has a measured width: it sizes a grid of tiles, cuts the
 * puzzle image into one piece per tile, adds every tile except the last to the board, then
 * shuffles. All work goes through fragment state (tiles, sizes, timer, view models). It clears
 * mechanicsViewModel.tilesCreated when done.
 */
package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.core.view.isVisible
import util.dp
import util.formattedTime

class CreateTilesRunnable(val fragment: FifteenPuzzlesFragment) : Runnable {
    private inline val puzzlesFragment: FifteenPuzzlesFragment get() = fragment

    override fun run() {
        with(puzzlesFragment) {
            tileSize = 2.dp
            // The cell pitch equals board width / gridSize, and each tile view is tileSpacing
            // wide, so tiles are separated by a tileSize gap. For example, width 400, gridSize 4
            // and tileSize 4 px give a spacing of 96.
            tileSpacing = binding.layoutBoard.width / gridSize - tileSize


            val showTutorial =
                friendsRepository2.preferences.getBoolean(
                    "38.the.app.onboarding.fifteen.puzzles", false
                )

            if (!showTutorial) {
                showRules(false)
            } else {
                binding.root.isVisible = true
                gameStarted = true
                startGameTimer()
                mainViewModel.loading.value = false
            }

            val bitmap = viewModel.imageCache.bitmaps.get(viewModel.puzzle.imageUrl)
            repeat(gridSize * gridSize) { i ->
                val column = i % gridSize
                val row = i / gridSize
                val squareSpacing = tileSpacing + tileSize
                val centerOffset = (tileSize / 2).toFloat()

                // With those numbers, column 1 starts at x = 100 + 2 = 102, which centres the
                // 96-px tile inside its 100-px cell.
                val x = squareSpacing * column + centerOffset
                val y = squareSpacing * row + centerOffset

                val newBitmap = bitmap?.let {
                    // Integer division drops any leftover pixels at the right and bottom edges of
                    // the image.
                    val blockWidth = it.width / gridSize
                    val blockHeight = it.height / gridSize
                    val bitmap = Bitmap.createBitmap(
                        it, column * blockWidth, row * blockHeight, blockWidth, blockHeight
                    )
                    binding.imagePreview.setImageBitmap(it)
                    bitmap
                }
                tiles.add(
                    PuzzleTileView(
                        requireContext(),
                        i + 1, newBitmap,
                        onClicked = TileItemListener(puzzlesFragment)
                    ).apply {
                        translationX = x
                        translationY = y
                    }
                )
            }
            // The last slot becomes the empty space in the bottom-right corner, and the null entry
            // is skipped when views are added.
            tiles[tiles.size - 1] = null
            tiles.forEach {
                it ?: return@forEach
                binding.layoutBoard.addView(
                    it, ViewGroup.LayoutParams(tileSpacing, tileSpacing)
                )
            }
            var aligned = true
            // Fifty moves alternate the flag and end with aligned true, so the extra move made
            // after a shuffle that happens to be solved passes false.
            repeat(50) {
                aligned = !aligned
                moveRandomAligned(aligned)
            }
            if (isSolved()) {
                moveRandomAligned(!aligned)
            }
            binding.layoutTimer.textTimer.text = timeLeft.formattedTime
            mechanicsViewModel.tilesCreated.value = null
        }
    }
}
