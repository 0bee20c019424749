/*
 * Shows a full-screen shop dialog that lists purchasable gem packs, a free daily chest unlocked by
 * a rewarded ad, a freeze purchase entry and a subscription or welcome-gift card. On view creation
 * it logs an open event, hides the chest if a claim was already recorded today, and then keeps its
 * widgets in sync by observing loading state, user statistics, access level and the ad reward
 * result. The gem list is built by fetching a paywall, then its products, then joining the
 * products to items parsed from the paywall's remote config JSON. Dismissal logs a close event
 * before the fragment tears down.
 */
package com.dalnolor.haby.android.presentation.stores.shop

import android.os.Bundle
import android.content.DialogInterface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.selnodex.Selnodex
import com.selnodex.utils.SelnodexResult
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.android.data.networking.model.PaywallCoinRemoteConfig
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.stores.FreezeStorePopup
import com.dalnolor.haby.android.presentation.stores.PaywallCoinAdapter

import app.ui.binding.ShopBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import helpers.showToast
import helpers.showToast as showErrorToast

class ShopPopup : BaseDialogFragment() {
    private val viewModel: ShopViewModel by viewModel()
    lateinit var binding: ShopBinding
    /**
     * Set by the host; it is invoked only from the close container's button.
     */
    var onClose: (() -> Unit)? = null

    companion object {
        private const val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style is applied in onCreate because it must be in place before the dialog is created.
        setStyle(DEFAULT_STYLE, 2132083087)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false for attach because the DialogFragment adds the returned root to its window
        // itself.
        binding = ShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Logged before super.onDismiss, so the close event is sent for every dismissal path.
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.SHOP_CLOSE.stringValue))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        dialog?.window?.attributes?.windowAnimations = 2132083951
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.SHOP_OPEN.stringValue))
        // The stored value is treated as seconds and multiplied by 1000 to get the milliseconds
        // isToday expects. The default 0 maps to the epoch, which is never today, so the chest
        // shows until a claim time is saved.
        binding.chestContainer.root.isGone = DateUtils.isToday(viewModel.userDataStorage.preferences.getLong("38.the.app.gem.for.ad", 0).times(1000))
        binding.textChestTitle.isGone = DateUtils.isToday(viewModel.userDataStorage.preferences.getLong("38.the.app.gem.for.ad", 0).times(1000))
        mainViewModel.loadingState.observe(viewLifecycleOwner) {
            // The disable layer is shown only while loading, covering the controls during work in
            // progress.
            binding.layoutDisableLayer.isGone = !it.isLoading
        }
        viewModel.userDataStorage.statistics.observe(viewLifecycleOwner) {
            binding.textCoins.text = it.coins.value.toString()
            val freezeText = binding.freezeContainer.titleText
            // Fills the title with the freeze count and the constant 2. A null freezes value is
            // rendered as the text "null".
            freezeText.text = String.format(resources.getString(2132018173), viewModel.userDataStorage.statistics.value?.freezes.toString(), 2)
            // Fewer than 2 freezes selects the first colour and frame; 2 or more selects the
            // second. For example, 1 freeze takes the first pair.
            viewModel.userDataStorage.statistics.value?.freezes?.let { freezes ->
                binding.freezeContainer.titleText.setTextColor(
                    if (freezes < 2) resources.getColor(2131100565)
                    else resources.getColor(2131099907)
                )
                binding.freezeContainer.frameView.setBackgroundResource(
                    if (freezes < 2) 2131231445
                    else 2131231446
                )
            }
        }
        viewModel.userDataStorage.accessLevel.observe(viewLifecycleOwner) {
            // The welcome gift needs both no subscription and a timeOffer in the remote config.
            // The subscription card hides when the user is subscribed or the gift is visible, so
            // the two are never shown together.
            binding.layoutWelcomeGift.isVisible = viewModel.userDataStorage.currentSubscription() == null && viewModel.userDataStorage.remoteConfig.value?.timeOffer != null
            binding.cardSubscription.isGone = viewModel.userDataStorage.currentSubscription() != null || binding.layoutWelcomeGift.isVisible
        }
        // Any emission hides the chest, whatever its value. A non-null value is also shown as a
        // toast.
        viewModel.gemAdResult.observe(viewLifecycleOwner) {
            binding.chestContainer.root.isGone = true
            binding.textChestTitle.isGone = true
            it?.let {
                requireActivity().showToast(it.toString())
            }
        }
        binding.buttonClose.setOnClickListenerSafe(ShopPopupClickListener(this, 0))
        binding.buttonGetOffer.setOnClickListenerSafe(ShopPopupClickListener(this, 1))
        binding.buttonTryForFree.setOnClickListenerSafe(ShopPopupClickListener(this, 2))
        binding.chestContainer.button.clickListener = {
            mainViewModel.showRewardedAd?.invoke {
                // Gems are requested only when the rewarded ad callback reports true.
                if (it) viewModel.runAsync({ viewModel.getGemForAd() })
            }
            viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.FREE_CHEST_CLICK.stringValue))
        }
        binding.freezeContainer.buttonView.clickListener = {
            FreezeStorePopup().apply { openedFromShop = true }.show(childFragmentManager, "javaClass")
        }
        binding.closeContainer.button.clickListener = {
            onClose?.invoke()
        }
        Selnodex.getPaywall("haby.paywalls.gems") { result ->
            when (result) {
                is SelnodexResult.Success -> {
                    Selnodex.getPaywallProducts(result.value) { res ->
                        when (res) {
                            is SelnodexResult.Success -> {
                                result.value.remoteConfigString?.let {
                                    try {
                                        // Parsing runs only when the paywall has a remote config
                                        // string; parse errors are caught so the list stays unset.
                                        Gson().fromJson(result.value.remoteConfigString, PaywallCoinRemoteConfig::class.java)?.let { data ->
                                            val items = mutableListOf<PaywallCoinItemRemoteConfig>()
                                            // Keeps config order and drops items with no product
                                            // whose vendorProductId matches the item id. With
                                            // config ids a, b, c and products a and c, the list
                                            // holds a then c.
                                            data.items.forEach {
                                                res.value.find { item -> item.vendorProductId == it.id }?.let { product ->
                                                    it.product = product
                                                    items.add(it)
                                                }
                                            }
                                            binding.recyclerItems.adapter =
                                                PaywallCoinAdapter(requireContext(), resources.getDrawable(2131231931), ArrayList(items)) {
                                                    // Tapping an item hands its attached product to the
                                                    // main view model's purchase callback, if one is
                                                    // set.
                                                    mainViewModel.purchaseProduct?.invoke(it.product)
                                                }
                                            binding.textGems.isVisible = true
                                            // The paywall view is logged only after the adapter
                                            // and gems label are in place.
                                            Selnodex.logShowPaywall(result.value)
                                        }
                                    } catch (ex: Exception) {}
                                }
                            }
                            is SelnodexResult.Error -> requireActivity().showErrorToast("Product is unavailable")
                        }
                    }
                }
                is SelnodexResult.Error -> {
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        // commitAllowingStateLoss lets the dialog be added after the host saved its state without
        // throwing. The add may then be lost if state is restored.
        transaction.commitAllowingStateLoss()
    }
}
