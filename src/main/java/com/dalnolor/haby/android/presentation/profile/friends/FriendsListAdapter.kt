/*
 * Shows one tab of a friends screen, either followers or following, as a list of profile cards.
 * Each card shows a name, an e-mail and a photo or avatar loaded with Glide. It also shows an add
 * button or a follow-back icon, whose visibility depends on who already follows whom. Clicks on a
 * card or its add button go through FriendCardClickListener to the two callbacks passed to the
 * constructor.
 */
package com.dalnolor.haby.android.presentation.profile.friends

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.profile.avatar.LoadingIndicatorListener

class FriendsListAdapter(
    val context: Context,
    val tabType: FriendsListTab.FriendsListTabType,
    var friendsList: FriendsListSchema,
    private val userFriendsList: FriendsListSchema,
    private val isUserProfile: Boolean,
    private val currentUserId: Int,
    val onFriendCardClicked: (friend: FriendsListItemSchema) -> Unit,
    val onFriendCardAddClicked: (friend: FriendsListItemSchema) -> Unit
) :
    RecyclerView.Adapter<FriendViewHolder>() {

    /**
     * Counts the list for this adapter's tab: the followers for FOLLOWERS, and the following list
     * for any other tab type.
     */
    override fun getItemCount(): Int {
        return if (tabType == FriendsListTab.FriendsListTabType.FOLLOWERS) {
            friendsList.followers.size
        } else {
            friendsList.following.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder =
        FriendViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_profile_card,
                parent,
                false
            )
        )

    /**
     * Each position gets its own view type, so a pooled holder is reused only at the position it
     * was made for.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * The id is the position, so it belongs to the row and not to the friend: after the list
     * changes, a different friend can carry the same id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {

        // On the own profile the lists are compared with each other; otherwise against the user's own following list
        val item = when {
            isUserProfile -> {
                val item: FriendsListItemSchema
                if (tabType == FriendsListTab.FriendsListTabType.FOLLOWERS) {
                    item = friendsList.followers[position]

                    // On the own followers tab the add button hides for people already followed
                    // back; for example, a follower with id 7 who is also in following gets GONE.
                    holder.binding.btnAdd.visibility =
                        if (friendsList.following.any { it.id == item.id }) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                } else {
                    item = friendsList.following[position]
                    // On the own following tab the follow-back icon shows only when the followed
                    // user is also in the followers list.
                    holder.binding.icFollowBack.visibility =
                        if (friendsList.followers.any { it.id == item.id }) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                item
            }
            // On someone else's profile both tabs check against the current user's own following
            // list instead of the shown lists.
            tabType == FriendsListTab.FriendsListTabType.FOLLOWERS -> {
                val item = friendsList.followers[position]
                holder.binding.btnAdd.visibility =
                    if (userFriendsList.following.any { it.id == item.id } || item.id == currentUserId) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                item
            }
            else -> {
                val item = friendsList.following[position]
                holder.binding.btnAdd.visibility =
                    if (userFriendsList.following.any { it.id == item.id } || item.id == currentUserId) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                item
            }
        }

        holder.binding.subtitleView.text = item.displayName
        holder.binding.titleView.text = item.email


        // The spinner becomes visible on every bind before the image request starts, and the
        // request's listener gets this holder.
        holder.binding.loadingIndicator.visibility = View.VISIBLE

        // A blank string counts as missing: a photo of "  " makes this false, so the avatar URL is
        // loaded into iconView and the photo view is hidden.
        val isPhotoAvailable = item.profilePhoto != null && !item.profilePhoto.isBlank()

        if (isPhotoAvailable) {
            holder.binding.imageProfilePhoto.visibility = View.VISIBLE
        } else {
            holder.binding.imageProfilePhoto.visibility = View.GONE
        }

        // The chosen URL and the chosen target view must match: a photo goes into
        // imageProfilePhoto, and an avatar goes into iconView. dontAnimate loads the image without
        // an animation when a recycled card gets a new image.
        Glide.with(holder.rootView.context)
            .load(
                if (isPhotoAvailable) item.profilePhoto else item.avatar.url
            )
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(LoadingIndicatorListener(holder, 2))
            .dontAnimate()
            .into(if (isPhotoAvailable) holder.binding.imageProfilePhoto else holder.binding.iconView)

        // Fresh listeners on every bind capture this position's item: mode 0 for the whole card
        // and mode 1 for the add button.
        holder.binding.root.setOnClickListenerSafe(FriendCardClickListener(this, item, 0))
        holder.binding.btnAdd.setOnClickListenerSafe(FriendCardClickListener(this, item, 1))
    }
}
