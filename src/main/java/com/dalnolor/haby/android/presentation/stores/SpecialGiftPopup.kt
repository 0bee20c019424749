/*
 * A full-screen dialog whose two buttons share SpecialGiftClickListener, told apart by an index,
 * and which is shown by adding it with a state-loss-tolerant commit.
 */
package com.dalnolor.haby.android.presentation.stores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.PopupSpecialGiftBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment

/** The special gift: opening it runs openCallback (home shows the time offer), closing it dismissCallback. */
class SpecialGiftPopup : BaseDialogFragment() {
    /**
     * Neither callback is invoked in this class; both stay null unless the caller sets them.
     */
    var openCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    lateinit var binding: PopupSpecialGiftBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogThemeFullScreen)
    }

    /**
     * Stores the binding for onViewCreated; reading binding before this runs throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PopupSpecialGiftBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument tells the listener which button it serves: 0 for open, 1 for close.
        binding.buttonOpen.setOnClickListener(SpecialGiftClickListener(this, 0))
        binding.buttonClose.setOnClickListener(SpecialGiftClickListener(this, 1))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the popup be shown after the host saved its state without
        // throwing, though the transaction may then be lost.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
