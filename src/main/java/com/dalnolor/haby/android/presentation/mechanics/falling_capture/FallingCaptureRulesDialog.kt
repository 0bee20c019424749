/*
 * A dialog fragment that shows a rule text and an icon for the falling capture round. It appears
 * as a full-width, undimmed, non-cancelable panel at the bottom with a pulsing subtitle. A tap
 * anywhere on its root dismisses it. On dismissal it reports the position of its layout view, read
 * after layout, or (0,0) if that read never ran. show adds it through a transaction committed with
 * state loss allowed.
 */
package com.dalnolor.haby.android.presentation.mechanics.falling_capture

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.ExerciseItemBinding
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences

class FallingCaptureRulesDialog(
    private val imageUrl: String?,
    private val rule: String
) : DialogFragment() {

    private val preferences: UserPreferences by inject()

    private var binding: ExerciseItemBinding? = null

    private var pulseAnimator: ValueAnimator? = null

    /**
     * Receives resultPoint from onDismiss on every dismissal, including dismissAllowingStateLoss.
     */
    var onDismissed: ((PointF) -> Unit)? = null
    /**
     * Stays at (0,0) until the posted read in onViewCreated runs.
     */
    private var resultPoint = PointF(DEFAULT_INDEX.toFloat(), DEFAULT_INDEX.toFloat())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.exercise_item, container, false)

        binding = ExerciseItemBinding.bind(view)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissed?.invoke(resultPoint)
    }

    /**
     * The pulse repeats forever, so it must be cancelled here or it would keep writing scale to
     * the subtitle after the view is gone.
     */
    override fun onDestroyView() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val width = resources.displayMetrics.widthPixels

        // The window spans the full screen width and height, with a transparent background and no
        // dim, so only the inflated layout is visible.
        dialog?.window?.setLayout(width, ConstraintLayout.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.AnimationActiveGameDialog
        }
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back and outside taps are disabled, so tapping the root is the only way to dismiss the
        // dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding?.icon?.loadImage(imageUrl)
        binding?.textTitle?.text = rule

        binding?.root?.setOnClickListenerSafe{
			dismissAllowingStateLoss()
		}

        // The scale runs from 1.2 to 0.9 over 1000 ms, then reverses, without end. For example,
        // halfway through a pass the subtitle is at 1.05.
        pulseAnimator = ValueAnimator.ofFloat(
            1.2f, 0.9f
        ).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding?.subtitleText?.scaleX = scale
                binding?.subtitleText?.scaleY = scale
            }
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        binding?.layout?.let { layout ->
            layout.post {
                resultPoint = PointF(layout.x, layout.y)
            }
        }
    }

    /**
     * commitAllowingStateLoss lets show run even after the host has saved its state, where a plain
     * commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
