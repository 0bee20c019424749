/*
 * Deletes the account through the API. On success it clears the stored token and sets loadingState
 * to true. On any exception it stores a message in terminationError, sets loadingState to false
 * and logs the error.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import retrofit2.HttpException

internal suspend fun AuthViewModel.terminateAccountState() {
    try {
        terminateAccountUseCase.repository.api.terminateAccount(Any())
        // The account and its session are gone on the server.
        userDataStorage.setToken(null)
        loadingState.value = true
    } catch (error: Exception) {
        terminationError = if (error is HttpException) {
            try {
                // Uses the server's error message if it can; a missing or unreadable body throws
                // here, so the exception's own message is used instead.
                Gson().fromJson(error.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java).message
            } catch (parsingError: Exception) {
                error.message
            }
        } else {
            error.message
        }
        loadingState.value = false
        ExceptionLoggerRepository.logException(error)
    }
}
