/*
 * Shows another learner's profile in the shared profile layout, taking the profile to display from
 * the last entry of the activity-scoped friendsProfilesQueue. onViewCreated reads that entry,
 * hooks both back paths so the entry is removed once before popping, and passes follow, unfollow,
 * profile-refresh and profile-action state to p_2.A with handlers that rewrite the stored
 * following list and re-fetch the profile. updateUI paints stats, avatar, photo, tags, counts and
 * pro styling from a profile object, and is called for the initial queued data and again for each
 * refreshed profile.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentProfileBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.profile.ProfileImageLoadListener
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FriendProfileFragment : InjectedBaseFragment(R.layout.fragment_profile) {

    /**
     * Activity-scoped through Koin's sharedViewModel, so friendsProfilesQueue and userDataStorage
     * are the same objects other fragments of the activity see.
     */
    val viewModel: FriendsViewModel by sharedViewModel()

    val binding by viewBinding(FragmentProfileBinding::bind)

    /**
     * Assigned in onViewCreated before any handler that reads it is registered; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentProfile: LearnerPublicProfileResponseSchema
    var followChanged = false
    /**
     * Shared by the system back callback and the toolbar back lambda so that pressing both, or one
     * twice, removes only one queue entry.
     */
    var backHandled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonSettings.visibility = View.GONE
        binding.buttonNotification.visibility = View.GONE

        // The queue must hold at least one profile here; the last entry is the one to show, which
        // lets nested friend profiles stack.
        val data = viewModel.friendsProfilesQueue.last

        currentProfile = data

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // Without this guard a second back event would pop the parent friend's entry too and
            // leave the queue out of step with the back stack.
            if (!backHandled) {
                backHandled = true
                viewModel.friendsProfilesQueue.removeLast()
            }
            findNavController().popBackStack()
        }

        // Resets the toolbar to a default ToolbarConfig, then hands the same remove-and-pop logic
        // to the toolbar's back button.
        repository.toolbarUpdate?.invoke(ToolbarConfig())
        repository.backClick?.invoke {
            if (!backHandled) {
                backHandled = true
                viewModel.friendsProfilesQueue.removeLast()
            }
            findNavController().popBackStack()
        }

        p_2.A(
            this,
            viewModel.followersState
        ) {
            val newFriendsData = viewModel.userDataStorage.friendsData.following
                .toMutableList()
            // Drops any existing entry for this user before adding the received one, so the list
            // never holds duplicates: with 3 entries, one matching, the result is still 3; with
            // none matching it becomes 4.
            newFriendsData.removeAll { friend -> friend.id == currentProfile.userId }
            newFriendsData.add(it)

            viewModel.userDataStorage.friendsData.following = newFriendsData
            // postValue makes the counter update safe from any thread; the size is read after the
            // reassignment, so it reflects the new list.
            viewModel.userDataStorage.followingCounter.postValue(
                viewModel.userDataStorage.friendsData.following.size
            )

            binding.buttonStart.setButtonBackgroundResourceId(R.drawable.primary_button_background)
            binding.titleText.setTextColor(resources.getColor(R.color.gray_900))
            binding.titleText.text = resources.getString(
                R.string.the_following
            )

            // Re-fetches the profile so follower counts come from the server rather than being
            // adjusted locally.
            viewModel.getFriendProfile(
                currentProfile.userId
            )
        }

        p_2.A(
            this,
            viewModel.followingState
        ) {
            val newFriendsData = viewModel.userDataStorage.friendsData.following
                .toMutableList()
            // Removes this user from the stored following list; with 4 entries and one match the
            // counter posted below becomes 3.
            newFriendsData.removeAll { friend -> friend.id == currentProfile.userId }

            viewModel.userDataStorage.friendsData.following = newFriendsData
            viewModel.userDataStorage.followingCounter.postValue(
                viewModel.userDataStorage.friendsData.following.size
            )

            binding.buttonStart.setButtonBackgroundResourceId(R.drawable.primary_button_background_purple)
            binding.titleText.setTextColor(resources.getColor(com.fyber.fairbid.sdk.R.color.white))
            binding.titleText.text = resources.getString(
                R.string.follow
            )

            viewModel.getFriendProfile(
                currentProfile.userId
            )
        }

        p_2.A(
            this,
            viewModel.friendProfileState
        ) {
            repository.onContentLoaded()
            // Replaces the top of the queue rather than appending, so the queue keeps one entry
            // per open profile and back handling still removes the right one.
            viewModel.friendsProfilesQueue.removeLast()
            viewModel.friendsProfilesQueue.add(it)
            updateUI(it)
        }

        p_2.A(
            this,
            viewModel.profileState
        ) {
            // The received value is queued in pendingFollowActions before p_2.z is given the
            // action carrying followChanged.
            viewModel.pendingFollowActions.add(it)
            p_2.z(
                this,
                ActionFriendProfileToFriends(
                    followChanged
                )
            )
        }

        // The layout also serves the user's own profile, so editing, checklist, coins and shop
        // controls are hidden and the follow buttons are shown.
        binding.layoutFollowButtons.visibility = View.VISIBLE
        binding.textChecklistTitle.visibility = View.GONE
        binding.btnEditTags.visibility = View.GONE
        binding.btnEditProfile.visibility = View.GONE
        binding.iconAddFriend.visibility = View.GONE
        binding.textUserName.setMarginEnd(0)
        binding.checkListCard.visibility = View.GONE
        binding.imgCheckListSeparator.visibility = View.GONE

        binding.layoutCoinsContainer.visibility = View.GONE
        binding.shopCard.root.visibility = View.GONE
        binding.layoutCoinsContainerSeparator.visibility = View.GONE

        binding.labelSeven.text = resources.getString(
            R.string.lesson_user
        )

        // Renders the queued data at once; a fresh copy from getFriendProfile later triggers
        // updateUI again.
        updateUI(currentProfile)
    }

    fun loadImage(
        url: String?,
        imageView: ImageView,
        loadingIndicatorView: View
    ) {
        // Null, empty or whitespace-only URLs skip Glide entirely and show the default drawable
        // with the spinner hidden.
        if (url.isNullOrBlank()) {
            loadingIndicatorView.visibility = View.GONE
            imageView.setImageResource(R.drawable.default_image)

            return
        }

        loadingIndicatorView.visibility = View.VISIBLE

        // The indicator view is cast to CircularProgressIndicator, so passing any other View type
        // throws ClassCastException; the listener receives it to manage the spinner when loading
        // ends.
        Glide
            .with(requireContext())
            .load(url)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(
                ProfileImageLoadListener(
                    loadingIndicatorView as CircularProgressIndicator,
                    2
                )
            )
            .dontAnimate()
            .into(imageView)
    }

    fun updateUI(data: LearnerPublicProfileResponseSchema) {
        val following = viewModel.userDataStorage.friendsData.following
        // Following state comes from the locally stored list, not from the profile payload, which
        // is why the follow handlers rewrite that list before re-fetching.
        val isFollowing = following.any { f -> f.id == data.userId }

        if (isFollowing) {
            binding.titleText.text = resources.getString(
                R.string.the_following
            )
        } else {
            binding.buttonStart.setButtonBackgroundResourceId(R.drawable.primary_button_background_purple)
            binding.titleText.setTextColor(resources.getColor(com.fyber.fairbid.sdk.R.color.white))
            binding.titleText.text = resources.getString(
                R.string.follow
            )
        }
        // Listeners are rebuilt on each call so they capture the newest profile object.
        binding.buttonStart.setClickListener(FollowButtonClickListener(this, data))
        binding.textUserName.text = data.displayName
        // The third argument tells FriendFollowClickListener which list was tapped: 0 for
        // followers, 1 for following.
        binding.textFollowers.setOnClickListenerSafe(FriendFollowClickListener(this, data, 0))
        binding.textFollowing.setOnClickListenerSafe(FriendFollowClickListener(this, data, 1))
        binding.answerOptionTwo.let {
            it.imageView.setImageResource(R.drawable.core_info_checkcircle)
            it.labelView.text = data.completedLessonCount.toString()
            it.subtitleView.text = resources.getString(
                R.string.completed_lesson
            )
        }
        binding.answerOptionFour.let {
            it.imageView.setImageResource(R.drawable.core_info_published)
            it.labelView.text = data.daysPracticed.toString()
            it.subtitleView.text = resources.getString(
                R.string.days_practiced
            )
        }
        binding.answerOptionOne.let {
            it.imageView.setImageResource(R.drawable.core_info_calendar)
            it.labelView.text = data.activeDaysStreak.toString()
            it.subtitleView.text = resources.getString(
                R.string.active_days_streak
            )
        }
        binding.answerOptionThree.let {
            it.imageView.setImageResource(R.drawable.core_info_storage)
            it.labelView.text = data.experienceCollected.toString()
            it.subtitleView.text = resources.getString(
                R.string.experience_points
            )
        }

        val poseResourceId = data.avatar.pose

        // Pose and color both 0 means no custom avatar: show the animation instead of an image
        if (poseResourceId == 0 && data.avatar.color == 0) {
            binding.imageAvatar.visibility = View.GONE
            binding.habyAnimation.visibility = View.VISIBLE
            binding.habyAnimation.play()
        } else {
            binding.habyAnimation.stop()
            binding.habyAnimation.visibility = View.GONE
            binding.imageAvatar.visibility = View.VISIBLE
            loadImage(data.avatar.url, binding.imageAvatar, binding.loadingIndicatorAvatar)
        }

        loadImage(data.profilePhoto, binding.imageProfilePhoto, binding.loadingIndicatorProfile)

        // Builds a comma-separated string of titles: selected ids 3 and 7 with titles Art and
        // Music give "Art, Music"; ids with no matching available tag are skipped. With no
        // selected tags labelTen keeps whatever text it had.
        if (data.tags.selectedTags.isNotEmpty()) {
            var selectedTitles = ""
            data.tags.selectedTags.forEach { id ->
                data.tags.availableTags
                    .firstOrNull { it.id == id.toInt() }
                    ?.title?.let {
                        // The separator is added only once a title exists, so skipped ids never
                        // leave a leading comma.
                        val comma = if (selectedTitles.isNotBlank()) ", " else ""
                        selectedTitles += "$comma$it"
                    }
            }
            binding.labelTen.text = selectedTitles
        }

        // The resource string is a format pattern filled by String.format with the count.
        binding.textFollowing.text = resources
            .getString(
                R.string.following_count
            )
            .format(
                data.followingCount
            )
        binding.textFollowers.text = resources
            .getString(
                R.string.followers_count
            )
            .format(
                data.followerCount
            )

        binding.buttonEnd.setClickListener(ProfileActionClickListener(this, data))

        // Pro users get the secondary border, pro badge and "Pro" label; others get a gray border
        // and the profile-type view is hidden.
        if (data.isProUser) {
            binding.avatarBottom.setBorderColor(
                resources.getColor(R.color.secondary_400)
            )
            binding.imageBadge.setImageResource(
                R.drawable.core_communication_proleadingicon
            )
            binding.ivProfileType.setBackgroundResource(
                R.drawable.profile_pro_background
            )
            binding.labelEight.text = "Pro"
        } else {
            binding.avatarBottom.setBorderColor(
                resources.getColor(R.color.gray_400)
            )
            binding.imageBadge.setImageResource(
                R.drawable.core_medals_pro
            )
            binding.ivProfileType.visibility = View.GONE
        }
    }
}
