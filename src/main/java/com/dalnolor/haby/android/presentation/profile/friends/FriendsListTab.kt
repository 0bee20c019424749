/*
 * The fragment shows one tab of a friends list, either people followed or followers, for the
 * user's own profile or someone else's. In onViewCreated it reads the tab type and profile flag
 * from its arguments and builds the adapter from the latest friends list in the shared view model.
 * It then shows either the list with a count header or an empty-state message. Card taps are
 * passed to the parent FriendsFragment.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.os.Bundle
import android.view.View
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import app.ui.binding.FragmentFriendsListTabBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FriendsListTab : InjectedBaseFragment(R.layout.fragment_friends_list_tab) {

    companion object {}

    /**
     * The tab type travels as this enum's ordinal, and the adapter looks it up with
     * values()[tabType], so the constant order must match the "type" argument values 0 and 1.
     */
    enum class FriendsListTabType {
        FOLLOWING,
        FOLLOWERS,
    }

    // region Binding
    private val binding: FragmentFriendsListTabBinding by viewBinding(FriendsListTabBindingFactory)

    // region Properties & Fields
    private var tabType: Int = FriendsListTabType.FOLLOWING.ordinal
    /**
     * This default applies only when the fragment has no arguments at all.
     */
    private var isUserProfile: Boolean = true

    // region ViewModel
    private val viewModel: FriendsListViewModel by sharedViewModel()

    // region Initialization
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing "type" key yields 0, which selects FOLLOWING.
            tabType = it.getInt("type")
        }

        arguments?.let {
            // If arguments exist but lack this key, getBoolean returns false, so the tab is
            // treated as another user's profile.
            isUserProfile = it.getBoolean("isUserProfile")
        }

        // The adapter gets the user's own image and id, with 0 when the id is null, plus the two
        // click callbacks. A type outside the enum's range throws here, before any branch below
        // runs.
        binding.recyclerView.adapter =
            FriendsListAdapter(
                requireContext(),
                FriendsListTabType.values()[tabType],
                viewModel.friendsListQueue.last,
                viewModel.userDataStorage.image,
                isUserProfile,
                viewModel.userDataStorage.id ?: 0,
                ::onFriendCardClicked,
                ::onFriendCardAddClicked
            )
        // Each tab checks only its own list, so a user with followers but no followed people still
        // sees the empty state on this tab.
        if (tabType == FriendsListTabType.FOLLOWING.ordinal) {
            if (viewModel.friendsListQueue.last.following.isNotEmpty()) {

                binding.layoutFriendsList.visibility = View.VISIBLE
                binding.layoutEmptyList.visibility = View.GONE
                if (isUserProfile)
                    // A size of exactly 1 picks the singular string and any other count picks the
                    // plural one, so 5 followed users gives you_follows formatted with 5.
                    binding.tvListNumber.text = String.format(
                        resources.getString(
                            if (viewModel.friendsListQueue.last.following.size == 1)
                                R.string.following_number2_detail_1
                            else
                                R.string.you_follows
                        ),
                        viewModel.friendsListQueue.last.following.size
                    )
                else
                    binding.tvListNumber.text = String.format(
                        resources.getString(
                            if (viewModel.friendsListQueue.last.following.size == 1)
                                R.string.public_profile_following_number_detail_1
                            else
                                R.string.someone_follows
                        ),
                        viewModel.learnerPublicProfileState.last.displayName,
                        viewModel.friendsListQueue.last.following.size
                    )
            } else {
                binding.layoutFriendsList.visibility = View.GONE
                binding.layoutEmptyList.visibility = View.VISIBLE
                if (isUserProfile)
                    // The own-profile empty message is a plain resource, while the public one is
                    // formatted with the display name.
                    binding.tv.text = resources.getString(R.string.following_list_no_data)
                else
                    binding.tv.text =
                        String.format(
                            resources.getString(R.string.friend_do_no_follow),
                            viewModel.learnerPublicProfileState.last.displayName
                        )
            }
        } else if (tabType == FriendsListTabType.FOLLOWERS.ordinal) {
            if (viewModel.friendsListQueue.last.followers.isNotEmpty()) {
                binding.layoutFriendsList.visibility = View.VISIBLE
                binding.layoutEmptyList.visibility = View.GONE

                if (isUserProfile)
                    // Followers use the same rule: 1 picks followers_number_detail_1, and 3 picks
                    // you_have_followers with 3.
                    binding.tvListNumber.text = String.format(
                        resources.getString(
                            if (viewModel.friendsListQueue.last.followers.size == 1)
                                R.string.followers_number_detail_1
                            else
                                R.string.you_have_followers
                        ),
                        viewModel.friendsListQueue.last.followers.size
                    )
                else
                    binding.tvListNumber.text = String.format(
                        resources.getString(
                            if (viewModel.friendsListQueue.last.followers.size == 1)
                                R.string.public_profile_followers_number_detail_1
                            else
                                R.string.someone_followers
                        ),
                        viewModel.learnerPublicProfileState.last.displayName,
                        viewModel.friendsListQueue.last.followers.size
                    )
            } else {
                binding.layoutFriendsList.visibility = View.GONE
                binding.layoutEmptyList.visibility = View.VISIBLE
                if (isUserProfile)
                    binding.tv.text = resources.getString(R.string.follower_list_no_data)
                else
                    binding.tv.text =
                        String.format(
                            resources.getString(R.string.friend_have_no_followers),
                            viewModel.learnerPublicProfileState.last.displayName
                        )
            }
        }
    }

    // Card clicks are handled by the parent friends screen
    private fun onFriendCardClicked(item: FriendsListItemSchema) {
        (requireParentFragment() as FriendsFragment).onFriendCardClicked(item)
    }

    /**
     * The cast assumes this tab is hosted inside FriendsFragment, and any other parent throws.
     */
    private fun onFriendCardAddClicked(item: FriendsListItemSchema) {
        (requireParentFragment() as FriendsFragment).onFriendCardAddClicked(item)
    }
}
