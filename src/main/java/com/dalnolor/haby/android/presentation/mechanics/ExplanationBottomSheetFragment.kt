package com.dalnolor.haby.android.presentation.mechanics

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
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimer


import app.ui.binding.ExerciseItemBinding
import util.DimensionUtils
import app.prefs.UserPreferences

/**
 * The description is shown as the title text and is not saved, so a recreated instance does not
 * get it back.
 */
public class ExplanationBottomSheetFragment(private val description: String) :
    DialogFragment() {

    /**
     * The framework needs a no-argument constructor to recreate the fragment.
     */
    public constructor() : this("")

    private var binding: ExerciseItemBinding? = null
    private val preferences: UserPreferences by lazy(ExplanationBottomSheetFragmentInject1(this))

    /**
     * Runs after the superclass has handled the dismissal, on every dismissal path.
     */
    public var onDismissCallback: (() -> Unit)? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return com.facebook.login.i_2(this, requireActivity()).also {
            it.window?.attributes?.windowAnimations = R.style.DialogAnimation
            it.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ExerciseItemBinding.inflateExplanation(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        this.onDismissCallback?.invoke()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the full display width; the height fills the parent.
        val width = resources.displayMetrics.widthPixels
        this.dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // A transparent window background lets only the inflated layout show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps are ignored, so only the click listeners below can close
        // the sheet.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding?.let {
            it.titleText?.text = this.description

            // A tap on the subtitle, the container or the root all start the same dismissal.
            it.subtitleText?.setOnClickListenerSafe(ExplanationClickListener(this))
            it.container?.setOnClickListenerSafe(ExplanationClickListener(this))
            it.root?.setOnClickListenerSafe(ExplanationClickListener(this))
        }
    }

    /**
     * commitAllowingStateLoss keeps showing after onSaveInstanceState from throwing, at the cost
     * of the transaction possibly being lost.
     */
    public override fun show(manager: FragmentManager, tag: String?) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Keeps repeated taps from starting the animation and the timer twice.
     */
    private var dismissStarted: Boolean = false

    // While the stored counter is positive, the dismissal is animated and the counter decremented
    public fun startDismissAnimation() {
        // Defaults to 10 when unset, so the first ten calls take the animated path. After that,
        // every call dismisses at once.
        if (preferences.sharedPreferences.getInt("38.the.app.condition.animation.counter", 10) > 0) {
            if (!dismissStarted) {
                val counter = preferences.sharedPreferences.getInt("38.the.app.condition.animation.counter", 10) - 1
                preferences.sharedPreferences.edit().putInt("38.the.app.condition.animation.counter", counter).apply()

                dismissStarted = true

                val button = binding?.button
                val actionView = binding?.actionView
                val progressBar = binding?.progress

                binding?.subtitleText?.visibility = View.INVISIBLE
                binding?.titleText?.visibility = View.INVISIBLE
                binding?.actionView?.isVisible = true
                binding?.icon?.visibility = View.INVISIBLE

                // Example: with a root width of 1080 px and dpToPx(30) = 90, the end X is 540 - 90
                // = 450.
                val animationWidthEnd =
                    binding!!.root.width.toFloat() * .5f - DimensionUtils.dpToPx(30)
                // Uses the grandparent fragment's view height, or 0 without one. Example: 2000 -
                // 150 + 24 = 1874.
                val animationHeightEnd =
                    (parentFragment?.parentFragment?.view?.height
                        ?: 0) - binding!!.button.height.toFloat() + DimensionUtils.dpToPx(8)

                // Subtracts the grandparent view's top padding when that view exists.
                val animationHeightWorkaround = parentFragment?.parentFragment?.view?.run {
                    animationHeightEnd - this.paddingTop
                } ?: animationHeightEnd

                // The fade starts after the 400 ms move, so the action view disappears between 400
                // and 500 ms.
                val animation1 = AlphaAnimation(1f, 0f).apply {
                    startOffset = 400
                    duration = 100
                    fillAfter = true
                }

                val animation2 = TranslateAnimation(0f, animationWidthEnd, 0f, -animationHeightWorkaround).apply {
                    duration = 400
                    fillAfter = true
                }

                val animationSet = AnimationSet(true).apply {
                    addAnimation(animation1)
                    addAnimation(animation2)
                    fillAfter = true
                }

                actionView?.startAnimation(animationSet)

                // The progress bar follows the same path as the action view but does not fade.
                val animation3 = TranslateAnimation(0f, animationWidthEnd, 0f, -(animationHeightWorkaround)).apply {
                    duration = 400
                    fillAfter = true
                }

                progressBar?.startAnimation(animation3)

                val animation4 = AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 400
                    fillAfter = true
                }

                // Pivot type 1 is RELATIVE_TO_SELF, so the button shrinks toward 50% across and
                // 15% down over 200 ms while fading for 400 ms.
                val animation5 = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.15f).apply {
                    duration = 200
                }

                val animationSet2 = AnimationSet(true).apply {
                    addAnimation(animation5)
                    addAnimation(animation4)
                    fillAfter = true
                }

                button?.startAnimation(animationSet2)

                // 550 ms outlasts the longest animation, which ends at 500 ms, so the final frame
                // shows before the sheet closes.
                viewLifecycleOwner.lifecycleScope.startTimer(550) {
                    dismissAllowingStateLoss()
                }
            }

        } else {
            // Once the counter reaches 0, the sheet closes without animation.
            this.dismissAllowingStateLoss()
        }
    }
}
