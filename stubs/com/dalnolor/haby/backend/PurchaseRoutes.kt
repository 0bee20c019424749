// Stand-in for the app's backend (not to be had): the endpoints of PurchaseAPI. Coins pay for topics, avatars and
// freezes here; purchases with money go through the billing SDK, and this server grants none of them.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.NotifyPurchasedGemsRequestBody
import com.dalnolor.haby.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.android.data.networking.model.PurchaseTopicRequest
import com.dalnolor.haby.android.data.networking.model.PurchasedProductRequestBody

private val notEnoughCoins = ApiSuccessResponse("Not enough coins", false)

fun BackendServer.purchaseRoutes() {
    route("GET", "store-products") { content.storeProducts ?: throw ApiError(404, "not_found", "No store") }
    route("GET", "avatar-products") { call ->
        val owned = call.user.ownedProducts
        content.avatars.map { color ->
            val colorOwned = color.price == 0 || color.productId in owned
            color.copy(isPurchased = colorOwned, poses = color.poses?.map { it.copy(isPurchased = it.price == 0 || it.productId in owned, isLocked = !colorOwned) })
        }
    }
    route("GET", "freeze-product") { content.freezeProducts }
    route("POST", "purchase-product") { call ->
        // A store purchase token can't be checked with any store from here: the purchase stays unpaid.
        record("purchase-product", call.user, call.body<PurchasedProductRequestBody>())
        throw ApiError(402, "purchase_not_verified", "The purchase could not be verified")
    }
    route("POST", "notify-purchase") { call ->
        // Sent by the app once the billing SDK reports bought coins.
        val amount = call.body<NotifyPurchasedGemsRequestBody>().amount
        if (amount <= 0) throw ApiError(400, "bad_amount", "No coins to add")
        call.user.coins += amount
        record("notify-purchase", call.user, mapOf("amount" to amount))
        ok("Coins added")
    }
    route("POST", "purchase-item") { call ->
        val user = call.user
        val freeze = content.freezeProducts.firstOrNull { it.productId == call.body<PurchaseProductRequest>().productId }
            ?: throw ApiError(404, "not_found", "No such item")
        if (!user.spend(freeze.price)) return@route notEnoughCoins
        user.freezes++
        ok("Freeze bought")
    }
    route("POST", "purchase-avatar") { call ->
        val user = call.user
        val item = content.avatarItem(call.body<PurchaseProductRequest>().productId) ?: throw ApiError(404, "not_found", "No such avatar")
        val color = content.colorOf(item)
        when {
            item.price == 0 || item.productId in user.ownedProducts -> return@route ApiSuccessResponse("Already yours", false)
            color != null && color.price > 0 && color.productId !in user.ownedProducts -> return@route ApiSuccessResponse("Buy the colour first", false)
            !user.spend(item.price) -> return@route notEnoughCoins
        }
        user.ownedProducts += item.productId
        ok("Avatar bought")
    }
    route("POST", "purchase-topic") { call ->
        val user = call.user
        val topic = content.topic(call.body<PurchaseTopicRequest>().topicId) ?: throw ApiError(404, "not_found", "No such topic")
        if (topic.price == 0 || topic.id in user.purchasedTopics) return@route ApiSuccessResponse("Already yours", false)
        if (!user.spend(topic.price)) return@route notEnoughCoins
        user.purchasedTopics += topic.id
        ok("Topic bought")
    }
    route("GET", "use-freeze") { call ->
        // A freeze keeps the streak over yesterday, when nothing was learnt.
        val user = call.user
        val yesterday = call.today.minusDays(1)
        if (yesterday in user.activeDays || yesterday in user.frozenDays) throw ApiError(400, "not_needed", "Your streak needs no freeze")
        if (user.freezes == 0) throw ApiError(400, "no_freeze", "You have no freeze")
        user.freezes--
        user.frozenDays += yesterday
        ok("Streak frozen")
    }
    route("GET", "gem-for-ads") { call ->
        call.user.coins += content.rewards.adsCoins
        ok("You got ${content.rewards.adsCoins} coins")
    }
}
