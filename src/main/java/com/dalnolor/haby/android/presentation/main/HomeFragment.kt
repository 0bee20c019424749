/*
 * Runs the app's home screen: a three-page pager for topics, games and profile, with a bottom bar,
 * start-up popups and back-button handling. onViewCreated passes each repository and view-model
 * stream with its handler method to p_2.A. It then picks one start-up path: a stored referral
 * link, a pending random topic, an onboarding topic, the new-user paywall, the tags screen, or the
 * sync, freeze, time-offer and rate-us chain. The showXTab methods redraw the bar, and
 * selectScreen both redraws it and moves the pager, so pager index and screen-type ordinal must
 * match. Flags in userDataStorage and the prefs stop popups from repeating: lastSyncTime and
 * lastRequestTime limit the freeze popup and the bonus request to once per day, and tagsLoaded
 * lets the gift popup open by itself once.
 */
package com.dalnolor.haby.android.presentation.main

import android.os.Bundle
import android.text.format.DateUtils
import android.util.Base64
import android.view.View
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.play.core.appupdate.p_2
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.networking.model.LotteryState
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.LoadingState
import com.dalnolor.haby.android.data.repository.ReminderConfig
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.android.presentation.games.GamesFragment
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import com.dalnolor.haby.android.presentation.profile.ProfileFragment
import com.dalnolor.haby.android.presentation.profile.PopupSaveProgress as ReferralPopup
import com.dalnolor.haby.android.presentation.profile.lottery.LotteryPopup
import com.dalnolor.haby.android.presentation.profile.friends.FriendsViewModel
import com.dalnolor.haby.android.presentation.stores.FreezeStorePopup
import com.dalnolor.haby.android.presentation.stores.SpecialGiftPopup
import com.dalnolor.haby.android.presentation.stores.TimeOfferPopup
import com.dalnolor.haby.android.presentation.topics.MyTopicsFragment
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.android.util.PurchasingManager
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import com.dalnolor.haby.android.data.networking.model.DailyBonusSchema
import com.dalnolor.haby.android.data.networking.model.LessonSchema
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.data.repository.SpecificLessonRequestEntity
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity
import app.ui.binding.FragmentHomeBinding
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.nio.charset.Charset

/**
 * Holds little state of its own beyond the two popup fields; the rest lives in the view models and
 * userDataStorage.
 */
class HomeFragment: InjectedBaseFragment(R.layout.fragment_home) {
    /**
     * Set only when the save-progress popup opens on the pending-sync start-up path; otherwise it
     * stays null.
     */
    var referralPopup: ReferralPopup? = null
    /**
     * Scoped to this fragment; it carries the session, the storage, flags such as backToMyTopics
     * and dailyBonusReady, and the async runner used throughout.
     */
    val viewModel: HomeFragmentViewModel by viewModel()
    /**
     * Activity-scoped through Koin's sharedViewModel, so other fragments of the same activity see
     * this same instance.
     */
    val topicsViewModel: TopicsViewModel by sharedViewModel()
    /**
     * Also activity-scoped; its pending follow and referral action lists are emptied each time the
     * view is created.
     */
    val friendsViewModel: FriendsViewModel by sharedViewModel()
    val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the handler for key "openTopicsTab" runs, it takes the first ScreenTypes entry in
        // declaration order and passes it to selectScreen, which does nothing if the pager already
        // shows that index. It is set in onCreate, so once per fragment instance rather than once
        // per view.
        d_2.H(this, "openTopicsTab") { _, _ ->
            val screens = HomeFragmentViewModel.ScreenTypes.values()[0]
            selectScreen(screens)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Follow and referral actions left over from an earlier view are dropped before any
        // handler below can queue new ones.
        friendsViewModel.pendingFollowActions.clear()
        friendsViewModel.pendingReferralActions.clear()

        // Each new home view puts the shared session type back to LESSON.
        viewModel.sessionRepository.sessionType = MechanicsHostViewModel.SessionType.LESSON

        // Each p_2.A call below passes this fragment, one stream and its handler method from the
        // OBSERVERS section.
        p_2.A(this, viewModel.errorEvents, ::errorEventsObserver)

        p_2.A(this, topicsViewModel.topicsEvents, ::topicsEventsObserver)

        p_2.A(this, repository.loginRequest, ::userEventsObserver)

        p_2.A(this, repository.referralEvent, ::referralProfileObserver)

        p_2.A(this, repository.purchaseResult, ::purchaseResultObserver)

        p_2.A(this, repository.giftOfferEvent, ::giftOfferObserver)

        p_2.A(this, repository.openTopicRequest, ::openTopicObserver)

        p_2.A(this, topicsViewModel.selectedTopic, ::selectedTopicObserver)

        p_2.A(this, topicsViewModel.lessonOpened, ::lessonOpenedObserver)

        p_2.A(this, repository.openProfileEvent, ::openProfileObserver)

        p_2.A(this, viewModel.userDataStorage.lotteryState, ::lotteryStateObserver)

        p_2.A(this, topicsViewModel.repetitionQuestions, ::repetitionQuestionsObserver)

        p_2.A(this, repository.openGamesEvent, ::openGamesObserver)

        p_2.A(this, repository.specificLessonEvent, ::openLessonObserver)

        p_2.A(this, viewModel.userDataStorage.mediaState, ::mediaStateObserver)

        p_2.A(this, repository.dailyBonusEvent, ::dailyBonusObserver)

        p_2.A(this, repository.randomTopicEvent, ::randomTopicObserver)

        // Back is handled in strict priority: an open question asks for confirmation, then any
        // handler the repository holds, then the tags screen, then a return to the remembered
        // topic, then a jump to the first page. Only on the first page, with nothing else pending,
        // does the task close.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Leaving an active question goes through InfoPopup, which also gets backToTopic when
            // the user came from My Topics. Its positive button clears currentQuestion, so the
            // next back press skips this branch.
            if (viewModel.sessionRepository.currentQuestion != null) {
                if (viewModel.backToMyTopics) {
                    InfoPopup(true, viewModel.backToTopic).apply {
                        onPositiveClicked = backDialogCallback(this@HomeFragment)

                        show(this@HomeFragment.childFragmentManager, "javaClass")
                    }
                } else {
                    InfoPopup(true, null).apply {
                        onPositiveClicked = backDialogCallback(this@HomeFragment)

                        show(this@HomeFragment.childFragmentManager, "javaClass")
                    }
                }
            } else if (repository.handleBackPressed() != null) {
                repository.handleBackPressed()?.invoke()
            } else if (viewModel.isTagsScreenCurrent) {
                // On the tags screen, back only clears randomTopicClickEvent; nothing else changes
                // here.
                repository.randomTopicClickEvent.value = null
            } else if (viewModel.backToMyTopics) {
                // The flag is cleared first so that a second back press falls through to the pager
                // checks; then the topics bar and first page are shown and the remembered topic is
                // selected again.
                viewModel.backToMyTopics = false

                showTopicsTab()

                binding.viewPager.currentItem = 0

                topicsViewModel.selectedTopic.value = viewModel.backToTopic
            } else if (binding.viewPager.currentItem != 0) {
                binding.viewPager.currentItem = 0

                showTopicsTab()
            } else {
                // finishAffinity closes this activity and those below it in the same task, so back
                // on the first page leaves the app's task.
                requireActivity().finishAffinity()
            }
        }

        // Each bottom button gets its own HomeFragmentClickListener built with a distinct number:
        // 1, 2 and 3 here, and 5 for rate-us further down.
        binding.buttonDiscover.setOnClickListenerSafe(HomeFragmentClickListener(this, 1))

        binding.buttonGames.setOnClickListenerSafe(HomeFragmentClickListener(this, 2))

        binding.buttonProfile.setOnClickListenerSafe(HomeFragmentClickListener(this, 3))

        // Pending popups are closed first; requestDailyBonus itself does nothing if a request
        // already went out today or dailyBonusReady is false.
        binding.buttonRandomKeyfact.setOnClickListenerSafe {
            viewModel.clearPopups()

            requestDailyBonus()
        }

        // Resets the host toolbar to a default ToolbarConfig; nothing happens when no callback is
        // set.
        repository.toolbarConfigCallback?.invoke(ToolbarConfig())

        // Start-up routing: only one of the branches below runs, in this priority. Only the last
        // branch fades the root in, starts the freeze and rate-us chain, and handles secondaryId
        // and the openProfileTab argument.
        val deeplinkData = viewModel.userDataStorage.getReferralRequest()

        if (deeplinkData != null) {
            onReferralRequest(deeplinkData)
        } else if (repository.randomTopicEvent.value != null) {
            // With a random-topic event still pending, home stays hidden until topics exist; for
            // example, an empty topics list leaves root GONE.
            binding.root.visibility = if (topicsViewModel.userRepository.topics.isNotEmpty()) View.VISIBLE else View.GONE
        } else {
            val onboardingTopicId = viewModel.userDataStorage.getOnboardingTopic()

            if (onboardingTopicId != null) {
                topicsViewModel.openTopicById(onboardingTopicId.toInt())
            } else if (viewModel.userDataStorage.prefs.getBoolean("38.the.app.new.user", false)) {
                // Cleared before showing so the new learner's welcome runs only once.
                viewModel.userDataStorage.setNewUser(false)
                // Users on the IMPULSE paywall go straight to random topics. Others get the
                // subscriptions popup, and its dismissal leads on. When the factory is unset or
                // returns null, the elvis falls back to the same random-topics navigation.
                if (viewModel.userDataStorage.paywall?.name != PurchasingManager.PaywallType.IMPULSE.stringValue) {
                    repository.subscriptionsPopupFactory?.invoke(false, true)?.apply {
                        onDismissListener = subscriptionsDismissListener(this@HomeFragment)
                    }
                        ?: p_2.z(this, HomeFragmentDirections.actionHomeFragmentToRandomTopicsFragment(true))
                } else {
                    p_2.z(this, HomeFragmentDirections.actionHomeFragmentToRandomTopicsFragment(true))
                }
            } else if (viewModel.userDataStorage.prefs.getBoolean("38.the.app.first.discover", false)) {
                // With the first-discover flag set, the user is sent to the tags screen instead of
                // the home content.
                p_2.z(this, HomeFragmentDirections.actionHomeFragmentToTagsFragment())
            } else {
                // hasPendingSync is used up here: it is cleared before the popup shows, so the
                // save-progress popup and its SAVE_SHOWN event happen once for each time the flag
                // is set. Without the flag, the freeze and rate-us checks run at once.
                if (viewModel.userDataStorage.hasPendingSync) {
                    viewModel.userDataStorage.hasPendingSync = false

                    referralPopup = ReferralPopup().apply {
                        onDismissCallback = referralPopupAccepted(this@HomeFragment)

                        onResult = referralPopupClosed(this@HomeFragment)

                        show(this@HomeFragment.childFragmentManager, "javaClass")
                    }

                    viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.SAVE_SHOWN.stringValue))
                } else {
                    initFreezePopupAndRateUs()
                }

                // Root starts transparent and fades to full over 200 ms after a 400 ms delay, so
                // it is fully shown at about 600 ms.
                binding.root.alpha = 0f

                binding.root.animate()
                        .alpha(1f)
                        .setStartDelay(400)
                        .setDuration(200)
                        .start()

                binding.root.visibility = View.VISIBLE

                // A stored secondaryId opens that profile; showReferralProfile clears secondaryId
                // only when the id is the user's own.
                viewModel.userDataStorage.secondaryId?.let { showReferralProfile(it.toInt()) }

                arguments?.let { bundle ->
                    if (HomeFragmentArgs.fromBundle(bundle).openProfileTab) {
                        selectScreen(HomeFragmentViewModel.ScreenTypes.PROFILE)

                        arguments?.clear()
                    }
                }
            }
        }

        // The page order fixes pager indices 0, 1 and 2, which selectScreen and the back handler
        // rely on.
        val fragments = listOf(
                MyTopicsFragment(),
                GamesFragment(),
                ProfileFragment()
        )

        binding.viewPager.adapter = HomeFragmentPagerAdapter(childFragmentManager, fragments)
        // A limit of 3 with only three pages keeps every page alive, so switching tabs does not
        // rebuild them.
        binding.viewPager.offscreenPageLimit = 3
    }

    /**
     * Runs the reminder prompt, then either the freeze popup or the time-offer setup, then the
     * rate-us button. When the freeze popup shows, the time-offer setup waits for its dismissal,
     * so the two never open together.
     */
    fun initFreezePopupAndRateUs() {
        with(viewModel.userDataStorage) {
            // Until the notifications-request flag is set, a ReminderConfig is emitted: with the
            // stored hours and minutes when reminders are on, otherwise with a null time; the two
            // booleans passed are false and true.
            if (!prefs.getBoolean("38.the.app.notifications.request", false)) {
                viewModel.uiStateRepository.reminderConfigEvent.value = ReminderConfig(if (isReminderEnabled()) NotificationTimeSchema(getNotificationHours(), getNotificationMinutes()) else null, false, true)
            }
        }

        // Missing statistics count as 2 freezes, which is not below 2, so no freeze popup appears
        // before statistics load.
        val freezesCount = (viewModel.userDataStorage.statistics.value as StatisticsSchema?)?.freezes ?: 2

        // Example: with 1 freeze and lastSyncTime yesterday, the popup shows and now is stamped,
        // so it cannot show again today. With 0 freezes and lastSyncTime today, the code goes
        // straight to initTimeOfferObservers.
        if (freezesCount < 2 && !DateUtils.isToday(viewModel.userDataStorage.lastSyncTime)) {
            viewModel.userDataStorage.lastSyncTime = System.currentTimeMillis()

            FreezeStorePopup().apply {
                onDismissCallback = freezePopupDismissed(this@HomeFragment)

                openedFromShop = true

                show(this@HomeFragment.childFragmentManager, "javaClass")
            }
        } else {
            initTimeOfferObservers()
        }

        // The threshold comes from remote config key completed_lessons_to_rate only when that
        // value's source is not static; otherwise, or with no remote config, it is 2.
        val requiredLessonsCount = analytics.remoteConfig?.get("completed_lessons_to_rate")?.takeIf { it.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }?.asLong()?.toInt() ?: 2
        val completedLessonsCount = (viewModel.userDataStorage.statistics.value as StatisticsSchema?)?.lessonsCompleted?.value ?: 0

        // Example: with threshold 2, 3 completed lessons and the rated flag unset, the button
        // shows; 1 lesson or a set rated flag hides it.
        binding.buttonRateUs.visibility = if (completedLessonsCount >= requiredLessonsCount && !viewModel.userDataStorage.prefs.getBoolean("38.the.app.rated", false)) View.VISIBLE else View.GONE

        // The listener is attached only when the button is shown.
        if (binding.buttonRateUs.visibility == View.VISIBLE) {
            binding.buttonRateUs.setOnClickListenerSafe(HomeFragmentClickListener(this, 5))
        }
    }

    /**
     * Attaches handlers to accessLevel and pendingRequests, then evaluates the button once with
     * the current values, because the button needs both of them set.
     */
    fun initTimeOfferObservers() {
        p_2.A(this, viewModel.userDataStorage.accessLevel, accessLevelObserver(this))

        p_2.A(this, viewModel.userDataStorage.pendingRequests, pendingRequestsObserver(this))

        initTimeOfferButton()
    }

    /**
     * Shows loading, parses the Base64 payload, passes the raw request to sendReferralHash and,
     * when the parse allows, sends the referral data. It then clears the stored request and opens
     * the referenced profile.
     */
    fun onReferralRequest(request: String) {
        viewModel.uiStateRepository.loadingState.value = LoadingState(true, true)

        // The request is Base64 text of "key=value" pairs joined by "&", so "t=42&ref=abc" gives t
        // to "42" and ref to "abc". A pair without "=" is skipped, and a repeated key keeps its
        // last value.
        val map = (runCatching { String(Base64.decode(request, Base64.DEFAULT), Charset.forName("UTF-8")) }.getOrNull() ?: "")
                .split("&")
                .filter { it.contains("=") }
                .associate { string ->
                    val array = string.split("=")
                    array[0] to array[1]
                }

        // Bad Base64 becomes an empty string, which has no "=", so the map is empty, both lookups
        // are null, and the else branch below hides loading.
        val t = map["t"]
        val ref = map["ref"]

        // The raw request goes to sendReferralHash whatever the parse gave.
        viewModel.runAsync({ viewModel.sendReferralHash(request) }, false)

        // Referral data goes out only for a numeric t and a present ref. Otherwise the loading
        // state raised above is hidden here, because no request follows.
        if (t != null && t.toIntOrNull() != null && ref != null) {
            // Example: the payload "t=42&ref=abc" gives ReferralRequestBody("abc", 42).
            val referralRequestBody = ReferralRequestBody(ref, t.toInt())

            viewModel.runAsync({ viewModel.sendReferralData(referralRequestBody) }, false)
        } else {
            viewModel.uiStateRepository.hideLoading()
        }

        // The stored request is cleared so the next onViewCreated does not handle the same link
        // again.
        viewModel.userDataStorage.setReferralRequest(null)

        // A numeric value opens that profile even without ref; for example, "t=7" alone still
        // calls showReferralProfile(7).
        t?.toIntOrNull()?.let { showReferralProfile(it) }
    }

    /**
     * Does nothing until paywall, pendingRequests and accessLevel are all set and the config
     * carries a timeOffer. After that, non-Pro users get the button and Pro users get a daily
     * bonus request instead.
     */
    fun initTimeOfferButton() {
        if (viewModel.userDataStorage.paywall != null && viewModel.userDataStorage.pendingRequests.value != null && (viewModel.userDataStorage.accessLevel).value != null) {
            if ((viewModel.userDataStorage.pendingRequests.value as PaywallRemoteConfig?)?.timeOffer != null) {
                binding.buttonTimeOffer.visibility = if (!viewModel.userDataStorage.isPro() && (viewModel.userDataStorage.pendingRequests.value as PaywallRemoteConfig?)?.timeOffer != null) View.VISIBLE else View.GONE

                if (binding.buttonTimeOffer.visibility == View.VISIBLE) {
                    binding.buttonTimeOffer.setOnClickListenerSafe {
                        SpecialGiftPopup().apply {
                            dismissCallback = giftDismissCallback(this@HomeFragment)

                            openCallback = giftOpenCallback(this@HomeFragment)

                            show(this@HomeFragment.childFragmentManager, "javaClass")
                        }
                    }

                    // tagsLoaded works as a one-time flag here: the first time the button shows,
                    // the gift popup also opens by itself, and later calls only show the button.
                    if (!viewModel.userDataStorage.tagsLoaded) {
                        viewModel.userDataStorage.tagsLoaded = true

                        SpecialGiftPopup().apply {
                            dismissCallback = giftDismissCallback(this@HomeFragment)

                            openCallback = giftOpenCallback(this@HomeFragment)

                            show(this@HomeFragment.childFragmentManager, "javaClass")
                        }
                    }
                } else {
                    requestDailyBonus()
                }
            }
        }
    }

    fun showReferralProfile(referralId: Int) {
        // referralEvent is cleared before the id is acted on.
        repository.referralEvent.value = null

        // For another user's id, nothing happens while friends are refreshing. Otherwise a handler
        // bound to this id is attached to actionState before setReferralFriend is called.
        if (referralId != viewModel.userDataStorage.getUserId()) {
            if (friendsViewModel.isRefreshing) {
                return
            }

            p_2.A(this, friendsViewModel.actionState, showReferralProfileObserver(this, referralId))

            friendsViewModel.setReferralFriend(referralId)
        } else {
            // For the user's own id, an existing user is taken to the profile tab, and a new user
            // only has the new-user flag cleared. In both cases secondaryId and the activity
            // intent are wiped, so the secondaryId check in onViewCreated does not replay the
            // link.
            if (!viewModel.userDataStorage.prefs.getBoolean("38.the.app.new.user", false)) {
                selectScreen(HomeFragmentViewModel.ScreenTypes.PROFILE)
            } else {
                viewModel.userDataStorage.setNewUser(false)
            }

            viewModel.userDataStorage.secondaryId = null

            (activity as MainActivity).intent?.replaceExtras(Bundle())

            (activity as MainActivity).intent = null
        }
    }

    /**
     * The three tab methods give the chosen icon and label the active look and set the other two
     * to colorNotActive; only the topics tab shows layoutSpecialButtons.
     */
    fun showTopicsTab() {
        binding.iconDiscover.setImageResource(R.drawable.ic_discover)
        binding.iconGames.setImageResource(R.drawable.ic_games_0)
        binding.iconProfile.setImageResource(R.drawable.ic_profile_0)

        binding.textDiscoverButton.setTextColorRes(R.color.colorPrimary)
        binding.textGamesButton.setTextColorRes(R.color.colorNotActive)
        binding.textProfileButton.setTextColorRes(R.color.colorNotActive)

        repository.toolbarConfigCallback?.invoke(ToolbarConfig())

        binding.layoutSpecialButtons.visibility = View.VISIBLE
    }

    /**
     * Same pattern as showTopicsTab, with games active and the special buttons hidden.
     */
    fun showGamesTab() {
        binding.iconDiscover.setImageResource(R.drawable.ic_discover_0)
        binding.iconGames.setImageResource(R.drawable.ic_games)
        binding.iconProfile.setImageResource(R.drawable.ic_profile_0)

        binding.textDiscoverButton.setTextColorRes(R.color.colorNotActive)
        binding.textGamesButton.setTextColorRes(R.color.colorPrimary)
        binding.textProfileButton.setTextColorRes(R.color.colorNotActive)

        repository.toolbarConfigCallback?.invoke(ToolbarConfig())

        binding.layoutSpecialButtons.visibility = View.GONE
    }

    /**
     * Same pattern again, with profile active and the special buttons hidden.
     */
    fun showProfileTab() {
        binding.iconDiscover.setImageResource(R.drawable.ic_discover_0)
        binding.iconGames.setImageResource(R.drawable.ic_games_0)
        binding.iconProfile.setImageResource(R.drawable.ic_profile)

        binding.textDiscoverButton.setTextColorRes(R.color.colorNotActive)
        binding.textGamesButton.setTextColorRes(R.color.colorNotActive)
        binding.textProfileButton.setTextColorRes(R.color.colorPrimary)

        repository.toolbarConfigCallback?.invoke(ToolbarConfig())

        binding.layoutSpecialButtons.visibility = View.GONE
    }

    /**
     * Switches tab by enum ordinal, which must equal the pager index. When the pager is already on
     * that index, it returns before redrawing the bar.
     */
    fun selectScreen(type: HomeFragmentViewModel.ScreenTypes) {
        if (binding.viewPager.currentItem == type.ordinal) {
            return
        }

        when (type) {
            HomeFragmentViewModel.ScreenTypes.TOPICS -> {
                showTopicsTab()

                binding.viewPager.setCurrentItem(0, true)
            }
            HomeFragmentViewModel.ScreenTypes.GAMES -> {
                showGamesTab()

                binding.viewPager.setCurrentItem(1, true)
            }
            HomeFragmentViewModel.ScreenTypes.PROFILE -> {
                showProfileTab()

                binding.viewPager.setCurrentItem(2, true)
            }
            else -> {}
        }
    }

    /**
     * Asks for bonus info at most once per day: lastRequestTime must not be today and
     * dailyBonusReady must be true. The flag is cleared before the async call, so later taps do
     * nothing while it stays false.
     */
    fun requestDailyBonus() {
        if (!DateUtils.isToday(viewModel.userDataStorage.lastRequestTime) && viewModel.dailyBonusReady) {
            viewModel.dailyBonusReady = false

            viewModel.runAsync({ viewModel.getDailyBonusInfo() }, true)
        }
    }

    override fun onResume() {
        super.onResume()

        // The bar is redrawn from the pager's current index, because selectScreen skips the redraw
        // when the index is unchanged.
        when (HomeFragmentViewModel.ScreenTypes.values()[binding.viewPager.currentItem]) {
            HomeFragmentViewModel.ScreenTypes.TOPICS -> showTopicsTab()
            HomeFragmentViewModel.ScreenTypes.GAMES -> showGamesTab()
            HomeFragmentViewModel.ScreenTypes.PROFILE -> showProfileTab()
            else -> {}
        }
    }

    /** The popup home shows now, if any. */
    var popup: DialogFragment? = null

    /** The tab switch under the names other screens and listeners call it by. */
    fun setScreenType(type: HomeFragmentViewModel.ScreenTypes) = selectScreen(type)

    fun showScreen(type: HomeFragmentViewModel.ScreenTypes) = selectScreen(type)

    fun navigateToScreen(type: HomeFragmentViewModel.ScreenTypes) = selectScreen(type)

    /** What home shows once the start-up popups are out of the way. */
    fun showContent() = initFreezePopupAndRateUs()

    /**
     * More aliases that forward their argument unchanged.
     */
    fun showPeerProfile(peerId: Int) = showReferralProfile(peerId)

    fun handleReferralCode(code: String) = onReferralRequest(code)

    fun refreshTimeOffer() = initTimeOfferButton()

    fun showTimeOffer() = showTimeOfferPopup(TimeOfferPopup.SourceTypes.DISCOVER, false)

    /**
     * The popup's dismiss callback receives showAgain and this fragment; source is passed to show
     * together with the child fragment manager.
     */
    fun showTimeOfferPopup(source: TimeOfferPopup.SourceTypes, showAgain: Boolean) {
        TimeOfferPopup().apply {
            dismissCallback = HomeFragmentShowTimeOfferPopup1(showAgain, this@HomeFragment)
        }.show(childFragmentManager, source)
    }

    //=============OBSERVERS================
    fun errorEventsObserver(error: Exception) = repository.hideLoading()

    /**
     * Any event on topicsEvents, whatever its value, switches to the topics tab; the same holds
     * for openProfileEvent and openGamesEvent below.
     */
    fun topicsEventsObserver(event: Any?) = selectScreen(HomeFragmentViewModel.ScreenTypes.TOPICS)

    fun userEventsObserver(event: Any?) = HomeFragmentInitObservers5(this).invoke(event)

    fun referralProfileObserver(peerId: Int?) = HomeFragmentInitObservers4(this).invoke(peerId)

    /**
     * After any purchase result, all topics are reloaded, with false passed to loadAllTopics.
     */
    fun purchaseResultObserver(result: Any?) = topicsViewModel.loadAllTopics(false)

    /**
     * A gift offer event opens the time-offer popup with the DISCOVER source.
     */
    fun giftOfferObserver(offer: Any?) = showTimeOffer()

    fun openTopicObserver(topicId: Int?) = HomeFragmentOnReferralRequest1(this).invoke(topicId)

    fun selectedTopicObserver(topic: TopicSchema) = HomeFragmentInitObservers8(this).invoke(topic)

    fun lessonOpenedObserver(lesson: LessonSchema) = HomeFragmentInitObservers9(this).invoke(lesson)

    fun openProfileObserver(event: Any?) = selectScreen(HomeFragmentViewModel.ScreenTypes.PROFILE)

    /** A lottery ticket opens the lottery over home, once. */
    fun lotteryStateObserver(state: Any?) {
        // Only ELIGIBLE opens it, and not while a LotteryPopup is already among the child
        // fragments, so repeated emissions do not stack popups.
        if (state != LotteryState.ELIGIBLE || childFragmentManager.fragments.any { it is LotteryPopup }) return
        val popup = LotteryPopup()
        popup.lotteryState = state as LotteryState
        popup.show(childFragmentManager, "javaClass")
    }

    fun repetitionQuestionsObserver(questions: List<QuestionEntity>) {
        // Any emission navigates to PlayDirections(true); the question list itself is not read
        // here.
        p_2.z(this, PlayDirections(true))
    }

    fun openGamesObserver(event: Any?) = selectScreen(HomeFragmentViewModel.ScreenTypes.GAMES)

    /** A lesson link (jump_to): the lesson opens, as the link's topic and lesson ids say. */
    fun openLessonObserver(request: SpecificLessonRequestEntity?) {
        // Null is ignored; a real request clears the event before the lesson opens.
        request ?: return
        repository.specificLessonEvent.value = null
        topicsViewModel.openSpecificLesson(request)
    }

    /**
     * The daily bonus info arrived (it is asked for again on another day): a bonus not yet taken today opens the bonus
     * page. Each new view of home hears the stored answer again; only the day's first answer leads there.
     */
    fun mediaStateObserver(state: Any?) {
        // Anything other than a DailyBonusSchema is ignored.
        val bonus = state as? DailyBonusSchema ?: return
        // Stamping lastRequestTime here also blocks requestDailyBonus for the rest of the day.
        // Example: info arrives at 09:00 with isEnrolled false, so the bonus page opens; a new
        // view at 10:00 gets the same info, sees today's stamp and returns.
        if (DateUtils.isToday(viewModel.userDataStorage.lastRequestTime)) return
        viewModel.userDataStorage.lastRequestTime = System.currentTimeMillis()
        if (!bonus.isEnrolled) p_2.z(this, HomeFragmentDirections.actionHomeFragmentToBonusFragment())
    }

    fun dailyBonusObserver(event: Any?) = requestDailyBonus()

    fun randomTopicObserver(event: Any?) {
        // Null events are ignored; a non-null one runs the same handler type used when the
        // subscriptions popup is dismissed.
        if (event != null) HomeFragmentInitUi2221(this).invoke()
    }

    //=============CALLBACKS================
    private fun backDialogCallback(fragment: HomeFragment): () -> Unit = {
        fragment.viewModel.sessionRepository.currentQuestion = null
        fragment.selectScreen(HomeFragmentViewModel.ScreenTypes.TOPICS)
    }

    /**
     * The subscriptions dismissal and the random-topic event share this handler type.
     */
    private fun subscriptionsDismissListener(fragment: HomeFragment) = HomeFragmentInitUi2221(fragment)

    private fun referralPopupAccepted(fragment: HomeFragment) = HomeFragmentInitUi223(fragment)

    private fun referralPopupClosed(fragment: HomeFragment) = HomeFragmentInitUi224(fragment)

    /**
     * On the freeze-popup path, dismissing the popup is what starts the time-offer setup.
     */
    private fun freezePopupDismissed(fragment: HomeFragment): () -> Unit = { fragment.initTimeOfferObservers() }

    private fun accessLevelObserver(fragment: HomeFragment) = HomeFragmentInitTimeOfferObservers1(fragment)

    private fun pendingRequestsObserver(fragment: HomeFragment) = HomeFragmentInitTimeOfferObservers2(fragment)

    private fun giftDismissCallback(fragment: HomeFragment) = HomeFragmentInitTimeOfferButton2(fragment)

    private fun giftOpenCallback(fragment: HomeFragment) = HomeFragmentInitTimeOfferButton3(fragment)

    /**
     * Binds the peer id into the handler attached to actionState.
     */
    private fun showReferralProfileObserver(fragment: HomeFragment, peerId: Int) = HomeFragmentShowReferralProfile1(fragment, peerId)
}
