package com.dalnolor.haby.android.presentation.stores

import android.widget.Toast
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.selnodex.models.SelnodexPaywall
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

/** The learner's coins, shown beside the coin store's entry. */
internal class PopupTopicPurchaseObserver2(private val popup: PopupTopicPurchase) : (StatisticsSchema?) -> Unit {
    override fun invoke(statistics: StatisticsSchema?) {
        popup.binding.textCoins.text = statistics?.coins?.value?.toString() ?: ""
    }
}

/** The purchase went through: the topic is the learner's, and the popup reports it and closes. */
internal class PopupTopicPurchaseObserver3(private val popup: PopupTopicPurchase) : (Any?) -> Unit {
    override fun invoke(result: Any?) = PopupTopicPurchaseResultHandler(popup).invoke(true)
}

/** The server refused the purchase: its message shows, and the popup stays. */
internal class PopupTopicPurchaseObserver4(private val popup: PopupTopicPurchase) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        Toast.makeText(popup.requireContext(), message?.toString(), Toast.LENGTH_SHORT).show()
    }
}

/** The topic's price arrived: the popup shows, with the price on the buy button. */
internal class PopupTopicPurchaseObserver5(private val popup: PopupTopicPurchase) : (Int?) -> Unit {
    override fun invoke(price: Int?) {
        popup.binding.root.isVisible = true
        popup.binding.buttonBuy.isVisible = price != null
        popup.binding.buttonBuy.setLabel(popup.getString(R.string.topic_purchase_price, price ?: 0))
    }
}

/** No subscription paywall could be had: the popup offers coins only. */
internal class PopupTopicPurchaseObserver6(private val popup: PopupTopicPurchase) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        popup.binding.buttonSubscribe.isVisible = false
    }
}

/** The subscription paywall: once it loads, the subscription is offered beside the coins; a failure goes to configError. */
internal class PopupTopicPurchaseSelnodexCallback(private val popup: PopupTopicPurchase) :
    ResultCallback<SelnodexResult<SelnodexPaywall>> {
    override fun onResult(result: SelnodexResult<SelnodexPaywall>) {
        when (result) {
            is SelnodexResult.Success -> popup.binding.buttonSubscribe.isVisible = true
            is SelnodexResult.Error -> popup.sharedViewModel().configError.value = result.error
        }
    }
}
