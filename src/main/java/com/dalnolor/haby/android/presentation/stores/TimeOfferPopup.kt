package com.dalnolor.haby.android.presentation.stores

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.PopupHomeOfferBinding

/**
 * The time-limited Pro offer, opened from home's offer button, the gift or the shop. Buying goes
 * through the subscriptions popup; closing runs dismissCallback.
 */
class TimeOfferPopup : DialogFragment() {
    enum class SourceTypes(val stingValue: String) {
        DISCOVER("discover"),
        PROFILE("profile"),
        APP_OPEN("app_open"),
        SHOP("shop")
    }

    var sourceType = SourceTypes.DISCOVER
    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupHomeOfferBinding.inflate(inflater, container, false)
        binding.textTitle.setText(R.string.time_offer_title)
        binding.textSubtitle.setText(R.string.time_offer_subtitle)
        binding.buttonOpen.setText(R.string.time_offer_open)
        binding.buttonOpen.setOnClickListener {
            dismissAllowingStateLoss()
            (parentFragment as? com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment)
                ?.repository?.showPro?.invoke(false, false)
        }
        binding.buttonClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    fun show(manager: FragmentManager, source: SourceTypes) {
        sourceType = source
        show(manager, source.stingValue)
    }
}
