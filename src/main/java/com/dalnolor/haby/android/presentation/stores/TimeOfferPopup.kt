package com.dalnolor.haby.android.presentation.stores

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.ui.binding.PopupTimeOfferBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewModel
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywallProduct
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The time-limited offer: the subscription the onboarding paywall's config names as its time offer, with its
 * introductory price, a buy button and restore. TimeOfferResultCallback fills it in and handles restore.
 */
class TimeOfferPopup : BaseDialogFragment() {

    /** Where the offer was opened from, as the analytics events name it. */
    enum class SourceTypes(val stingValue: String) {
        APP_OPEN("app_open"),
        DISCOVER("discover"),
        PROFILE("profile"),
        SHOP("shop"),
    }

    val viewModel by viewModel<SubscriptionViewModel>()
    val repository: Lazy<GlobalEventsRepository> = inject()
    lateinit var binding: PopupTimeOfferBinding
    var sourceType = SourceTypes.APP_OPEN
    var paywallProduct: SelnodexPaywallProduct? = null
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogThemeFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PopupTimeOfferBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutContent.isVisible = false
        binding.layoutDisableLayer.isVisible = true
        binding.loadingIndicatorTimeOffer.isVisible = true
        val paywall = viewModel.userDataStorage.paywall
        if (paywall == null) {
            dismissAllowingStateLoss()
        } else {
            Selnodex.getPaywallProducts(paywall, TimeOfferResultCallback(this, 0))
        }
    }

    /** Hears the offer's purchase: the loading layer goes, and a bought offer closes the popup. */
    fun timeOfferPurchaseHandler(popup: TimeOfferPopup): (Boolean) -> Unit = { success ->
        popup.binding.layoutDisableLayer.isVisible = false
        popup.binding.loadingIndicatorTimeOffer.isVisible = false
        if (success) popup.dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /** Shows the offer as opened from the source. */
    fun show(manager: FragmentManager, sourceType: SourceTypes) {
        this.sourceType = sourceType
        show(manager, "javaClass")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
