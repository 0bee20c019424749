package com.dalnolor.haby.android.presentation.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.PopupHomeOfferBinding

/**
 * Asks a learner with unsaved progress to save it. onAccepted runs when they agree;
 * onDismissCallback gets whether they closed the popup without saving.
 */
class ReferralPopup : DialogFragment() {
    var onAccepted: (() -> Unit)? = null
    var onDismissCallback: ((Boolean) -> Unit)? = null
    private var closedWithoutSaving = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupHomeOfferBinding.inflate(inflater, container, false)
        binding.textTitle.setText(R.string.save_progress_title)
        binding.textSubtitle.setText(R.string.save_progress_subtitle)
        binding.buttonOpen.setText(R.string.save_progress_open)
        binding.buttonOpen.setOnClickListener {
            closedWithoutSaving = false
            onAccepted?.invoke()
            dismissAllowingStateLoss()
        }
        binding.buttonClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke(closedWithoutSaving)
    }
}
