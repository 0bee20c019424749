/*
 * Lets the user search for another user by email, see the matches in a list and follow or open one
 * of them, and shows the user's own share link. Input from the email field, the search button and
 * the Enter key goes through searchFriend into the shared view model. Results come back through
 * registered callbacks on its states, which hide the loading indicator and update the result text
 * and the list adapter. Following someone also updates the locally stored following list and
 * count, so other screens sharing the view model see the change.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.navigateTo
import com.google.android.play.core.appupdate.observeValues as observe
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import app.ui.binding.FragmentAddFriendBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewbinding.viewBinding

class AddFriendFragment: InjectedBaseFragment(R.layout.fragment_add_friend) {

    /**
     * Scoped to the activity through sharedViewModel, so its state and userDataStorage are shared
     * with other fragments of that activity.
     */
    val viewModel: FriendsListViewModel by sharedViewModel()

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        // Uses the fragment view's window token; when the view is null the token passed is null.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Blank input returns without any message or request; text that matches Patterns.EMAIL_ADDRESS
     * shows the loader and starts a lookup, and anything else shows a red invalid-email message.
     */
    fun searchFriend(email: String) {
        if (email.isBlank()) {
            return
        }
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Check proper email
            repository.showLoading(true)
            viewModel.findFriend(email)
        } else {
            // Bad email
            with(binding.textSearchResult) {
                visibility = View.VISIBLE
                text = resources.getString(R.string.search_invalid_email)
                setTextColor(resources.getColor(R.color.colorTextRed))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repository.toolbarListener?.invoke(
                ToolbarConfig(resources.getString(R.string.add_a_friend), findNavController()))

        binding.btnBackground.setOnClickListenerSafe {
            hideKeyboard()
        }

        with(binding.textLink) {
            text = viewModel.userDataStorage.shareLink
            // The integer argument is passed to AddFriendActionListener as it stands; its meaning
            // lies in that class.
            setOnClickListenerSafe(AddFriendActionListener(this@AddFriendFragment, 0))
        }

        // Search friend
        view.whenLaidOut {
            // Runs once after layout so that an email already in the field when the view is
            // created is searched right away.
            searchFriend(binding.editTextEmail.text.toString())
        }
        binding.editTextEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
        binding.buttonSearch.setOnClickListenerSafe(AddFriendActionListener(this, 2))
        binding.editTextEmail.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                searchFriend(binding.editTextEmail.text.toString())
            }
            // Returns true for both the down and up Enter events, so the field consumes Enter,
            // while the search itself runs only on ACTION_DOWN, giving one search per key press.
            keyCode == KeyEvent.KEYCODE_ENTER
        }
        binding.editTextEmail.onTextChanged {
            binding.textSearchResult.visibility = View.GONE
            // Clears the old results only when the adapter has followers to show, which avoids a
            // needless refresh on every keystroke.
            if ((binding.recyclerView.adapter as FriendsListAdapter).friendsList.followers.isNotEmpty()) {
                (binding.recyclerView.adapter as FriendsListAdapter).friendsList = FriendsListSchema(emptyList(), emptyList())
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        // This state carries a text message: it ends loading and shows that text in red below the
        // field.
        observe(viewModel.loadingState) {
            repository.hideLoading()
            with (binding.textSearchResult) {
                visibility = View.VISIBLE
                text = it
                setTextColor(resources.getColor(R.color.colorTextRed))
            }
        }
        binding.recyclerView.adapter = FriendsListAdapter(
                requireContext(),
                FriendsListTab.FriendsListTabType.FOLLOWERS,
                FriendsListSchema(emptyList(), emptyList()),
                viewModel.userDataStorage.friendsList,
                false,
                viewModel.userDataStorage.userId ?: 0,
                {
                    onFriendCardClicked(it)
                },
                {
                    onFriendCardAddClicked(it)
                })
        observe(viewModel.errorState) {
            repository.hideLoading()
            (binding.recyclerView.adapter as FriendsListAdapter).friendsList =
                    FriendsListSchema(it, emptyList())
            with(binding.textSearchResult) {
                // Exactly one match uses the single-result string with the email; every other
                // size, including zero, uses the count form, for example "3" plus the email.
                if (it.size == 1) {
                    text = String.format(resources.getString(R.string.search_result_one),
                            binding.editTextEmail.text.toString())
                } else {
                    text = String.format(resources.getString(R.string.search_result_many),
                            it.size.toString(),
                            binding.editTextEmail.text.toString())
                }
                setTextColor(resources.getColor(R.color.darkGray))
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        observe(viewModel.followersState) {
            repository.hideLoading()
            // Manually add one follower to local following list
            val tmpFollowers = viewModel.userDataStorage.friendsList.following.toMutableList()
            // Removing any entry with the same id before appending keeps ids unique: following [3,
            // 5] plus 5 gives [3, 5] with a count of 2, while following 7 gives [3, 5, 7] and a
            // count of 3.
            tmpFollowers.removeAll { follower -> follower.id == it.id }
            tmpFollowers.add(it)
            viewModel.userDataStorage.friendsList.following = tmpFollowers
            viewModel.userDataStorage.followingCount.value =
                    viewModel.userDataStorage.friendsList.following.size
            // Refreshes the list so that cards can reflect the updated following list, which the
            // adapter received as userDataStorage.friendsList.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            Toast.makeText(requireContext(),
                    resources.getString(R.string.follow_success_toast)
                            .format(it.displayName),
                    Toast.LENGTH_LONG).show()
        }
    }

    private fun onFriendCardClicked(
        friend: FriendsListItemSchema
    ) {
        val friendId = friend.id
        val currentUserId = viewModel.userDataStorage.userId
        // When the tapped card is the current user, the fragment goes straight to home with no
        // profile request.
        if (currentUserId != null && friendId == currentUserId) {
            navigateTo(ActionAddFriendToHome())
        } else {
            // The callback is registered before getFriendProfile runs; when a profile arrives, it
            // is queued in pendingReferralActions before navigating to the profile screen.
            observe(viewModel.friendProfileState) { profile ->
                viewModel.pendingReferralActions.add(profile)
                navigateTo(ActionOnlyNavDirections(R.id.action_addFriendFragment_to_profileFragment))
            }
            viewModel.getFriendProfile(friend.id)
        }
    }

    private fun onFriendCardAddClicked(
        friend: FriendsListItemSchema
    ) {
        // The loader is hidden later by the followersState callback once the follow result
        // arrives.
        repository.showLoading(true)
        viewModel.followFriend(friend.id)
    }

    /**
     * The binding is created by viewBinding through FragmentAddFriendBinding::bind and is read
     * throughout onViewCreated and searchFriend.
     */
    val binding by viewBinding(FragmentAddFriendBinding::bind)
}
