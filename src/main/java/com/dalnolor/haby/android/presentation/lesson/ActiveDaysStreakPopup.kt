/*
 * Shows a full-screen dialog for an active-day streak. The caller sets streakDays, and optionally
 * onDismissListener, before the view is created. onCreateView inflates the card and keeps the
 * binding. onViewCreated then uses that binding to size the window, load a day or night fire GIF,
 * fill in the texts, scale the image in and play a vibration pattern once. Every dismissal passes
 * through onDismiss, which forwards to onDismissListener.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsAnimationListener
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import app.ui.binding.ShadowCardBinding

class ActiveDaysStreakPopup : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShadowCardBinding
    /**
     * Read only once, in onViewCreated, so it must be set before the view exists; the default ZERO
     * shows "0".
     */
    var streakDays = ZERO
    /**
     * Called after super.onDismiss, once per dismissal; when null, nothing is notified.
     */
    var onDismissListener : (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to container, because DialogFragment attaches the returned root itself.
        return ShadowCardBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only once the dialog has been created, so flags and size are applied
        // here rather than in onCreate.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation
        // MATCH_PARENT on both axes makes the dialog cover the screen instead of wrapping its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Masking keeps only the night bits: NIGHT_YES picks the night animation, and anything
        // else, including a null chain, picks the day one. colorPrimary holds a raw resource id.
        val colorPrimary = when(requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> R.raw.animation_fire_night
            else -> R.raw.animation_fire
        }

        Glide.with(this).asGif().load(colorPrimary).listener(GoalsAnimationListener(1))
            .transition(DrawableTransitionOptions().crossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.animationFire)

        (binding.textTitle as TextView).text = String.format(resources.getString(R.string.active_day_streak_title), streakDays.toString())
        // streakDays is passed as text, so the format specifiers in both string resources must
        // accept a String.
        binding.textView.text = String.format(resources.getString(R.string.active_day_streak_message), streakDays.toString())

        // The scale animation to 1 over 200 ms waits for layout, and it is visible only if the
        // layout gives a smaller starting scale.
        binding.animationFire.whenLaidOut {
            binding.animationFire.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
        // The title, the streak image, the card and then the start button come in once laid out.
        binding.overlay.whenLaidOut(StreakEntranceAction(this))

        (binding.imageThree as CustomButton).setClickListener(StreakDismissAction(this))

        binding.buttonClose.setOnClickListenerSafe {
            // Dismissing here also runs onDismiss and therefore onDismissListener.
            dialog?.dismiss()
        }

        // Start the pattern
        val vibrator = ContextCompat.getSystemService<Vibrator>(requireContext(), Vibrator::class.java)

        // Durations in ms, alternating off and on, starting with off: 500 off, 250 on, then two 40
        // off / 120 on buzzes, then 40 off and 800 on, 1910 ms in total. A repeat index of -1
        // plays it once.
        val pattern = longArrayOf(500, 250, 40, 120, 40, 120, 40, 800)
        if (vibrator != null) {
            // VibrationEffect needs API 26; older devices use the long-array overload with the
            // same pattern and no repeat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createWaveform(
                        pattern, -1
                    )
                )
            } else {
                vibrator.vibrate(pattern, -1)
            }
        }
    }

    /**
     * commitAllowingStateLoss does not throw after onSaveInstanceState, but the added fragment may
     * be lost if state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val activeDaysStreakPopup = manager.beginTransaction()
        activeDaysStreakPopup.add(this, tag)
        activeDaysStreakPopup.commitAllowingStateLoss();
    }

    companion object {
        const val ZERO = 0
    }
}
