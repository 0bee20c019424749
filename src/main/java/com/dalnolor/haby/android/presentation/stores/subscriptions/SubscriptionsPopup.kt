/*
 * Shows a full-screen, non-cancelable subscription dialog. It loads a paywall from Selnodex,
 * matches the paywall's remote-config items to store products and lists them in a RecyclerView.
 * onViewCreated picks the paywall id from a stored promo expiry time, then fetches the paywall and
 * its products, and calls initUI only after both calls succeed; either failure shows a toast and
 * dismisses. selectedProduct is shared state: initUI and list taps set it, and makePurchase reads
 * it to either start a purchase through mainViewModel.onPurchase or log a free-version click and
 * close.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.utils.SelnodexResult
import com.google.gson.Gson
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.PaywallBenefitsConfig
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.custom.ElasticInterpolator
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import app.ui.binding.ScrollRecyclerBinding
import dimensions.dpToPx
import helpers.showToast
import io.grpc.internal.logDebug
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dialog can be closed only by its own buttons, a purchase result or a load failure, because
 * onCreate turns off cancelling; each of these paths ends in onDismiss.
 */
class SubscriptionsPopup : BaseDialogFragment() {


    /**
     * Called from onDismiss after the dialog's own teardown, once for every dismissal, whether it
     * follows success, failure or the close button.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Opens the benefits sheet as a child fragment, passing the current continue-button text so
     * both screens show the same label. Closing the sheet goes straight into makePurchase, so it
     * buys whatever selectedProduct holds at that moment.
     */
    private fun showBenefitsDialog(config: PaywallBenefitsConfig) {
        val benefitsDialogFragment = SubscriptionBottomSheet()
        var buttonTitle = binding.buttonContinue.binding.textButton.text.toString()
        benefitsDialogFragment.showBenefits(
            childFragmentManager,
            config,
            buttonTitle
        )
        // Continue with the purchase once the benefits dialog is closed
        benefitsDialogFragment.onCloseListener = {
            makePurchase()
        }
    }

    val viewModel by viewModel<SubscriptionViewModel>()
    lateinit var binding: ScrollRecyclerBinding
    /**
     * When false, onViewCreated drops configured items whose id is null, which removes the
     * free-version entry from the list.
     */
    var showAllItems: Boolean = true
    /**
     * Null means no purchasable item is chosen; makePurchase then treats a continue tap as
     * choosing the free version.
     */
    var selectedProduct: SelnodexPaywallProduct? = null
    var purchaseInProgress: Boolean = false

    /**
     * Underlines the description and makes it open the benefits sheet for the given config.
     */
    fun initTextDescription(config: PaywallBenefitsConfig) {
        binding.textDescription.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListenerSafe { showBenefitsDialog(config) }
        }
    }

    /**
     * With a product chosen, a disable layer and spinner block input while the purchase runs. They
     * are hidden whatever the outcome, and the dialog closes only on success. Without a product, a
     * free-version click event is logged with the lessons-completed count, and the dialog closes.
     */
    fun makePurchase() {
        val selectedProduct = selectedProduct
        if (selectedProduct != null) {
            binding.layoutDisableLayer.visibility = View.VISIBLE
            binding.loadingIndicatorProfile.visibility = View.VISIBLE
            mainViewModel.onPurchase?.invoke(selectedProduct) { success ->
                if (success) {
                    dismissAllowingStateLoss()
                }
                binding.layoutDisableLayer.visibility = View.GONE
                binding.loadingIndicatorProfile.visibility = View.GONE
            }
        } else {
            viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.SUBSCRIPTION_FREE_VERSION_CLICK.stringValue,
                    eventPayload = EventPayload(
                        numLessonsCompleted = (viewModel.userDataStorage.statistics.value as StatisticsSchema?)?.lessonsCompleted?.value
                    )
                )
            )
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogLessDimTheme)
        // Back presses and outside touches no longer dismiss the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ScrollRecyclerBinding.inflateSubscriptions(inflater, container, false).also { binding = it }.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window's fullscreen flag hides the status bar while the dialog is shown.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Posting waits until the view is attached before the click handling is set up.
        binding.textDescription.post {
            initTextDescription(viewModel.benefitsConfig)
        }
        // The promo paywall is used while the promo link has not expired yet
        val paywallId = if (
            viewModel.userDataStorage.sharedPreferences.getInt("38.the.app.promo.link.expiration.time", 0) >
            (System.currentTimeMillis() / 1000).toInt()
        ) {
            "haby.appsflyer.1342"
        } else {
            "haby.subscriptions.1342"
        }
        Selnodex.getPaywall(paywallId) { paywallResult ->
            if (paywallResult is SelnodexResult.Success) {
                val paywall = paywallResult.value
                val paywallRemoteConfig =
                    Gson().fromJson(paywall.remoteConfigString, PaywallRemoteConfig::class.java)
                val remoteConfigItemsList = mutableListOf<PaywallItemRemoteConfig>()
                Selnodex.getPaywallProducts(paywall) { result ->
                    when (result) {
                        is SelnodexResult.Success -> {
                            val products = result.value
                            products.forEach {
                                "PAYWALL INAPP PRODUCT $it".logDebug("SELNODEX")
                            }
                            // Keep only the configured items that have a matching store product
                            paywallRemoteConfig.items.forEach { item ->
                                val product = products.firstOrNull {
                                    // An item with a null id matches the first product in the
                                    // list, whatever that product is. For example, with items [id
                                    // "m", id null] and products [p with vendor id "m"], both
                                    // items get p. If the product list is empty, the null-id item
                                    // is dropped as well.
                                    it.vendorProductId == item.id || item.id == null
                                }
                                if (product != null) {
                                    item.product = product
                                    remoteConfigItemsList.add(item)
                                }
                            }
                            var items: List<PaywallItemRemoteConfig> = remoteConfigItemsList
                            if (!showAllItems) {
                                items = remoteConfigItemsList.filter { it.id != null }
                            }
                            // The config's item list is overwritten with the filtered list before
                            // initUI reads it, so the adapter and the initial selection see only
                            // matched items.
                            paywallRemoteConfig.items = items
                            initUI(paywallRemoteConfig, paywall.name ?: "")
                            // Showing the paywall is logged to Selnodex only after a successful
                            // load.
                            Selnodex.logShowPaywall(paywall)
                            viewModel.trackEvent(
                                EventTrackRequestBody(
                                    eventName = EventName.SUBSCRIPTION_SCREEN_EXPLORATION.stringValue,
                                    eventPayload = EventPayload(
                                        numLessonsCompleted = (viewModel.userDataStorage.statistics.value as StatisticsSchema?)?.lessonsCompleted?.value,
                                        paywall = viewModel.userDataStorage.paywall?.name
                                    )
                                )
                            )
                        }
                        is SelnodexResult.Error -> {
                            // A failed product fetch ends the flow just like a failed paywall
                            // fetch: the user sees a toast and the dialog closes.
                            activity?.showToast("Product is unavailable")
                            dismissAllowingStateLoss()
                        }
                    }
                }
            } else {
                activity?.showToast("Product is unavailable")
                dismissAllowingStateLoss()
            }
        }

        binding.textRestore.setOnClickListenerSafe {
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adding the fragment with commitAllowingStateLoss lets the dialog be shown even after the
        // host's state has been saved, without that call throwing.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * Builds the product list and wires every button. It must run after the items are matched to
     * products, because tapping an item and tapping continue both read item.product.
     */
    fun initUI(paywallRemoteConfig: PaywallRemoteConfig, paywallName: String) {
        binding.recyclerView.adapter = SubscriptionsAdapter(
            paywallRemoteConfig.items,
            paywallRemoteConfig.selectedId,
            paywallName
        ) { selectedItem ->
            selectedItem.id?.let { id ->
                if (id != (binding.recyclerView.adapter as SubscriptionsAdapter).selectedId) {
                    (binding.recyclerView.adapter as SubscriptionsAdapter).selectedId = id
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    val product = selectedItem.product
                    selectedProduct = product
                    if (product != null) {
                        binding.layoutDisableLayer.visibility = View.VISIBLE
                        binding.loadingIndicatorProfile.visibility = View.VISIBLE
                        mainViewModel.onPurchase?.invoke(product) { success ->
                            if (success) {
                                dismissAllowingStateLoss()
                            }
                            binding.layoutDisableLayer.visibility = View.GONE
                            binding.loadingIndicatorProfile.visibility = View.GONE
                        }
                    }
                }
            } ?: run {
                // A null-id item works as the free option. Selecting it clears selectedProduct, so
                // a later continue tap logs the free-version event instead of buying.
                if (selectedItem.id != (binding.recyclerView.adapter as SubscriptionsAdapter).selectedId) {
                    selectedProduct = null
                    (binding.recyclerView.adapter as SubscriptionsAdapter).selectedId = null
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
            // The button label follows the tapped item even when the selection itself did not
            // change.
            binding.buttonContinue.setLabel(
                selectedItem.buttonLabel ?: resources.getString(R.string.button_continue)
            )
        }
        // Sets up the initial state from the config's selectedId. If no item has that id,
        // selectedProduct stays null and the button keeps its current label.
        paywallRemoteConfig.items.firstOrNull { it.id == paywallRemoteConfig.selectedId }?.let { selectedItem ->
            selectedProduct = selectedItem.product
            binding.buttonContinue.setLabel(
                selectedItem.buttonLabel ?: resources.getString(R.string.button_continue)
            )
        }
        binding.textTitle.text = paywallRemoteConfig.title
        binding.textRestore.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // This replaces the restore listener set in onViewCreated.
            setOnClickListener(SubscriptionsPopupClickListener(this@SubscriptionsPopup, 0))
        }
        binding.buttonClose.setOnClickListenerSafe {
            dismissAllowingStateLoss()
        }
        binding.buttonContinue.setOnClickListenerSafe {
            makePurchase()
        }
        // The checks below need measured sizes, so they run once the scroll view is laid out.
        binding.scrollView.whenLaidOut {
            // The hint is shown only on the default paywall type, and only when the content fits
            // without scrolling in either direction. In every other case, the hint and icon are
            // removed and the list's top margin is set to 0 to close the gap they would have
            // taken.
            if (viewModel.userDataStorage.paywall?.name == PaywallType.DEFAULT.stringValue) {
                // The "did you know" hint is animated in only when the content fits without scrolling
                if (!binding.scrollView.canScrollVertically(1) && !binding.scrollView.canScrollVertically(-1)) {
                    // Setting x to the content's width moves the hint off the right edge.
                    // Animating translationX back to 0 then slides it into its laid-out place
                    // after a 2 s delay, over 3 s.
                    binding.layoutDidYouKnow.x = binding.layoutContent.width.toFloat()
                    binding.layoutDidYouKnow.visibility = View.VISIBLE
                    binding.layoutDidYouKnow.animate().apply {
                        startDelay = 2000L
                        duration = 3000L
                        interpolator = ElasticInterpolator()
                        translationX(0f)
                        start()
                    }
                    val location = IntArray(2)
                    binding.imageIcon.getLocationOnScreen(location)
                    // Setting y changes the icon's translationY, so animating translationY to 0
                    // moves it back to its layout position while it fades in.
                    binding.imageIcon.y = location[1] - 80.dpToPx()
                    binding.imageIcon.animate().apply {
                        startDelay = 2000L
                        duration = 3000L
                        alpha(1f)
                        interpolator = ElasticInterpolator()
                        translationY(0f)
                        start()
                    }
                } else {
                    binding.layoutDidYouKnow.visibility = View.GONE
                    binding.imageIcon.visibility = View.GONE
                    binding.layoutRecyclerView.setMarginTop(0)
                }
            } else {
                binding.layoutDidYouKnow.visibility = View.GONE
                binding.imageIcon.visibility = View.GONE
                binding.layoutRecyclerView.setMarginTop(0)
            }
            // Content appears only once the layout is done: it fades in over 500 ms and the
            // loading layer is removed.
            binding.layoutContent.visibility = View.VISIBLE
            binding.layoutContent.animate().alpha(1f).setDuration(500L).start()
            binding.layoutDisableLayer.visibility = View.GONE
            binding.loadingIndicatorProfile.visibility = View.GONE
        }
    }
}
