/*
 * Declares the Retrofit calls behind topics, lessons, repetition practice, key facts and games.
 * getTopics, getPracticeProgress and setTopicProgress return Response, so their callers must check
 * the status before reading the body, while every other method throws HttpException on a non-2xx
 * status.
 */
package com.dalnolor.haby.android.data.networking.api

import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.GameDescriptionSchema
import com.dalnolor.haby.android.data.networking.model.GameQuestionResponse
import com.dalnolor.haby.android.data.networking.model.GamesResponse
import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.data.networking.model.ProgressWriteRequestBody
import com.dalnolor.haby.android.data.networking.model.RandomKeyfactResponse
import com.dalnolor.haby.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.android.data.networking.model.TopicPriceResponse
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.networking.model.UpdateProgressResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

interface GameAPI {

    /**
     * limit and offset page the topic list, so with limit 10 the second page uses offset 10; sort
     * is passed through as given.
     */
    @GET("discover-topics")
    suspend fun getTopics(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String
    ): Response<List<TopicSchema>>

    /**
     * tz is a plain string query value, the same one setPracticeProgress takes; the caller decides
     * its format.
     */
    @GET("repetition")
    suspend fun getPracticeProgress(@Query("tz") timeZone: String): Response<RepetitionResponse>

    @GET("topic")
    suspend fun getTopic(@Query("topic_id") topicId: Int): TopicSchema

    @GET("topic-price")
    suspend fun getTopicPrice(@Query("topic_id") topicId: Int): TopicPriceResponse

    @GET("game-description")
    suspend fun getGameDescription(@Query("id") id: Int): GameDescriptionSchema

    @GET("lesson")
    suspend fun getLesson(@Query("lesson_id") lessonId: Int): LessonSchema

    @PATCH("progress/lesson")
    suspend fun setTopicProgress(@Body progressWriteRequestBody: ProgressWriteRequestBody): Response<UpdateProgressResponse>

    /**
     * PATCH with no body: the tz query value is the only input, and the updated repetition state
     * comes back in the reply.
     */
    @PATCH("progress/repetition")
    suspend fun setPracticeProgress(@Query("tz") timeZone: String): RepetitionResponse


    @GET("ban-repetition-question")
    suspend fun banRepetitionQuestion(@Query("question_id") questionId: Int): ApiSuccessResponse

    /**
     * getRandomKeyfact and getKeyfactById share the random-keyfact path and differ only in whether
     * the id query value is present.
     */
    @GET("random-keyfact")
    suspend fun getRandomKeyfact(): RandomKeyfactResponse

    @GET("random-keyfact")
    suspend fun getKeyfactById(@Query("id") id: Int): RandomKeyfactResponse

    @GET("games")
    suspend fun getGames(): GamesResponse

    @GET("jump-2")
    suspend fun jumpTo(
        @Query("topic_id") topicId: Int,
        @Query("lesson_id") lessonId: Int
    ): LessonSchema

    /**
     * The same index and question_type_id pair is sent by ReportingAPI.sendGameAnswer, which
     * returns the same GameQuestionResponse type.
     */
    @GET("game-question")
    suspend fun getGameQuestionById(@Query("index") index: Int, @Query("question_type_id") questionTypeId: Int): GameQuestionResponse

}
