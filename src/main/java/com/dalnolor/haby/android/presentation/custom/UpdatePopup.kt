/*
 * Shows a full-width, bottom-anchored update dialog and records a tracking event that it was
 * shown. isMandatory decides whether the close and later buttons appear and whether the event
 * payload says mandatory or optional. It is read once in onViewCreated, so callers must set it
 * before the view is created. Each of the three buttons hands this popup and its own index to
 * UpdatePopupClickListener. show() adds the dialog through a transaction committed with state loss
 * allowed.
 */
package com.dalnolor.haby.android.presentation.custom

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
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewModel
import app.ui.binding.ProgressTitleBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdatePopup : DialogFragment() {

    val viewModel: SubscriptionViewModel by viewModel()

    /**
     * Changing this after onViewCreated affects neither the buttons nor the tracked payload.
     */
    var isMandatory = false

    var onCloseCallback: (() -> Unit)? = null

    lateinit var binding: ProgressTitleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ProgressTitleBinding.inflateUpdate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = 2132083951
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val width: Int = resources.displayMetrics.widthPixels
        // The width comes from the screen's pixel width, and the height fills the parent.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0.8f)
        // Neither the back key nor a touch outside dismisses the dialog, so closing is left to the
        // button handlers.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // INVISIBLE keeps the close button's space in the layout, while GONE removes the later
        // button's space as well.
        binding.buttonClose.visibility = if (isMandatory) ViewGroup.INVISIBLE else ViewGroup.VISIBLE
        binding.buttonLater.visibility = if (isMandatory) ViewGroup.GONE else ViewGroup.VISIBLE

        // One listener class serves all three buttons; the index tells it which button fired: 0
        // for close, 1 for later, 2 for update.
        binding.buttonClose.setOnClickListenerSafe(UpdatePopupClickListener(this, 0))
        binding.buttonLater.setOnClickListenerSafe(UpdatePopupClickListener(this, 1))
        binding.buttonUpdate.setOnClickListenerSafe(UpdatePopupClickListener(this, 2))

        viewModel.trackEvent(
            eventRequest = EventTrackRequestBody(
                eventName = EventName.FORCE_UPDATE_SHOWN.stringValue,
                eventPayload = EventPayload(updateType = if (isMandatory) "mandatory" else "optional")
            )
        )
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * where a plain commit throws IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
