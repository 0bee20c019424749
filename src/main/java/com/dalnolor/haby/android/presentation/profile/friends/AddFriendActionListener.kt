/*
 * One click listener serves three actions, chosen by the mode passed at construction, and reaches
 * everything it needs through the fragment: its view model, binding, analytics and resources.
 * Invite mode stores a pending profile-share event, hides the keyboard and shares an invitation
 * message followed by the user's follow link. Copy mode puts the shown link text on the clipboard
 * and confirms with a toast. Any other mode runs a friend search with the email field's text.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import share.shareText

class AddFriendActionListener(
    private val fragment: AddFriendFragment,
    private val mode: Int
) : View.OnClickListener {
    companion object {
        private const val INVITE_FRIEND_MODE = 0
        private const val COPY_MODE = 1
    }

    override fun onClick(view: View?) {
        when (mode) {
            INVITE_FRIEND_MODE -> {
                // The tracking body is only kept as the repository's pending event here; nothing in
                // this method sends it.
                fragment.viewModel.eventRepository.pendingEvent =
                    EventTrackRequestBody(
                        eventPayload = EventPayload(
                            userId = fragment.viewModel.userDataStorage.id,
                            resultsCount = 1,
                            source = "invite"
                        ),
                        eventName = EventName.PROFILE_SHARE.stringValue
                    )

                fragment.hideKeyboard()

                val remoteConfig = fragment.analytics.getRemoteConfig()
                val defaultInvitationMessage =
                    fragment.resources.getString(R.string.follow_link_message)
                // The remote value is used only when remote config is available and the value's
                // source is not static, meaning a default or fetched value exists; otherwise the
                // string resource is used.
                val invitationMessage = remoteConfig?.get("follow_link_message")?.takeIf { it.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC }?.asString()
                    ?: defaultInvitationMessage

                // The message and the follow link are joined by a newline, so the link sits on its
                // own line in the shared text.
                fragment.requireActivity().shareText(
                    invitationMessage +
                        "\n" +
                        fragment.viewModel.userDataStorage.followLink
                )
            }

            COPY_MODE -> {
                // The copied text is whatever the link view currently shows, under an empty clip
                // label.
                val clip = ClipData.newPlainText(
                    "", fragment.binding.textLink.text.toString()
                )

                val clipboard =
                    fragment.requireActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                clipboard.setPrimaryClip(clip)
                Toast.makeText(fragment.requireContext(), "Text copied to clipboard", Toast.LENGTH_LONG)
                    .show()
                fragment.hideKeyboard()
            }

            else -> {
                // Focus leaves the email field before the search starts.
                fragment.binding.editTextEmail.clearFocus()
                fragment.searchFriend(fragment.binding.editTextEmail.text.toString())
            }
        }
    }
}
