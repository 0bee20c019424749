/*
 * Hosts the app's navigation container and turns events from GlobalEventsRepository into screen
 * changes: the full-screen loading lock, the custom toolbar, notification permission and reminder
 * setup, logout, Google and Facebook sign-in, and in-app update popups. Deep links arrive three
 * ways: as AppsFlyer data through appsFlyerEvent, as Firebase dynamic links checked in onResume,
 * and as notification extras in the launch intent. The first two are rebuilt as DeepLink objects
 * and end in handleDeepLink, which switches on the endpoint type. The activity's intent is shared
 * state: onResume and processNotificationIntent clear its extras and set it to null once consumed,
 * so a notification is acted on once, and onNewIntent replaces it so a later tap is seen on the
 * next resume. In onCreate the theme is set before super.onCreate, and the helpers are built
 * before the observers that use them are registered.
 */
package com.dalnolor.haby.android.presentation

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.JsonParser
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AppsFlyerDeepLinkData
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.data.repository.FriendsRepository2
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.data.repository.SpecificLessonRequestEntity
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import app.ui.binding.ActivityMainBinding
import com.dalnolor.haby.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.android.presentation.auth.auth.LoginRegisterType
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.custom.UpdatePopup
import com.dalnolor.haby.android.presentation.custom.ViewHelper
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewModel
import com.dalnolor.haby.android.services.widgets.HabyWidget
import com.dalnolor.haby.android.util.ConnectivityMonitor
import com.dalnolor.haby.android.util.PurchasingManager
import com.dalnolor.haby.android.util.ReminderManager
import com.dalnolor.haby.android.util.firebase.DeepLink
import com.dalnolor.haby.android.util.firebase.ArtifactData
import com.dalnolor.haby.android.util.firebase.DeepLinkHandler
import com.dalnolor.haby.android.util.firebase.FirebaseEvent
import com.dalnolor.haby.android.util.firebase.FirebaseDeepLinkHandler
import com.dalnolor.haby.android.util.firebase.TopicId
import com.dalnolor.haby.android.util.firebase.TopicLesson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils
import helpers.showToast
import java.nio.charset.Charset

class MainActivity : AppCompatActivity() {
    /**
     * Resolved lazily on first access, which is the appTheme read in onCreate before
     * super.onCreate runs.
     */
    private val viewModel: AuthViewModel by viewModel()
    /**
     * Hands out the very instance this activity observes, so callers act on the same
     * userDataStorage and login state.
     */
    fun getAuthViewModel() = viewModel
    private val subscriptionsViewModel: SubscriptionViewModel by viewModel()
    /**
     * Used only on logout, to cancel the scheduled reminder.
     */
    private val notificationHelper: ReminderManager by inject()
    /**
     * Read only for isAppStartup, when a notification decides whether to return to home.
     */
    private val preferences: FriendsRepository2 by inject()
    /**
     * The shared event hub: the activity both observes its event fields and installs callbacks
     * into it (toolbarConfigHandler, onBackClick, onLogoutClick).
     */
    private val globalEventsRepository: GlobalEventsRepository by inject()
    
    /**
     * These lateinit fields are all assigned in onCreate; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var purchasingManager: PurchasingManager
    private lateinit var viewHelper: ViewHelper
    private lateinit var binding: ActivityMainBinding
    private lateinit var pushNotificationPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Null until getNavController looks it up; cached after that.
     */
    private var navController: NavController? = null

    /**
     * Sees every touch before any view does. On each finger-down it sets lockUiEvent to true, but
     * only when isUiLocked holds exactly false; a null or true value leaves it alone. The event is
     * then always passed on to normal dispatch, so no touch is swallowed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (globalEventsRepository.isUiLocked.value == false) {
                globalEventsRepository.lockUiEvent.value = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Turns the extras of the current intent into a FirebaseNotificationEntity and publishes it on
     * notificationEvent. Runs from onResume and whenever processNotificationEvent fires, so it has
     * to cope with an intent that was already consumed, which is null.
     */
    private fun processNotificationIntent() {
        val notificationIntent = intent ?: return
        val notificationData = notificationIntent.extras
        // A missing bundle and an empty one are treated alike: there is nothing to process.
        if (notificationData == null || notificationData.size() <= 0) {
            return
        }
        var notificationEntity: FirebaseNotificationEntity? = null
        try {
            // Builds one JSON object with a member per extra key, then lets Gson map it onto the
            // entity, so nested JSON in an extra can fill structured fields.
            val json = JsonObject()
            for (key in notificationData.keySet()) {
                val str = notificationData.getString(key)
                @Suppress("TooGenericExceptionCaught")
                try {
                    // Parsing first turns JSON text into structured members, e.g. a value of 5
                    // becomes a number and a value holding an object becomes an object; a parse
                    // failure falls back to a plain string property.
                    json.add(key, JsonParser.parseString(str))
                } catch (e: Exception) {
                    json.addProperty(key, str)
                }
            }
            val gson = Gson()
            notificationEntity = gson.fromJson(json, FirebaseNotificationEntity::class.java)
        } catch (e: Exception) {
        }
        if (notificationEntity != null) {
            // Only an entity with a notificationType counts as a notification; any other extras
            // leave the intent untouched for later checks.
            if (notificationEntity.notificationType != null) {
                globalEventsRepository.notificationEvent.value =
                    notificationEntity
                // Returns to home only during app startup, for a signed-in user (non-empty email),
                // and only when home is not already current; popBackStack with inclusive false
                // leaves home as the top entry.
                if (preferences.isAppStartup && !viewModel.userDataStorage.email.isNullOrEmpty() && getNavController()?.currentDestination?.id != R.id.home_fragment) {
                    getNavController()?.popBackStack(R.id.home_fragment, false)
                }
                // Clearing the extras and dropping the intent keeps the same notification from
                // being published again on the next onResume or processNotificationEvent.
                val flagActivityNewTask = intent
                flagActivityNewTask?.replaceExtras(Bundle())
                intent = null
            }
        }
    }

    /**
     * Looks the controller up in container_main once and reuses it; the lookup can only succeed
     * after setContentView in onCreate has put the container in place.
     */
    private fun getNavController(): NavController? {
        if (navController == null) {
            navController = findNavController(R.id.container_main)
        }
        return navController
    }

    /**
     * Acts on one parsed deep link by its endpoint type. Each branch casts data to the shape its
     * endpoint carries (ArtifactData with a hash, TopicId or TopicLesson); a mismatched shape
     * throws ClassCastException, which, like any other Exception here, is logged rather than
     * propagated. Endpoint types not listed do nothing.
     */
    private fun handleDeepLink(deepLink: DeepLink) {
        @Suppress("TooGenericExceptionCaught")
        try {
            val deepLinkData = deepLink.data
            when (deepLink.type) {
                DeepLinkHandler.DeepLinksEndpoint.RESET_PASSWORD_ENDPOINT -> {
                    // The reset hash goes to the view model and the forgot-password sheet opens at
                    // once, without waiting for a result.
                    viewModel.resetPassword((deepLinkData as ArtifactData).hash)
                    viewHelper.showForgotPasswordBottomSheetDialog(this.resources.getString(R.string.reset_password))
                }

                DeepLinkHandler.DeepLinksEndpoint.PROFILE_VERIFY_ENDPOINT -> viewModel.verifyProfile(
                    (deepLinkData as ArtifactData).hash
                )

                DeepLinkHandler.DeepLinksEndpoint.REFERRAL_ENDPOINT -> {
                    val hash = (deepLinkData as ArtifactData).hash
                    // The hash is kept as the promo link; only a signed-in learner is led home.
                    viewModel.userDataStorage.promoLink = hash
                    globalEventsRepository.deepLinkEvent.value = hash
                    if (!viewModel.userDataStorage.email.isNullOrEmpty() && getNavController()?.currentDestination?.id != R.id.home_fragment) {
                        getNavController()?.popBackStack(R.id.home_fragment, false)
                    }
                }

                DeepLinkHandler.DeepLinksEndpoint.REFERRAL_PROFILE_ENDPOINT -> {
                    // A signed-in user outside home is sent home only while no referral is pending
                    // in referralEvent, so a repeated referral does not pop again; the id is
                    // stored and published in every case, after that check.
                    val referrerProfileId = (deepLinkData as TopicId).value
                    if (!viewModel.userDataStorage.email.isNullOrEmpty()) {
                        if (getNavController()?.currentDestination?.id != R.id.home_fragment && globalEventsRepository.referralEvent.value == null) {
                            // showLoading(false) raises the lock overlay before navigating; it
                            // stays until a loadingState event hides it.
                            showLoading(false)
                            getNavController()?.popBackStack(R.id.home_fragment, false)
                        }
                    }
                    viewModel.userDataStorage.promoReferralId = referrerProfileId
                    globalEventsRepository.referralEvent.value = referrerProfileId
                }

                DeepLinkHandler.DeepLinksEndpoint.SPECIFIC_TOPIC_ENDPOINT -> {
                    val topicLesson = deepLinkData as TopicLesson
                    // Only the navigation home depends on sign-in; the topic and lesson pair is
                    // published either way.
                    if (!viewModel.userDataStorage.email.isNullOrEmpty()) {
                        if (getNavController()?.currentDestination?.id != R.id.home_fragment) {
                            showLoading(false)
                            getNavController()?.popBackStack(R.id.home_fragment, false)
                        }
                    }
                    globalEventsRepository.specificLessonEvent.value =
                        SpecificLessonRequestEntity(topicLesson.topicId, topicLesson.lessonId)
                }

                else -> {}
            }
        } catch (e: Exception) {
            ExceptionLoggerRepository.logExceptionAsync(e)
        }
    }

    /**
     * Shows the spinner and the full-screen lock layer, whose background colour marks whether the
     * wait belongs to registration. While the layer is visible, onBackPressed does nothing; hiding
     * happens only in the loadingState observer.
     */
    private fun showLoading(forRegistration: Boolean) {
        binding.loadingIndicator.visibility = View.VISIBLE
        if (forRegistration) {
            binding.layoutLockUILayer.setBackgroundResource(R.color.heroes_money_green_color)
        } else {
            binding.layoutLockUILayer.setBackgroundResource(R.color.purple_progress_bar_bg)
        }
        binding.layoutLockUILayer.visibility = View.VISIBLE
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            val task: Task<GoogleSignInAccount?> =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account =
                    task.getResult(ApiException::class.java)
                val accountToken = account!!.idToken
                if (accountToken != null) {
                    viewModel.doSocialLogin(accountToken, LoginRegisterType.SOCIAL_GOOGLE)
                } else {
                    globalEventsRepository.hideLoading()
                }
                googleSignInClient.signOut()
            } catch (ex: ApiException) {
                globalEventsRepository.hideLoading()
                viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.ERROR.stringValue,
                        eventPayload = EventPayload(errorDescription = ex.toString())
                    )
                )
                ex.printStackTrace()
            }
        } else {
            globalEventsRepository.hideLoading()
        }
    }

    /**
     * Back is ignored while the lock layer is visible, so the user cannot leave a screen
     * mid-request.
     */
    override fun onBackPressed() {
        if (binding.layoutLockUILayer.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        purchasingManager = PurchasingManager(this, subscriptionsViewModel, globalEventsRepository)
        viewHelper = ViewHelper(this, viewModel, globalEventsRepository)
        // The saved theme id picks one of six startup themes, and an unknown or unset id falls
        // back to orange. setTheme has to run before super.onCreate and inflation for the views to
        // use it.
        val appTheme = viewModel.userDataStorage.appTheme
        when (appTheme) {
            ViewHelper.Avatar.ORANGE_HABY.id -> viewHelper.activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dark_StartupOrange)
            ViewHelper.Avatar.PURPLE_HABY.id -> viewHelper.activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dark_StartupPurple)
            ViewHelper.Avatar.BLUE_HABY.id -> viewHelper.activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dark_StartupBlue)
            ViewHelper.Avatar.GREEN_HABY.id -> viewHelper.activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dark_StartupGreen)
            ViewHelper.Avatar.YELLOW_HABY.id -> viewHelper.activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dark_StartupYellow)
            ViewHelper.Avatar.RED_HABY.id -> viewHelper.activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dark_StartupRed)
            else -> viewHelper.activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dark_StartupOrange)
        }
        // Passing null means fragment and navigation state from a previous instance is not
        // restored.
        super.onCreate(null)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When the server's minimum version arrives, a Play update that is available gets offered.
        // A built-in version code below the minimum gets a mandatory popup. Otherwise a
        // dismissible popup shows only the first time a given newer version is seen, e.g. with 0
        // stored and 1400 available the popup shows and 1400 is saved, and a later check still
        // offering 1400 shows nothing.
        viewModel.minSupportedVersionEvent.observe(this) { minSupportedAppVersion: Int ->
            viewHelper.updateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // current app version code
                    val currentVersion = "1364".toIntOrNull() ?: 0
                    if (currentVersion < minSupportedAppVersion) {
                        val updatePopup = UpdatePopup()
                        updatePopup.isMandatory = true
                        updatePopup.show(supportFragmentManager, "javaClass")
                        // Closing the mandatory popup still starts the update.
                        updatePopup.onCloseCallback = { viewHelper.startUpdateIfExist() }
                    } else {
                        // The pref holds the newest available version already announced; a higher
                        // offer is saved before the popup is shown, so it is announced once.
                        val versionCode =
                            viewModel.userDataStorage.prefs.getInt("38.the.app.available.app.version.code", 0)
                        val availableVersionCode = appUpdateInfo.availableVersionCode()
                        if (availableVersionCode > versionCode) {
                            viewModel.userDataStorage.prefs.edit()
                                .putInt(
                                    "38.the.app.available.app.version.code",
                                    availableVersionCode
                                )
                                .apply()
                            val updatePopup = UpdatePopup()
                            updatePopup.isMandatory = false
                            updatePopup.show(supportFragmentManager, "javaClass")
                            updatePopup.onCloseCallback = { viewHelper.startUpdateIfExist() }
                        }
                    }
                }
            }
        }
        // The only place the loading lock is hidden; showing goes through showLoading with the
        // event's registration flag.
        globalEventsRepository.loadingState.observe(this) { event ->
            if (event.isLoading) {
                showLoading(event.forRegistration)
            } else {
                binding.loadingIndicator.visibility = View.GONE
                binding.layoutLockUILayer.visibility = View.GONE
            }
        }
        // On each widget update event, the purchase listeners are set up again and every placed
        // HabyWidget gets an update broadcast that carries all of its widget ids; with no widgets
        // placed the id array is empty.
        viewModel.userDataStorage.widgetUpdateEvent.observe(this) {
            purchasingManager.configureListeners()
            val intent = Intent(this, HabyWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val application = application
            val widgetManager = AppWidgetManager.getInstance(application)
            val ids = widgetManager.getAppWidgetIds(
                ComponentName(
                    this,
                    HabyWidget::class.java
                )
            )
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            this.sendBroadcast(intent)
        }
        // A plain callback with no lifecycle gating: it runs synchronously whenever the repository
        // invokes it, and each call resets the toolbar's visibility, mode, title and nav
        // controller.
        globalEventsRepository.toolbarConfigHandler = { toolbarConfig: ToolbarConfig ->
            val customToolbar = binding.toolBar
            customToolbar.visibility = if (toolbarConfig.isVisible) View.VISIBLE else View.GONE
            when (toolbarConfig.mode) {
                CustomToolbar.ModeTypes.DEFAULT -> customToolbar.setDefaultMode()
                // ON_BOARDING is set up inline: title, level and condition are hidden, progress
                // and the step counter are shown, and every action button except back is cleared.
                CustomToolbar.ModeTypes.ON_BOARDING -> {
                    customToolbar.mode = CustomToolbar.ModeTypes.ON_BOARDING
                    with(customToolbar.binding) {
                        layoutTextTitleContainer.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        containerOnBoardingStep.visibility = View.VISIBLE
                        layoutLevel.visibility = View.GONE
                        buttonCondition.visibility = View.GONE
                        customToolbar.buttonFontSize.action = null
                        customToolbar.buttonInfo.action = null
                        customToolbar.buttonClose.action = null
                        customToolbar.buttonLogout.action = null
                        customToolbar.buttonPause.action = null
                        customToolbar.buttonNoAds.action = null
                        // With no back action the progress bar takes a 16dp start margin itself;
                        // with one, the margin is 0.
                        progressBar.setMarginStart(
                            if (customToolbar.buttonBack.action == null) DimensionUtils.dpToPx(16) else 0
                        )
                        customToolbar.setFontSizeButtonState(false)
                        customToolbar.setInfoButtonState(false)
                    }
                }
                CustomToolbar.ModeTypes.GAME -> customToolbar.setGameMode()
                CustomToolbar.ModeTypes.SINGLE_GAME -> customToolbar.setSingleGameMode()
            }
            customToolbar.title = toolbarConfig.title
            customToolbar.navController = toolbarConfig.navController
        }
        // Lets other code ask for the current intent's notification extras to be read again
        // outside onResume.
        globalEventsRepository.processNotificationEvent.observe(this) {
            processNotificationIntent()
        }
        globalEventsRepository.progressEvent.observe(this) { progress: Int ->
            val customToolbar = binding.toolBar
            customToolbar.setProgress(progress)
        }
        // On Android 13 and later, when a time schema is given and the popup is requested, the
        // request is recorded first and then the POST_NOTIFICATIONS prompt is launched, with its
        // answer going to NotificationPermissionCallback. In every other case the current enabled
        // state goes straight to requestNotificationPermission.
        globalEventsRepository.reminderConfigEvent.observe(this) { reminderConfig ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && reminderConfig.notificationTimeSchema != null && reminderConfig.showPermissionPopup) {
                viewModel.userDataStorage.setNotificationsRequested(true)
                pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                requestNotificationPermission(
                    NotificationManagerCompat.from(this@MainActivity).areNotificationsEnabled()
                )
            }
        }
        globalEventsRepository.questionProgressEvent.observe(this) { progress ->
            val customToolbar = binding.toolBar
            // Shows progress as current/total, e.g. 3 of 10 becomes "3/10".
            customToolbar.setStepText("${progress.current}/${progress.total}")
        }
        // Whoever invokes onBackClick sets the action of the toolbar's back button; a later call
        // replaces the earlier callback.
        globalEventsRepository.onBackClick = { callback ->
            val customToolbar = binding.toolBar
            customToolbar.buttonBack.action = callback
        }
        globalEventsRepository.onLogoutClick = { callback ->
            val customToolbar = binding.toolBar
            customToolbar.buttonLogout.action = callback
        }
        // Logout works through a fixed order: the server logout only when the account was not
        // deactivated, then the user repository and stored user data are reset, the reminder is
        // cancelled, and finally everything above start_fragment is popped.
        globalEventsRepository.logoutEvent.observe(this) { isDeactivated: Boolean ->
            if (!isDeactivated) {
                viewModel.doLogout()
            }
            viewModel.userRepository.reset()
            viewModel.removeStoredUserData()
            notificationHelper.cancelReminder(this)
            getNavController()?.popBackStack(R.id.start_fragment, false)
        }
        globalEventsRepository.googleSignInEvent.observe(this) {
            // The overlay goes up before the Google sign-in screen starts; onActivityResult takes
            // it down.
            globalEventsRepository.showLoading(false)
            startActivityForResult(googleSignInClient.signInIntent, GOOGLE_SIGN_IN_REQUEST)
        }
        globalEventsRepository.facebookLoginEvent.observe(this) {
            globalEventsRepository.showLoading(false)
            // Facebook login reuses the hidden Facebook button, so the result reaches the callback
            // registered on it in onCreate.
            binding.buttonLoginFacebook.performClick()
        }
        // Handles AppsFlyer link data in two independent steps: an expiration check that may save
        // the promo expiry, then routing by the link type.
        globalEventsRepository.appsFlyerEvent.observe(this) { result: AppsFlyerDeepLinkData? ->
            if (result != null) {
                val expirationDate = result.expirationDate
                if (expirationDate != null) {
                    // The expiry is in epoch seconds and is compared as Int with the current time
                    // in seconds; e.g. an expiry of 1000 at time 1001 only shows the toast, while
                    // the type routing below still runs.
                    val expirationTime = expirationDate.toInt()
                    val actualTime = (System.currentTimeMillis() / 1000).toInt()
                    if (expirationTime < actualTime) {
                        showToast("The link is expired...")
                    } else if (viewModel.userDataStorage.promoLink == null || viewModel.userDataStorage.email.isNullOrEmpty()) {
                        if (expirationTime > viewModel.userDataStorage.prefs.getInt(
                                "38.the.app.promo.link.expiration.time", 0
                            )
                        ) {
                            // commit writes synchronously, so the new expiry is stored before
                            // promoCallback runs.
                            viewModel.userDataStorage.prefs.edit()
                                .putInt(
                                    "38.the.app.promo.link.expiration.time",
                                    expirationTime
                                )
                                .commit()
                        }
                        globalEventsRepository.promoCallback?.invoke()
                    }
                }
                @Suppress("TooGenericExceptionCaught")
                try {
                    // Content link types carry nothing to act on here: a signed-in user is just
                    // returned to home. The other types are rebuilt as DeepLink objects for
                    // handleDeepLink, the same path Firebase links take in onResume.
                    if (result.type == DeepLinkHandler.DeepLinksEndpoint.TOPIC.stringValue || result.type == DeepLinkHandler.DeepLinksEndpoint.KEY_FACT.stringValue || result.type == DeepLinkHandler.DeepLinksEndpoint.GAMES_TAB.stringValue || result.type == DeepLinkHandler.DeepLinksEndpoint.GAME_PREVIEW.stringValue || result.type == DeepLinkHandler.DeepLinksEndpoint.REPETITION.stringValue) {
                        if (!viewModel.userDataStorage.email.isNullOrEmpty()) {
                            if (getNavController()?.currentDestination?.id != R.id.home_fragment) {
                                getNavController()?.popBackStack(R.id.home_fragment, false)
                            }
                        }
                    } else if (result.type == DeepLinkHandler.DeepLinksEndpoint.RESET_PASSWORD_ENDPOINT.stringValue) {
                        result.value?.let {
                            handleDeepLink(DeepLink(
                                DeepLinkHandler.DeepLinksEndpoint.RESET_PASSWORD_ENDPOINT,
                                ArtifactData(it)
                            ))
                        }
                    } else if (result.type == DeepLinkHandler.DeepLinksEndpoint.PROFILE_VERIFY_ENDPOINT.stringValue) {
                        result.value?.let {
                            handleDeepLink(DeepLink(
                                DeepLinkHandler.DeepLinksEndpoint.PROFILE_VERIFY_ENDPOINT,
                                ArtifactData(it)
                            ))
                        }
                    } else if (result.type == DeepLinkHandler.DeepLinksEndpoint.REFERRAL_ENDPOINT.stringValue) {
                        result.value?.let {
                            handleDeepLink(DeepLink(
                                DeepLinkHandler.DeepLinksEndpoint.REFERRAL_ENDPOINT,
                                ArtifactData(it)
                            ))
                        }
                    } else if (result.type == DeepLinkHandler.DeepLinksEndpoint.REFERRAL_PROFILE_ENDPOINT.stringValue) {
                        // The referrer id must parse as an Int; a missing or non-numeric value is
                        // ignored.
                        result.value?.toIntOrNull()?.let {
                            handleDeepLink(DeepLink(
                                DeepLinkHandler.DeepLinksEndpoint.REFERRAL_PROFILE_ENDPOINT,
                                TopicId(it)
                            ))
                        }
                    } else if (result.type == DeepLinkHandler.DeepLinksEndpoint.SPECIFIC_TOPIC_ENDPOINT.stringValue) {
                        result.value?.let {
                            // The topic link value is Base64 of UTF-8 JSON that Gson maps onto
                            // TopicLesson; malformed input throws and lands in the catch below.
                            val decodedBytes = Base64.decode(it, Base64.DEFAULT)
                            val data = String(decodedBytes, Charset.forName("UTF-8"))
                            val topicDeepLinkData = Gson().fromJson(data, TopicLesson::class.java)
                            handleDeepLink(DeepLink(
                                DeepLinkHandler.DeepLinksEndpoint.SPECIFIC_TOPIC_ENDPOINT,
                                topicDeepLinkData
                            ))
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Listeners are set up here once, and again on every widget update event.
        purchasingManager.configureListeners()
        // Built only for what its constructor does; the instance is not stored in a field.
        ConnectivityMonitor(this, globalEventsRepository)
        // Registered inside onCreate, since registerForActivityResult throws once the activity has
        // reached the started state; the reminderConfigEvent observer launches it.
        pushNotificationPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                NotificationPermissionCallback(this)
            )
        // A new CallbackManager is created for the button, and results go to MainActivityHolder,
        // which is given this activity.
        @Suppress("DEPRECATION")
        this.binding.buttonLoginFacebook.registerCallback(
            CallbackManager.Factory.create(),
            MainActivityHolder(this)
        )
        // Asks for email and an ID token for the web client id; that token is what
        // onActivityResult passes to doSocialLogin.
        @Suppress("DEPRECATION")
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(this.getString(R.string.default_web_client_id))
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, options)
        val currentUserViewModel = viewModel
        // The random-fact ads counter restarts at 0 on every creation of the activity.
        currentUserViewModel.userDataStorage.prefs.edit().putInt("38.the.app.counter.ads.random.fact", 0).commit()
        // Starts the request whose result minSupportedVersionEvent delivers to the update observer
        // above.
        currentUserViewModel.getMinSupportedAppVersion()
    }

    /**
     * Only stores the new intent; its extras are handled in the onResume that follows.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onPause() {
        // Fires on every pause, including when another activity such as the Google sign-in screen
        // covers this one.
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.APP_MINIMIZED.stringValue))
        super.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        // Works through the intent in order: a tapped reminder is tracked and cleared, then any
        // remaining notification payload is processed, then Firebase dynamic links are checked,
        // then an update already in progress is looked for.
        val notificationIntent = intent
        if (notificationIntent != null) {
            val notificationData = notificationIntent.extras
            if (notificationData != null) {
                val keys = notificationData.keySet()
                if (keys != null) {
                    // The reminder tap is counted and its extras cleared, so
                    // processNotificationIntent below finds no intent and does not also treat the
                    // tap as a push notification.
                    if (keys.contains(NOTIFICATION_REMINDER)) {
                        viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.PRACTICE_REMINDER_CLICK.stringValue
                            )
                        )
                        val flagActivityNewTask = intent
                        flagActivityNewTask?.replaceExtras(Bundle())
                        intent = null
                    }
                }
            }
        }
        processNotificationIntent()
        // Each Firebase endpoint maps onto the matching DeepLink type with its data passed
        // unchanged; the casts in handleDeepLink decide whether that data fits. Other endpoints
        // are ignored.
        FirebaseDeepLinkHandler.checkIfDynamicLinkExist(this) { type: FirebaseDeepLinkHandler.DeepLinksEndpoint, data: FirebaseEvent ->
            when (type) {
                FirebaseDeepLinkHandler.DeepLinksEndpoint.RESET_PASSWORD_ENDPOINT ->
                    handleDeepLink(DeepLink(
                        DeepLinkHandler.DeepLinksEndpoint.RESET_PASSWORD_ENDPOINT,
                        data
                    ))
                FirebaseDeepLinkHandler.DeepLinksEndpoint.PROFILE_VERIFY_ENDPOINT ->
                    handleDeepLink(DeepLink(
                        DeepLinkHandler.DeepLinksEndpoint.PROFILE_VERIFY_ENDPOINT,
                        data
                    ))
                FirebaseDeepLinkHandler.DeepLinksEndpoint.REFERRAL_ENDPOINT ->
                    handleDeepLink(DeepLink(
                        DeepLinkHandler.DeepLinksEndpoint.REFERRAL_ENDPOINT,
                        data
                    ))
                FirebaseDeepLinkHandler.DeepLinksEndpoint.REFERRAL_PROFILE_ENDPOINT ->
                    handleDeepLink(DeepLink(
                        DeepLinkHandler.DeepLinksEndpoint.REFERRAL_PROFILE_ENDPOINT,
                        data
                    ))
                FirebaseDeepLinkHandler.DeepLinksEndpoint.SPECIFIC_TOPIC_ENDPOINT ->
                    handleDeepLink(DeepLink(
                        DeepLinkHandler.DeepLinksEndpoint.SPECIFIC_TOPIC_ENDPOINT,
                        data
                    ))
                else -> {}
            }
        }
        viewHelper.updateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                if (viewHelper.updateManager != null) {
                    com.google.android.play.core.appupdate.d_2.b(appUpdateInfo, this)
                }
            }
        }
        // Tracked on every resume, including the first one after creation.
        viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.APP_RESUMED.stringValue))
        super.onResume()
    }

    /**
     * Applies the outcome of a permission check. When notifications are enabled, the pending
     * config's time schema is saved. When they are not, the time is cleared with null, always
     * below Android 13 and on 13+ only if the request pref is true. Then, if the config asks for
     * it, the app's notification settings open.
     */
    fun requestNotificationPermission(notificationsEnabled: Boolean) {
        if (notificationsEnabled) {
            val reminderConfigModel = globalEventsRepository.reminderConfigEvent.value
            if (reminderConfigModel != null) {
                viewModel.setNotificationTime(this, reminderConfigModel.notificationTimeSchema)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && viewModel.userDataStorage.prefs.getBoolean(
                    "38.the.app.notifications.request",
                    false
                ) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ) {
                viewModel.setNotificationTime(this, null)
            }
            val reminderConfigModel = globalEventsRepository.reminderConfigEvent.value
            if (reminderConfigModel != null) {
                if (reminderConfigModel.openSettings) {
                    // Open the app settings
                    val intent: Intent
                    // Android 8 and later have a notification settings screen for the package;
                    // older versions open the general app details page, built from a package: URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                packageName
                            )
                    } else {
                        intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /** The app is online again after the popups of a finished step. */
    fun onActiveNetworkConnected() {
        globalEventsRepository.connectionState.value = true
    }

    /** A request failed: the dialog offers to retry it; cancelable lets the learner close it without retrying. */
    fun showErrorDialog(cancelable: Boolean, onRetry: () -> Unit) {
        // The dialog has no negative button, so a cancelable one is closed only by back or an
        // outside tap, and a non-cancelable one only by retrying.
        AlertDialog.Builder(this)
            .setMessage(R.string.error_dialog_message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.error_dialog_retry) { _, _ -> onRetry() }
            .show()
    }

    /** The subscription offer, or the active subscription for a pro learner. */
    fun showProPopup() {
        purchasingManager.showProPopup()
    }

    /** The subscription offer at checkout, with the purchase state the app is in. */
    fun showProCheckoutPopup() {
        // The second argument is true only while purchaseInProgress holds true; a null value
        // counts as false.
        purchasingManager.showProCheckoutPopup(false, globalEventsRepository.purchaseInProgress.value == true)
    }

    /** The subscription offer with every product, from the daily goal's pro button. */
    fun buyProVariantA() {
        // Same call as showProCheckoutPopup, but with the first flag set to true.
        purchasingManager.showProCheckoutPopup(true, globalEventsRepository.purchaseInProgress.value == true)
    }

    companion object {
        /**
         * The request code onActivityResult matches for Google sign-in.
         */
        private const val GOOGLE_SIGN_IN_REQUEST = 342
        /**
         * The extra key onResume looks for to recognise a tapped reminder.
         */
        private const val NOTIFICATION_REMINDER = "reminderNotification"
    }
}
