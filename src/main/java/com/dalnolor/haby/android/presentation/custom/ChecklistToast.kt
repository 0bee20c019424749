/*
 * Shows a full-width, undimmed dialog pinned to the top of the screen, with a title and a fixed
 * body string, that closes itself after a delay or on a tap. onCreateView builds the binding from
 * the inflated layout, onViewCreated fills its texts, and onStart sizes the window, wires the tap
 * and starts the timer. The binding must exist before onViewCreated reads it. Every dismissal, by
 * tap or timer, passes through onDismiss, which then runs onDismissCallback.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LessonCardBinding
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject

class ChecklistToast(
    private val title: String = ""
) : DialogFragment() {
    /**
     * Assigned in onCreateView; being lateinit, reading it before then throws.
     */
    private lateinit var binding: LessonCardBinding

    private val configService: RemoteConfigHolder by inject()

    /**
     * Runs after the dialog has been dismissed, whatever closed it; when null, nothing extra runs.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.lesson_card, container, false)

        // fails on the first missing child, naming its resource
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val imageView: ImageView = findRequiredView(R.id.imageView)
        val muteView: ImageView = findRequiredView(R.id.muteView)
        val materialCardView: ConstraintLayout = findRequiredView(R.id.constraintLayout)
        val secondaryImage: ShadowLayout = findRequiredView(R.id.secondaryImage)
        val bodyView: TextView = findRequiredView(R.id.bodyView)
        val titleText: TextView = findRequiredView(R.id.titleText)
        binding = LessonCardBinding(
            root as ConstraintLayout,
            imageView,
            muteView,
            materialCardView,
            secondaryImage,
            titleText,
            bodyView
        )
        return binding.constraintLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Multiplying by 1f keeps the whole display width, so the window spans the screen edge to
        // edge.
        val width = (resources.displayMetrics.widthPixels * 1f).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent background lets only the card's own layout show, and clearing the dim flag
        // below leaves the screen behind it undimmed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // KIND_DISMISS makes SwitchingClickListener call dismissAllowingStateLoss on this toast.
        view?.setOnClickListenerSafe(
            SwitchingClickListener(
                this,
                KIND_DISMISS
            )
        )
        // The remote value is used only when its source is not the static default; otherwise, or
        // with no remote config, the delay is 4 seconds. For example, a remote 6 gives a 6000 ms
        // timer.
        val durationSeconds = configService.getRemoteConfig()
            ?.let {
                it.get("checklist_toast_duration").takeIf { v -> v.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }?.asLong()
            } ?: 4L
        // Runs in the view lifecycle's scope and dismisses with state loss allowed once the delay
        // ends.
        viewLifecycleOwner.lifecycleScope.startTimer(
            durationSeconds * 1000L
        ) { dismissAllowingStateLoss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog
            ?.window
            ?.attributes
            ?.windowAnimations = R.style.DialogAnimation
        (binding.bodyView as TextView).text = resources.getString(R.string.popup_body)
        binding.titleText.text = title
    }

    companion object {
        /**
         * Tag that makes SwitchingClickListener cast its target to this class.
         */
        internal const val KIND_DISMISS = 0
    }

    /**
     * Adds the fragment in a transaction committed with state loss allowed, so showing it after
     * the host has saved its state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            add(this@ChecklistToast, tag)
            commitAllowingStateLoss()
        }
    }
}
