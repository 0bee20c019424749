/*
 * Shows a learner's Following and Followers lists in two pager tabs, either for the current user
 * or for the learner whose public profile was last added to the shared view model's
 * pendingReferralActions. The view model carries state between screens: a card click loads a
 * friend's profile and pushes it onto pendingReferralActions before leaving, and a back press
 * removes one pendingFollowActions entry and pops the back stack. onViewCreated sets the toolbar
 * title, back handling, the follow-success reaction, the pager and the find button, then refreshes
 * the repository.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import androidx.activity.addCallback as addBackCallback
import app.ui.binding.FragmentFriendsBinding

class FriendsFragment : InjectedBaseFragment(R.layout.fragment_friends) {

    private val binding by viewBinding(FragmentFriendsBinding::bind)

    // View model shared with the hosting activity
    private val viewModel: FriendsViewModel by lazy {
        getSharedViewModel(clazz = FriendsViewModel::class)
    }
    private val args by navArgs<FriendsFragmentArgs>()

    /**
     * Receives a loaded friend profile and pushes it onto pendingReferralActions, where the next
     * friends screen reads it with lastOrNull, before handing this fragment and the profile action
     * to p_2.z. It holds the fragment so it can reach the private viewModel.
     */
    class OnFriendCardClicked(
        private val fragment: FriendsFragment
    ) : (LearnerPublicProfileResponseSchema) -> Unit {
        override fun invoke(data: LearnerPublicProfileResponseSchema) {
            fragment.viewModel.pendingReferralActions.add(data)
            p_2.z(
                fragment,
                ActionOnlyNavDirections(R.id.action_friendsFragment_to_publicProfileFragment)
            )
        }
    }

    /**
     * Both back handlers below read and set this flag, so at most one pendingFollowActions entry
     * is removed per fragment instance, while every back press still pops the back stack.
     */
    private var backPressHandled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addBackCallback(
            viewLifecycleOwner
        ) {
            if (!backPressHandled) {
                backPressHandled = true
                viewModel.pendingFollowActions.removeLast()
            }
            findNavController().popBackStack()
        }
        // Non-null means another learner's friends are shown: the title uses their display name
        // and the find button is hidden; null falls back to the current user's title.
        val publicProfileData =
            viewModel.pendingReferralActions.lastOrNull() as LearnerPublicProfileResponseSchema?
        val followersMessage =
            publicProfileData?.displayName?.let { name ->
                binding.btnFind.visibility = View.GONE
                String.format(
                    resources.getString(R.string.whose_friends), name
                )
            } ?: resources.getString(R.string.my_friends)
        // Both repository callbacks are nullable, so without a host listener the title and back
        // action are not set.
        repository.toolbarCallback?.invoke(
            ToolbarConfig(
                followersMessage,
                findNavController()
            )
        )
        repository.backCallback?.invoke {
            if (!backPressHandled) {
                backPressHandled = true
                viewModel.pendingFollowActions.removeLast()
            }
            findNavController().popBackStack()
        }
        // Replaces any following entry with the same id, then appends the item, so a list of 3
        // that already holds the id stays at 3 while a new id makes 4; followingCount takes the
        // resulting size and the pager redraws.
        p_2.A(this, viewModel.followersState) { item: FriendsListItemSchema ->
            repository.refresh()
            val updatedFollowingList: ArrayList<FriendsListItemSchema> =
                ArrayList(viewModel.userDataStorage.currentProfile.following)
            updatedFollowingList.removeAll { listItem: FriendsListItemSchema -> listItem.id == item.id }
            updatedFollowingList.add(item)
            viewModel.userDataStorage.currentProfile.following = updatedFollowingList
            viewModel.userDataStorage.followingCount.setValue(
                viewModel.userDataStorage.currentProfile.following.size
            )
            binding.viewPager.adapter?.notifyDataSetChanged()
            Toast.makeText(
                requireContext(),
                String.format(
                    resources.getString(R.string.follow_success_toast),
                    item.displayName
                ),
                Toast.LENGTH_LONG
            ).show()
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // True when no other learner's profile is open, or the open one is the current user's
        val shouldShowFollowButton =
            when (viewModel.pendingReferralActions.lastOrNull() != null) {
                // With no pushed profile the button shows; with one it shows only when that
                // profile's userId equals the stored user id, so viewing another learner's friends
                // gives false.
                true -> {
                    val publicProfileData =
                        viewModel.pendingReferralActions.lastOrNull() as LearnerPublicProfileResponseSchema?
                    publicProfileData?.userId == viewModel.userDataStorage.getUserId()
                }
                else -> true
            }
        // Tab order fixes the indexes: 0 is Following and 1 is Followers, which the
        // openFollowersTab check relies on.
        val pagerAdapter = FriendsPagerAdapter(
            childFragmentManager,
            listOf(
                FriendsListTabFactory.newInstance(
                    FriendsListTab.FriendsListTabType.FOLLOWING, shouldShowFollowButton
                ),
                FriendsListTabFactory.newInstance(
                    FriendsListTab.FriendsListTabType.FOLLOWERS, shouldShowFollowButton
                )
            ),
            listOf("Following", "Followers")
        )
        binding.viewPager.adapter = pagerAdapter
        // ClickDispatcher's kind 27 (that class is out of the build): the find button opens the add-friend screen.
        binding.btnFind.setOnClickListenerSafe { p_2.z(this, ActionOnlyNavDirections(R.id.action_friendsFragment_to_addFriendFragment)) }
        repository.refresh()
        arguments?.let { bundle ->
            if (args.openFollowersTab)
                binding.viewPager.currentItem = 1
            // Cleared only after args has been read, so openFollowersTab still takes effect for
            // this view.
            bundle.clear()
        }
    }

    /** A card of the lists: the friend's public profile loads, then opens (OnFriendCardClicked). */
    fun onFriendCardClicked(item: FriendsListItemSchema) {
        // Subscribes before requesting, so the loaded profile reaches OnFriendCardClicked.
        p_2.A(this, viewModel.friendProfileState, OnFriendCardClicked(this))
        viewModel.getFriendProfile(item.id)
    }

    /** A card's add button: the learner follows the friend. */
    fun onFriendCardAddClicked(item: FriendsListItemSchema) = viewModel.followFriend(item.id)
}
