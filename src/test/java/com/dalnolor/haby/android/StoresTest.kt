/*
 * Exercises the stores with the seeded learner signed in: each test opens a popup on the activity,
 * clicks through it, then compares the learner on the server, UserPreferences and the texts on
 * screen. Selnodex.paymentsApproved decides whether a store purchase goes through, and the tests
 * that leave it unset see the general purchase error. Purchase results appear in a bottom sheet
 * that is read through ShadowDialog's latest dialog. Coin spending on topics and freezes is
 * checked against both the server's learner and the app's statistics.
 */
package com.dalnolor.haby.android

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.stores.CoinsStorePopup
import com.dalnolor.haby.android.presentation.stores.FreezeStorePopup
import com.dalnolor.haby.android.presentation.stores.SpecialGiftPopup
import com.dalnolor.haby.android.presentation.stores.TimeOfferPopup
import com.dalnolor.haby.android.presentation.stores.shop.ShopPopup
import com.dalnolor.haby.android.util.AdsManager
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import java.time.Duration
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.velvovik.closeShownAd
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.shownAd
import com.velvovik.waitUntil
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionActivatedPopup
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionBottomSheet
import com.dalnolor.haby.android.presentation.stores.RemoveAdsPaywallDialog
import com.dalnolor.haby.android.presentation.stores.PopupTopicPurchase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selnodex.Selnodex
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The stores of a signed-in learner: the subscription offer, restore, the time offer, coins and streak freezes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class StoresTest : AppTest() {
    /**
     * Getters rather than stored values, so each read looks the learner up again and takes the
     * preferences from the running Koin context, which exists only after launch.
     */
    private val demo get() = server.users.values.first { it.email == "demo@haby.local" }
    private val preferences get() = GlobalContext.get().get<UserPreferences>()

    private fun texts(popup: androidx.fragment.app.Fragment) = StartApp.texts(popup.requireView())

    /** The texts of the bottom sheet on screen, such as a purchase's result. */
    private fun sheetTexts() = StartApp.texts((ShadowDialog.getLatestDialog() as BottomSheetDialog).window!!.decorView)

    /**
     * Clicks inside the latest dialog's window, such as the buttons of a purchase's result sheet.
     */
    private fun clickInSheet(id: Int) = click(id, ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun subscriptionOfferShowsItsProductsAndBenefitsAndAnUnpaidPurchaseLeavesTheLearnerFree() {
        launchSignedIn()
        // For a learner who is not pro this opens SubscriptionsPopup; the pro test below gets
        // SubscriptionActivatedPopup from the same call.
        activity.showProPopup()
        idle()
        val offer = popup<SubscriptionsPopup>()
        assertTrue(texts(offer).containsAll(listOf("Weekly", "Monthly", "Yearly")))

        // The offer's benefits open in the bottom sheet, whose continue goes on to the purchase.
        offer.binding.textDescription.performClick()
        idle()
        // The benefits sheet is a child of the offer, so it is found in the offer's own fragment
        // manager.
        val benefits = offer.childFragmentManager.fragments.filterIsInstance<SubscriptionBottomSheet>().single()
        assertTrue(texts(benefits).containsAll(listOf("What you get", "With Haby Pro")))
        click(R.id.buttonContinue, benefits.requireView())
        // The unapproved purchase ends in the error sheet, neither the app nor the server grants
        // pro, and the offer stays open.
        assertTrue(sheetTexts().contains(app.getString(R.string.in_app_purchase_error_general)))
        assertFalse(preferences.isPro())
        assertFalse(demo.isPro)
        assertTrue(offer.isAdded)
    }

    @Test
    fun removeAdsPaywallOffersItsProductAndAnUnpaidPurchaseKeepsTheAds() {
        launchSignedIn()
        // As a lesson's no-ads button opens it.
        RemoveAdsPaywallDialog().show(activity.supportFragmentManager, "javaClass")
        idle()
        val paywall = popup<RemoveAdsPaywallDialog>()
        // The subtitle is formatted with the product's price as the store reports it, 4.99 USD.
        assertTrue(texts(paywall).contains(app.getString(R.string.remove_ads_subtitle).format("4.99 USD")))

        click(R.id.buttonRemoveAds, paywall.requireView())
        assertTrue(sheetTexts().contains(app.getString(R.string.in_app_purchase_error_general)))
        // Unlike the subscription offer, this paywall closes after the failed purchase.
        assertFalse(paywall.isAdded)
        assertFalse(preferences.isPro())
        // No one-time product was recorded in Selnodex's profile.
        assertTrue(Selnodex.profile.nonSubscriptions.isEmpty())
    }

    @Test
    fun restoreBringsBackABoughtSubscription() {
        launchSignedIn()
        // From here on, store purchases go through.
        Selnodex.paymentsApproved = true
        activity.showProPopup()
        idle()
        click(R.id.buttonContinue, popup<SubscriptionsPopup>().requireView())
        assertTrue(sheetTexts().contains(app.getString(R.string.purchase_success_title)))
        assertTrue(preferences.isPro())
        assertTrue(demo.isPro)

        // After a reinstall the app knows no access level until the learner restores it.
        preferences.accessLevel.value = null
        // The server forgets pro as well, so the restore must set it again rather than merely read
        // it.
        demo.isPro = false
        // buttonTop closes the success sheet before the offer is opened a second time.
        clickInSheet(R.id.buttonTop)
        activity.showProPopup()
        idle()
        click(R.id.textRestore, popup<SubscriptionsPopup>().requireView())
        assertTrue(sheetTexts().contains(app.getString(R.string.restore_success_title)))
        assertTrue(preferences.isPro())
        assertTrue(demo.isPro)
    }

    @Test
    fun proLearnerManagesTheSubscriptionOnPlay() {
        // Set before launch so the app loads a learner who is already pro.
        demo.role = "pro"
        launchSignedIn()
        assertTrue(preferences.isPro())
        activity.showProPopup()
        idle()
        click(R.id.buttonContinue, popup<SubscriptionActivatedPopup>().requireView())
        // The continue button starts a view intent for the platform's subscriptions page, which
        // the shadow records as the next started activity.
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("https://play.google.com/store/account/subscriptions", play.dataString)
    }

    @Test
    fun specialGiftOpensTheTimeOfferWithItsIntroductoryPrice() {
        launchSignedIn()
        // As home shows them: the gift, whose opening shows the offer.
        SpecialGiftPopup().apply {
            // The callback shows TimeOfferPopup with source DISCOVER on the activity's manager, so
            // popup<TimeOfferPopup>() finds it after the gift opens.
            openCallback = { TimeOfferPopup().show(this@StoresTest.activity.supportFragmentManager, TimeOfferPopup.SourceTypes.DISCOVER) }
        }.show(activity.supportFragmentManager, "javaClass")
        idle()
        click(R.id.buttonOpen, popup<SpecialGiftPopup>().requireView())
        val offer = popup<TimeOfferPopup>()
        // The introductory price is shown per year.
        assertEquals("39.99 USD/year", offer.binding.textPrice.text.toString())

        click(R.id.buttonOpen, offer.requireView())
        assertTrue(sheetTexts().contains(app.getString(R.string.in_app_purchase_error_general)))
        assertFalse(preferences.isPro())
    }

    @Test
    fun coinsBoughtInTheStoreAreReportedToTheServer() {
        launchSignedIn()
        Selnodex.paymentsApproved = true
        val coins = demo.coins
        navController().navigate(R.id.coinsStorePopup)
        idle()
        val store = popup<CoinsStorePopup>()
        val packs = view<RecyclerView>(R.id.dealViews, store.requireView())
        // The store lists exactly two coin packs.
        assertEquals(2, packs.adapter!!.itemCount)
        // Picking the first pack buys it; the assertions show it adds 100 coins.
        pick(R.id.dealViews, 0, store.requireView())
        // idle(3) lets the purchase reach the server and the result sheet appear.
        idle(3)

        assertEquals(coins + 100, demo.coins)
        assertTrue(server.records.any { it.first == "notify-purchase" })
        // The sheet's second text is the new balance.
        assertEquals((coins + 100).toString(), sheetTexts()[1])
    }

    @Test
    fun shopsFreeChestGivesCoinsForAWatchedRewardedAd() {
        launchSignedIn()
        val coins = demo.coins
        ShopPopup().show(activity.supportFragmentManager, "javaClass")
        idle()
        val shop = popup<ShopPopup>()
        // Not taken today, the chest shows; the close row below has its own label.
        assertEquals(android.view.View.VISIBLE, shop.binding.chestContainer.root.visibility)
        assertEquals(app.getString(R.string.close), shop.binding.closeContainer.button.binding.textButton.text.toString())
        val ads = AdsManager.adsManager as AdsManagerImpl
        // Blocks until the rewarded mediation reports an ad ready.
        waitUntil("a rewarded ad") { ads.rewardedMediation.isReady() }

        // The click goes to the inner button of the CustomButton in the chest row.
        view<CustomButton>(R.id.button, shop.binding.chestContainer.root).binding.button.performClick()
        // The shop is a dialog too: the ad is the dialog shown over it.
        waitUntil("the ad on screen") { shownAd().let { it != null && it !== shop.dialog } }
        // idle() then lets the reward be reported and the shop refresh.
        closeShownAd()
        idle()

        // The reward is adsCoins from the server's content.
        assertEquals(coins + server.content.rewards.adsCoins, demo.coins)
        assertEquals(demo.coins.toString(), shop.binding.textCoins.text.toString())
        // Once taken, the chest is hidden.
        assertTrue(shop.binding.chestContainer.root.visibility != android.view.View.VISIBLE)
    }

    /** Ancient Rome (30 coins) picked, and its preview's start tapped: its first lesson needs the topic bought. */
    private fun startUnboughtTopic(): PopupTopicPurchase {
        // The preview reads topicSchema, so the wait for topic 2 to load must finish before
        // navigating to it.
        val topics = activity.getViewModel<TopicsViewModel>()
        topics.openTopicById(2)
        StartApp.runUntil(Duration.ofSeconds(10)) { topics.topicSchema.value?.id == 2 }
        navController().navigate(R.id.topicPreviewFragment)
        idle()
        click(R.id.buttonStart)
        // The purchase popup is a child of the preview, which is the nav host's primary fragment.
        val preview = navHost().childFragmentManager.primaryNavigationFragment!!
        return preview.childFragmentManager.fragments.filterIsInstance<PopupTopicPurchase>().single()
    }

    @Test
    fun topicIsBoughtWithCoinsAtItsShownPriceAndItsLessonOpens() {
        launchSignedIn()
        val coins = demo.coins
        val purchase = startUnboughtTopic()
        // The popup shows both the price of 30 and the learner's balance.
        assertTrue(texts(purchase).containsAll(listOf(app.getString(R.string.topic_purchase_price, 30), coins.toString())))
        // The title leads with the topic's emoji, which the server sends as a hexadecimal code point.
        assertTrue(texts(purchase).toString(), "\"${String(Character.toChars(0x1F3DB))} Ancient Rome\"" in texts(purchase))

        click(R.id.buttonBuy, purchase.requireView())
        // The server records the topic and takes 30 coins, and the app's statistics show the same
        // new balance.
        assertTrue(2 in demo.purchasedTopics)
        assertEquals(coins - 30, demo.coins)
        assertEquals(coins - 30, preferences.statistics.value!!.coins.value)
        // The popup closes, and idle(3) lets the first lesson open.
        assertFalse(purchase.isAdded)
        idle(3)
        assertEquals(R.id.lessonFragment, destination())
    }

    @Test
    fun topicPurchaseWithTooFewCoinsOpensTheCoinStoreAndBuysNothing() {
        // The app starts out knowing only 10 coins, below the price of 30, so buyButton opens the
        // coin store inside the purchase popup instead.
        demo.coins = 10
        launchSignedIn()
        val purchase = startUnboughtTopic()
        click(R.id.buttonBuy, purchase.requireView())
        assertTrue(purchase.childFragmentManager.fragments.any { it is CoinsStorePopup })
        assertFalse(2 in demo.purchasedTopics)
        assertEquals(10, demo.coins)
        assertTrue(purchase.isAdded)
    }

    @Test
    fun topicPurchaseRefusedByTheServerShowsItsMessageAndKeepsTheCoins() {
        launchSignedIn()
        val coins = demo.coins
        val purchase = startUnboughtTopic()
        // The coins were spent on another device since the app loaded them.
        demo.coins = 10
        // The app still holds the balance it loaded, so it sends the purchase; the server refuses
        // with the message shown in the toast, and the app keeps its old balance.
        click(R.id.buttonBuy, purchase.requireView())
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast())
        assertFalse(2 in demo.purchasedTopics)
        assertEquals(coins, preferences.statistics.value!!.coins.value)
        assertTrue(purchase.isAdded)
    }

    @Test
    fun streakFreezeIsBoughtWithCoinsThenSavesTheStreak() {
        launchSignedIn()
        val coins = demo.coins
        // The single freeze product's price, whatever the content sets it to.
        val price = server.content.freezeProducts.single().price
        // Opened from the shop, the button buys a freeze; the second opening below, without this
        // flag, offers to use one.
        FreezeStorePopup().apply { openedFromShop = true }.show(activity.supportFragmentManager, "javaClass")
        idle()
        view<CustomButton>(R.id.buttonBuyFreeze, popup<FreezeStorePopup>().requireView()).binding.button.performClick()
        idle()
        assertEquals(1, demo.freezes)
        assertEquals(coins - price, demo.coins)
        click(R.id.buttonClose, popup<FreezeStorePopup>().requireView())

        // Yesterday was missed: the freeze keeps the streak.
        val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1)
        // Removing yesterday from the active days makes it a missed day, which the popup offers to
        // save.
        demo.activeDays.remove(yesterday)
        FreezeStorePopup().show(activity.supportFragmentManager, "javaClass")
        idle()
        val use = popup<FreezeStorePopup>()
        assertTrue(texts(use).contains(app.getString(R.string.streak_hurry_save_btn)))
        view<CustomButton>(R.id.buttonBuyFreeze, use.requireView()).binding.button.performClick()
        idle()
        // Using the freeze takes it from the learner and marks yesterday as frozen.
        assertEquals(0, demo.freezes)
        assertTrue(yesterday in demo.frozenDays)
    }
}
