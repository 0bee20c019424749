/*
 * Wraps the account endpoints. Each method calls AccountAPI and then copies what comes back into
 * UserPreferences, so that observers of its LiveData fields see the new values. fetchProfile also
 * measures how long the request took and reports that through EventRepository before it checks for
 * success. The other methods return the API result directly and do their local update inside
 * apply.
 */
package com.dalnolor.haby.android.data.repository

import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.api.AccountAPI
import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.dalnolor.haby.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.android.data.networking.model.ChangeDisplayNameRequestBody
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import com.dalnolor.haby.android.data.networking.model.EnrollDailyBonusResponse
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.LearningProfilePhotoResponse
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import okhttp3.MultipartBody.Part as h0_2
import retrofit2.HttpException
import repository.AccountRepository

class AccountRepositoryImpl(
	val accountApi: AccountAPI,
	val eventsRepository: EventRepository,
	val userDataStorage: UserPreferences
) : AccountRepository {


	override suspend fun fetchProfile(): AccountSchema? {
		val profileResult = accountApi.getProfile()
		// Latency in milliseconds, taken from the raw OkHttp timestamps: a request sent at 1000
		// and received at 1250 gives 250, which is sent as the string "250".
		val requestTime = profileResult.raw().receivedResponseAtMillis - profileResult.raw().sentRequestAtMillis
		val myEvent = EventTrackRequestBody(
			eventName = EventName.AUTH_ME.stringValue,
			eventPayload = EventPayload(responseWaitingTime = requestTime.toString())
		)
		// The event is posted before the success check, so failed responses are timed and reported
		// too, and this call suspends until postEvent finishes.
		eventsRepository.postEvent(myEvent)

		if (!profileResult.isSuccessful) {
			// A non-2xx response reaches the caller as HttpException, and nothing is saved
			// locally.
			throw HttpException(profileResult)
		}
		// A null body skips saving, and the method then returns null.
		profileResult.body()?.let {
			userDataStorage.saveAccount(it)
		}
		return profileResult.body()
	}

	override suspend fun enrollDailyBonus(): EnrollDailyBonusResponse {
		return accountApi.enrollDailyBonus().apply {
			// Only the nested dailyBonus is posted, into the same mediaState that
			// fetchDailyBonusInfo fills; postValue allows this to run off the main thread.
			userDataStorage.mediaState.postValue(dailyBonus)
		}
	}

	override suspend fun fetchDailyBonusInfo(): DailyBonusSchema {
		return accountApi.getDailyBonusInfo().apply {
			userDataStorage.mediaState.postValue(this)
		}
	}

	override suspend fun fetchStatistics(): StatisticsSchema {
		return accountApi.getStatistics().apply {
			userDataStorage.statistics.postValue(this)
		}
	}

	override suspend fun uploadProfilePhoto(requestBody: h0_2): LearningProfilePhotoResponse {
		return accountApi.setProfilePhoto(requestBody).apply {
			userDataStorage.profilePhoto.postValue(path)
		}
	}

	override suspend fun updateName(requestBody: ChangeDisplayNameRequestBody): ApiSuccessResponse {
		return accountApi.setName(requestBody).apply {
			// The stored name is the requested one, not one read from the response, and it is
			// saved only if setName returned without throwing.
			userDataStorage.setName(requestBody.name)
		}
	}
}
