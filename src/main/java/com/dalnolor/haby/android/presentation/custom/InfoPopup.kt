package com.dalnolor.haby.android.presentation.custom

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.InfoPopupBinding
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import util.DimensionUtils

class InfoPopup : DialogFragment() {
    companion object {
        const val DEFAULT_STYLE = 0
    }

    private lateinit var binding: InfoPopupBinding

    var closeCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var sourceView = ""
    var copyright = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return InfoPopupBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val edgeMargin = 32
        // Width is the screen width minus dpToPx(32); for example, if that returns 96 on a
        // 1080px-wide screen, the dialog is 984px wide.
        val width = resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(edgeMargin)

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.titleText.text = "©$copyright"

        binding.textSource.text = sourceView
        binding.textSource.paintFlags = binding.textSource.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textSource.setOnClickListenerSafe {
            dismiss()
        }

        binding.closeButton.clickListener = {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // Committing with state loss allows showing after the host has saved its state without
        // throwing, at the cost of the dialog possibly not being restored.
        ft.commitAllowingStateLoss()
    }
}
