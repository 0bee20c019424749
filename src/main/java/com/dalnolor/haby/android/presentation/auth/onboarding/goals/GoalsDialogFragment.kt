/*
 * Shows a full-screen dialog with a GIF animation that fades in, and tells a caller-supplied
 * callback on dismissal whether the dialog was confirmed. onViewCreated sets up the window, wires
 * the close and continue buttons to listeners holding this fragment with indexes 0 and 1, and
 * picks the animation by night mode. The confirmed flag is shared state that must be set before
 * dismissal, because onDismiss reads it once and passes it on.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.goals

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy as p_2
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.GoalsDialogBinding

class GoalsDialogFragment : DialogFragment() {

    /**
     * Called once per dismissal with the value of confirmed at that moment; if null, no one is
     * told.
     */
    var onDismissListener: ((Boolean) -> Unit)? = null
    var confirmed = false

    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    private lateinit var binding: GoalsDialogBinding

    companion object {
        /**
         * Base index for the buttons: close gets 0 and continue gets 0 + 1 = 1.
         */
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            2132083087
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GoalsDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, so the callback sees a dialog that is already
        // closing.
        onDismissListener?.invoke(confirmed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.attributes?.windowAnimations = 2132083951
        // MATCH_PARENT on both axes, together with FLAG_FULLSCREEN, makes the dialog cover the
        // whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.buttonClose.setOnClickListenerSafe(PopupButtonClickListener(this, INITIAL_STATE))
        binding.buttonContinue.setOnClickListenerSafe(PopupButtonClickListener(this, INITIAL_STATE + 1))

        // Pick the dark or light animation resource depending on the current night mode
        val nightMode = requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // Masking uiMode keeps only the night bits; any other result, including null, selects the
        // second resource.
        val style = if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            2131951627
        } else {
            2131951626
        }

        Glide.with(this)
            .asGif()
            .load(style)
            .listener(GoalsAnimationListener(0))
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(p_2.ALL)
            .into(binding.imageView)
        // The fade waits 100 ms, then runs for 500 ms to full opacity.
        binding.imageView.animate()
            .alpha(1.0f)
            .setStartDelay(100)
            .setDuration(500)
            .start()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss does not throw if state was already saved, but the added dialog
        // can be lost if the activity is recreated.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
