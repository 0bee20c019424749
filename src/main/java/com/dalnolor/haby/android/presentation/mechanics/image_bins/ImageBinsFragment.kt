/*
 * Runs a timed sorting game in which images fall one at a time toward a row of bins and a tap on a
 * bin steers the current image into it. Setup sizes the items, adds one ImageBinsItem per bin to
 * frontLayer and, after layout, spawns the first ImageBinView in fallingItemsLayer. Each finished
 * fall highlights the target bin and spawns the next image while enough time is left. A one-second
 * coroutine ticker counts remainingSeconds down; at zero it scores every dropped view per bin and
 * reports the average percentage. viewModel.answerCount holds the current target bin index and is
 * shared by spawning, tapping and highlighting.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_bins

import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.p_2
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.ImageBinsConfigEntity
import com.dalnolor.haby.android.data.networking.model.getCurrentLevelId
import app.ui.binding.FragmentMechanicImageBinsBinding
import com.dalnolor.haby.android.presentation.extension.setTextColorRange
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import viewbinding.viewBinding as lazyView
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.toPx

class ImageBinsFragment: BaseMechanicFragment(R.layout.fragment_mechanic_image_bins) {

    private val viewModel: ImageBinsViewModel by viewModel()

    private val binding by lazyView(FragmentMechanicImageBinsBinding::bind)

    /**
     * Parsed from remote config; when it stays null, the item size comes from the dimension
     * resource and the speed modifier defaults to 3.0f.
     */
    private var config: ImageBinsConfigEntity? = null

    /**
     * itemSize is the pixel side of each falling view, and binWidth is the frontLayer width split
     * evenly among the bins.
     */
    private var itemSize = 0
    private var binWidth = 0

    private var remainingSeconds = 0
    private var timerJob: Job? = null
    private var hasStarted = false
    /**
     * Set once the current image has been steered by a tap and cleared when a new image spawns, so
     * a tap and the fall end cannot both highlight the same image.
     */
    private var answered = false

    /**
     * Only the newest image; earlier ones stay as children of fallingItemsLayer and are counted
     * when time runs out.
     */
    private var fallingItem: ImageBinView? = null

    private fun createNewFallingItem() {
        // frontLayer children are added in bins-list order, so the child index matches
        // answerCount.
        val targetView = binding.frontLayer.getChildAt(viewModel.answerCount) as ImageBinsItem
        val targetBinView = targetView.binding.imageView

        val location = IntArray(2)
        targetBinView.getLocationOnScreen(location)

        // Centres the item over the bin image, for example with image x 100, width 200 and
        // itemSize 80: 100 + 100 - 40 = 160. startX equals endX, so the item falls straight down.
        val startX = location[0].toFloat() + targetBinView.width / 2 - itemSize / 2
        val endX = location[0].toFloat() + targetBinView.width / 2 - itemSize / 2
        val startPoint = PointF(startX, 0f)
        val endPoint = PointF(endX, (binding.frontLayer.height - targetBinView.height).toFloat())

        // The item is picked at random, so an item type may repeat or never appear.
        val fallingItemEntity = viewModel.entity.items.random()
        val bitmap = viewModel.imageCache[fallingItemEntity.imageUrl]
        // The new item aims at the last chosen bin until a tap retargets it.
        val targetBinId = viewModel.entity.questionPayload.bins[viewModel.answerCount].id
        // Fall time is at least 2: values of 0 or 1 become 2, and 5 stays 5.
        val fallingSpeed = if (viewModel.entity.questionPayload.objectFallingSpeed < 2) 2 else viewModel.entity.questionPayload.objectFallingSpeed
        val fallingSpeedModifier = config?.fallingSpeedModifier ?: 3.0f

        fallingItem = ImageBinView(
            context = requireContext(),
            imageBinsEntity = fallingItemEntity,
            image = bitmap,
            binId = targetBinId,
            startPosition = startPoint,
            endPosition = endPoint,
            fallSeconds = fallingSpeed,
            fallSpeed = fallingSpeedModifier
        ) {
            // Highlights only if no tap already did so. The next item spawns only while more
            // seconds remain than the unclamped fall time.
            if (!answered) {
                highlightBin()
            }
            if (remainingSeconds > viewModel.entity.questionPayload.objectFallingSpeed) {
                createNewFallingItem()
            }
        }.also { binView ->
            binding.fallingItemsLayer.addView(binView, itemSize, itemSize)
        }

        answered = false
    }

    private fun highlightBin() {
        val currentTargetView = binding.frontLayer.getChildAt(viewModel.answerCount) as ImageBinsItem
        // Items and bins share ids, so a match means the item sits in its own bin.
        if (fallingItem?.binId == fallingItem?.imageBinsEntity?.id) {
            currentTargetView.setBackground(R.drawable.bg_image_bins_option_container_green)
        } else {
            currentTargetView.setBackground(R.drawable.bg_image_bins_option_container_red)
        }

        // The bin returns to gray after 500 ms.
        viewLifecycleOwner.lifecycleScope.startTimer(500L) {
            currentTargetView.setBackground(R.drawable.bg_image_bins_option_container_gray)
        }
    }

    private var isPaused = false

    private fun runGameTimers() {
        // Cancelling the previous job keeps a single ticker running; two tickers would decrement
        // twice per second.
        timerJob?.cancel()
        timerJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(0L, 1000L) {
            if (viewModel.isFinished) {
                return@startTimerWithDelay
            }
            // When time runs out, the game ends: play layers are hidden and results are built.
            if (remainingSeconds == 0) {
                // Stop timer
                timerJob?.cancel()

                viewModel.isFinished = true

                binding.frontLayer.visibility = View.GONE
                binding.fallingItemsLayer.visibility = View.GONE

                binding.circularTimer.root.visibility = View.GONE
                binding.txtTimer.visibility = View.GONE
                binding.resultLayer.visibility = View.VISIBLE

                var resultSum = 0
                // For each bin, count is the dropped items of that bin's type and countCorrect is
                // those whose final binId matches. For example, 3 of 4 apples in the apple bin
                // gives 75. Bins with no dropped items get no row.
                viewModel.entity.questionPayload.bins.forEach { entity ->
                    val count = binding.fallingItemsLayer.children.filter { (it as ImageBinView).imageBinsEntity.id == entity.id }.count()
                    val countCorrect = binding.fallingItemsLayer.children.filter { (it as ImageBinView).binId == entity.id && it.imageBinsEntity.id == entity.id }.count()
                    if(count == 0){
                        return@forEach
                    }
                    // Integer division truncates, so 2/3 gives 66.
                    val correctPercentage = countCorrect * 100 / count
                    resultSum += correctPercentage
                    val color = if (correctPercentage >= viewModel.questionEntity.question.acceptability) R.color.stroopTextColorGreen else  R.color.redFull
                    val imageBinsResultLayout = ImageBinsResultLayout(requireContext())
                    imageBinsResultLayout.setTextBinName(entity.title)
                    viewModel.entity.items.filter { it.id == entity.id }.forEach { item ->
                        imageBinsResultLayout.setImage(viewModel.imageCache[item.imageUrl])
                    }
                    val resultText = "$countCorrect/$count"
                    imageBinsResultLayout.binding.textCount.setTextColorRange(0, resultText.length, resultText, color)
                    binding.resultLayer.addView(imageBinsResultLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }

                // Only the last row's divider is hidden; a single row is also the last one.
                for (i in 0 until binding.resultLayer.childCount) {
                    val child = binding.resultLayer.getChildAt(i)
                    if (binding.resultLayer.childCount == 1 || i == binding.resultLayer.childCount-1) {
                        val result = child as ImageBinsResultLayout
                        result.binding.imgDivider.visibility = View.INVISIBLE
                    }
                }
                // Averages the row percentages, so rows of 75 and 50 give 62.
                val resultPercentage = resultSum / binding.resultLayer.childCount
                // Read by the onCancel handler when the session is abandoned.
                passed = resultPercentage >= viewModel.questionEntity.question.acceptability
                viewModel.resultScore = resultPercentage
                viewModel.resultMax = 100
                showResult(viewModel.resultScore, viewModel.resultMax, viewModel.questionEntity.question.acceptability, false)
                viewModel.trackAnswer()
            } else {
                --remainingSeconds
                // Progress is the share of timeLimit left, so 30 of 60 gives 50.
                binding.circularTimer.timerProgress.progress = remainingSeconds * 100 / viewModel.entity.timeLimit
                binding.circularTimer.timerText.text = "$remainingSeconds"
            }
        }
        // Only the current item's animators are resumed together with the clock.
        fallingItem?.apply {
            horizontalAnimator?.resume()
            fallAnimator?.resume()
        }
    }

    /**
     * Freezes the clock and the current item's motion; called from onPause and from the host-state
     * callback.
     */
    fun stopGameTimers() {
        timerJob?.cancel()
        fallingItem?.apply {
            horizontalAnimator?.pause()
            fallAnimator?.pause()
        }
    }

    private var passed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A true value pauses the game. A false value resumes a started, unfinished game, or
        // starts it the first time once the condition has been shown.
        p_2.A(this, repository.isHostInForeground) { isForeground ->
            if (isForeground) {
                stopGameTimers()
            } else if (hasStarted && !viewModel.isFinished && !isPaused) {
                runGameTimers()
            } else if (!hasStarted && conditionShown) {
                hasStarted = true
                runGameTimers()
            }
        }

        bindViewModel(view, savedInstanceState, viewModel) {
            binWidth = binding.frontLayer.width / viewModel.entity.questionPayload.bins.size

            val minItemSize = resources.getDimension(R.dimen.image_bins_item_size)

            val remoteConfig = analytics.remoteConfig
            if (remoteConfig != null) {
                // The JSON string under this key is mapped to ImageBinsConfigEntity by Gson.
                config = Gson().fromJson(remoteConfig["image_bins_parameters"].asString(), ImageBinsConfigEntity::class.java)
            }

            val currentConfig = config
            itemSize = when (currentConfig) {
                null -> minItemSize.toInt()
                else -> currentConfig.itemSize.toPx()
            }

            // Clamps itemSize to at most half a bin and at least the minimum, checked in that
            // order. With binWidth 200, a 150 px config becomes 100.
            if (itemSize > binWidth * 0.5f) {
                itemSize = binWidth / 2
            } else if (itemSize < minItemSize) {
                itemSize = minItemSize.toInt()
            }

            remainingSeconds = viewModel.entity.timeLimit
            // Each bin adds an equal-weight spacer to layoutBinNames and an ImageBinsItem to
            // frontLayer at the same index.
            viewModel.entity.questionPayload.bins.forEachIndexed { index, entity ->
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                }
                binding.layoutBinNames.addView(View(requireContext()), params)

                // Bin images show only in SINGLE sessions or when the current level id is 1; in
                // REPETITION sessions and at other levels, bins have no image.
                val bitmap = if (viewModel.hostViewModel.sessionType == MechanicsHostViewModel.SessionType.REPETITION) {
                    null
                } else if (viewModel.hostViewModel.sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
                    viewModel.imageCache[entity.imageUrl]
                } else if (viewModel.hostViewModel.currentTopic.getCurrentLevelId() == 1) {
                    viewModel.imageCache[entity.imageUrl]
                } else {
                    null
                }
                binding.frontLayer.addView(
                    ImageBinsItem(
                        context = requireContext(),
                        index = index,
                        itemCount = viewModel.entity.questionPayload.bins.size,
                        imageBinsEntityQuestionPayloadItem = entity, image = bitmap
                    ) {
                        // A tap on a different bin retargets an item that has not passed its end
                        // y, moving it sideways over 300 ms. A tap on the same bin only resumes
                        // the fall. Both paths mark the item answered and highlight the bin.
                        if (!answered) {
                            if (!(viewModel.answerCount == it || fallingItem == null || fallingItem?.y!! > fallingItem?.endPoint!!.y)) {
                                viewModel.answerCount = it
                                val targetView = binding.frontLayer.getChildAt(viewModel.answerCount) as ImageBinsItem
                                val targetBinView = targetView.binding.imageView

                                val location = IntArray(2)
                                targetBinView.getLocationOnScreen(location)

                                val endX = location[0].toFloat() + targetBinView.width / 2 - itemSize / 2
                                val endPoint = PointF(endX, (binding.frontLayer.height - targetBinView.height).toFloat())
                                fallingItem?.let { fallingItem ->
                                    if (!(fallingItem.y > fallingItem.endPoint.y)) {
                                        fallingItem.binId = viewModel.entity.questionPayload.bins[viewModel.answerCount].id

                                        // Cancels the old horizontal animation so that two
                                        // animators do not drive x at once.
                                        fallingItem.horizontalAnimator?.cancel()
                                        fallingItem.horizontalAnimator = ValueAnimator.ofFloat(fallingItem.x, endPoint.x)
                                        fallingItem.horizontalAnimator?.addUpdateListener(BinAxisAnimationListener(fallingItem, 1))
                                        fallingItem.horizontalAnimator?.duration = 300L
                                        fallingItem.horizontalAnimator?.start()
                                    }
                                }
                                fallingItem?.resumeFall()
                            } else if(viewModel.answerCount == it) {
                                fallingItem?.resumeFall()
                            }
                            answered = true
                            highlightBin()
                        }
                        // Records the tapped bin even after answering, so the next spawned item
                        // targets it.
                        viewModel.answerCount = it
                    }, params)
            }

            // Deferred until frontLayer is laid out, so screen locations and heights are real.
            binding.frontLayer.post {
                createNewFallingItem()
            }

            // On first entry the condition screen is shown; the timers start from the host-state
            // callback afterwards.
            if (!conditionShown) {
                mechanicsViewModel.progressEvent.setValue(null)
                showCondition()
            }
        }

        mechanicsViewModel.emitResult(false)

        // Reports passed, which stays false unless the timer reached zero.
        mechanicsViewModel.onCancel = {
            mechanicsViewModel.trackAnswer(passed)
        }

        binding.circularTimer.root.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()

        stopGameTimers()
    }

    override fun onResume() {
        super.onResume()

        // Restarts the ticker only for a started, unfinished game while the host flag is false,
        // mirroring the stop in onPause.
        if (hasStarted && !viewModel.isFinished && repository.isHostInForeground.value == false && !isPaused) {
            runGameTimers()
        }
    }
}
