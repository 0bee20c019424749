package com.dalnolor.haby.android.presentation.stores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.PopupHomeOfferBinding

/**
 * Home's gift: a closed present that leads to the time offer. Opening it runs openCallback,
 * closing it dismissCallback.
 */
class SpecialGiftPopup : DialogFragment() {
    var openCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupHomeOfferBinding.inflate(inflater, container, false)
        binding.textTitle.setText(R.string.special_gift_title)
        binding.textSubtitle.setText(R.string.special_gift_subtitle)
        binding.buttonOpen.setText(R.string.special_gift_open)
        binding.buttonOpen.setOnClickListener(SpecialGiftClickListener(this, 0))
        binding.buttonClose.setOnClickListener(SpecialGiftClickListener(this, 1))
        return binding.root
    }
}
