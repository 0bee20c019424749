/*
 * Connects the main activity to the global events repository so that other screens can ask for
 * popups, sheets, ads, toasts and app updates without holding the activity. In init it observes
 * the repository's LiveData with the activity as lifecycle owner, so delivery follows the
 * activity's lifecycle, and it stores callbacks in the repository's function slots. Popups pass
 * through showAppropriatePopup, which picks the goal popup, the daily-goal dialog, an ad or the
 * caller's block directly. The class keeps shared state: one forgot-password sheet at a time in
 * bottomSheet, and updateRequested, which makes sure the in-app update flow is tried at most once.
 */
package com.dalnolor.haby.android.presentation.custom

import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isGone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsDialogFragment
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.lesson.finished.ReturnMode
import androidx.navigation.findNavController
import com.dalnolor.haby.android.util.AdsManager
import com.dalnolor.haby.android.util.RewardedShowCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.repository.FriendsRepository2 as FlagRepositoryImpl
import java.util.LinkedList

class ViewHelper(
    val activity: MainActivity,
    val viewModel: AuthViewModel,
    private val globalEventsRepository: GlobalEventsRepository
) : KoinComponent {
    val globalEvents get() = globalEventsRepository

    var pendingPopups: LinkedList<UserCheckListItemSchema>? = null
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Set by startUpdateIfExist when the first update info arrives.
     */
    var updateRequested = false
    private val preferences: UserPreferences by inject()
    /**
     * The same Lazy is exposed here and also backs repository below, so both resolve one instance
     * from Koin on first access.
     */
    val friendsRepositoryLazy = inject<FlagRepositoryImpl>()
    private val repository: FlagRepositoryImpl by friendsRepositoryLazy
    var onBoardingView: OnBoardingView? = null

    val updateManager: AppUpdateManager? = AppUpdateManagerFactory.create(activity)
    val adsManager: AdsManager? = AdsManager(activity)

    fun getStateValue() = preferences

    init {

        // handleUpdateException is read at each delivery, so each error goes to whichever handler
        // is assigned at that moment.
        globalEventsRepository.updateErrorData.observe(activity) {
            globalEventsRepository.handleUpdateException(it)

        }

        // A request the server refuses for an old app: the update sheet.
        globalEventsRepository.handleUpdateException = ViewHelper11(this)

        // The e-mail-verified sheet after the verification link.
        globalEventsRepository.profileVerifiedEvent.observe(activity, ViewHelper1(this))

        // A key fact shared from a lesson's finish or the saved key facts.
        globalEventsRepository.keyfactShareEvent.observe(activity, ViewHelper4(this))

        // After a finished lesson or practice: the active-days streak popup, then the popup or ad.
        globalEventsRepository.adsDisplayer = ViewHelper6(this)

        globalEventsRepository.onAdsShown = ViewHelper8(this)

        globalEventsRepository.onStartUpdate = {
            startUpdateIfExist()

        }

        // Passes true, so a placement ad may be shown; the activity's onActiveNetworkConnected
        // runs once the chosen popup path completes.
        globalEventsRepository.showPopupEvent.observe(activity) {
            showAppropriatePopup(it, true) { activity.onActiveNetworkConnected() }

        }

        // The dialog's callback hands the event to the auth view model's handleException.
        globalEventsRepository.errorEvent.observe(activity) {
            it.set()
            activity.showErrorDialog(false) { viewModel.handleException(it) }

        }

        globalEventsRepository.startActivityEvent.observe(activity) {
            activity.startActivity(it)

        }

        // The shop's free chest: a rewarded ad of the ad SDK's manager; its result says whether it was watched through.
        globalEventsRepository.showRewardedAd = { onResult ->
            (AdsManager.adsManager as? ads.AdsManager)?.showRewardedAd(activity, RewardedShowCallback(onResult)) ?: onResult(false)
        }

        globalEventsRepository.onShowProCheckout = {
            activity.showProCheckoutPopup()

        }

        // The subscription offer from a lesson's finish; closing it in close-to-home mode leads home.
        globalEventsRepository.toPurchaseListener = { mode, _ ->
            globalEventsRepository.showPro?.invoke(false, globalEventsRepository.purchaseInProgress.value == true)
                ?.onDismissListener = {
                if (mode == ReturnMode.CloseToHome) activity.findNavController(R.id.container_main).popBackStack(R.id.home_fragment, false)
            }
        }

        globalEventsRepository.onShowPro = {
            activity.showProPopup()

        }

        // Only the title varies; the message and button label are fixed, and the button's action
        // is empty.
        globalEventsRepository.onShowCongratulations =
            { title ->
                showBottomSheetDialog(
                    title,
                    R.string.dialog_congratulations_message,
                    R.string.dialog_congratulations_button
                ) {}

            }

        // The caller sets the title and message, and the last two arguments are ignored.
        globalEventsRepository.onShowOnboardingCongratulations =
            { title, message, _, _ ->
                showBottomSheetDialog(
                    title,
                    message,
                    R.string.dialog_on_boarding_congrats_doors_open_button
                ) {}
            }

        // The rate popup's high score asks for a store review.
        globalEventsRepository.onGameSelected = ViewHelper12(this)

        // A screen's feature-tour step (the word search's hint) shows over the activity.
        globalEventsRepository.showOnBoarding = ViewHelper7(this)

        globalEventsRepository.showDialog = ViewHelper2(this)

        // Each event carries a placement type, the ad flag and a callback, which runs after
        // whichever popup path is taken.
        globalEventsRepository.adsPopupEvent.observe(activity) {
            val (type, state, callback) = it
            showAppropriatePopup(type, state) { callback() }

        }

        // Created once and reused for every completed checklist item.
        val showChecklistToasts = ViewHelper10(this)
        // The onboarding view moves to its end before the toasts show; without a view, only the
        // toasts appear.
        globalEventsRepository.checklistItemCompletedEvent.observe(activity) {
            onBoardingView?.goToEnd()
            showChecklistToasts(it)

        }

        // Refreshes the onboarding view before restarting its animation; both calls are skipped
        // when no view is set.
        globalEventsRepository.onOnboardingRefresh = {
            onBoardingView?.refresh()
            onBoardingView?.startAnimation()

        }
    }

    /**
     * Checks in order: no goal set, then the pro override, then the ad flag. Example: with a goal
     * set, proOverride false and state false, block runs at once. With state true, block is handed
     * to the ads manager to run after the ad.
     */
    fun showAppropriatePopup(type: AdsPlacementsType, state: Boolean, block: () -> Unit) {

        if (preferences.goalId == null) {
            GoalsPopup().apply {
                showWithOptions(this@ViewHelper.activity.supportFragmentManager, "javaClass", false, false)
                // The callback is set after show(), which still works because a dismissal can only
                // happen later.
                onDismissCallback = { block() }
            }
        } else if (getStateValue().proOverride) {
            GoalsDialogFragment().apply {
                this@ViewHelper.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.DAILY_GOAL_SUCCESS_SHOWN.stringValue,
                        eventPayload = EventPayload(
                            numLessonsCompleted = (getStateValue().statistics.value as StatisticsSchema?)?.lessonsCompleted?.value
                        )
                    )
                )
                show(this@ViewHelper.activity.supportFragmentManager, "javaClass")
                // false means postponed and runs block; true starts the pro purchase without
                // running block; null does nothing.
                onDismissListener = {
                    when (it) {
                        false -> {
                            this@ViewHelper.viewModel.postpone()
                            this@ViewHelper.viewModel.trackEvent(
                                EventTrackRequestBody(eventName = EventName.POSTPONED_ON_DAILY_GOAL_SUCCESS.stringValue)
                            )
                            block()

                        }
                        true -> {
                            this@ViewHelper.viewModel.trackEvent(
                                EventTrackRequestBody(eventName = EventName.BUY_GOLD_CLICKED_ON_DAILY_GOAL_SUCCESS.stringValue)
                            )
                            this@ViewHelper.activity.buyProVariantA()

                        }
                        else -> {}

                    }

                }

                // Cleared as soon as the dialog is shown, not when it is dismissed, so the next
                // call skips this branch.
                getStateValue().proOverride = false

            }

        } else if (state) {
            adsManager?.showAdAtPlace(type.stringValue, block)

        } else {
            block()

        }

    }

    /**
     * Builds a congratulation sheet from string resources.
     */
    fun showBottomSheetDialog(
        titleResourceId: Int,
        messageResourceId: Int,
        buttonLabelResourceId: Int,
        onClick: (() -> Unit)?
    ) {

        val dialog = BottomSheetDialog(activity).apply {
            // Expansion is set on the behaviour up front and again on the sheet's container once
            // the dialog shows.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setOnShowListener {
                val layout = findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                layout?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
            }
            setContentView(R.layout.bottom_sheet_congratulations)

            val actionButtonMessage = findViewById<CustomButton>(R.id.actionButtonMessage)
            actionButtonMessage?.isGone = true

            val textTitle = findViewById<TextView>(R.id.textTitle)
            val textSubtitle = findViewById<TextView>(R.id.textSubtitle)
            val actionButtonProPopupCTA = findViewById<CustomButton>(R.id.actionButtonProPopupCTA)

            textTitle?.text = activity.resources.getString(titleResourceId)
            textSubtitle?.text = activity.resources.getString(messageResourceId)

            // Touches outside do not close the sheet; the back key still can, since cancelability
            // is left unchanged.
            setCanceledOnTouchOutside(false)

            actionButtonMessage?.setLabelResourceId(buttonLabelResourceId)
            actionButtonMessage?.clickListener = ViewHelperShowBottomSheetDialog2(this, onClick)

            // The visible call-to-action button only dismisses the sheet.
            actionButtonProPopupCTA?.setOnClickListenerSafe {
                dismiss()
            }

        }
        dialog.show()

    }

    fun showChecklistToast(checklist: UserCheckListItemSchema) {
        // Falls back to the item's title when it has no congratulation text.
        val message = checklist.congratulationTextMessage ?: checklist.title
        ChecklistToast(message).apply {
            // Refreshes the onboarding view once the toast goes away, and shows the next one queued.
            onDismissCallback = {
                onBoardingView?.refresh()
                ViewHelperShowChecklistToast1(this@ViewHelper).invoke()
            }
            // Tracked once for each toast, with the item's title rather than the message shown.
            this@ViewHelper.viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.FRESHMAN_CHECKLIST_COMPLETED_ITEM.stringValue,
                    eventPayload = EventPayload(checklistTaskTitle = checklist.title)
                )
            )
            show(
                this@ViewHelper.activity.supportFragmentManager,
                "javaClass"
            )
        }

    }

    fun showForgotPasswordBottomSheetDialog(title: String) {

        // At most one forgot-password sheet is held: any earlier one is dismissed before it is
        // replaced.
        bottomSheet?.dismiss()
        bottomSheet = BottomSheetDialog(activity).apply {
            setContentView(R.layout.bottom_sheet_forgot_password_keyboard)

        }
        bottomSheet?.setOnShowListener {
            val layout = bottomSheet?.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            layout?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }

        }

        // Views are looked up after setContentView above, since a dialog's findViewById searches
        // its content.
        val actionButtonMessage = bottomSheet?.findViewById<CustomButton>(R.id.actionButtonMessage)
        val actionButtonProPopupCTA = bottomSheet?.findViewById<CustomButton>(R.id.actionButtonProPopupCTA)
        actionButtonProPopupCTA?.isGone = true
        val textTitle = bottomSheet?.findViewById<TextView>(R.id.textTitle)
        textTitle?.text = title
        bottomSheet?.setCanceledOnTouchOutside(false)

        // The click goes back through the activity and does not dismiss the sheet itself.
        actionButtonMessage?.clickListener = {
            activity.onBackPressed()

        }

        bottomSheet?.show()

    }

    /**
     * Asynchronous: the check happens in the Task's success listener. updateRequested is set
     * before availability is checked, so once any info arrives, later calls do nothing, even when
     * no update was offered. A failed lookup leaves the flag unset, so a later call tries again.
     * The flow's result comes back to the activity with UpdateRequestCode.
     */
    fun startUpdateIfExist() {
        updateManager?.getAppUpdateInfo()?.addOnSuccessListener { appUpdateInfo ->
            if (updateRequested) return@addOnSuccessListener
            updateRequested = true
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {

                updateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    UpdateRequestCode
                )
            }
        }

    }

    /**
     * Each id equals its entry's position, from 0 to 5.
     */
    enum class Avatar(val id: Int) {
        ORANGE_HABY(0),
        PURPLE_HABY(1),
        BLUE_HABY(2),
        GREEN_HABY(3),
        YELLOW_HABY(4),
        RED_HABY(5)
    }

    /**
     * progress is step × 25; for example, AVATAR at step 2 gives 50, and the last step, 4, gives
     * 100.
     */
    enum class OnBoardingStepsTypes(val progress: Int, val step: Int) {
        REGISTER_WITH_EMAIL(25, 1),
        AVATAR(50, 2),
        INTENTIONS(75, 3),
        ON_BOARDING_TAGS(100, 4)
    }
}

/** The request code of the in-app update flow's result. */
const val UpdateRequestCode = 530
