/*
 * A full-screen dialog that offers to unlock one topic, either with coins or through a
 * subscription. When the view is created, it logs a "shown" event and starts observing the view
 * model and shared streams. It then requests the topic's price and asks Selnodex for a paywall
 * whose id depends on a stored promo expiry time. The buy button compares the coin balance with
 * the received price and either opens the coin store or asks the view model to buy the topic.
 * `topic` must be assigned before the dialog is shown, because view creation and every dismissal
 * read it.
 */
package com.dalnolor.haby.android.presentation.stores

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.selnodex.Selnodex
import com.google.android.play.core.appupdate.observe
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.getCurrentLessonId
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionBottomSheet
import app.ui.binding.PopupTopicPurchaseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PopupTopicPurchase : BaseDialogFragment() {

    companion object {
        const val DEFAULT_KEY = 0
    }

    val viewModel: TopicPurchaseViewModel by viewModel()

    lateinit var binding: PopupTopicPurchaseBinding

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException in onViewCreated
     * or onDismiss.
     */
    lateinit var topic: TopicSchema

    /**
     * True once the topic is bought or the learner subscribed, false from "not now"; closing through the close button
     * never calls it.
     */
    var onResult: ((isPurchased: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083087)
        // The back button and outside touches cannot close the dialog, so it closes only through
        // the buttons or an explicit dismiss.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return PopupTopicPurchaseBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /**
     * This runs on every dismissal, whatever closed the dialog, so each path logs exactly one
     * close event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.CTA_OPEN_TOPIC_CLOSE.stringValue,
                eventPayload = EventPayload(
                    lessonId = topic.getCurrentLessonId(),
                    unlockedTopicsCount = viewModel.topicsStorage().unlockedTopics().size,
                ),
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )

        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.CTA_OPEN_TOPIC_SHOWN.stringValue,
                eventPayload = EventPayload(
                    lessonId = topic.getCurrentLessonId(),
                    unlockedTopicsCount = viewModel.topicsStorage().unlockedTopics().size,
                ),
            ),
        )

        // Any error reveals the layout, but the buy button is hidden only while no price has
        // arrived, so a priced button survives later errors.
        observe(viewModel.error) {
            binding.root.isVisible = true
            if (viewModel.onTopicPriceReceived.value == null) {
                binding.buttonBuy.isVisible = false
            }
        }
        observe(viewModel.userDataStorage.statistics, PopupTopicPurchaseObserver2(this))
        observe(viewModel.statisticsAssetError, PopupTopicPurchaseObserver3(this))
        observe(viewModel.topicPurchaseError, PopupTopicPurchaseObserver4(this))
        observe(viewModel.onTopicPriceReceived, PopupTopicPurchaseObserver5(this))
        observe(sharedViewModel().configError, PopupTopicPurchaseObserver6(this))

        // The price comes back through onTopicPriceReceived, which the buy button later compares
        // against the coin balance.
        viewModel.getTopicPrice(topic.id)

        // If the configuration is null, the expression is null and the `else` branch picks the day
        // image.
        when(resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                binding.backgroundImage.setImageResource(2131232502)
            }
            else -> {
                binding.backgroundImage.setImageResource(2131232501)
            }
        }

        // The emoji is held as a hexadecimal code point; for example "1F600" becomes 0x1F600 and
        // then a surrogate-pair string. Bad hex, an out-of-range code point or a null emoji all
        // yield an empty string.
        val emoji = topic.emoji?.let {
            try {
                val emojiInt = it.toInt(16)
                String(Character.toChars(emojiInt))
            } catch (e: Exception) {
                null
            }
        } ?: ""
        binding.textTopicTitle.text = "\"$emoji ${topic.title}\""

        // While the promo link has not expired, the AppsFlyer paywall is requested
        val isAppsFlyer = viewModel.userDataStorage.preferences.getInt(
            "38.the.app.promo.link.expiration.time",
            0
        ) > (System.currentTimeMillis() / 1000).toInt()

        Selnodex.getPaywall(
            when (isAppsFlyer) {
                true -> "haby.appsflyer.1342"
                else -> "haby.subscriptions.1342"
            },
            callback = PopupTopicPurchaseSelnodexCallback(this)
        )

        // This dismisses without calling onResult; onDismiss still logs the close.
        binding.buttonClose.setOnClickListenerSafe {
            dismissAllowingStateLoss()
        }

        binding.coinsContainer.setOnClickListenerSafe(TopicPurchaseClickListener(this, 1))

        binding.buttonSubscribe.setOnClickListenerSafe(TopicPurchaseClickListener(this, 2))

        binding.buttonBuy.setClickListener {
            // With a balance of 30 and a price of 50 the coin store opens, while 50 or more buys.
            // A missing price counts as 0, and missing statistics skip the check and buy directly.
            viewModel.userDataStorage.statistics.value?.coins?.let { coins ->
                if (coins.value < (viewModel.onTopicPriceReceived.value ?: 0)) {
                    CoinsStorePopup().show(childFragmentManager, "javaClass")
                } else {
                    viewModel.purchaseTopic(topic)
                }
            } ?: viewModel.purchaseTopic(topic)
            // The click is logged in every case, including when the coin store opens instead of a
            // purchase.
            viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.CTA_OPEN_TOPIC_BUY_FOR_COINS_CLICK.stringValue,
                    eventPayload = EventPayload(
                        lessonId = topic.getCurrentLessonId(),
                        unlockedTopicsCount = viewModel.topicsStorage().unlockedTopics().size,
                    ),
                ),
            )
        }
        // This reuses the code-0 click listener by calling it directly with the continue button as
        // the view.
        binding.buttonContinue.setClickListener { TopicPurchaseClickListener(this, 0).onClick(binding.buttonContinue) }
    }

    /** The app-wide events: the subscription offer and the paywall's failure. */
    fun sharedViewModel() = mainViewModel

    /**
     * The benefits sheet is placed in the child fragment manager, so it belongs to this dialog;
     * its close listener is a no-op.
     */
    fun showSubscriptionBenefits(config: PaywallRemoteConfig) {
        val sheet = SubscriptionBottomSheet()
        sheet.showBenefits(childFragmentManager, config.benefitsConfig, "OK")
        sheet.onCloseListener = {}
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host saved its state, at the
     * cost of losing it on restoration.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@PopupTopicPurchase, tag)
            commitAllowingStateLoss()
        }
    }
}
