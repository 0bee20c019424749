// Stand-in for the Selnodex billing SDK (com.selnodex:android-sdk, not served here): only the members the app calls.
// It keeps the identified customer and the profile in memory. Its dashboard is store.json beside this file: the paywall
// each placement serves, with its remote config, and the products on sale. No store takes a payment here, so every
// purchase answers a billing error and every profile stays unpaid, unless a test's own call approves payments.
package com.selnodex

import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnodex.listeners.OnProfileUpdatedListener
import com.selnodex.models.SelnodexEligibility
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProductDiscountPhase
import com.selnodex.models.SelnodexProductSubscriptionPeriod
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import java.math.BigDecimal

object Selnodex {
    var customerUserId: String? = null
        private set
    var profileParameters: SelnodexProfileParameters? = null
        private set

    /** Identifies the customer; as the SDK does, it then tells the profile listener the customer's profile. */
    fun identify(customerUserId: String, callback: (Exception?) -> Unit) {
        this.customerUserId = customerUserId
        callback(null)
        Handler(Looper.getMainLooper()).post { onProfileUpdatedListener?.onProfileReceived(profile) }
    }

    fun updateProfile(params: SelnodexProfileParameters, callback: (Exception?) -> Unit) {
        profileParameters = params
        callback(null)
    }

    /** Forgets the identified customer. */
    fun logout(callback: (Exception?) -> Unit) {
        customerUserId = null
        profileParameters = null
        profile = unpaid()
        callback(null)
    }

    /** The listener for profile changes: it hears each purchase made. */
    var onProfileUpdatedListener: OnProfileUpdatedListener? = null
        private set

    fun setOnProfileUpdatedListener(listener: OnProfileUpdatedListener?) {
        onProfileUpdatedListener = listener
    }

    /** Answers come later on the main thread, as a store's answers do. */
    private fun <T> answer(callback: ResultCallback<T>, result: T) {
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }

    private val dashboard: JsonObject by lazy {
        JsonParser.parseString(Selnodex::class.java.getResource("store.json")!!.readText()).asJsonObject
    }

    /** The dashboard's A/B assignment: the paywall name a placement serves, where it differs from store.json's. */
    val paywallNames = HashMap<String, String>()

    /** Whether the store takes the payment of a purchase. Nothing here pays: only a test sets it. */
    var paymentsApproved = false

    /** The customer's purchases: access levels bought and one-time products. */
    var profile = unpaid()
        private set

    /** A profile before any purchase: the dashboard's access level, "premium", there and not active. */
    private fun unpaid() = SelnodexProfile(mapOf("premium" to SelnodexProfile.AccessLevel(false)))

    private fun placement(placementId: String): JsonObject? =
        dashboard.getAsJsonObject("paywalls").getAsJsonObject(placementId)?.let { entry ->
            entry.get("sameAs")?.let { placement(it.asString) } ?: entry
        }

    fun getPaywall(placementId: String, locale: String? = null, callback: ResultCallback<SelnodexResult<SelnodexPaywall>>) {
        val entry = placement(placementId)
            ?: return answer(callback, SelnodexResult.Error(SelnodexError(SelnodexErrorCode.BILLING_ERROR, "no paywall at placement $placementId")))
        val name = paywallNames[placementId] ?: entry.get("name").asString
        answer(callback, SelnodexResult.Success(SelnodexPaywall(placementId, name, entry.get("remoteConfig")?.toString())))
    }

    fun getPaywallProducts(paywall: SelnodexPaywall, callback: ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>>) {
        val ids = placement(paywall.placementId)?.getAsJsonArray("products")
            ?: return answer(callback, SelnodexResult.Error(SelnodexError(SelnodexErrorCode.BILLING_ERROR, "no products at placement ${paywall.placementId}")))
        answer(callback, SelnodexResult.Success(ids.map { product(it.asString) }))
    }

    private fun product(id: String): SelnodexPaywallProduct {
        val entry = dashboard.getAsJsonObject("products").getAsJsonObject(id)
        val currency = entry.get("currency").asString
        val price = SelnodexPaywallProduct.Price(BigDecimal(entry.get("price").asString), currency, "${entry.get("price").asString} $currency")
        val trial = entry.get("trialDays")?.asInt?.let {
            SelnodexProductDiscountPhase(SelnodexPaywallProduct.Price(BigDecimal.ZERO, currency, "0 $currency"),
                SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL, SelnodexProductSubscriptionPeriod(it), "$it days")
        }
        val details = if (entry.get("subscription")?.asBoolean == true) {
            SelnodexPaywallProduct.SubscriptionDetails(if (trial != null) SelnodexEligibility.ELIGIBLE else SelnodexEligibility.INELIGIBLE, listOfNotNull(trial),
                entry.get("period")?.asString)
        } else null
        return SelnodexPaywallProduct(id, price, details)
    }

    /**
     * Buys the product: a subscription opens the "premium" access level, any other product is a one-time purchase.
     * With no payment taken the purchase fails with a billing error and the profile stays as it was.
     */
    fun makePurchase(activity: Activity, product: SelnodexPaywallProduct, callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        if (!paymentsApproved) {
            return answer(callback, SelnodexResult.Error(SelnodexError(SelnodexErrorCode.BILLING_ERROR, "the payment for ${product.vendorProductId} was not completed")))
        }
        profile = if (product.subscriptionDetails != null) {
            SelnodexProfile(profile.accessLevels + ("premium" to SelnodexProfile.AccessLevel(true, willRenew = true, vendorProductId = product.vendorProductId)), profile.nonSubscriptions)
        } else {
            val bought = profile.nonSubscriptions[product.vendorProductId].orEmpty() + SelnodexProfile.NonSubscription(product.vendorProductId, false)
            SelnodexProfile(profile.accessLevels, profile.nonSubscriptions + (product.vendorProductId to bought))
        }
        onProfileUpdatedListener?.onProfileReceived(profile)
        answer(callback, SelnodexResult.Success(profile))
    }

    /** Answers the purchases the customer has made. */
    fun restorePurchases(callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        answer(callback, SelnodexResult.Success(profile))
    }

    /** Reports a shown paywall to the store's dashboard; there is none here to report to. */
    fun logShowPaywall(paywall: SelnodexPaywall) {
    }
}
