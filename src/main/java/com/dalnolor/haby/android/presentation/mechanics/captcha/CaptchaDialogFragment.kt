/*
 * Shows one bitmap in a borderless, undimmed square dialog window that is pinned to the top centre
 * of the screen and shifted down by a vertical offset. Callers set bitmap, size, offsetY and
 * onDismissCallback before the dialog starts, because onStart reads them to lay out the window.
 * Tapping the content cancels the dialog, and any dismissal then runs the callback.
 */
package com.dalnolor.haby.android.presentation.mechanics.captcha

import android.content.DialogInterface
import android.graphics.Bitmap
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

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

import app.ui.binding.ImageItemBinding

class CaptchaDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreateView; onStart reads it, so it must not be touched before the view
     * exists.
     */
    lateinit var binding: ImageItemBinding
    var bitmap: Bitmap? = null
    /**
     * Used as both the window width and height in pixels.
     */
    var size = 0
    var onDismissCallback: (() -> Unit)? = null
    /**
     * With TOP gravity this is the distance from the top edge, e.g. 200 places the window 200 px
     * down.
     */
    var offsetY = 0

    /**
     * attachToRoot is false because the dialog attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ImageItemBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, including the cancel triggered by tapping the content.
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(size, size)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // Clearing the dim flag keeps the screen behind fully visible.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        val window = dialog?.window
        val wlp = window?.attributes
        wlp?.y = offsetY
        // The attributes are assigned back so that the changed y offset takes effect.
        dialog?.window?.attributes = wlp
        binding.root.setOnClickListenerSafe { dialog?.cancel() }

        // The shared item layout has a mark icon, and this preview hides it.
        binding.imageMark.visibility = View.GONE

        binding.avatar.setImageBitmap(bitmap)
    }

    /**
     * commitAllowingStateLoss avoids an exception when the dialog is shown after state is saved,
     * but the fragment may then be missing after a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@CaptchaDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }
}
