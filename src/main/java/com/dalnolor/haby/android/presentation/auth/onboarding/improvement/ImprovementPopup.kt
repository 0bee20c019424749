/*
 * Shows a full-screen, non-cancelable dialog where the user picks improvement areas from a list
 * and saves them through IntentionsViewModel. onViewCreated does all the wiring: it shows the
 * loader, sends a screen event, passes blocks along with the view model's errorEvents,
 * improvementAreasList and completion, attaches the adapter, and then asks the view model to load
 * the areas. Loaded areas become UserGoalSchema items, and tapping one flips its isSelected flag.
 * The action button sends the selected items back as ImprovementAreasSchema. The caller sets
 * isImpulse, which changes the theme, the close button and the top padding.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.improvement

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsAdapter
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.util.PurchasingManager
import app.ui.binding.PopupIntentionsBinding as ExerciseItemBinding
import util.dp
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImprovementPopup : BaseDialogFragment() {

  private lateinit var binding: ExerciseItemBinding
  /**
   * The adapter is lazy and starts empty; its items are filled once improvementAreasList delivers.
   * Its click block toggles the tapped item, redraws the whole list and enables the action button.
   */
  private val adapter: IntentionsAdapter by lazy {
    IntentionsAdapter(emptyList(), IntentionsAdapter.AdapterType.TIME) {
      it.isSelected = !it.isSelected
      binding.progress.adapter?.notifyDataSetChanged()
      binding.actionView.setButtonEnabled(true)
    }
  }
  val viewModel: IntentionsViewModel by viewModel()

  /**
   * Runs after the dialog is dismissed, whether by the close button or by the completion block.
   */
  var onDismissCallback: (() -> Unit)? = null
  var isImpulse = false

  private object Style {
    const val DEFAULT_STYLE = R.style.HabyDialogTheme
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The theme is chosen here, so isImpulse must be set before the fragment reaches onCreate; a
    // later change only affects the view setup in onViewCreated.
    if (isImpulse) {
      setStyle(DialogFragment.STYLE_NORMAL, R.style.HabyDialogTheme_NoTopPadding)
    } else {
      setStyle(DialogFragment.STYLE_NORMAL, Style.DEFAULT_STYLE)
    }

    // Together with the empty back-press callback, this means the popup closes only through the
    // close button or after saving completes.
    setCancelable(false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ExerciseItemBinding.inflate(inflater, container)
    return binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissCallback?.invoke()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.apply {
      setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
      )
    }

    dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      // Back press is ignored while the popup is shown
    }

    // With isImpulse true, the close button is INVISIBLE (it keeps its space) and the padding is
    // 16dp. If the stored paywall name also matches IMPULSE, the next block switches it to GONE
    // with 32dp padding.
    binding.buttonClose.setVisibility(if (isImpulse) View.INVISIBLE else View.VISIBLE)
    binding.root.setPaddingTop(if (isImpulse) 16.dp else 0.dp)


    binding.subtitleText.setText(resources.getString(R.string.how_much_time))
    binding.titleText.setText(resources.getString(R.string.set_improvement_areas_title))

    if (isImpulse) {
      if (viewModel.userPreferences.paywall?.name == PurchasingManager.PaywallType.IMPULSE.stringValue) {
        binding.buttonClose.setVisibility(View.GONE)
        binding.root.setPaddingTop(32.dp)
      }
    }

    // The loader stays up until either the error block or the list block hides it.
    loader(true)
    viewModel.trackEvent(EventTrackRequestBody(
      eventName = EventName.SET_IMPROVEMENT_AREAS_SCREEN.stringValue,
      eventPayload = EventPayload(
        paywall = viewModel.userPreferences.paywall?.name
      )
    ))
    p_2.A(this, viewModel.errorEvents) {
      loader(false)
      binding.actionView.setButtonEnabled(true)
    }
    p_2.A(this, viewModel.improvementAreasList) {
      loader(false)
      // Every item gets 0 as its second field; the inner it shadows the outer list.
      adapter.items = it.items.map { UserGoalSchema(it.id, 0, it.title, it.assetUrl) }
      adapter.notifyDataSetChanged()
      binding.actionView.setButtonEnabled(true)
    }

    p_2.A(this, viewModel.completion) {
      dismissAllowingStateLoss()
    }

    binding.progress.adapter = adapter

    binding.actionView.setClickListener {
      // Disabling the button blocks repeat saves; the error block re-enables it, and the
      // completion block dismisses the popup.
      binding.actionView.setButtonEnabled(false)
      // This is the same adapter set on progress above, so the selection flags it reads are the
      // ones its click block toggles.
      viewModel.saveImprovementAreas((binding.progress.adapter as IntentionsAdapter).items.filter { it.isSelected }.map {
        ImprovementAreasSchema(it.id, it.icon, it.title)
      })
    }

    binding.buttonClose.setOnClickListenerSafe { dismiss() }

    viewModel.loadImprovementAreas()
  }

  private fun loader(isVisible: Boolean) {
    binding.layoutDisableLayer.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    binding.circularProgressIndicator.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
  }

  /**
   * commitAllowingStateLoss lets the popup be shown even after the host has saved its state, where
   * a plain commit would throw.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    val ft: FragmentTransaction = manager.beginTransaction()
    ft.add(this, tag)
    ft.commitAllowingStateLoss()
  }
}
