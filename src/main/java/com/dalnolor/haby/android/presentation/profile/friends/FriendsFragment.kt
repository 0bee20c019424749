package com.dalnolor.haby.android.presentation.profile.friends

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.e_2
import com.velvovik.adapters.mytarget.c_2
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.android.data.networking.model.LearnerPublicProfileResponseSchema
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import gg.viewBinding
import kotlin.collections.a0_2
import kotlin.collections.f0_2
import kotlin.collections.i0_2
import kotlinx.coroutines.internal.o_2
import app.ads.addBackCallback
import app.ui.binding.FragmentFriendsBinding

class FriendsFragment : InjectedBaseFragment(R.layout.fragment_friends) {

    private val binding by viewBinding(FragmentFriendsBinding::bind)

    // View model shared with the hosting activity
    private val viewModel: FriendsViewModel by lazy {
        o_2.g(this, FriendsViewModel::class, { activity as ViewModelStoreOwner }, null) as FriendsViewModel
    }
    private val args by navArgs<FriendsFragmentArgs>()

    class OnFriendCardClicked(
        private val fragment: FriendsFragment
    ) : (LearnerPublicProfileResponseSchema) -> Unit {
        override fun invoke(data: LearnerPublicProfileResponseSchema) {
            // The clicked profile is added to pendingReferralActions before navigating. When this
            // screen is rebuilt, the title and follow-button logic read that list.
            fragment.viewModel.pendingReferralActions.add(data)
            p_2.z(
                fragment,
                androidx.navigation.a(R.id.action_friendsFragment_to_publicProfileFragment)
            )
        }
    }

    private var backPressHandled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addBackCallback(
            viewLifecycleOwner
        ) {
            if (!backPressHandled) {
                backPressHandled = true
                // The flag makes removeLast run at most once, whether the system back or the
                // toolbar back fires first. A second removeLast could take the wrong entry, or
                // throw on an empty list.
                viewModel.pendingFollowActions.removeLast()
            }
            e_2.o(this@FriendsFragment).l()
        }
        val publicProfileData =
            i0_2.P(viewModel.pendingReferralActions) as LearnerPublicProfileResponseSchema?
        val followersMessage =
            publicProfileData?.displayName?.let { name ->
                binding.btnFind.visibility = View.GONE
                // When a profile with a display name is present, the Find button is hidden and the
                // title uses that name. Otherwise the title falls back to my_friends.
                String.format(
                    resources.getString(R.string.whose_friends), name
                )
            } ?: resources.getString(R.string.my_friends)
        repository.toolbarCallback?.invoke(
            ToolbarConfig(
                followersMessage,
                e_2.o(this)
            )
        )
        repository.backCallback?.invoke {
            if (!backPressHandled) {
                backPressHandled = true
                // Shares the same flag as the system back handler above, so only one of the two
                // back paths pops pendingFollowActions.
                viewModel.pendingFollowActions.removeLast()
            }
            e_2.o(this).l()
        }
        p_2.A(this, viewModel.followersState) { item: FriendsListItemSchema ->
            repository.refresh()
            val updatedFollowingList: ArrayList<FriendsListItemSchema> =
                i0_2.o0(viewModel.userDataStorage.currentProfile.following)
            // Any entry with the same id is removed before the item is appended. Following a
            // learner twice therefore leaves one entry, and followingCount stays equal to the list
            // size.
            f0_2.r(updatedFollowingList) { listItem: FriendsListItemSchema -> listItem.id == item.id }
            updatedFollowingList.add(item)
            viewModel.userDataStorage.currentProfile.following = updatedFollowingList
            viewModel.userDataStorage.followingCount.update(
                viewModel.userDataStorage.currentProfile.following.size
            )
            // The tabs are refreshed because the following list was replaced, not changed in
            // place.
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
            when (i0_2.P(viewModel.pendingReferralActions) != null) {
                true -> {
                    val publicProfileData =
                        i0_2.P(viewModel.pendingReferralActions) as LearnerPublicProfileResponseSchema?
                    publicProfileData?.userId == viewModel.userDataStorage.currentUserId()
                }
                else -> true
            }
        val pagerAdapter = FriendsPagerAdapter(
            childFragmentManager,
            a0_2.g(
                FriendsListTab.newInstance(
                    FriendsListTab.FriendsListTabType.FOLLOWING, shouldShowFollowButton
                ),
                FriendsListTab.newInstance(
                    FriendsListTab.FriendsListTabType.FOLLOWERS, shouldShowFollowButton
                )
            ),
            a0_2.g("Following", "Followers")
        )
        binding.viewPager.adapter = pagerAdapter
        binding.btnFind.setOnClickListenerSafe(c_2(this, 27))
        repository.refresh()
        arguments?.let { bundle ->
            if (args.openFollowersTab)
                // Index 1 is the Followers tab, matching the order of the tab list and titles
                // passed to the adapter.
                binding.viewPager.currentItem = 1
            bundle.clear()
        }
    }
}
