/*
 * Declares the Retrofit endpoints for sign-up, sign-in, password handling, push-token registration
 * and the minimum app version check. Every method is a suspend call that throws HttpException on a
 * non-2xx status and IOException on a network failure, so callers must catch both.
 */
package com.dalnolor.haby.android.data.networking.api

import com.dalnolor.haby.android.data.networking.model.AccessTokenApiResponse
import com.dalnolor.haby.android.data.networking.model.ApiRegistrationSuccessResponse
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.ChangePasswordRequestBody
import com.dalnolor.haby.android.data.networking.model.FirebaseRegistrationRequestBody
import com.dalnolor.haby.android.data.networking.model.LoginRequestBody
import com.dalnolor.haby.android.data.networking.model.LogoutRequestBody
import com.dalnolor.haby.android.data.networking.model.MinSupportedVersionSchema
import com.dalnolor.haby.android.data.networking.model.RegistrationRequestBody
import com.dalnolor.haby.android.data.networking.model.ResetPasswordRequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthAPI {

    @POST("auth/register")
    suspend fun register(@Body registrationRequestBody: RegistrationRequestBody): ApiRegistrationSuccessResponse

    /**
     * verifyProfile and resetPassword both pass the token as the artifact query value; only the
     * path tells the server which action to take.
     */
    @GET("auth/verify")
    suspend fun verifyProfile(@Query("artifact") accessToken: String): ApiSuccessResponse

    @GET("auth/reset-password")
    suspend fun resetPassword(@Query("artifact") accessToken: String): ApiSuccessResponse

    @GET("auth/resend-verification")
    suspend fun sendVerificationEmail(): ApiSuccessResponse

    /**
     * Email login, Facebook, Google and joinPlatform all decode the same AccessTokenApiResponse,
     * so one code path can handle the returned token whichever way the user signs in.
     */
    @POST("auth/login")
    suspend fun login(@Body loginRequestBody: LoginRequestBody): AccessTokenApiResponse

    @GET("auth/facebook")
    suspend fun facebookLogin(@Query("access_token") accessToken: String): AccessTokenApiResponse

    @GET("auth/google/login")
    suspend fun googleLogin(@Query("id_token") idToken: String): AccessTokenApiResponse

    @GET("join-platform")
    suspend fun joinPlatform(): AccessTokenApiResponse

    @POST("auth/log-out")
    suspend fun logout(@Body logoutRequestBody: LogoutRequestBody): ApiSuccessResponse

    @POST("auth/forgot")
    suspend fun forgotPassword(@Body resetPasswordRequestBody: ResetPasswordRequestBody): ApiSuccessResponse

    @POST("auth/change-password")
    suspend fun changePassword(@Body changePasswordRequestBody: ChangePasswordRequestBody): ApiSuccessResponse

    /**
     * The body is typed Any, so the converter serializes whatever object the caller passes at
     * runtime, with no compile-time check on its shape.
     */
    @POST("auth/terminate-account")
    suspend fun terminateAccount(@Body body: Any): ApiSuccessResponse

    @POST("auth/push")
    suspend fun registerNotificationsToken(@Body firebaseRegistrationRequestBody: FirebaseRegistrationRequestBody): ApiSuccessResponse

    @GET("version")
    suspend fun getMinSupportedAppVersion(): MinSupportedVersionSchema
}
