/*
 * Runs a bottom sheet that lets the user spend a streak freeze, buy one, or see how many they
 * hold. The statistics block picks one of four States from the freeze count and openedFromShop.
 * applyStateViews then shows that state's views, and initBuyButton sets the main button's label
 * and click action. The button stays in loading until initBuyButton runs, either at once or after
 * the freeze products are requested. The pendingState and errorState blocks react only in
 * USE_FREEZE and BUY_FREEZE. They close the sheet, sometimes after a delay, or follow up with
 * useFreeze.
 */
package com.dalnolor.haby.android.presentation.stores

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.extension.applyTypefaceSpans
import com.dalnolor.haby.android.presentation.extension.gone
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.visible
import databinding.FreezeStorePopupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.dp
import com.dalnolor.haby.android.presentation.stores.BaseBottomSheetDialogFragment as DisableLayerBottomSheetFragment

/**
 * Everything here reads binding, so it must only run between onCreateView and the end of the
 * view's life.
 */
class FreezeStorePopup : DisableLayerBottomSheetFragment() {

    companion object {

        /**
         * Coin count shown when statistics or its coins value is null.
         */
        const val DEFAULT_VALUE2 = 0

        /**
         * Cap on held freezes; it matches the two cristal images, and reaching it while
         * openedFromShop gives FILLED.
         */
        private const val MAX_FREEZES = 2
    }

    private val viewModel: FreezeStoreViewModel by viewModel()

    private lateinit var binding: FreezeStorePopupBinding

    /**
     * Read in onViewCreated, so it must be set before the fragment's view is created. It switches
     * between the shop states (SHOP, FILLED) and the rescue states (USE_FREEZE, BUY_FREEZE).
     */
    var openedFromShop = false
    /**
     * Makes the rescue state get chosen only on the first statistics value, so a later change,
     * such as freezes dropping to 0 after use, does not turn USE_FREEZE into BUY_FREEZE.
     */
    private var stateLoaded = false

    /**
     * Stays SHOP until the statistics block assigns a state; the close listener, both observer
     * blocks, initBuyButton and applyStateViews all branch on it.
     */
    private var state = States.SHOP

    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FreezeStorePopupBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes the view model and disableLayer to the base class overload before any setup here.
        onViewCreated(view, savedInstanceState, viewModel, binding.disableLayer)

        // Snapshot taken before any observer runs; a null statistics value counts as 0 freezes.
        val freezesCount = viewModel.userDataStorage.statistics.value?.freezes ?: 0
        val freezesFilled = freezesCount >= MAX_FREEZES

        // Equals !(openedFromShop && freezesFilled): the show event is skipped only when opened
        // from the shop with 2 or more freezes.
        if (!freezesFilled && openedFromShop || !openedFromShop) {
            viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.FREEZE_POPUP_SHOW.stringValue
                )
            )
        }

        val coins = viewModel.userDataStorage.statistics.value?.coins?.value ?: DEFAULT_VALUE2
        binding.textCoins.text = coins.toString()

        binding.buttonClose.setClickListener {
            // Cancelling is tracked only in the two states that offer to save the streak.
            if (state == States.USE_FREEZE || state == States.BUY_FREEZE) {
                viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.SAVE_STREAK_CANCEL.stringValue
                    )
                )
            }

            dismissAllowingStateLoss()
        }

        // Rebuilds the button whenever a freeze item arrives, because initBuyButton returns early
        // in BUY_FREEZE and SHOP while no price is known.
        p_2.A(this, viewModel.selectedFreezeItem) {
            binding.buttonBuyFreeze.setLoading(false)
            binding.buttonBuyFreeze.setButtonEnabled(true)
            initBuyButton()
        }

        // In USE_FREEZE it redraws the views, hides both buttons and closes after 1500 ms;
        // BUY_FREEZE closes at once; SHOP and FILLED ignore it.
        p_2.A(this, viewModel.pendingState) {
            when (state) {
                States.USE_FREEZE -> {
                    applyStateViews()

                    binding.buttonBuyFreeze.gone()
                    binding.buttonClose.gone()

                    viewLifecycleOwner.lifecycleScope.startTimer(1500) {
                        dismissAllowingStateLoss()
                    }
                }
                States.BUY_FREEZE -> {
                    dismissAllowingStateLoss()
                }
                else -> {}
            }
        }

        // In USE_FREEZE it redraws and closes after 3000 ms with the buttons left as they are; in
        // BUY_FREEZE it goes on to useFreeze.
        p_2.A(this, viewModel.errorState) {
            when (state) {
                States.USE_FREEZE -> {
                    applyStateViews()

                    viewLifecycleOwner.lifecycleScope.startTimer(3000) {
                        dismissAllowingStateLoss()
                    }
                }
                States.BUY_FREEZE -> {
                    viewModel.runAsync({ viewModel.useFreeze() })
                }
                else -> {}
            }
        }

        p_2.A(this, viewModel.userDataStorage.statistics) {
            binding.textCoins.text = it.coins.value.toString()

            val freezesCount = viewModel.userDataStorage.statistics.value?.freezes
            // Examples: from shop with 2 freezes gives FILLED, from shop with 1 gives SHOP, not
            // from shop with 0 gives BUY_FREEZE, and not from shop with 1 gives USE_FREEZE. A null
            // count keeps the previous state.
            if (freezesCount != null && (openedFromShop || !stateLoaded)) {
                state = if (openedFromShop && freezesCount >= MAX_FREEZES) {
                    States.FILLED
                } else if (openedFromShop) {
                    States.SHOP
                } else if (freezesCount == 0) {
                    States.BUY_FREEZE
                } else {
                    States.USE_FREEZE
                }
            }

            // From the shop the views are redrawn on every statistics value; otherwise only on the
            // first one.
            if (openedFromShop || !stateLoaded) {
                stateLoaded = true

                applyStateViews()
                initBuyButton()
            }
        }

        // Starts as loading and disabled with an empty label until initBuyButton runs.
        binding.buttonBuyFreeze.setLoading(true)
        binding.buttonBuyFreeze.setButtonEnabled(false)
        binding.textBuy.text = ""

        // Products are only loaded when a freeze can be bought; otherwise the button is set up at once
        if (!openedFromShop || freezesFilled) {
            // From the shop with full freezes (FILLED), or not from the shop with a nonzero or
            // unknown count (USE_FREEZE), no price is needed, so the button is set up and product
            // loading is skipped.
            if (openedFromShop) {
                initBuyButton()
                return
            } else {
                val noFreezes = viewModel.userDataStorage.statistics.value?.freezes == 0
                if (!noFreezes) {
                    initBuyButton()
                    return
                }
            }
        }

        // The remaining cases show a price: from the shop while not full, or a rescue with 0
        // freezes.
        viewModel.runAsync({ viewModel.getFreezeProducts() })
    }

    /**
     * commitAllowingStateLoss lets the sheet be added even after the manager has saved its state,
     * where a plain commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Enables the button first, then sets label and click action for the current state; it is safe
     * to call again, since each call replaces the listener.
     */
    private fun initBuyButton() {
        binding.buttonBuyFreeze.setLoading(false)
        binding.buttonBuyFreeze.setButtonEnabled(true)

        when (state) {
            States.USE_FREEZE -> {
                binding.textBuy.text = resources.getString(R.string.streak_hurry_save_btn)
                binding.buttonBuyFreeze.setClickListener {
                    viewModel.runAsync({ viewModel.useFreeze() })

                    viewModel.trackEvent(
                        EventTrackRequestBody(
                            eventName = EventName.SAVE_STREAK_CLICK.stringValue
                        )
                    )
                }
            }
            States.BUY_FREEZE -> {
                // With no price yet it returns with the button enabled but the label and listener
                // unchanged; the selectedFreezeItem block calls this again once an item arrives.
                val price = viewModel.selectedFreezeItem.value?.price ?: return

                binding.iconBuyFor.visible()

                binding.textBuy.text = String.format(
                    resources.getString(R.string.buy_freezes),
                    price
                )
                binding.buttonBuyFreeze.setClickListener {
                    purchaseFreeze()

                    viewModel.trackEvent(
                        EventTrackRequestBody(
                            eventName = EventName.BUY_FREEZE_CLICK.stringValue
                        )
                    )
                }
            }
            // Same label and action as BUY_FREEZE; only applyStateViews differs between the two.
            States.SHOP -> {
                val price = viewModel.selectedFreezeItem.value?.price ?: return
                binding.iconBuyFor.visible()

                binding.textBuy.text = String.format(
                    resources.getString(R.string.buy_freezes),
                    price
                )
                binding.buttonBuyFreeze.setClickListener {
                    purchaseFreeze()

                    viewModel.trackEvent(
                        EventTrackRequestBody(
                            eventName = EventName.BUY_FREEZE_CLICK.stringValue
                        )
                    )
                }
            }
            States.FILLED -> {
                // Nothing left to buy, so the button only closes the sheet.
                binding.textBuy.text = resources.getString(R.string.streak_botton_btn)

                binding.buttonBuyFreeze.setClickListener { dismissAllowingStateLoss() }
            }
        }
    }

    /**
     * Hides every optional view first so that only the current state's views are visible; state
     * must already be set.
     */
    private fun applyStateViews() {
        binding.textCareful.gone()
        binding.layoutFreezes.gone()
        binding.buttonClose.gone()

        binding.coinsContainer.gone()
        binding.textDescription.gone()
        binding.textEquipped.gone()
        binding.freezeContainer.gone()
        binding.iconBuyFor.gone()

        when (state) {
            States.USE_FREEZE -> {
                binding.textCareful.visible()
                binding.layoutFreezes.visible()
                binding.buttonClose.visible()

                // Each branch sets its own padding on textCareful, because the same view is reused
                // with different spacing.
                binding.textCareful.setPaddingTop(24.dp)
                binding.textCareful.text = String.format(
                    resources.getString(R.string.be_careful_with_streak),
                    viewModel.userDataStorage.statistics.value?.lastStreakValue,
                )

                // One image per freeze slot: a count of 1 enables the first cristal and disables
                // the second, and 2 or more enables both.
                val freezesCount = viewModel.userDataStorage.statistics.value?.freezes
                if (freezesCount != null) {
                    binding.imageCristalFirst
                        .setImageResource(
                            if (freezesCount > 0) R.drawable.ic_cristal_enabled
                            else R.drawable.ic_cristal_disabled
                        )
                    binding.imageCristalSecond
                        .setImageResource(
                            if (freezesCount > 1) R.drawable.ic_cristal_enabled
                            else R.drawable.ic_cristal_disabled
                        )
                }
            }
            States.BUY_FREEZE -> {
                binding.coinsContainer.visible()

                binding.textCareful.visible()
                binding.layoutFreezes.visible()

                // BUY_FREEZE shows one enabled cristal with no end margin and hides the second.
                // Other branches do not undo this margin or the hidden image.
                binding.imageCristalFirst.setMarginEnd(0)
                binding.imageCristalFirst
                    .setImageResource(R.drawable.ic_cristal_enabled)
                binding.imageCristalSecond.gone()

                binding.textCareful.setPaddingTop(0)
                binding.textCareful.setPaddingBottom(24.dp)
                binding.buttonClose.visible()

                binding.textCareful.text = String.format(
                    resources.getString(R.string.be_careful_with_streak),
                    viewModel.userDataStorage.statistics.value?.lastStreakValue,
                )
            }
            States.SHOP -> {
                binding.coinsContainer.visible()
                binding.textDescription.visible()
                binding.textEquipped.visible()
                binding.layoutFreezes.visible()

                binding.buttonClose.visible()

                // The leading space separates the title from the count, and the span covers
                // exactly this suffix. For example, a title of 8 chars and a suffix of 5 gives the
                // range 8 to 13.
                val descEquipped = " " + String.format(
                    resources.getString(R.string.freezes_equipped),
                    viewModel.userDataStorage.statistics.value?.freezes,
                    MAX_FREEZES
                )

                val fullText = resources
                    .getString(R.string.equipped_title) + descEquipped
                binding.textEquipped.applyTypefaceSpans(
                    fullText,
                    listOf(Pair(
                        fullText.length - descEquipped.length,
                        fullText.length
                    ))
                )

                val freezesCount = viewModel.userDataStorage.statistics.value?.freezes
                if (freezesCount != null) {
                    binding.imageCristalFirst
                        .setImageResource(
                            if (freezesCount > 0) R.drawable.ic_cristal_enabled
                            else R.drawable.ic_cristal_disabled
                        )
                    binding.imageCristalSecond
                        .setImageResource(
                            if (freezesCount > 1) R.drawable.ic_cristal_enabled
                            else R.drawable.ic_cristal_disabled
                        )
                }
            }
            States.FILLED -> {
                binding.textCareful.visible()
                binding.textCareful.setPaddingTop(16.dp)

                binding.freezeContainer.visible()

                val freezeCountText = String.format(
                    resources.getString(R.string.streak_freeze_count),
                    viewModel.userDataStorage.statistics.value?.freezes,
                    MAX_FREEZES
                )
                // Styles the last three characters of the formatted text in the primary color;
                // shorter text would give a negative start.
                binding.textCareful.applyTypefaceSpans(
                    freezeCountText,
                    listOf(Pair(
                        freezeCountText.length - 3,
                        freezeCountText.length
                    )),
                    colorRes = R.color.primary
                )

                // Tracked every time FILLED is drawn, which from the shop means on each statistics
                // value.
                viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.STREAK_FREEZE_SUCCESS_POPUP_SHOWN.stringValue
                    )
                )
            }
        }
    }

    /**
     * With coins 40 and price 50 the coin store opens instead. If either value is unknown, the
     * purchase is attempted directly.
     */
    private fun purchaseFreeze() {
        val userFreezes = viewModel.userDataStorage.statistics.value
        val userCoins = userFreezes?.coins?.value
        val freezePrice = viewModel.selectedFreezeItem.value?.price

        if (userCoins == null || freezePrice == null) {
            viewModel.purchaseFreezeProducts()
            return
        }

        if (userCoins < freezePrice) {
            CoinsStorePopup()
                .show(childFragmentManager, "javaClass")
        } else {
            viewModel.purchaseFreezeProducts()
        }
    }

    /**
     * USE_FREEZE and BUY_FREEZE are rescue flows, opened outside the shop. SHOP and FILLED are
     * chosen only when openedFromShop is set.
     */
    enum class States {
        USE_FREEZE,
        BUY_FREEZE,
        SHOP,
        FILLED
    }

}
