/*
 * Keeps home-screen flags and runs account calls for profile loading, daily bonus and referrals.
 * The bonus and referral calls cast each holder's accountRepository to AccountRepositoryImpl
 * inside a try, so any failure there, including a failed cast, stays inside the method; profile
 * loading has no such guard.
 */
package com.dalnolor.haby.android.presentation.main

import com.dalnolor.haby.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import app.account.AccountCacheHolder
import app.account.AccountFetcher
import app.account.AccountRepositoryRef

class HomeFragmentViewModel(
  private val referralUseCase: AccountCacheHolder,
  private val dailyBonusUseCase: AccountRepositoryRef,
  private val getProfileUseCase: AccountFetcher,
  val userDataStorage: UserPreferences
) : BaseViewModel() {

  var dailyBonusReady = true

  /** Back from a topic's lesson: the topic home returns to on back press. */
  var backToMyTopics = false
  var backToTopic: TopicSchema? = null
  var isTagsScreenCurrent = false

  /** Home's start-up popups are cleared; the daily bonus is what the learner asked for. */
  fun clearPopups() {
    // Only clears hasPendingSync in the user preferences; nothing else is reset.
    userDataStorage.hasPendingSync = false
  }

  /**
   * Hands the no-argument suspend getProfile to runAsync together with refresh.
   */
  fun getProfile(refresh: Boolean) = runAsync({ getProfile() }, refresh)

  suspend fun getDailyBonusInfo() {
    try {
      (dailyBonusUseCase.accountRepository as AccountRepositoryImpl).fetchDailyBonusInfo()
    } catch (e: Exception) {
      ExceptionLoggerRepository.logException(e)
    }
    // Runs after the try, so the flag is true whether the fetch succeeded or threw.
    dailyBonusReady = true
  }

  suspend fun getProfile() {
    getProfileUseCase.loadAccount()
  }

  enum class ScreenTypes {
    TOPICS, GAMES, PROFILE
  }

  // failures are ignored
  suspend fun sendReferralData(
    referralRequestBody: ReferralRequestBody
  ) {
    // Unlike getDailyBonusInfo, an exception here is not even logged.
    try {
      (referralUseCase.accountRepository as AccountRepositoryImpl).accountApi.sendReferralData(
        referralRequestBody
      )
    } catch (e: Exception) {
    }
  }

  // failures are ignored
  suspend fun sendReferralHash(
    referralHash: String
  ) {
    try {
      (referralUseCase.accountRepository as AccountRepositoryImpl).accountApi.sendReferralHash(
        referralHash
      )
    } catch (e: Exception) {
    }
  }
}
