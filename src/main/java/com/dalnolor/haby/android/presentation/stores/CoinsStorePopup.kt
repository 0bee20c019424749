/*
 * Shows a bottom sheet of coin packs sold through the "haby.paywalls.gems" paywall. On view
 * creation it expands the sheet, clears the container background, shows the coin count from the
 * statistics, and requests the paywall. The paywall result goes to handlePaywallResult, which
 * loads the products, parses the paywall's remote config JSON with Gson, and keeps only the config
 * items whose id matches a product's vendor id. Tapping an item hands its product to the
 * repository's purchaseProduct callback and dismisses the sheet, and an Error from either request
 * dismisses it and shows a toast.
 */
package com.dalnolor.haby.android.presentation.stores

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.utils.SelnodexResult
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.p_2
import com.google.gson.Gson
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.android.data.networking.model.PaywallCoinRemoteConfig
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import app.ui.binding.ShadowCardBinding
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import helpers.showToast as showMessage
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences

class CoinsStorePopup : BottomSheetDialogFragment() {
  /**
   * Read in onViewCreated for its statistics, which set the coin count label.
   */
  private val lazyPaymentService: Lazy<UserPreferences> =
    inject()

  /**
   * Supplies the purchaseProduct callback that the adapter's click handler invokes with the chosen
   * product.
   */
  private val lazyStoreViewModel: Lazy<GlobalEventsRepository> =
    inject()

  /**
   * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: ShadowCardBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ShadowCardBinding.inflateCoinsStore(inflater, container, false)
    return binding.root
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Make the bottom sheet container transparent
    (view.parent as View).apply {
      // Clearing the tint and the color leaves only the inflated layout's own background visible.
      backgroundTintMode = PorterDuff.Mode.CLEAR
      backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
      setBackgroundColor(Color.TRANSPARENT)
    }

    // The cast works because BottomSheetDialogFragment creates a BottomSheetDialog, and
    // STATE_EXPANDED opens the sheet at full height rather than peek height.
    val behaviour = dialog as BottomSheetDialog
    behaviour.behavior.state = STATE_EXPANDED

    p_2.A(this, lazyPaymentService.value.statistics) { schema ->
      binding.textView.text = schema.coins.value.toString()
    }

    Selnodex.getPaywall("haby.paywalls.gems") { t ->
      handlePaywallResult(t)
    }

    (binding.bodyView as CustomButton).clickListener = {
      dismissAllowingStateLoss()
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    // Do nothing
  }

  private fun handlePaywallResult(
    result: SelnodexResult<SelnodexPaywall>
  ) {
    if (result is SelnodexResult.Success) {
      val paywall = result.value

      Selnodex.getPaywallProducts(
        paywall = paywall
      ) { t ->
        if (t is SelnodexResult.Success) {
          val products = t.value

          // With a null config nothing more runs, so the sheet stays open with the progress
          // indicator showing.
          if (paywall.remoteConfigString != null) {
            // A config that fails to parse closes the popup and shows the unavailable message.
            try {
              val coinsPack = Gson().fromJson(
                paywall.remoteConfigString,
                PaywallCoinRemoteConfig::class.java
              )

              if (coinsPack != null) {
                val mappedItems: MutableList<PaywallCoinItemRemoteConfig> =
                  mutableListOf()

                // For example, config items a, b and c with products only for a and c give a
                // two-item list in config order, and b is dropped.
                for (item: PaywallCoinItemRemoteConfig in coinsPack.items) {
                  val product: SelnodexPaywallProduct? = products.find {
                    it.vendorProductId == item.id
                  }
                  if (product != null) {
                    // Stores the product on the parsed config item so the click handler can read
                    // it.product.
                    item.product = product
                    mappedItems.add(item)
                  }
                }

                val adapter = PaywallCoinAdapter(
                  requireContext(),
                  resources.getDrawable(R.drawable.ic_coin_3),
                  ArrayList(mappedItems)
                ) {
                  // The popup closes even when no purchaseProduct handler is set.
                  lazyStoreViewModel.value.purchaseProduct?.invoke(it.product)
                  dismissAllowingStateLoss()
                }

                binding.dealViews.setAdapter(adapter)

                // Runs only after the adapter is set, so a parse failure is never logged as a
                // shown paywall.
                Selnodex.logShowPaywall(paywall)

                binding.progressIndicator.isVisible = false
              }
            } catch (e: Exception) {
              dismissAllowingStateLoss()
              requireActivity().showMessage("Product is unavailable")
            }
          }
        } else {
          // A result that is neither Success nor Error changes nothing and leaves the sheet
          // loading.
          if (t is SelnodexResult.Error) {
            dismissAllowingStateLoss()
            requireActivity().showMessage("Product is unavailable")
          }
        }
      }
    } else {
      if (result is SelnodexResult.Error) {
        dismissAllowingStateLoss()
        requireActivity().showMessage("Product is unavailable")
      }
    }
  }

  /**
   * Committing with state loss allowed lets show run after onSaveInstanceState without an
   * IllegalStateException.
   */
  override fun show(
    manager: FragmentManager,
    tag: String?
  ) {
    manager.beginTransaction().apply {
      add(this@CoinsStorePopup, tag)
      commitAllowingStateLoss()
    }
  }

  companion object {
    const val defaultState = 0
  }
}
