/*
 * Renders the signed-in user's profile screen and routes taps to other screens. The screen shows
 * the avatar, profile photo, statistics, follow counts, tags, checklist, a subscription card and a
 * widget prompt card. Nearly all data is read from editViewModel.userDataStorage. onViewCreated
 * passes storage values, each with a block that reruns an update helper, and wires the click
 * handlers. onResume refreshes the pro state, the subscription card and the widget card. updateUI
 * is the shared refresh for the name, tags, following count, checklist and start button, and
 * friendAddPending links the start button to the next friends-list result.
 */
package com.dalnolor.haby.android.presentation.profile

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.appupdate.p_2
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.databinding.FragmentProfileBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setBoldTags
import com.dalnolor.haby.android.presentation.extension.setMarginBottom
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.main.ActionHomeFragmentToFriendsFragment
import com.dalnolor.haby.android.presentation.main.HomeFragment
import com.dalnolor.haby.android.presentation.main.HomeFragmentViewModel
import com.dalnolor.haby.android.presentation.profile.edit.EditProfileViewModel
import com.dalnolor.haby.android.presentation.profile.friends.FriendsViewModel
import com.dalnolor.haby.android.presentation.stores.shop.ShopPopup
import com.dalnolor.haby.android.services.widgets.BaseWidget
import util.dp
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.shareText
import viewbinding.viewBinding
import widgettools.isWidgetInstalled
import widgettools.requestPinWidget

class ProfileFragment : InjectedBaseFragment(R.layout.fragment_profile) {

    val editViewModel: EditProfileViewModel by viewModel()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so friends data loaded here is the
     * same instance other fragments of that activity read.
     */
    val friendsViewModel: FriendsViewModel by sharedViewModel()

    /**
     * Set only by the start button just before it requests the friends list, and cleared by the
     * profileState block, which then opens the add screen instead of the friends screen.
     */
    var friendAddPending = false

    /**
     * Passed unchanged to every navigation action that leads to the edit-profile or friends
     * screens; nothing shown here assigns it, so it stays false unless set from outside.
     */
    var isFromHome = false

    private val binding by viewBinding(FragmentProfileBinding::bind)

    /**
     * Hides the spinner and shows the icon_success drawable when the URL is null or blank.
     * Otherwise it shows the spinner and starts a high-priority, fully disk-cached, unanimated
     * Glide load, handing the spinner to ProfileImageLoadListener.
     */
    private fun loadImage(
        url: String?,
        imageView: ImageView,
        progressBar: CircularProgressIndicator
    ) {
        if (!url.isNullOrBlank()) {
            progressBar.visibility = View.VISIBLE

            Glide.with(requireContext())
                .load(url)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(ProfileImageLoadListener(progressBar, 0))
                .dontAnimate()
                .into(imageView)
        } else {
            progressBar.visibility = View.GONE
            imageView.setImageResource(R.drawable.icon_success)
        }
    }

    /**
     * Switches the avatar border colour and badge between pass and free styling from isPro(). The
     * pass-gradient type marker is shown only for pro users.
     */
    private fun updateProfileType() {
        binding.apply {
            if (editViewModel.userDataStorage.isPro()) {
                avatarBottom.borderColor = resources.getColor(R.color.passAvatarBorder)
                imageBadge.setImageResource(R.drawable.pass_badge)

                ivProfileType.isVisible = true
                ivProfileType.setBackgroundResource(R.drawable.bg_pass_gradient)
            } else {
                avatarBottom.borderColor = resources.getColor(R.color.freeAvatarBorder)
                imageBadge.setImageResource(R.drawable.free_badge)

                ivProfileType.isVisible = false
            }
        }
    }

    /**
     * A null checklist value leaves the card untouched and attaches no click handler. For example,
     * 5 items with 2 completed give a flag count of 5 and an active id of 2.
     */
    private fun updateCheckList() {
        editViewModel.userDataStorage.checklist.value?.let {
            binding.checkListCard.apply {
                setFlagsCount(it.size)
                setActiveId(it.filter { item -> item.isCompleted }.size)

            }

            binding.checkListCard.setOnClickListenerSafe(ProfileClickListener(this, 9))
        }
    }

    /**
     * The card and its separator are visible only when pendingRequests holds a value and the user
     * is not pro. Both a missing config and a pro user hide them.
     */
    private fun updateSubscriptionCard() {
        binding.apply {
            editViewModel.userDataStorage.pendingRequests.value?.let { config ->
                if (!editViewModel.userDataStorage.isPro()) {

                    buttonNext.setClickListener {
                        // After the pro dialog is dismissed, the parent is switched to the topics
                        // screen only if the user became pro in the meantime. The cast requires
                        // this fragment to be hosted inside HomeFragment, or it throws.
                        repository.showPro?.invoke(true, false)?.onDismissListener = {
                            if (editViewModel.userDataStorage.isPro()) {
                                (requireParentFragment() as HomeFragment).setScreenType(HomeFragmentViewModel.ScreenTypes.TOPICS)
                            }
                        }
                    }

                    labelNine.text = config.profileCardTitle
                    textFreeTrailMessage.setBoldTags(config.profileCardSubtitle)

                    separator3.isVisible = true
                    subscriptionContainer.isVisible = true

                } else {
                    separator3.isVisible = false
                    subscriptionContainer.isVisible = false
                }
            } ?: run {
                separator3.isVisible = false
                subscriptionContainer.isVisible = false
            }
        }
    }

    /**
     * Runs only on API 26 and later. On older versions neither the widget card nor the checklist
     * is touched here.
     */
    private fun updateWidgetCard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val prefs = editViewModel.userDataStorage.prefs
            val isSet = prefs.getBoolean("38.the.app.widget.added", false)

            with(binding.viewWidget) {
                if (!isSet) {

                    BaseWidget.largeImageIds

                    // The card shows only if no widget is installed and the counter is at least 5.
                    // A missing counter defaults to 5, so on first run the card shows unless a
                    // widget already exists.
                    isVisible = !requireActivity().applicationContext.isWidgetInstalled(editViewModel.userDataStorage) &&
                            editViewModel.userDataStorage.prefs.getInt(
                                "38.the.app.widget.shown.counter",
                                5
                            ) >= 5

                    // The counter only advances while the card stays hidden
                    if (!isVisible) {
                        editViewModel.userDataStorage.apply {
                            // Example: after the hint button stores 0, the counter reads 0 to 4 on
                            // the next five calls while hidden and is raised each time. The sixth
                            // call reads 5 and shows the card again. An installed widget also
                            // keeps the card hidden, so the counter grows.
                            val value = prefs.getInt("38.the.app.widget.shown.counter", 5)
                            prefs.edit().putInt("38.the.app.widget.shown.counter", value + 1).commit()
                        }
                    }
                } else {
                    isVisible = false
                }
            }

            // The checklist card is refreshed here as well, so it updates on each onResume even
            // when no other block fires.
            updateCheckList()
        }
    }

    private fun updateFollowingCount(count: Int) {
        binding.textFollowing.text = String.format(
            resources.getString(R.string.following_count),
            count
        )
    }

    /**
     * The return type is Unit? because with() yields the final tags?.let expression. Callers
     * ignore the result.
     */
    private fun updateUI(): Unit? = with(binding) {
        // A null following count is shown as 0.
        val followingCount = editViewModel.userDataStorage.followingCount.value ?: 0

        updateFollowingCount(followingCount)

        updateCheckList()

        // Registered users get the add-friend icon and a start button that loads the friends list.
        // Other users get a login popup whose choice is written to repository.loginRequest.
        if (editViewModel.userDataStorage.registeredUser) {
            iconAddFriend.isVisible = true
            titleText.text = resources.getString(R.string.guest_title)

            buttonStart.setClickListener {
                // The flag must be set before the load starts, so the resulting profileState block
                // navigates to the add screen rather than the friends list.
                friendAddPending = true

                editViewModel.userDataStorage.getUserId()?.let {
                    friendsViewModel.loadFriendsList(it)
                }
            }
        } else {
            buttonStart.setClickListener {
                PopupLogin().apply {
                    onLoginSelected = {
                        repository.loginRequest.value = it
                    }
                }.show(
                    childFragmentManager,
                    "javaClass"
                )
            }
        }

        // A null name leaves the label as it was. A blank name shows the empty string resource in
        // the empty colour.
        editViewModel.userDataStorage.getName()?.let {
            if (it.isBlank()) {
                textUserName.text = resources.getString(R.string.empty)

                textUserName.setTextColorRes(R.color.collectionEmpty)
            } else {
                textUserName.text = it

                textUserName.setTextColorRes(R.color.collectionComplete)
            }
        }

        // Joins the titles of the selected tag ids with ", ", keeping the selection order. For
        // example, ids [3, 7] titled "Art" and "Music" give "Art, Music". Ids with no matching tag
        // or no title are skipped. An empty selection leaves the label unchanged.
        editViewModel.userDataStorage.tags?.let { profileTags ->
            if (profileTags.selectedTags.isNotEmpty()) {
                var buildText = ""

                profileTags.selectedTags.forEach { id ->
                    val tag =
                        profileTags.availableTags.firstOrNull { it.id == id }

                    tag?.title?.let {
                        buildText += if (buildText.isBlank()) {
                            it
                        } else {
                            ", $it"
                        }
                    }
                }

                labelTen.text = buildText

            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Registered users whose verified flag is not stored as true trigger a profile fetch on
        // every resume.
        if (editViewModel.userDataStorage.registeredUser) {
            val value = editViewModel.userDataStorage.prefs.getBoolean("38.the.app.verified", false)

            if (!value) {
                editViewModel.fetchProfile()
            }
        }

        // These three refreshes are repeated on each resume because pro status, pending requests
        // and widget installation can change while another screen is on top.
        updateProfileType()
        updateSubscriptionCard()
        updateWidgetCard()

        editViewModel.getUnreadNotificationsCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The profile result reruns the full updateUI refresh.
            p_2.A(this@ProfileFragment, editViewModel.profileResult) {
                updateUI()
            }

            p_2.A(this@ProfileFragment, repository.events) {
                // Scrolls so that the overlay frame sits 16dp below the top of the visible area.
                scrollContent.scrollTo(0, overlayFrame.top - 16.dp)
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.accessLevel) {
                updateProfileType()
                updateSubscriptionCard()
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.pendingRequests) {
                updateSubscriptionCard()
            }

            p_2.D(this@ProfileFragment, editViewModel, ::updateUI)

            // A profile-exploration event is sent each time the view is created, including after
            // recreation.
            editViewModel.trackEvent(EventTrackRequestBody(eventName = EventName.PROFILE_EXPLORATION.stringValue))

            p_2.A(this@ProfileFragment, friendsViewModel.profileState) { following ->
                val storage = editViewModel.userDataStorage

                // The friends result updates the stored list and both counts. Example: 3 following
                // and 10 followers set followingCount to 3 and followerCount to 10, which in turn
                // drive the text blocks below.
                storage.friendsList = following
                editViewModel.userDataStorage.followingCount.value = following.following.size
                editViewModel.userDataStorage.followerCount.value = following.followers.size

                // Only a load started by the start button opens the add screen. Any other result
                // is queued in pendingFollowActions and opens the friends screen.
                if (friendAddPending) {
                    friendAddPending = false
                    p_2.z(this@ProfileFragment, ActionOnlyNavDirections(R.id.open_add))
                } else {
                    friendsViewModel.pendingFollowActions.add(following)
                    p_2.z(
                        this@ProfileFragment,
                        ActionHomeFragmentToFriendsFragment(
                            isFromHome
                        )
                    )
                }
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.followingCount) { count ->
                updateFollowingCount(count)
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.followerCount) { count ->
                binding.textFollowers.text =
                    String.format(
                        resources.getString(R.string.followers_count),
                        count
                    )
            }

            // The block reads the current statistics value again instead of using its argument,
            // then reruns updateUI.
            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.statistics) {
                binding.apply {
                    val statistics = editViewModel.userDataStorage.statistics.value

                    answerOptionTwo.labelView.text =
                        statistics?.lessonsCompleted?.value.toString()
                    answerOptionFour.labelView.text = statistics?.daysPracticed?.value.toString()
                    answerOptionOne.labelView.text = statistics?.activeDays?.value.toString()
                    answerOptionThree.labelView.text = statistics?.experience.toString()

                    labelTwo.text = statistics?.coins?.value.toString()
                }

                updateUI()
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.avatar) { avatarState ->
                binding.apply {
                    // Only an avatar with pose 0 and color 0 shows the animation. A null avatar
                    // goes to the image branch, where the null URL falls back to the default
                    // drawable.
                    if (avatarState?.pose == 0 && avatarState.color == 0) {
                        imageAvatar.isVisible = false

                        habyAnimation.isVisible = true
                        habyAnimation.play()
                    } else {
                        habyAnimation.stop()
                        habyAnimation.isVisible = false

                        imageAvatar.isVisible = true

                        loadImage(
                            avatarState?.url,
                            imageAvatar,
                            loadingIndicatorAvatar
                        )
                    }
                }
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.profilePhoto) { photo ->
                binding.apply {
                    loadImage(
                        photo,
                        imageProfilePhoto,
                        loadingIndicatorProfile
                    )
                }
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.hasKeyfacts) {
                binding.apply {
                    textHabypediaTitle.isVisible = it
                    habypediaCard.isVisible = it
                    layoutHabypediaSeparator.isVisible = it
                }
            }

            p_2.A(this@ProfileFragment, editViewModel.userDataStorage.streakCount) {
                binding.apply {
                    // The notification dot appears only for a streak count above zero.
                    imageNotificationCircle.isVisible = it > 0
                }
            }

            with(binding.habypediaCard) {
                binding.apply {
                    imageCharacter.setImageResource(R.drawable.ic_keyfacts)
                    imageCharacter.setMarginTop(16.dp)
                    imageCharacter.setMarginBottom(16.dp)
                    labelOne.text = resources.getString(R.string.profile_keyfacts_title)
                    textDescription.isVisible = false
                    imageBackground.isVisible = true

                    // The night flag is masked out of uiMode. A missing configuration gives null,
                    // which is not UI_MODE_NIGHT_YES, so the day background is used.
                    val nightMode = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
                    if (nightMode != Configuration.UI_MODE_NIGHT_YES) {
                        imageBackground.setImageResource(R.drawable.bg_habypedia_card)
                    } else {
                        imageBackground.setImageResource(R.drawable.bg_habypedia_card_night)
                    }

                    setOnClickListenerSafe {
                        findNavController().navigate(
                            ProfileFragmentDirections.actionProfileToHabypedia()
                        )
                    }
                }
            }

            binding.checkListCard.markCompleted()

            binding.containerName.setOnClickListenerSafe {
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToRatingFragment(
                        strict = true
                    )
                )
            }

            containerAvatars.setOnClickListenerSafe {
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToEditProfileFragment(
                        isFromHome
                    )
                )
            }

            // The width is read after layout because it is 0 before then. For example, a 360dp
            // root limits the name to 292dp.
            root.whenLaidOut {
                textUserName.maxWidth = root.width - 68.dp
            }

            btnBackground.setOnClickListenerSafe {
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToEditProfileFragment(
                        isFromHome
                    )
                )
            }

            answerOptionTwo.imageView.setImageResource(R.drawable.ic_streak)
            answerOptionTwo.subtitleView.text = resources.getString(R.string.profile_days_streak)
            answerOptionFour.imageView.setImageResource(R.drawable.ic_activity)
            answerOptionFour.subtitleView.text =
                resources.getString(R.string.profile_practice_days)
            answerOptionOne.imageView.setImageResource(R.drawable.ic_comment)
            answerOptionOne.subtitleView.text = resources.getString(R.string.profile_active_days)
            answerOptionThree.imageView.setImageResource(R.drawable.ic_star)
            answerOptionThree.subtitleView.text =
                resources.getString(R.string.statistics_points)

            textFollowing.setOnClickListenerSafe {
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToFriendsFragment(
                        isFromHome,
                        true
                    )
                )
            }

            textFollowers.setOnClickListenerSafe {
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToFriendsFragment(
                        isFromHome
                    )
                )
            }

            // The share event is stored as pending rather than sent directly. The message comes
            // from remote config, falling back to the string resource when the config or the key
            // is null, and the profile URL is added after a line break.
            buttonEnd.setClickListener {
                editViewModel.eventRepository.pendingEvent =
                    EventTrackRequestBody(
                        eventName = EventName.PROFILE_SHARE.stringValue,
                        eventPayload = EventPayload(
                            sharedUserId = editViewModel.userDataStorage.getUserId(),
                            resultsCount = 1,
                            source = "profile"
                        )
                    )

                val message = analytics.remoteConfig
                    ?.get("follow_link_message")
                    ?.asString()
                    ?: resources.getString(R.string.follow_link_message)

                requireActivity().shareText("$message\n${
                    editViewModel.userDataStorage.profileUrl
                }")
            }

            layoutCoinsContainer.setOnClickListenerSafe(ProfileClickListener(this@ProfileFragment, 6))

            btnEditProfile.setOnClickListenerSafe(ProfileClickListener(this@ProfileFragment, 7))

            btnEditTags.setOnClickListenerSafe(ProfileClickListener(this@ProfileFragment, 3))

            shopCard.root.setOnClickListenerSafe {
                ShopPopup().apply {
                    // dismissAllowingStateLoss lets the popup close even after the fragment's
                    // state has been saved.
                    onClose = { dismissAllowingStateLoss() }
                }.show(childFragmentManager, "javaClass")
            }

            footerOptions.actionButton.setClickListener {
                repository.showOtherSettings.value = null
            }

            buttonSettings.setOnClickListenerSafe {
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToSettings()
                )
            }

            buttonNotification.setOnClickListenerSafe {
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToNotifications()
                )
            }

            buttonReplay.setClickListener {
                BaseWidget.largeImageIds

                requireActivity().requestPinWidget()
            }

            buttonHint.setClickListener {
                // Resetting the counter to 0 hides the widget card on the next check, and it stays
                // hidden until the counter climbs back to 5 as traced in updateWidgetCard.
                editViewModel.userDataStorage.prefs.edit().putInt("38.the.app.widget.shown.counter", 0).commit()

                updateWidgetCard()
            }
        }

        // Runs once after every handler is wired, so the screen is filled before any new profile
        // or statistics data arrives.
        updateUI()
        repository.onProfileShown()
    }
}
