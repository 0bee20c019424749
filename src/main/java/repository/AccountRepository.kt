/*
 * Declares the account calls as suspend functions, so callers must run them from a coroutine. Each
 * returns a server model, and only fetchProfile may return null.
 */
package repository

import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.ChangeDisplayNameRequestBody
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import com.dalnolor.haby.android.data.networking.model.EnrollDailyBonusResponse
import com.dalnolor.haby.android.data.networking.model.LearningProfilePhotoResponse
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import okhttp3.MultipartBody

/**
 * The signed-in learner's account on the server; each call also updates the stored user data.
 */
interface AccountRepository {
    /**
     * The result can be null, so callers must handle the case where no profile comes back.
     */
    suspend fun fetchProfile(): AccountSchema?
    suspend fun enrollDailyBonus(): EnrollDailyBonusResponse
    suspend fun fetchDailyBonusInfo(): DailyBonusSchema
    suspend fun fetchStatistics(): StatisticsSchema
    /**
     * The caller passes an already built multipart part, which carries the form field name, file
     * name and body.
     */
    suspend fun uploadProfilePhoto(requestBody: MultipartBody.Part): LearningProfilePhotoResponse
    suspend fun updateName(requestBody: ChangeDisplayNameRequestBody): ApiSuccessResponse
}
