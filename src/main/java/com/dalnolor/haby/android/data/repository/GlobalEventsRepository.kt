package com.dalnolor.haby.android.data.repository

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.AppsFlyerDeepLinkData
import com.dalnolor.haby.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.util.SingleLiveEvent

/**
 * The app's event bus: screens and view models post here, and MainActivity and its ViewHelper
 * observe and act (loading screen, UI lock, toolbar, popups, deep links, sign-in, logout).
 * Koin keeps one instance for the whole app.
 */
class GlobalEventsRepository {

    //=============LOADING AND UI LOCK================
    val loadingState = MutableLiveData<LoadingState>()
    val isUiLocked = MutableLiveData(false)
    val lockUiEvent = MutableLiveData<Boolean>()

    fun showLoading(forRegistration: Boolean) {
        loadingState.postValue(LoadingState(true, forRegistration))
    }

    fun hideLoading() {
        loadingState.postValue(LoadingState(false, false))
    }

    //=============CONNECTION================
    val isInternetAvailable = MutableLiveData<Boolean>()
    val isServerAvailable = MutableLiveData<Boolean>()
    val connectionState = MutableLiveData<Boolean>()
    /** The view model whose failed request a retry runs again. */
    val retryRequest = MutableLiveData<ViewModel>()

    //=============NOTIFICATIONS AND DEEP LINKS================
    val notificationEvent = MutableLiveData<FirebaseNotificationEntity?>()
    val processNotificationEvent = SingleLiveEvent<Unit>()
    val deepLinkEvent = MutableLiveData<String?>()
    val referralEvent = MutableLiveData<String?>()
    val appsFlyerEvent = MutableLiveData<AppsFlyerDeepLinkData?>()
    val specificLessonEvent = MutableLiveData<SpecificLessonRequestEntity?>()
    var promoCallback: (() -> Unit)? = null

    //=============SIGN-IN AND ACCOUNT================
    val googleSignInEvent = SingleLiveEvent<Unit>()
    val facebookLoginEvent = SingleLiveEvent<Unit>()
    /** True when the sign-in that just completed created a new user. */
    val loginCompletedEvent = MutableLiveData<Boolean>()
    val profileVerifiedEvent = MutableLiveData<Boolean>()
    /** True when the account was deactivated, so no logout request is sent. */
    val logoutEvent = SingleLiveEvent<Boolean>()

    //=============REMINDER================
    val reminderConfigEvent = MutableLiveData<ReminderConfig>()
    val notificationTimeUpdatedEvent = MutableLiveData<Unit?>()

    //=============TOOLBAR AND PROGRESS================
    val progressEvent = MutableLiveData<Int>()
    val questionProgressEvent = MutableLiveData<OnBoardingProgress>()
    var onBackClick: (((() -> Unit)?) -> Unit)? = null
    var onLogoutClick: (((() -> Unit)?) -> Unit)? = null

    //=============POPUPS================
    /** True while a bottom sheet is showing over the current screen. */
    val sessionRepository = MutableLiveData<Boolean>()
    val startActivityEvent = SingleLiveEvent<Intent>()
    val showPopupEvent = SingleLiveEvent<AdsPlacementsType>()
    /** The placement, whether an ad may show, and what runs after it. */
    val adsPopupEvent = SingleLiveEvent<Triple<AdsPlacementsType, Boolean, () -> Unit>>()
    val checklistItemCompletedEvent = SingleLiveEvent<UserCheckListItemSchema>()
    var onStartUpdate: (() -> Unit)? = null
    var onShowPro: (() -> Unit)? = null
    var onShowProCheckout: (() -> Unit)? = null
    var onShowCongratulations: ((Int) -> Unit)? = null
    var onOnboardingRefresh: (() -> Unit)? = null
    var onGameSelected: ((() -> Unit) -> Unit)? = null
}
