package com.dalnolor.haby.android.data.repository

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.AppsFlyerDeepLinkData
import com.dalnolor.haby.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.presentation.custom.OnBoardingPopupConfig
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.dalnolor.haby.android.util.SingleLiveEvent
import com.selnodex.models.SelnodexPaywallProduct
import java.util.LinkedList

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

    /** hideLoading under the names the friends screens and home's DismissPopupRunnable call it by, once their content is in. */
    fun refresh() = hideLoading()
    fun setLoaded(loaded: Boolean) = setLoading(!loaded)
    fun setLoading(loading: Boolean) = if (loading) showLoading(false) else hideLoading()

    /** The loading layer while a share sheet opens (ViewHelper4), and its end. */
    fun onVisibilityChanged(visible: Boolean) = setLoading(visible)
    fun onTaskComplete() = hideLoading()

    /** Asks home for a random discover lesson: home opens the random key fact screen. */
    suspend fun getDiscoverLesson(isRandom: Boolean, header: String?) { if (isRandom) randomTopicEvent.postValue(header ?: isRandom) }
    fun onContentLoaded() = hideLoading()

    //=============CONNECTION================
    val isInternetAvailable = MutableLiveData<Boolean>()
    val isServerAvailable = MutableLiveData<Boolean>()
    val connectionState = MutableLiveData<Boolean>()
    /** The view model whose failed request a retry runs again: the error dialog (errorEvent) offers the retry. */
    val retryRequest = object : MutableLiveData<ViewModel>() {
        override fun setValue(value: ViewModel?) {
            super.setValue(value)
            value?.let { errorEvent.value = ErrorEvent(it) }
        }
    }

    //=============NOTIFICATIONS AND DEEP LINKS================
    val notificationEvent = MutableLiveData<FirebaseNotificationEntity?>()
    /** notificationEvent, set by the notification centre for the notification opened there. */
    val selectedNotification get() = notificationEvent
    val processNotificationEvent = SingleLiveEvent<Unit>()
    val deepLinkEvent = MutableLiveData<String?>()
    val referralEvent = MutableLiveData<Int?>()
    val appsFlyerEvent = MutableLiveData<AppsFlyerDeepLinkData?>()
    /** What home reacts to: other screens post here, home opens the tab, list, popup or screen. */
    val purchaseResult = SingleLiveEvent<Any?>()
    val giftOfferEvent = SingleLiveEvent<Any?>()
    val openTopicRequest = SingleLiveEvent<Int?>()
    val openProfileEvent = SingleLiveEvent<Any?>()
    val openGamesEvent = SingleLiveEvent<Any?>()
    val dailyBonusEvent = SingleLiveEvent<Any?>()
    val randomTopicEvent = MutableLiveData<Any?>()
    val randomTopicClickEvent = MutableLiveData<Any?>()
    /** What a screen on top of home does on back press, if anything. */
    var backPressedHandler: (() -> Unit)? = null
    fun handleBackPressed() = backPressedHandler

    /** appsFlyerEvent under the names the screens use. */
    val deepLinkData get() = appsFlyerEvent
    val deepLinkLiveData get() = appsFlyerEvent
    val specificLessonEvent = MutableLiveData<SpecificLessonRequestEntity?>()
    var promoCallback: (() -> Unit)? = null

    //=============SIGN-IN AND ACCOUNT================
    val googleSignInEvent = SingleLiveEvent<Unit>()
    val facebookLoginEvent = SingleLiveEvent<Unit>()
    /** True when the sign-in that just completed created a new user. */
    val loginCompletedEvent = SingleLiveEvent<Boolean>()
    val profileVerifiedEvent = SingleLiveEvent<Boolean>()
    /** profileVerifiedEvent as the profile edit screen observes it: the last confirmation, though ViewHelper's sheet took it. */
    val messageEventData = MediatorLiveData<Boolean>().apply { addSource(profileVerifiedEvent) { value = it } }
    /** True when the account was deactivated, so no logout request is sent. */
    val logoutEvent = SingleLiveEvent<Boolean>()

    //=============REMINDER================
    val reminderConfigEvent = MutableLiveData<ReminderConfig>()
    val notificationTimeUpdatedEvent = MutableLiveData<Unit?>()
    /** The two events above under the names the notification settings use. */
    val setReminderConfig get() = reminderConfigEvent
    val reminderConfigUpdated get() = notificationTimeUpdatedEvent

    //=============START================
    /** Set by MainActivity; screens hand it the toolbar they want. */
    var toolbarConfigHandler: ((ToolbarConfig) -> Unit)? = null
    var toolbarConfigCallback by this::toolbarConfigHandler
    /** Posted by the splash screen when it sends a signed-in learner home. */
    val sessionState = MutableLiveData<Unit?>()
    /** A session made ready elsewhere (a sign-in) ends the splash screen at once. */
    val sessionReadyEvent = SingleLiveEvent<Unit>()
    /** Run at the first launch with no learner stored, and on every later launch. */
    var onLaunch: (() -> Unit)? = null

    /** The splash screen is done: a notification that launched the app can now be handled. */
    fun onSplashFinished() {
        processNotificationEvent.value = Unit
    }

    /** A request failed on a screen that tells it with a toast. */
    val toastEvent = SingleLiveEvent<Unit>()

    fun showToast() {
        toastEvent.value = Unit
    }

    /** The purchase flow is waiting for the billing SDK. */
    val loading = MutableLiveData<Boolean>()

    //=============TOOLBAR AND PROGRESS================
    val progressEvent = MutableLiveData<Int>()
    val questionProgressEvent = MutableLiveData<OnBoardingProgress>()
    var onBackClick: (((() -> Unit)?) -> Unit)? = null
    /** toolbarConfigHandler and onBackClick (the toolbar's back button closes the screen) under the names screens use. */
    var onToolbarConfig by this::toolbarConfigHandler
    var setToolbarConfigCallback by this::toolbarConfigHandler
    var setOnCloseClick by this::onBackClick
    var setToolbarConfig by this::toolbarConfigHandler
    var toolbarListener by this::toolbarConfigHandler
    var toolbarCallback by this::toolbarConfigHandler
    var toolbarUpdate by this::toolbarConfigHandler
    var backCallback by this::onBackClick
    var backClick by this::onBackClick
    var setToolbarUpdateValue by this::toolbarConfigHandler
    var toolbarSetup by this::toolbarConfigHandler
    var backHandlerSetup by this::onBackClick
    var onLogoutClick: (((() -> Unit)?) -> Unit)? = null

    //=============POPUPS================
    /** True while a bottom sheet is showing over the current screen. */
    val sessionRepository = MutableLiveData<Boolean>()
    val startActivityEvent = SingleLiveEvent<Intent>()
    val showPopupEvent = SingleLiveEvent<AdsPlacementsType>()
    /** The placement, whether an ad may show, and what runs after it. */
    val adsPopupEvent = SingleLiveEvent<Triple<AdsPlacementsType, Boolean, () -> Unit>>()
    /** The checklist steps just completed: their toasts show one after another (ViewHelper10). */
    val checklistItemCompletedEvent = SingleLiveEvent<LinkedList<UserCheckListItemSchema>?>()
    var onStartUpdate: (() -> Unit)? = null
    var onShowPro: (() -> Unit)? = null
    /** Shows the subscription offer (with every product, while a purchase runs); null when none is shown. */
    var showPro: ((Boolean, Boolean) -> SubscriptionsPopup?)? = null
    /** showPro under the names the screens use. */
    var popupFactory by this::showPro
    var subscriptionsPopupFactory by this::showPro
    var openSubscriptionsPopup by this::showPro
    /** A paywall that could not be loaded. */
    val configError = SingleLiveEvent<Any?>()
    var onShowProCheckout: (() -> Unit)? = null
    /** Shows a rewarded ad; the callback hears whether it was watched to the end. */
    var showRewardedAd: (((Boolean) -> Unit) -> Unit)? = null
    /** Buys a paywall product without waiting for its result (coins and gems in the stores). */
    var purchaseProduct: ((SelnodexPaywallProduct) -> Unit)? = null
    var onProductSelected by this::purchaseProduct
    /** Posted when the onboarding paywall has loaded. */
    val paywallState = MutableLiveData<Unit?>()
    /** Buys a paywall product; the callback, when given, hears whether the purchase went through. */
    var onPurchase: ((SelnodexPaywallProduct, ((Boolean) -> Unit)?) -> Unit)? = null
    /** True while a store purchase runs; none runs at the start. */
    val purchaseInProgress = MutableLiveData(false)
    var onShowCongratulations: ((Int) -> Unit)? = null
    /** Title, message, layout and what runs after the sheet closes. */
    var onShowOnboardingCongratulations: ((Int, Int, Int, (() -> Unit)?) -> Unit)? = null
    /** A message sheet: title, message, button label and what the button runs (ViewHelper2). */
    var showDialog: ((Int, Int, Int, (() -> Unit)?) -> Unit)? = null
    /** A request failed and the learner may retry it from the error dialog. */
    val errorEvent = SingleLiveEvent<ErrorEvent>()
    /** A request failed because the app is too old for the server; handleUpdateException offers the update. */
    val updateErrorData = SingleLiveEvent<BaseViewModel>()
    var handleUpdateException: (BaseViewModel) -> Unit = {}
    var onOnboardingRefresh: (() -> Unit)? = null
    var onGameSelected: ((() -> Unit) -> Unit)? = null

    /** The profile: a guest's chosen way to sign in, a scroll to the profile's top card, the other settings' request. */
    val loginRequest = SingleLiveEvent<Any?>()
    val events = SingleLiveEvent<Unit>()
    val showOtherSettings = SingleLiveEvent<Unit?>()
    var onProfileShown: () -> Unit = {}
    //=============FEATURE TOUR================
    /** Shows a step of the feature tour over the screen, once per step (MainActivity's ViewHelper sets it). */
    var showOnBoarding: ((OnBoardingPopupConfig, (() -> Unit)?) -> Unit)? = null
    /** True while a step of the feature tour is open; the screens read it as popupOpened and popupOpenedEvent. */
    val onBoardingVisibility = MutableLiveData<Boolean>()
    val popupOpened get() = onBoardingVisibility
    val popupOpenedEvent get() = onBoardingVisibility

    //=============MECHANICS================
    /** A question's condition sheet is open; the mechanics' timers stop while the host is covered (true). */
    val conditionVisible = MutableLiveData<Boolean>()
    /** A lesson's texts drop their focus and selection (the questions' sheet came up over them). */
    val clearFocusEvent = MutableLiveData<Unit?>()
    /** The no-ads paywall is open over a game (true), or was closed (false). */
    val adsPopupState = MutableLiveData<Boolean>()
    /** sessionRepository under the name the skip sheets clear it by. */
    val skipDialogVisible get() = sessionRepository
    /** True while the lesson's questions sheet may be closed by its toolbar. */
    val isModalClosable = MutableLiveData<Boolean>()
    /** The loading screen under the names a game's host shows and clears it by between its levels. */
    fun setProgressVisible(visible: Boolean) = setLoading(visible)
    fun clearProgress() = hideLoading()
    fun reset() = hideLoading()
    /** onAdsShown, as a game's host shows the placement's ad before its next level. */
    val ads get() = onAdsShown

    //=============LESSONS================
    /** A key fact to share (a lesson's finish screen posts it). */
    val keyfactShareEvent = SingleLiveEvent<KeyfactShareEntity>()
    /** While true, back presses wait for a lesson's finish screen to go on. */
    var interceptingBack = false
    /** The purchase screen, opened with how to come back (a lesson's ReturnMode) and whether from a discover. */
    var toPurchaseListener: ((Any, Boolean) -> Unit)? = null
    val toolbarConfigListener get() = toolbarConfigHandler
    /** A screen without the home's bars came up. */
    var onScreenShownListener: (() -> Unit)? = null
    fun onScreenShown() { onScreenShownListener?.invoke() }
    /**
     * After a finished lesson or practice: the active-days streak popup when the active days grew past the count
     * given, then the placement's interstitial (or another popup) when allowed, then goes on (ViewHelper6).
     */
    lateinit var adsDisplayer: (AdsPlacementsType, Int, Int?, Boolean, () -> Unit) -> Unit
    val isHostInForeground = MutableLiveData<Boolean>()
    /** The questions of the next practice session, as the practice finish screen hands them on. */
    val repetitionQuestions = MutableLiveData<Any?>()

    /** The ad of a placement named by its string, then goes on (ViewHelper8). */
    var onAdsShown: ((String, () -> Unit) -> Unit)? = null
}
