/*
 * Shows a full-width status dialog at the top of the screen whose icon, circle, shadow color and
 * label follow the connected flag given at construction. onCreateView builds the binding,
 * onViewCreated picks the green or red variant, and onStart sizes and places the window and routes
 * a tap to dismissal. Only when connected does onStart also start a four-second auto-dismiss
 * timer. A disconnected toast therefore stays until it is tapped or dismissed by other code.
 */
package com.dalnolor.haby.android.presentation.custom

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
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimer
import androidx.lifecycle.lifecycleScope
import app.ui.binding.MultiStateBinding
import androidx.viewbinding.ViewBindings

class ConnectionStateToast(
    private val connected: Boolean = false
) : DialogFragment() {
    private lateinit var binding: MultiStateBinding

    /**
     * Exposes the lateinit binding; it is valid only after onCreateView has run.
     */
    fun getBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.multi_state, container, false)

        // fails on the first missing child, naming its resource
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val imageView: ImageView = findRequiredView(com.appsflyer.R.id.image)
        val materialCardView: ConstraintLayout = findRequiredView(R.id.constraintLayout)
        val secondaryImage: ShadowLayout = findRequiredView(R.id.secondaryImage)
        val labelView: TextView = findRequiredView(R.id.labelView)

        binding = MultiStateBinding(
            root as ConstraintLayout,
            imageView,
            materialCardView,
            secondaryImage,
            labelView
        )
        return binding.asConstraintLayout()
    }

    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * 1f).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it, so
        // the screen under the toast stays usable while it shows.
        dialog?.window
            ?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        // A tap anywhere on the card dismisses it, in both states.
        view
            ?.setOnClickListenerSafe(
                SwitchingClickListener(
                    this,
                    KIND_DISMISS
                )
            )
        // Only the connected state auto-dismisses, after 4 * 1000 = 4000 ms.
        if (connected)
            viewLifecycleOwner.lifecycleScope.startTimer(
                4 * 1000L
            ) { dismissAllowingStateLoss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val attributes = dialog?.window?.attributes

        attributes?.windowAnimations = R.style.DialogAnimation
        // Each branch sets the same four things to its own state's resources: the icon, the circle
        // background, the shadow color and the label.
        if (connected) {
            (getBinding().imageView as ImageView).setImageResource(R.drawable.ic_connected)
            getBinding().secondaryImage.setBackgroundResource(R.drawable.shape_circle_green)
            (getBinding()
                .secondaryImage as ShadowLayout)
                .setShadow_color(resources.getColor(R.color.shadow_color_green))
            (getBinding()
                .labelView as TextView).text = resources.getString(R.string.msg_connected)
        } else {
            (getBinding().imageView as ImageView).setImageResource(R.drawable.ic_disconnected)
            getBinding().secondaryImage.setBackgroundResource(R.drawable.shape_circle_red)
            (getBinding()
                .secondaryImage as ShadowLayout)
                .setShadow_color(resources.getColor(R.color.shadow_color_red))
            (getBinding()
                .labelView as TextView).text = resources.getString(R.string.msg_disconnected)
        }
    }

    companion object {
        /**
         * Tag for SwitchingClickListener; it must differ from ChecklistToast's 0 so the listener
         * casts to this class.
         */
        internal const val KIND_DISMISS = 1
    }

    /**
     * Commits with state loss allowed, so showing the toast after the host has saved its state
     * does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            add(this@ConnectionStateToast, tag)
            commitAllowingStateLoss()
        }
    }
}
