/*
 * Runs a timed capture game: items spawn along the edges of a container, drift, bounce off walls
 * and each other, and tapping a correct item counts as a capture. updateUI sizes and seeds the
 * game, then the pause observer in onViewCreated starts three coroutine jobs from runGameTimers: a
 * one-second countdown, a spawner, and a 25 ms frame loop that moves every item. The view model
 * holds the shared counters (spawnedCorrectCount, capturedCount), which spawning and tapping both
 * change. When the countdown reaches zero it cancels the jobs, clears the items and shows the
 * result.
 */
package com.dalnolor.haby.android.presentation.mechanics.roaming_capture

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.RoamingCaptureEntity
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import app.ui.binding.FragmentMechanicRoamingCaptureBinding
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.random.Random
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.dpToPx
import viewbinding.viewBinding

class RoamingCaptureFragment : BaseMechanicFragment(R.layout.fragment_mechanic_roaming_capture) {
    private val binding by viewBinding(FragmentMechanicRoamingCaptureBinding::bind)
    private val viewModel by viewModel<RoamingCaptureViewModel>()

    /**
     * Seconds left in the round; set from viewModel.timeLimit in updateUI and lowered once per
     * countdown tick.
     */
    private var remainingSeconds = 0
    /**
     * Seconds between spawns; also the final stretch of the round with no new spawns. It may be
     * replaced by objectGeneratingSpeed from the payload.
     */
    private var spawnThreshold = 2
    /**
     * Becomes true on the first unpause after the condition is shown; after that, pause and resume
     * only stop and restart the timers.
     */
    private var countdownStarted = false


    private var spawnJob: Job? = null
    private var frameJob: Job? = null
    private var countdownJob: Job? = null
    private var resultJob: Job? = null

    private var minItemSize = 0
    private var maxItemSize = 0
    /**
     * Pixels of the per-frame nudge base; movementSpeed / 40 is the push used for wall and
     * collision separation, e.g. 36 px gives 0.9 px.
     */
    private var movementSpeed = 0f
    /**
     * Screen x of the counter image's centre, passed to every item as the x of its resultPosition.
     */
    private var spawnCenterX = 0
    private var gameFinished = false

    /**
     * Puts the item at a random x along the top edge, 10% of its size down, with a rotation in
     * [135, 225). The container must be wider than itemSize, or Random.nextInt rejects the range.
     */
    private fun placeItemRandomly(itemSize: Int, item: RoamingCaptureItem) {
        item.x = Random.nextInt(0, binding.itemsContainer.width - itemSize).toFloat()
        item.y = itemSize * 0.1f
        item.rotation = (Random.nextInt(0, 90) + 135).toFloat()
    }

    /**
     * Only the first wall that matches is handled per call. The item is pushed back inside by
     * movementSpeed / 40 and turned by a random 90 to 179 degrees. Any exception ends the check
     * for this item without effect.
     */
    private fun bounceOffWalls(item: RoamingCaptureItem) {
        try {
            val startAngle = item.rotation
            // Maps the rotation into [0, 360) to choose the turn direction, e.g. -30 gives 330,
            // 400 gives 40 and 360 gives 0.
            val nextAngle = startAngle + ceil(-item.rotation / 360f) * 360f
            val bounceBackAngle = Random.nextInt(90, 180)

            when {
                item.x <= 0f -> {
                    item.x = movementSpeed / 40
                    if (nextAngle <= 270f) item.rotation -= bounceBackAngle
                    else item.rotation += bounceBackAngle
                    item.computeCycleEndPosition(movementSpeed)
                }

                // The top limit is 10% of the item's size, the same inset used when items spawn on
                // the top edge.
                item.y <= item.size * 0.1f -> {
                    item.y = item.size * 0.1f + (movementSpeed / 40)
                    if (nextAngle >= 0f && nextAngle < 180f) item.rotation += bounceBackAngle
                    else item.rotation -= bounceBackAngle
                    item.computeCycleEndPosition(movementSpeed)
                }

                item.x + item.width >= binding.itemsContainer.width -> {
                    item.x = binding.itemsContainer.width - item.width - (movementSpeed / 40)
                    if (nextAngle <= 90f) item.rotation -= bounceBackAngle
                    else item.rotation += bounceBackAngle
                    item.computeCycleEndPosition(movementSpeed)
                }

                item.y + item.height >= binding.itemsContainer.height -> {
                    item.y = binding.itemsContainer.height - item.height - (movementSpeed / 40)
                    if (nextAngle <= 180f) item.rotation -= bounceBackAngle
                    else item.rotation += bounceBackAngle
                    item.computeCycleEndPosition(movementSpeed)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun createRoamingCaptureItem(itemSize: Int): RoamingCaptureItem {
        // Every fifth spawned item is guaranteed to be the correct one
        val entity = if (binding.itemsContainer.childCount % 5 == 0) viewModel.run {
            spawnedCorrectCount++
            countersUpdated.postValue(null)
            correctEntity
        }
        else viewModel.run {
            mechanicEntity.items.random().also {
                if (it.isCorrect) {
                    spawnedCorrectCount++
                    countersUpdated.postValue(null)
                }
            }
        }
        // Updated directly as well as through countersUpdated, so the text changes right away.
        binding.captureCounterLayout.binding.counterText.text =
            "${viewModel.capturedCount}/${viewModel.spawnedCorrectCount}"

        return RoamingCaptureItem(
            context = requireContext(),
            roamingCaptureEntity = entity,
            bitmap = viewModel.imageCache().bitmaps[entity.imageUrl],
            onClicked = ::onRoamingCaptureClicked,
            resultPosition = Point(

                spawnCenterX,
              ( binding.captureArea.y +
                        binding.captureCounterLayout.height * 0.5 -
                        ((binding.itemsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toInt()
            ),
            size = itemSize
        )
    }

    /**
     * Only correct taps raise capturedCount, but every tap shows the result label with the
     * entity's title, or a true/false fallback.
     */
    private fun onRoamingCaptureClicked(tapped: RoamingCaptureEntity) {
        viewModel.run {
            if (tapped.isCorrect) {
                capturedCount++
                countersUpdated.postValue(null)
            }
        }

        binding.textItemResult.visibility = View.VISIBLE
        if (tapped.isCorrect) {
            binding.textItemResult.text =
                tapped.title ?: resources.getString(R.string.label_true)
            binding.textItemResult.setBackgroundResource(R.drawable.fill_30_7ed330_radius_8)
            binding.textItemResult.setTextColorRes(R.color.green)
        }
        else {
            binding.textItemResult.text = tapped.title ?: resources.getString(R.string.label_false)
            binding.textItemResult.setBackgroundResource(R.drawable.fill_30_ff5353_radius_8)
            binding.textItemResult.setTextColorRes(R.color.red)
        }
        // Cancels the previous hide job so that only the latest tap's timer hides the label.
        resultJob?.cancel()
        resultJob = viewLifecycleOwner.lifecycleScope.startTimer(1000) {
            binding.textItemResult.visibility = View.GONE
        }
    }

    /**
     * Compares the item with every other collision-enabled child using integer bounding boxes. A
     * new itemRect is built for each child because Rect.intersect overwrites the receiver with the
     * overlap when it returns true.
     */
    private fun resolveCollisions(item: RoamingCaptureItem) {
        try {
            binding.itemsContainer.children.forEach { child ->
                if (child == item) return@forEach
                val other = child as RoamingCaptureItem
                if (!other.collisionEnabled) return@forEach

                val itemRect = Rect(
                    item.x.toInt(),
                    item.y.toInt(),
                    item.x.toInt() + item.width,
                    item.y.toInt() + item.height
                )

                val otherRect = Rect(
                    other.x.toInt(),
                    other.y.toInt(),
                    other.x.toInt() + other.width,
                    other.y.toInt() + other.height
                )


                // On overlap the two items swap headings and are pushed apart by movementSpeed /
                // 40 on both axes. On an exact tie in x or y, item moves left or up.
                if (itemRect.intersect(otherRect)) {
                    val tempRotation = item.rotation
                    item.rotation = other.rotation
                    other.rotation = tempRotation


                    if (item.x <= other.x) {
                        item.x -= movementSpeed / 40
                        other.x += movementSpeed / 40
                    } else {
                        item.x += movementSpeed / 40
                        other.x -= movementSpeed / 40
                    }
                    if (item.y <= other.y) {
                        item.y -= movementSpeed / 40
                        other.y += movementSpeed / 40
                    } else {
                        item.y += movementSpeed / 40
                        other.y -= movementSpeed / 40
                    }

                    // Both items get computeCycleEndPosition after their rotation swap.
                    item.computeCycleEndPosition(movementSpeed)
                    other.computeCycleEndPosition(movementSpeed)
                }
            }
        } catch (_: Exception) {

        }
    }

    private fun runGameTimers() {
        // Cancels running jobs first, so repeated resume or unpause calls never stack duplicate
        // loops.
        stopGameTimers()
        countdownJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(1000L, 1000L) {
            // The tick that finds zero ends the game, one second after the display shows 0. It
            // cancels all three jobs, drops the items, shows the result layout and calls
            // finishMechanic.
            if (remainingSeconds == 0) {
                countdownJob?.cancel()
                spawnJob?.cancel()
                frameJob?.cancel()

                viewModel.isGameOver = true
                binding.itemsContainer.removeAllViews()
                binding.circularTimer.root.visibility = View.GONE
                binding.captureCounterLayout.visibility = View.GONE
                binding.captureResultLayout.visibility = View.VISIBLE
                showResult(
                    viewModel.capturedCount,
                    viewModel.spawnedCorrectCount,
                    viewModel.questionEntity.question.acceptability,
                    false
                )
                val text = "${viewModel.capturedCount}/${viewModel.spawnedCorrectCount}"
                binding.captureResultLayout.showText(
                    text.length,
                    if (viewModel.isPassed()) R.color.green else R.color.red,
                    text
                )
                viewModel.finishMechanic()

                return@startTimerWithDelay
            }
            remainingSeconds--
            binding.circularTimer.timerProgress.progress = remainingSeconds * 100 / viewModel.timeLimit
            binding.circularTimer.timerText.text = "$remainingSeconds"
        }

        // Fires every spawnThreshold seconds. Once remainingSeconds is no longer above the
        // threshold, the job cancels itself, so the last stretch of the round has no new spawns.
        spawnJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(1000L * spawnThreshold, 1000L * spawnThreshold) {
            if(remainingSeconds > spawnThreshold) {
                val size = Random.nextInt(minItemSize, maxItemSize)
                // Created, and counted in spawnedCorrectCount when correct, before a free spot is
                // found; every created item is added below.
                val item = createRoamingCaptureItem(size)
                val allPositions = mutableListOf<RectF>()
                val topSteps = mutableListOf<RectF>()
                val bottomSteps = mutableListOf<RectF>()
                val leftSteps = mutableListOf<RectF>()
                val rightSteps = mutableListOf<RectF>()

                // Splits the container into a grid of item-sized cells, e.g. width 1000 and size
                // 120 give 8 columns of 125 px, because of the integer division.
                val columnCount = binding.itemsContainer.width / size
                val rowCount = binding.itemsContainer.height / size

                val stepWidth = (binding.itemsContainer.width / columnCount).toFloat()
                val stepHeight = (binding.itemsContainer.height / rowCount).toFloat()

                // Candidate spawn cells along the edges, corners excluded
                for (col in 0 until columnCount) {
                    if (col > 0 && col < columnCount - 1) {
                        // Top cells start 10% of a cell height down, matching the top limit in
                        // bounceOffWalls.
                        topSteps.add(RectF(col * stepWidth, stepHeight * 0.1f, col * stepWidth + stepWidth, stepHeight * 0.1f + stepHeight))
                        bottomSteps.add(RectF(col * stepWidth, binding.itemsContainer.height - stepHeight, col * stepWidth + stepWidth, binding.itemsContainer.height.toFloat()))
                    }
                }

                for (row in 0 until rowCount) {
                    if (row > 0 && row < rowCount - 1) {
                        leftSteps.add(RectF(0f, row * stepHeight, stepWidth, row * stepHeight + stepHeight))
                        rightSteps.add(RectF(binding.itemsContainer.width - stepWidth, row * stepHeight, binding.itemsContainer.width.toFloat(), row * stepHeight + stepHeight))
                    }
                }

                allPositions.addAll(topSteps)
                allPositions.addAll(bottomSteps)
                allPositions.addAll(leftSteps)
                allPositions.addAll(rightSteps)

                // Shuffled so the first free edge cell found is random.
                allPositions.shuffle()

                var placed = false
                for (pos in allPositions) {
                    val collides = try {
                        binding.itemsContainer.children.any { view ->
                                    val child = view as RoamingCaptureItem
                                    // A cell counts as taken only if it overlaps a
                                    // collision-enabled item's current bounds; an exception during
                                    // the scan treats the cell as free.
                                    child.collisionEnabled && pos.intersect(
                                        RectF(
                                            child.x,
                                            child.y,
                                            child.x + child.width,
                                            child.y + child.height
                                        )
                                    )

                        }
                    } catch (_: Exception) { false }

                    if (!collides) {
                        item.x = pos.left
                        item.y = pos.top
                        // The heading points into the container from the chosen edge: top [135,
                        // 225), left [45, 135), right [225, 315).
                        when {
                            topSteps.contains(pos) ->
                                item.rotation = (Random.nextInt(0, 90) + 135).toFloat()
                            bottomSteps.contains(pos) ->
                                item.rotation = (Random.nextInt(0, 90) + 315).let { if (it <= 360) it - 360 else it }.toFloat()
                            leftSteps.contains(pos) ->
                                item.rotation = Random.nextInt(45, 135).toFloat()
                            rightSteps.contains(pos) ->
                                item.rotation = Random.nextInt(225, 315).toFloat()
                        }
                        placed = true
                        break
                    }
                }

                // If every edge cell is occupied, one of the four edges is picked at random and
                // the item is placed there without an overlap check.
                if (!placed) {
                    when (Random.nextInt(0, 4)) {
                        0 -> placeItemRandomly(size, item)
                        1 -> {
                            item.x = Random.nextInt(0, binding.itemsContainer.width - size).toFloat()
                            item.y = (binding.itemsContainer.height - size).toFloat()
                            item.rotation = (Random.nextInt(0, 90) + 315).let {
                                if (it <= 360) it - 360 else it
                            }.toFloat()
                        }
                        2 -> {
                            item.x = 0f
                            item.y = Random.nextInt(0, binding.itemsContainer.height - size).toFloat()
                            item.rotation = Random.nextInt(45, 135).toFloat()
                        }
                        3 -> {
                            item.x = (binding.itemsContainer.width - size).toFloat()
                            item.y = Random.nextInt(0, binding.itemsContainer.height - size).toFloat()
                            item.rotation = Random.nextInt(225, 315).toFloat()
                        }
                    }
                }

                // The layout width and height are both set to size, so item.width and item.height
                // used in the collision math equal size.
                binding.itemsContainer.addView(item, size, size)
            } else spawnJob?.cancel()
        }

        // Mutable holder captured by the frame lambda to count elapsed frames across ticks.
        val time = Ref.LongRef()

        // Runs every 25 ms but adds 40 per tick; the heading refresh fires on the first tick and
        // then whenever the counter reaches 1000, i.e. every 25 ticks.
        frameJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(0, 25) {
            if (time.element >= 1000 || time.element == 0L) {
                updateItems(true)
                time.element = 0L
            }
            else updateItems(false)
            time.element += 40
        }
    }

    /**
     * For each moving item the order is move, then wall bounce, then collision, so separation
     * works on the post-move position. Items with collision disabled are skipped entirely.
     */
    private fun updateItems(isFastUpdate: Boolean) {
        try {
            binding.itemsContainer.children.forEach { child ->
                val item = child as RoamingCaptureItem
                if (!item.collisionEnabled) return@forEach

                moveAlongCycle(isFastUpdate, item)
                bounceOffWalls(item)
                resolveCollisions(item)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Adds one fortieth of currentCycleEndPosition per frame; it is computed when missing or on a
     * full update.
     */
    private fun moveAlongCycle(isFastUpdate: Boolean, item: RoamingCaptureItem) {
        if (isFastUpdate || item.currentCycleEndPosition == null) item.computeCycleEndPosition(
            movementSpeed
        )
        item.x += item.currentCycleEndPosition!!.first / 40
        item.y += item.currentCycleEndPosition!!.second / 40
    }

    override fun onPause() {
        super.onPause()
        stopGameTimers()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the loops only for a round that has begun, is not over and is not paused.
        if (countdownStarted && !viewModel.isGameOver && stateViewModel.isPaused.value == false && !gameFinished) {
            runGameTimers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.countersUpdated.observe(viewLifecycleOwner) {
            binding.captureCounterLayout.binding.counterText.text =
                "${viewModel.capturedCount}/${viewModel.spawnedCorrectCount}"
        }
        // The first unpause after the condition has been shown starts the round; later values only
        // stop or restart the timers.
        stateViewModel.isPaused.observe(viewLifecycleOwner) { stopped ->
            if (stopped) {
                stopGameTimers()
            } else if (countdownStarted && !viewModel.isGameOver && !gameFinished) {
                runGameTimers()
            } else if (!countdownStarted && conditionShown) {
                countdownStarted = true
                binding.circularTimer.root.visibility = View.VISIBLE
                runGameTimers()
            }
        }
        bindViewModel(view, savedInstanceState, viewModel, ::updateUI)
        mechanicsViewModel.emitResult(false)
        // A cancel records the answer only once the game is over, using the pass state from the
        // view model.
        mechanicsViewModel.onCancel = {
            if (viewModel.isGameOver) {
                mechanicsViewModel.trackAnswer(viewModel.isPassed())

            }
        }
    }

    private fun updateUI() {
        val locationOfBox = IntArray(2)
        binding.captureCounterLayout.getLocationOnScreen(locationOfBox)
        // Screen coordinate of the counter image's horizontal centre, adjusted by its start
        // margin.
        spawnCenterX =
            locationOfBox[0] + binding.captureCounterLayout.binding.imageView.marginStart +
                binding.captureCounterLayout.binding.imageView.width / 2

        binding.captureCounterLayout.setImage(viewModel.correctEntity.imageUrl)
        binding.captureResultLayout.setImage(viewModel.correctEntity.imageUrl)
        remainingSeconds = viewModel.timeLimit

        // Default speed is 12 dp in pixels; a positive objectMovementSpeed from the payload
        // replaces it.
        movementSpeed = requireContext().dpToPx(12f)
        viewModel.mechanicEntity.questionPayload?.objectMovementSpeed?.takeIf { it > 0 }?.let {
            movementSpeed = requireContext().dpToPx(it.toFloat())
        }
        viewModel.mechanicEntity.questionPayload?.objectGeneratingSpeed?.takeIf { it > 0 }?.let {
            spawnThreshold = it
        }


        minItemSize = resources.getDimension(R.dimen.mechanic_status_image_size).toInt()
        maxItemSize = resources.getDimension(R.dimen.item_question_image_size).toInt()
        binding.circularTimer.timerText.text = "$remainingSeconds"
        // Tapping the timer emits progress with the timer marked as not running, using force.
        binding.circularTimer.root.setOnClickListenerSafe {
            viewModel.run {
                emitProgress(isTimerRunning = false, force = true)
            }
        }
        val size = Random.nextInt(minItemSize, maxItemSize)

        // The container is still empty here, so this first item is always the correct entity and
        // raises spawnedCorrectCount to 1.
        val item = createRoamingCaptureItem(size)

        placeItemRandomly(size, item)
        binding.itemsContainer.addView(item, size, size)

        if (!conditionShown) {
            mechanicsViewModel.progressEvent.postValue(null)
            showCondition()
        }
    }

    /**
     * Leaves resultJob running, so a visible result label still hides after pausing.
     */
    private fun stopGameTimers() {
        countdownJob?.cancel()
        spawnJob?.cancel()
        frameJob?.cancel()
    }
}
