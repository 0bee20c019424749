/*
 * Handles clicks on ProfileFragment views by branching on a fixed buttonIndex. Most branches pass
 * navigation directions to the fragment's z. Index 3 and the fallback branch also send a tracking
 * event through editViewModel. Indices 4 and 5 reset friend-related flags and ask friendsViewModel
 * to load the stored user. Index 6 shows a CoinsStorePopup.
 */
package com.dalnolor.haby.android.presentation.profile

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.play.core.appupdate.z
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.main.ActionHomeFragmentToTagsFragment
import com.dalnolor.haby.android.presentation.stores.CoinsStorePopup

class ProfileClickListener(
    val fragment: ProfileFragment,
    val buttonIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonIndex) {
            0 -> {
                fragment.z(
                    ActionOnlyNavDirections(R.id.action_profileFragment_to_chartFragment)
                )
            }
            // Indices 1 and 2 pass the same action id, so both views lead to the same place.
            1 -> {
                fragment.z(
                    ActionOnlyNavDirections(R.id.action_profileFragment_to_arFragment)
                )
            }
            2 -> {
                fragment.z(
                    ActionOnlyNavDirections(R.id.action_profileFragment_to_arFragment)
                )
            }
            3 -> {
                // Navigate to "My Interests" fragment
                fragment.z(ActionHomeFragmentToTagsFragment())
                // Track event
                fragment.editViewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.MY_INTERESTS_CARD_CLICK.stringValue
                    )
                )
            }
            4 -> {
                // Index 4 and index 5 differ only in isFromHome, false here and true there. If
                // getUserId returns null, the flags are still reset but no load is requested.
                fragment.friendAddPending = false
                fragment.isFromHome = false
                fragment.editViewModel.userDataStorage.getUserId()?.let { id ->
                    fragment.friendsViewModel.loadUser(id)
                }
            }
            5 -> {
                fragment.friendAddPending = false
                fragment.isFromHome = true
                fragment.editViewModel.userDataStorage.getUserId()?.let { id ->
                    fragment.friendsViewModel.loadUser(id)
                }
            }
            6 -> {
                // The popup is hosted in the profile fragment's child fragment manager.
                val s = CoinsStorePopup()
                s.show(fragment.childFragmentManager, "javaClass")
            }
            7 -> {
                fragment.z(
                    ActionOnlyNavDirections(R.id.action_profileFragment_to_editProfileFragment)
                )

            }
            8 -> {
                fragment.z(
                    ActionOnlyNavDirections(R.id.action_profileFragment_to_MyPlansFragment)
                )

            }
            else -> {
                // Covers index 9 and any other value not matched above; the directions go to z
                // before the event is tracked.
                fragment.z(
                    ActionOnlyNavDirections(R.id.action_profileFragment_to_OnBoardingFragment)
                )
                fragment.editViewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.FRESHMAN_CHECKLIST_CARD_CLICK.stringValue
                    )
                )
            }
        }
    }
}
