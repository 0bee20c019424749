/*
 * Bottom-anchored, transparent, non-cancelable dialog fragment that closes itself after ten timer
 * ticks. onCreateDialog sets full-screen flags and the animation, and onViewCreated sizes the
 * window and starts the timer on the view lifecycle scope. CountHabyClickListener shares onConfirm
 * and timerJob with it: a tap on the root dismisses, and a tap on frameView runs onConfirm and
 * cancels the timer. Each dismissal then reaches onDismiss, which runs onDismissCallback.
 */
package com.dalnolor.haby.android.presentation.mechanics.count_haby

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import app.ui.binding.ProgressTitleBinding

import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay

import kotlinx.coroutines.Job as w1

class CountHabyDialog : DialogFragment() {
    lateinit var binding: ProgressTitleBinding
    var onDismissCallback: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    /**
     * Counts timer callbacks; the tenth one, reaching 10, dismisses the dialog.
     */
    var tickCount = 0
    /**
     * Set in onViewCreated and cancelled either by the tick handler or by the confirm click.
     */
    var timerJob: w1? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = 2132083951
        dialog.window?.setWindowAnimations(2132083951)
        // Full-screen is set on the freshly created dialog, before any view exists.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressTitleBinding.inflateActions(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window is as wide as the display in pixels and fills the height, with content pinned
        // bottom-center.
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        // No dimming, and back presses or outside touches do not close it, so only the timer or a
        // tap ends it.
        dialog?.window?.setDimAmount(0f)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Ticks once a second; the dialog closes itself after the tenth tick
        timerJob = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(1000L, 1000L) {
            tickCount++
            if (tickCount >= 10) {
                // The timer is cancelled before dismissing so no later tick runs against the
                // closed dialog.
                timerJob?.cancel(null)
                dismissAllowingStateLoss()
            }
        }
        // A tap on the root dismisses, while a tap on frameView confirms.
        binding.root.setOnClickListener(CountHabyClickListener(this, 0))
        binding.frameView.setOnClickListener(CountHabyClickListener(this, 1))
    }


    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // The commit allows state loss, so showing after the host saves its state does not throw.
        manager.beginTransaction().apply {
            add(this@CountHabyDialog, tag)
            commitAllowingStateLoss()
        }
    }
}
