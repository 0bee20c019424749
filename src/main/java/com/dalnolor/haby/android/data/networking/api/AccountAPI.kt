/*
 * Declares the Retrofit service for the signed-in account: profile, onboarding answers, goals,
 * checklist, saved key facts, subscription and reward endpoints. Retrofit generates the
 * implementation, and each suspend method sends one HTTP request when called from a coroutine and
 * decodes the reply with the configured converter. Paths have no leading slash, so they resolve
 * under the base URL's own path. Methods typed with a plain body throw HttpException on a non-2xx
 * status, while getProfile returns Response and leaves the status check to the caller.
 */
package com.dalnolor.haby.android.data.networking.api

import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.dalnolor.haby.android.data.networking.model.AgeSchema
import com.dalnolor.haby.android.data.networking.model.AgesListResponse
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.networking.model.ChangeDisplayNameRequestBody
import com.dalnolor.haby.android.data.networking.model.ChecklistRequestBody
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import com.dalnolor.haby.android.data.networking.model.EnrollDailyBonusResponse
import com.dalnolor.haby.android.data.networking.model.GenderSchema
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasListResponse
import com.dalnolor.haby.android.data.networking.model.ImprovementAreasRequest
import com.dalnolor.haby.android.data.networking.model.InterestsQuizRequest
import com.dalnolor.haby.android.data.networking.model.LearningExperienceQuizRequest
import com.dalnolor.haby.android.data.networking.model.LearningProfilePhotoResponse
import com.dalnolor.haby.android.data.networking.model.LearningTimeListResponse
import com.dalnolor.haby.android.data.networking.model.LearningTimeRequest
import com.dalnolor.haby.android.data.networking.model.LotteryResponse
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsResponse
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.android.data.networking.model.ProStatusRequest
import com.dalnolor.haby.android.data.networking.model.RateUsSchema
import com.dalnolor.haby.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.android.data.networking.model.SavedKeyfactsResponse
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.networking.model.SubscriptionStateResponse
import com.dalnolor.haby.android.data.networking.model.TagRequestBody
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.data.networking.model.UserGoalsRequestBody

import okhttp3.MultipartBody.Part as h0_2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AccountAPI {

    /**
     * Wrapped in Response, so an error status such as 401 arrives as a value rather than an
     * exception; check isSuccessful before reading body(), which is null on error.
     */
    @GET("auth/me")
    suspend fun getProfile(): Response<AccountSchema>

    @GET("statistics")
    suspend fun getStatistics(): StatisticsSchema

    @GET("improvement-areas-list")
    suspend fun getImprovementAreasList(): ImprovementAreasListResponse

    /**
     * Paging is offset based: limit caps the page size and offset counts items already loaded, so
     * page three with a limit of 20 uses offset 40. topics and tags are each sent as one query
     * value, URL-encoded by Retrofit, in whatever form the caller built.
     */
    @GET("get-saved-key-facts")
    suspend fun getSavedKeyfact(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("topicIds") topics: String,
        @Query("tagIds") tags: String
    ): SavedKeyfactsResponse

    @POST("tags")
    suspend fun setTags(@Body tagsRequest: TagRequestBody): ApiSuccessResponse

    @POST("gender")
    suspend fun setGender(@Body genderSchema: GenderSchema): ApiSuccessResponse

    @GET("checklist")
    suspend fun getChecklist(): List<UserCheckListItemSchema>

    @GET("learning-times")
    suspend fun getLearningTimesList(): LearningTimeListResponse

    @POST("modify-saved-key-facts")
    suspend fun modifySavedKeyfacts(@Body modifyKeyfactsSchema: ModifyKeyfactsSchema): ModifyKeyfactsResponse

    @POST("rate-us")
    suspend fun rate(@Body item: RateUsSchema): ApiSuccessResponse

    @Multipart
    @POST("auth/me/photo")
    suspend fun setProfilePhoto(@Part body: h0_2): LearningProfilePhotoResponse

    @POST("auth/me/avatar")
    suspend fun setAvatar(@Body avatarSchema: AvatarSchema): ApiSuccessResponse

    @POST("auth/me/display-name")
    suspend fun setName(@Body changeDisplayNameRequestBody: ChangeDisplayNameRequestBody): ApiSuccessResponse


    /**
     * set-intentions and set-goals take the same UserGoalsRequestBody shape, so only the path
     * decides which list is written; getUserIntentions and getUserGoals read the lists back.
     */
    @POST("set-intentions")
    suspend fun setUserIntentions(@Body userGoalsRequestBody: UserGoalsRequestBody): ApiSuccessResponse

    @POST("interests-quiz")
    suspend fun setInterestsQuiz(@Body item: InterestsQuizRequest): ApiSuccessResponse

    @POST("learning-experience-quiz")
    suspend fun setLearningExperienceQuiz(@Body item: LearningExperienceQuizRequest): ApiSuccessResponse

    @POST("learning-times")
    suspend fun setLearningTimes(@Body item: LearningTimeRequest): ApiSuccessResponse

    @POST("checklist")
    suspend fun updateChecklistItemChecklist(@Body checklistRequestBody: ChecklistRequestBody): ApiSuccessResponse

    @POST("age")
    suspend fun setAge(@Body item: AgeSchema): ApiSuccessResponse

    @POST("set-goals")
    suspend fun setUserGoals(@Body userGoalsRequestBody: UserGoalsRequestBody): ApiSuccessResponse

    @GET("request-role")
    suspend fun requestUserRole(@Query("role") role: String): ApiSuccessResponse

    @GET("goals")
    suspend fun getUserGoals(): List<UserGoalSchema>

    @GET("intentions")
    suspend fun getUserIntentions(): List<UserGoalSchema>

    @GET("ages-list")
    suspend fun getAgesList(): AgesListResponse

    @POST("improvement-areas")
    suspend fun setImprovementAreas(@Body item: ImprovementAreasRequest): ApiSuccessResponse

    @POST("is-pro")
    suspend fun setProStatus(@Body proStatusRequest: ProStatusRequest): ApiSuccessResponse

    /**
     * Both id and token are required and are sent as query values, not in a body.
     */
    @GET("check-subscription-state")
    suspend fun getSubscriptionState(
        @Query("subscription_id") id: String,
        @Query("token") token: String
    ): SubscriptionStateResponse

    /**
     * Same path as enrollDailyBonus: GET reads the bonus state and POST enrolls, so the HTTP
     * method alone selects the action.
     */
    @GET("earn-daily-bonus")
    suspend fun getDailyBonusInfo(): DailyBonusSchema

    @POST("earn-daily-bonus")
    suspend fun enrollDailyBonus(): EnrollDailyBonusResponse

    /**
     * A GET with no parameters whose reply is only a success flag; the lottery data itself comes
     * from getLottery.
     */
    @GET("lottery-reward")
    suspend fun setLotteryReward(): ApiSuccessResponse

    @GET("lottery")
    suspend fun getLottery(): LotteryResponse

    /**
     * POST sends referral details in the body; sendReferralHash below uses the same path with GET
     * and passes its value as the single query parameter v.
     */
    @POST("referrals")
    suspend fun sendReferralData(@Body referralRequestBody: ReferralRequestBody): ApiSuccessResponse

    @GET("referrals")
    suspend fun sendReferralHash(@Query("v") hash: String): ApiSuccessResponse
}
