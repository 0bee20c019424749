/*
 * Shows a full-screen info dialog over a transparent window dimmed to 0.8, which only its button
 * closes. The binding is inflated in onCreateView and read in onViewCreated, which also styles the
 * dialog's window.
 */
package com.dalnolor.haby.android.presentation.profile.bonus

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ButtonLayoutBinding2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class BonusInfoDialogFragment : DialogFragment() {

    var onDismissCallback: (() -> Unit)? = null

    lateinit var binding: ButtonLayoutBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside do not dismiss it, so buttonOpen's dismiss() is the
        // only way the user closes it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before onViewCreated, which reads binding; false leaves attaching the root
        // to the dialog.
        binding = ButtonLayoutBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.AnimationDialogFragment
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0.8f)

        binding.buttonOpen.setOnClickListenerSafe { dismiss() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        // The transaction commits with state loss allowed, so showing after the host saved its
        // state does not throw, but the dialog may not be restored.
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
