package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.SavedKeyfactsResponse
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import java.nio.charset.Charset
import app.account.AccountSyncer

/**
 * Pages saved keyfacts 50 at a time. selectedIds gathers every loaded keyfact keyed by id.
 */
class SavedKeyfactsViewModel {
    
    private lateinit var keyfactsLiveData: MutableLiveData<SavedKeyfactsResponse>
    
    lateinit var getUseCase: AccountSyncer
    
    lateinit var selectedIds: MutableMap<Int, KeyFactSchema>
    
    var isLoading = false
    
    var shouldLoad = false
        
    /**
     * Load Saved Keyfact
     */
    suspend fun getSavedKeyfacts(topics: List<String>, tags: List<String>) {
        // Filters are sent as a bracketed list: ["a","b"] gives "[a,b]", and an empty list gives
        // "[]".
        val topicsArrayString = topics.joinToString(separator = ",", prefix = "[", postfix = "]")
        val tagsArrayString = tags.joinToString(separator = ",", prefix = "[", postfix = "]")
        
        // The offset is the number of distinct ids gathered so far. A repeated id overwrites its
        // entry and does not advance the offset.
        val offset = selectedIds.size
        // Base64.DEFAULT wraps long output and ends it with a newline, and that text is sent as
        // is.
        val encodedTopics = String(Base64.encode(topicsArrayString.toByteArray(), Base64.DEFAULT), Charset.forName("UTF-8"))
        val encodedTags = String(Base64.encode(tagsArrayString.toByteArray(), Base64.DEFAULT), Charset.forName("UTF-8"))
        
        val response = (getUseCase.accountRepository as AccountRepositoryImpl).accountApi.getSavedKeyfact(
            50,
            offset,
            encodedTopics,
            encodedTags
        )
        
        response.keyfacts.forEach {
            selectedIds[it.id] = it
        }
        
        // Set to true when the page held fewer than 50 entries, which includes an empty page.
        isLoading = (response.keyfacts.isEmpty() || response.keyfacts.size < 50)
        
        keyfactsLiveData.k(response)
        
        shouldLoad = true
    }
}
