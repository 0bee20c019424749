/*
 * Declares the Retrofit calls that send user-generated data to the server: events, quiz answers,
 * issue reports, topic suggestions, and level feedback and ratings. Each one is a POST whose body
 * is serialized by the configured converter.
 */
package com.dalnolor.haby.android.data.networking.api

import com.dalnolor.haby.android.data.networking.model.AnswerRequestBody
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.GameQuestionResponse
import com.dalnolor.haby.android.data.networking.model.LevelFeedbackRequestBody
import com.dalnolor.haby.android.data.networking.model.LevelRatingRequestBody
import com.dalnolor.haby.android.data.networking.model.ReportIssueRequestBody
import com.dalnolor.haby.android.data.networking.model.TopicSuggestionRequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportingAPI {


    @POST("events")
    suspend fun postEvent(@Body request: EventTrackRequestBody): ApiSuccessResponse

    /**
     * Mixes query and body: index and question_type_id form the same pair
     * GameAPI.getGameQuestionById takes, the answer travels in the body, and the reply is a
     * GameQuestionResponse rather than a success flag.
     */
    @POST("game-answer")
    suspend fun sendGameAnswer(
        @Query("index") index: Int,
        @Query("question_type_id") questionTypeId: Int,
        @Body questionAnswerRequest: AnswerRequestBody
    ): GameQuestionResponse

    /**
     * Posts the same AnswerRequestBody without the query pair and returns only a success response.
     */
    @POST("answers")
    suspend fun sendAnswer(@Body questionAnswerRequest: AnswerRequestBody): ApiSuccessResponse

    @POST("reports")
    suspend fun sendReport(@Body reportIssueRequestBody: ReportIssueRequestBody): ApiSuccessResponse

    @POST("topic-suggestion")
    suspend fun sandSuggestedTopic(@Body topicSuggestionRequestBody: TopicSuggestionRequestBody): ApiSuccessResponse

    @POST("level-feedback")
    suspend fun sendLevelFeedback(@Body levelFeedbackRequestBody: LevelFeedbackRequestBody): ApiSuccessResponse

    @POST("level-rate")
    suspend fun sendLevelRating(@Body levelRatingRequestBody: LevelRatingRequestBody): ApiSuccessResponse

}
