/*
 * A custom toolbar view that inflates its own layout into this LinearLayout, binds it, and then
 * switches between default, game, single-game and on-boarding setups by showing and hiding child
 * views and clearing the actions of its ToolbarAction wrappers. Assigning navController shows or
 * hides the back button, wires it to navigateUp, and then recomputes the title padding through
 * updateTitleLayout. The mode property starts as ON_BOARDING and is changed only by the three
 * set*Mode methods. The navController setter reads mode, so the mode should be set first if the
 * progress-bar margin is to match it. The condition-icon pulse runs as a coroutine job kept in
 * conditionHighlighterJob, and each new start cancels the previous job.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope as LifecycleCoroutineScopeImpl
import androidx.navigation.NavController
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.android.presentation.extension.setPaddingStart
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.custom.ToolbarBinding
import kotlinx.coroutines.Job
import util.toPixels

class CustomToolbar(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * Stays null until the first pulse starts; it is kept so that a later call can cancel the
     * running timer instead of stacking another one.
     */
    var conditionHighlighterJob: Job? = null

    var title: String? = null
        set(value) {
            field = value
            binding.textTitle.text = value
        }

    var navController: NavController? = null
        set(value) {
            field = value
            binding.buttonBack.isVisible = value != null

            // The lambda captures the controller from this assignment, so a later assignment
            // replaces the listener; with a null controller a click does nothing.
            binding.buttonBack.setOnClickListenerSafe {
                value?.navigateUp()
            }

            // In on-boarding mode the progress bar sits flush against a visible back button;
            // otherwise it gets a start margin of 16 converted by toPixels.
            if (mode == ModeTypes.ON_BOARDING) {
                val margin = if (binding.buttonBack.isVisible) {
                    0
                } else {
                    16.toPixels
                }

                binding.progressBar.setMarginStart(margin)
            }

            // Title padding depends on whether the back button is visible, so it must be
            // recomputed after that visibility changes.
            updateTitleLayout()
        }

    var mode: ModeTypes = ModeTypes.ON_BOARDING

    /**
     * These are lazy so that they are first read after init has assigned binding.
     */
    val buttonCondition by lazy { ToolbarAction(this, binding.buttonCondition) }
    val buttonSkip by lazy { ToolbarAction(this, binding.buttonSkip) }
    val buttonBack by lazy { ToolbarAction(this, binding.buttonBack) }
    val buttonClose by lazy { ToolbarAction(this, binding.buttonClose) }
    val buttonFontSize by lazy { ToolbarAction(this, binding.buttonFontSize) }
    val buttonInfo by lazy { ToolbarAction(this, binding.buttonInfo) }
    val buttonLogout by lazy { ToolbarAction(this, binding.buttonLogout) }
    val buttonPause by lazy { ToolbarAction(this, binding.buttonPause) }
    val buttonNoAds by lazy { ToolbarAction(this, binding.buttonNoAds) }

    val binding: ToolbarBinding

    init {
        // Passing true as attachToRoot makes the inflated children children of this view, which is
        // what ToolbarBinding.bind(this) then looks up.
        LayoutInflater.from(context).inflate(2131558852, this, true)

        binding = ToolbarBinding.bind(this)

        // CHANGING transitions are switched on only through whenLaidOut and not during
        // construction.
        binding.root.whenLaidOut {
            binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    fun startConditionButtonAnimation(lifecycleScope: LifecycleCoroutineScopeImpl) {
        // Stops both the timer and any scale that is still running, so repeated calls never
        // overlap pulses.
        conditionHighlighterJob?.cancel()

        binding.conditionIcon.clearAnimation()

        // With no action set, the method stops here, and the cancellation above leaves the icon
        // still.
        if (buttonCondition.action == null) return

        conditionHighlighterJob = lifecycleScope.startTimerWithDelay(
            delay = 5000,
            interval = 7100,
        ) {
            val animation = ScaleAnimation(
                /* fromX = */ 1.0f,
                /* toX = */ 1.2f,
                /* fromY = */ 1.0f,
                /* toY = */ 1.2f,
                /* pivotXType = */ Animation.RELATIVE_TO_SELF,
                /* pivotXValue = */ 0.5f,
                /* pivotYType = */ Animation.RELATIVE_TO_SELF,
                /* pivotYValue = */ 0.5f,
            ).apply {
                duration = 300
                // Seven repeats give 8 plays of 300 ms, which is 2400 ms. REVERSE alternates grow
                // and shrink, so an even number of plays ends at scale 1.0.
                repeatCount = 7
                repeatMode = Animation.REVERSE
            }

            binding.conditionIcon.startAnimation(animation)
        }
    }

    /**
     * Clears the action of every wrapper except buttonBack, so an existing back action survives
     * the switch to default mode.
     */
    fun setDefaultMode() {
        mode = ModeTypes.DEFAULT

        binding.containerOnBoardingStep.isGone = true
        binding.layoutLevel.isGone = true

        buttonCondition.action = null
        buttonSkip.action = null
        buttonClose.action = null
        buttonFontSize.action = null
        buttonInfo.action = null
        buttonLogout.action = null
        buttonPause.action = null
        buttonNoAds.action = null

        binding.layoutTextTitleContainer.isVisible = true
        binding.progressBar.isGone = true

        setFontSizeButtonState(false)
        setInfoButtonState(false)
        binding.modeIcon.setImageResource(2131231797)
    }

    /**
     * Unlike default mode, this leaves the condition and skip actions in place and shows the
     * progress bar in place of the title.
     */
    fun setGameMode() {
        mode = ModeTypes.GAME

        binding.layoutTextTitleContainer.isGone = true
        binding.containerOnBoardingStep.isGone = true
        binding.progressBar.isVisible = true
        binding.buttonCondition.isVisible = true
        binding.layoutLevel.isGone = true

        buttonFontSize.action = null
        buttonInfo.action = null
        buttonClose.action = null
        buttonLogout.action = null
        buttonPause.action = null
        buttonNoAds.action = null

        setFontSizeButtonState(false)
        setInfoButtonState(false)
        binding.modeIcon.setImageResource(2131231926)
    }

    /**
     * Shows the level layout together with the pause and no-ads buttons and keeps their actions,
     * while the progress bar is hidden.
     */
    fun setSingleGameMode() {
        mode = ModeTypes.SINGLE_GAME

        binding.layoutTextTitleContainer.isGone = true
        binding.containerOnBoardingStep.isGone = true
        binding.progressBar.isGone = true
        binding.layoutLevel.isVisible = true
        binding.buttonCondition.isVisible = true
        binding.buttonPause.isVisible = true
        binding.buttonNoAds.isVisible = true

        buttonFontSize.action = null
        buttonInfo.action = null
        buttonClose.action = null
        buttonLogout.action = null

        setFontSizeButtonState(false)
        setInfoButtonState(false)
        binding.modeIcon.setImageResource(2131231926)
    }

    fun updateTitleLayout() {
        // This is true when any button other than back is visible. Back is left out here because
        // hasBack covers it separately.
        val buttonsWithAction = listOf(
            buttonCondition,
            buttonSkip,
            buttonBack,
            buttonClose,
            buttonFontSize,
            buttonInfo,
            buttonLogout,
            buttonPause,
            buttonNoAds,
        ).any {
            it.view != binding.buttonBack && it.view.isVisible
        }

        val hasBack = binding.buttonBack.isVisible

        // With other buttons visible and no back button, the start padding is the dimension
        // resource and the end padding is 0. With back visible and no other buttons, the start
        // padding is 0 and the end padding is the dimension. With neither, both sides get 16
        // converted by toPixels.
        binding.textTitle.apply {
            if (buttonsWithAction) {
                if (!hasBack) {
                    setPaddingStart(resources.getDimension(2131166264).toInt())
                    setPaddingEnd(0.toPixels)
                } else {
                    setPaddingStart(0.toPixels)
                    setPaddingEnd(0.toPixels)
                }
            } else {
                if (!hasBack) {
                    setPaddingStart(16.toPixels)
                    setPaddingEnd(16.toPixels)
                } else {
                    setPaddingStart(0.toPixels)
                    setPaddingEnd(resources.getDimension(2131166264).toInt())
                }
            }
        }
    }

    /** The on-boarding step counter, for example "3/10". */
    fun setStepText(text: String) {
        binding.textStep.text = text
    }

    fun setFontSizeButtonState(isActive: Boolean) {
        // Each mode setter passes false, which resets this icon to its inactive image.
        binding.fontSizeIcon.setImageResource(if (isActive) 2131231954 else 2131231955)
    }

    fun setInfoButtonState(isActive: Boolean) {
        binding.infoIcon.setImageResource(if (isActive) 2131231981 else 2131231982)
    }

    fun setProgress(progress: Int) {
        // Only values above 100 are changed. For example, 130 becomes 100, while lower values,
        // negatives included, pass through unchanged.
        binding.progressBar.progress = if (progress > 100) {
            100
        } else {
            progress
        }
    }

    fun setSkipButtonState(state: SkipButtonState) {
        // The lock image is visible only for LOCKED; ENABLE hides it.
        binding.imageLock.isVisible = state == SkipButtonState.LOCKED
    }

    enum class ModeTypes {
        DEFAULT,
        GAME,
        ON_BOARDING,
        SINGLE_GAME,
    }

    enum class SkipButtonState {
        LOCKED,
        ENABLE,
    }

    companion object {
        const val INITIAL_LEVEL = 0
    }
}
