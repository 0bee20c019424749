/*
 * A Glide request listener that hides a row's loading spinner once an image load finishes or
 * fails. The kind value picks the cast for the holder: 0 for AvatarViewHolder, 1 for
 * AvatarViewHolder2 and any other value for FriendViewHolder. The holder passed in must match its
 * kind, or the cast throws. Both callbacks return false, so Glide still applies the result to its
 * target itself.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as GlideTarget
import com.dalnolor.haby.android.presentation.profile.friends.FriendViewHolder

class LoadingIndicatorListener(
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: GlideTarget<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // On failure every row hides its spinner.
        return when(kind) {
            // Kinds 0 and 1 go through hideLoadingIndicator. Other kinds are handled inline with
            // the same effect.
            0, 1 -> {
                hideLoadingIndicator(null)
                false
            }
            else -> {
                (holder as FriendViewHolder).binding.loadingIndicator.visibility = View.GONE
                false
            }
        }

    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: GlideTarget<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        hideLoadingIndicator(resource)

        return false
    }

    /**
     * The drawable argument does not affect which view is hidden; only kind does.
     */
    fun hideLoadingIndicator(drawable: Drawable?) {
        when(kind) {
            0 -> (holder as AvatarViewHolder).binding.progress.visibility =
                View.GONE
            1 -> (holder as AvatarViewHolder2).binding.progressView.let { it as View }.visibility =
                View.GONE
            else -> (holder as FriendViewHolder).binding.loadingIndicator.visibility =
                View.GONE
        }
    }
}
