package com.dalnolor.haby.android.presentation.profile.keyfacts

import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsResponse
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import storage.UserDataStorage
import usecase.GetSavedKeyfactsUseCase
import usecase.ModifyKeyfactsUseCase

class SavedKeyfactsViewModel(
    private val modifySavedKeyfactsUseCase: ModifyKeyfactsUseCase,
    private val getSavedKeyfactUseCase: GetSavedKeyfactsUseCase,
    private val userDataStorage: UserDataStorage,
) : BaseViewModel() {
    private var isLoading = false
    private var shouldLoad = true

    val keyfactsLiveData = SingleLiveEvent<List<KeyFactSchema>?>()
    val modifyResultLiveData = SingleLiveEvent<ModifyKeyfactsResponse>()
    /**
     * Keyed by key fact id and kept in insertion order. Ids sent for deletion are removed once the
     * request returns.
     */
    val selectedIds = LinkedHashMap<Int, KeyFactSchema>()

    fun getSavedKeyfacts(topics: List<String>, tags: List<String>) {
        // Loads at most once. shouldLoad is cleared before the request starts, so a repeat call
        // posts null instead of fetching again.
        if (shouldLoad && !isLoading) {
            shouldLoad = false
            runAsync({
                keyfactsLiveData.k(getSavedKeyfactUseCase(topics, tags))
            }, false)
        } else {
            keyfactsLiveData.k(null)
        }
    }

    suspend fun modifyKeyFacts(addIds: List<Int>, deleteIds: List<Int>) {
        // If the request throws, nothing is stored or posted, and selectedIds keeps the ids meant
        // for deletion.
        try {
            modifySavedKeyfactsUseCase(
                ModifyKeyfactsSchema(addIds, deleteIds)
            ).apply {
                // The stored flag follows the server's answer, not the local selection.
                userDataStorage.hasKeyfacts.k(hasKeyfacts)
                deleteIds.forEach {
                    selectedIds.remove(it)
                }
                modifyResultLiveData.k(this)
            }
        } catch (e: Exception) {
            // errors are ignored
        }
    }
}
