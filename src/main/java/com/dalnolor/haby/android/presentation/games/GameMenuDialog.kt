/*
 * A full-screen menu dialog with continue, restart and leave buttons. The host sets the nullable
 * callback fields and then calls show. onCreateView inflates the binding. onViewCreated styles the
 * window, picks a day or night image and wires each button to run its callback and then dismiss.
 * Each dismissal in turn fires onDismissed.
 */
package com.dalnolor.haby.android.presentation.games

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.lesson.description.LessonDescriptionFragment
import app.ui.binding.ViewSwitchBinding

class GameMenuDialog : DialogFragment() {
    companion object {
        /**
         * Index into the day and night image arrays; 0 picks the first entry of each.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by the host before showing; each is null-checked on use, and as plain fields they are
     * not kept if the fragment is recreated.
     */
    var onContinueClick: (() -> Unit)? = null
    var onRestartClick: (() -> Unit)? = null
    var onLeaveClick: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    var onHowToPlayClick: (() -> Unit)? = null
    /**
     * Assigned in onCreateView, so it can be used from onViewCreated on.
     */
    lateinit var binding: ViewSwitchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ViewSwitchBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the dismiss() calls in the button handlers, so the
        // host gets a button's callback and then onDismissed.
        onDismissed?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Sizing the window to the display width in pixels and to match parent in height makes the
        // dialog span the screen instead of the default dialog width.
        val screenWidth = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps can't close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Only UI_MODE_NIGHT_YES picks the night image; NO, UNDEFINED or a null chain fall to the
        // day image.
        when (requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> (binding.fifthView as ImageView).setImageResource(LessonDescriptionFragment.nightImages[DEFAULT_VALUE])
            else -> (binding.fifthView as ImageView).setImageResource(LessonDescriptionFragment.dayImages[DEFAULT_VALUE])
        }
        binding.firstView.setOnClickListenerSafe {
            onContinueClick?.invoke()
            dismiss()
        }
        binding.fourthView.setOnClickListenerSafe {
            onRestartClick?.invoke()
            dismiss()
        }
        // Unlike the other buttons, this one gets a listener object built from this dialog and 1,
        // with no dismiss() call here.
        binding.secondView.setOnClickListenerSafe(DialogButtonClickListener(this, 1))
        binding.thirdView.setOnClickListenerSafe {
            onLeaveClick?.invoke()
            dismiss()
        }
    }

    /**
     * DialogFragment.show commits with commit(), which throws once the host's state is saved;
     * commitAllowingStateLoss lets the dialog appear then, though the transaction can be lost on
     * restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
