/*
 * Declares the Retrofit calls for the in-app store: listing products, avatars and freeze items,
 * recording purchases, and using or earning in-app rewards. All methods are suspend calls that
 * throw HttpException on a non-2xx status, so a rejected request surfaces as an exception.
 */
package com.dalnolor.haby.android.data.networking.api

import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.data.networking.model.FreezeItemSchema
import com.dalnolor.haby.android.data.networking.model.NotifyPurchasedGemsRequestBody
import com.dalnolor.haby.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.android.data.networking.model.PurchaseProductResponse
import com.dalnolor.haby.android.data.networking.model.PurchaseTopicRequest
import com.dalnolor.haby.android.data.networking.model.PurchasedProductRequestBody
import com.dalnolor.haby.android.data.networking.model.StoreProductsSchema

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PurchaseAPI {

    @GET("store-products")
    suspend fun getStoreProducts(): StoreProductsSchema

    @GET("avatar-products")
    suspend fun getAvatarProducts(): List<AvatarItemSchema>

    @GET("freeze-product")
    suspend fun getFreezeProduct(): List<FreezeItemSchema>

    /**
     * Unlike the other purchase calls, this one takes PurchasedProductRequestBody and returns a
     * PurchaseProductResponse instead of a bare success flag.
     */
    @POST("purchase-product")
    suspend fun purchaseProduct(@Body purchasedProductRequestBody: PurchasedProductRequestBody): PurchaseProductResponse

    @POST("notify-purchase")
    suspend fun notifyPurchasedGems(@Body item: NotifyPurchasedGemsRequestBody): ApiSuccessResponse

    /**
     * purchaseItem and purchaseAvatar send the same PurchaseProductRequest shape; only the path
     * separates an item purchase from an avatar purchase.
     */
    @POST("purchase-item")
    suspend fun purchaseItem(@Body item: PurchaseProductRequest): ApiSuccessResponse

    @POST("purchase-avatar")
    suspend fun purchaseAvatar(@Body productId: PurchaseProductRequest): ApiSuccessResponse

    @POST("purchase-topic")
    suspend fun purchaseTopic(@Body item: PurchaseTopicRequest): ApiSuccessResponse

    @GET("use-freeze")
    suspend fun useFreeze(): ApiSuccessResponse

    @GET("gem-for-ads")
    suspend fun getGemForAds(): ApiSuccessResponse
}
