/*
 * Pages through saved key facts and applies add and delete changes to them. loadSavedKeyfacts
 * allows one request at a time, getSavedKeyfacts fetches the next 50 after those already held in
 * selectedIds and posts the page to keyfactsLiveData, and modifyKeyFacts sends changes, drops
 * deleted ids from selectedIds and posts the result. selectedIds is the shared store whose size
 * serves as the next offset.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.util.Base64
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsResponse
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.android.data.networking.model.SavedKeyfactsResponse
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import java.nio.charset.Charset
import app.prefs.UserPreferences as UserDataStorage
import app.account.AccountSyncer as GetSavedKeyfactsUseCase
import app.account.AccountLocator as ModifyKeyfactsUseCase

class SavedKeyfactsViewModel(
    private val modifySavedKeyfactsUseCase: ModifyKeyfactsUseCase,
    private val getSavedKeyfactUseCase: GetSavedKeyfactsUseCase,
    val userDataStorage: UserDataStorage,
) : BaseViewModel() {
    /**
     * shouldLoad is false while a request runs; isLoading turns true once a page comes back short,
     * after which loadSavedKeyfacts stops requesting.
     */
    var isLoading = false
    var shouldLoad = true

    val keyfactsLiveData = SingleLiveEvent<SavedKeyfactsResponse?>()
    val modifyResultLiveData = SingleLiveEvent<ModifyKeyfactsResponse>()
    val selectedIds = LinkedHashMap<Int, KeyFactSchema>()

    /** selectedIds under the name the saved key facts screen reads. */
    val keyfacts get() = selectedIds

    fun loadSavedKeyfacts(topics: List<Int>, tags: List<Int>) {
        if (shouldLoad && !isLoading) {
            shouldLoad = false
            runAsync({
                getSavedKeyfacts(topics, tags)
            }, false)
        } else {
            // Posting null still gives observers an answer when no request is made.
            keyfactsLiveData.postValue(null)
        }
    }

    /**
     * Load Saved Keyfact
     */
    suspend fun getSavedKeyfacts(topics: List<Int>, tags: List<Int>) {
        val topicsArrayString = topics.joinToString(separator = ",", prefix = "[", postfix = "]")
        val tagsArrayString = tags.joinToString(separator = ",", prefix = "[", postfix = "]")
        
        // Ids key the map, so an id seen again does not grow the offset; after two full pages it
        // is 100.
        val offset = selectedIds.size
        // Topics 3 and 7 become "[3,7]" before Base64, and an empty list becomes "[]";
        // Base64.DEFAULT ends the output with a newline.
        val encodedTopics = String(Base64.encode(topicsArrayString.toByteArray(), Base64.DEFAULT), Charset.forName("UTF-8"))
        val encodedTags = String(Base64.encode(tagsArrayString.toByteArray(), Base64.DEFAULT), Charset.forName("UTF-8"))
        
        val response = (getSavedKeyfactUseCase.accountRepository as AccountRepositoryImpl).accountApi.getSavedKeyfact(
            50,
            offset,
            encodedTopics,
            encodedTags
        )
        
        response.keyfacts.forEach {
            selectedIds[it.id] = it
        }
        
        // A page of 12 sets isLoading, after which loadSavedKeyfacts only posts null; a full page
        // of 50 leaves it false.
        isLoading = (response.keyfacts.isEmpty() || response.keyfacts.size < 50)
        
        keyfactsLiveData.postValue(response)
        
        shouldLoad = true
    }

    suspend fun modifyKeyFacts(addIds: List<Int>, deleteIds: List<Int>) {
        // If the request throws, nothing is stored, the error goes to errorEvents, and selectedIds
        // keeps the ids meant for deletion.
        try {
            (modifySavedKeyfactsUseCase.accountRepository as AccountRepositoryImpl).accountApi.modifySavedKeyfacts(
                ModifyKeyfactsSchema(addIds, deleteIds)
            ).apply {
                userDataStorage.hasKeyfacts.postValue(hasKeyfacts)
                deleteIds.forEach {
                    // Removing deleted ids also lowers the offset of the next page request.
                    selectedIds.remove(it)
                }
                modifyResultLiveData.postValue(this)
            }
        } catch (e: Exception) {
            errorEvents.postValue(e)
        }
    }
}
