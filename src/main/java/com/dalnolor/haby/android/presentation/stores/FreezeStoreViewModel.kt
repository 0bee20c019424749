/*
 * Holds the state of a freeze-item store screen: the chosen item, the pending and error events,
 * and a purchase entry point. That entry point checks the user's stored coin balance before
 * passing the item to runAsync.
 */
package com.dalnolor.haby.android.presentation.stores

import com.dalnolor.haby.android.data.networking.model.FreezeItemSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.EventLiveData
import app.account.AccountStateHolder as GetStatisticUseCase
import app.prefs.UserPreferences as UserDataStorage
import app.bridge.GetFreezeProductUseCase
import app.bridge.PurchaseGemsUseCase
import app.bridge.StoreSubscriptionUseCase as UseFreezeUseCase

class FreezeStoreViewModel(
    val getFreezeProductUseCase: GetFreezeProductUseCase,
    val getStatisticUseCase: GetStatisticUseCase,
    val purchaseGemsUseCase: PurchaseGemsUseCase,
    val useFreezeUseCase: UseFreezeUseCase,
    val userDataStorage: UserDataStorage,
) : BaseViewModel() {

    val selectedFreezeItem = EventLiveData<FreezeItemSchema>()

    fun purchaseFreezeProducts() {
        // Returns silently unless an item is selected, statistics are loaded and coins are known.
        selectedFreezeItem.value?.let { freezeItem ->
            userDataStorage.statistics.value?.let { statistics ->
                val coins = statistics.coins
                // The check is inclusive: 50 coins buy an item priced 50, but 49 do not, and a
                // short balance gives no feedback.
                if (coins != null && coins.value >= freezeItem.price) {
                    runAsync({ purchaseFreezeProducts(freezeItem) }, true)
                }
            }
        }
    }

    /**
     * Event-style holders that the screen observes for the purchase's progress and its failure
     * text.
     */
    val pendingState = EventLiveData<Boolean>()

    val errorState = EventLiveData<String>()
}
