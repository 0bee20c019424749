/*
 * Holds the change-password form values and submits them through the use case's API. Success posts
 * true to changePasswordResult. An HttpException instead becomes a message in changePasswordError
 * and sets isChangePasswordError, which the fragment's updateUI reads.
 */
package com.dalnolor.haby.android.presentation.settings.changepass

import androidx.lifecycle.MutableLiveData
import com.facebook.appevents.cloudbridge.d_2
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.ChangePasswordRequestBody
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import retrofit2.HttpException
import usecase.ChangePasswordUseCase
import kotlin.io.readText

class ChangePasswordViewModel(
	val changePasswordUseCase: ChangePasswordUseCase
) : BaseViewModel() {
	var changePasswordError: String? = null
	var currentPassword: String by d_2.J("")
	var newPassword: String by d_2.J("")
	var confirmPassword: String by d_2.J("")
	var isChangePasswordError: Boolean by d_2.J(false)
	val changePasswordResult = MutableLiveData<Boolean>()

	fun changePassword() {
		// Cleared first so a message from an earlier attempt does not carry over.
		changePasswordError = null
		runAsync(
			tryFunction = {
				try {
					changePasswordUseCase.repository.api.changePassword(ChangePasswordRequestBody(currentPassword, newPassword, confirmPassword))
					changePasswordResult.postValue(true)
				} catch (e: HttpException) {
					// Uses the message parsed from the JSON error body. If reading or parsing
					// throws, it falls back to the HTTP status message.
					val msg = try {
						val apiRes: BadRequestApiResponse = Gson().fromJson(e.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java)
						apiRes.message
					} catch (Ee: Exception) {
						e.message()
					}
					changePasswordError = msg
					isChangePasswordError = true
				}
			},
			showProgress = false
		)
	}
}
