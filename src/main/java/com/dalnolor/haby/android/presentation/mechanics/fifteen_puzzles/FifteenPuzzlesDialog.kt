/*
 * A full-width dialog fragment anchored to the bottom of the screen that shows a success, fail or
 * rules screen, chosen by type. onViewCreated styles the screen for that type and sends taps to
 * DialogButtonClickListener, which reads the shared tickCount and binding. The optional tick timer
 * increments tickCount and closes the dialog itself. Every close passes through onDismiss, which
 * reports the type to onDismissCallback.
 */
package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import app.ui.binding.GenderSelectionBinding
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences
import util.dp

open class FifteenPuzzlesDialog(
    internal val type: Type,
    private val timerEnabled: Boolean
) : DialogFragment() {

    /**
     * Set by the caller before the dialog is shown; it receives the dialog type on every
     * dismissal.
     */
    var onDismissCallback: ((Type) -> Unit)? = null

    enum class Type {
        SUCCESS, FAIL, RULES
    }

    internal lateinit var binding: GenderSelectionBinding

    private var timerJob: Job? = null
    /**
     * Incremented once per timer tick. It stays 0 when timerEnabled is false, so taps on the root
     * then never close a result dialog.
     */
    internal var tickCount = 0
    private val preferences: UserPreferences by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            attributes?.windowAnimations = 2132083951
            setWindowAnimations(2132083951)
        }

        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenderSelectionBinding.inflateFifteenPuzzles(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke(type)
    }


    /**
     * Runs the rules animation sequence: fade in the Rive view, then show the confetti, then fade
     * in the watch-again button. It is called when the rules screen is set up and again on replay.
     */
    internal fun startRiveAnimation() {
        binding.riveAnimation.alpha = 0f
        // The night-mode bits of uiMode set the DarkMode input of the Rive state machine, so the
        // animation follows the system theme.
        if (requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            binding.riveAnimation.setBooleanState("State Machine 1", "DarkMode", true)

        } else {
            binding.riveAnimation.setBooleanState("State Machine 1", "DarkMode", false)
        }

        binding.riveAnimation.animate()
            .alpha(1f)
            .setStartDelay(100)
            .setDuration(500)
            .start()

        // The confetti is scheduled at 4000 and the replay button at 6000, so the button appears
        // after the confetti has started.
        lifecycleScope.startTimer(4000) {
            binding.animationConfetti.isVisible = true
            binding.animationConfetti.playAnimation()
        }
        lifecycleScope.startTimer(6000) {
            binding.layoutWatchAgain.alpha = 0f
            binding.layoutWatchAgain.isVisible = true
            binding.layoutWatchAgain.animate().alpha(1f)
                .setDuration(500)
                .start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Sets full screen width, bottom placement, a transparent background and no dimming, so
        // the host screen shows through wherever the layout is transparent.
        dialog?.window?.setLayout(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)

        // Back presses and outside taps cannot close the dialog; only the timer, a root tap, the
        // OK button or a dismissal from code can.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        when (type) {
            Type.SUCCESS -> {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
                val text = resources.getString(2132017838)
                binding.labelTwo.text = text
            }
            Type.FAIL -> {
                binding.imageFail.isVisible = true
                binding.layoutMessage.isVisible = true
                binding.imageHaby.isVisible = true
                binding.imageHaby.setImageResource(2131231830)
                binding.layoutMessage.setMarginEnd(140.dp)
                binding.root.setBackgroundColor(resources.getColor(2131099845))
                val text = resources.getString(2132017837)

                binding.labelTwo.text = text
            }

            Type.RULES -> {
                binding.root.setBackgroundColor(resources.getColor(2131099845))
                val text = resources.getString(2132017665)
                binding.labelTwo.text = text

                binding.riveAnimation.isVisible = true
                binding.textTitle.isVisible = true
                binding.textExplanation.isVisible = true
                binding.buttonOk.isVisible = true
                startRiveAnimation()
            }
        }

        if (timerEnabled) {
            // Starts after 1000 and then ticks every 1000. On the seventh tick the job cancels
            // itself and dismisses the dialog. Because the job is bound to the view lifecycle, it
            // stops when the view is destroyed.
            timerJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(
                delay = 1_000L,
                interval = 1000

            ) {
                tickCount++
                if (tickCount >= 7) {
                    timerJob?.cancel()
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.root.setOnClickListener(DialogButtonClickListener(this, 0))
        binding.buttonOk.clickListener = {
            dismissAllowingStateLoss()
        }
        binding.layoutWatchAgain.setOnClickListenerSafe(DialogButtonClickListener(this, 1))
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not throw, unlike DialogFragment.show, which uses commit.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

}
