/*
 * Handles Glide results for one image load on behalf of either a MechanicImagesRepository or an
 * ImagePreloader, as chosen by the kind value each public constructor sets. A failed load, or a
 * result that is not a BitmapDrawable, is retried as attempt plus one with a 20000 ms timeout
 * until attempt reaches maxAttempts, and then the image is skipped. For the repository, a success
 * downscales the bitmap, stores it and advances the download queue. For the preloader, both
 * success and a final skip move on through ImagePreloader.loadNextImage.
 */
package com.dalnolor.haby.android.data.repository

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalnolor.haby.android.util.ImagePreloader

/**
 * kind 0 means target is a MechanicImagesRepository and kind 1 means it is an ImagePreloader; the
 * casts in both callbacks rely on that pairing.
 */
class ImageLoadListener private constructor(
    private val kind: Int,
    private val attempt: Int,
    private val maxAttempts: Int,
    private val imageUrl: String,
    private val target: Any,
    private val onComplete: () -> Unit,
) : RequestListener<Any> {

    constructor(
        repository: MechanicImagesRepository,
        attempt: Int,
        maxAttempts: Int,
        imageUrl: String,
        onComplete: () -> Unit,
    ) : this(0, attempt, maxAttempts, imageUrl, repository, onComplete)

    /**
     * A null onComplete is replaced by an empty lambda, so later callbacks can invoke it without
     * checks.
     */
    constructor(
        attempt: Int,
        maxAttempts: Int,
        imageUrl: String,
        imagePreloader: ImagePreloader,
        onComplete: (() -> Unit)?,
    ) : this(1, attempt, maxAttempts, imageUrl, imagePreloader, onComplete ?: {})

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val repository = this.target as MechanicImagesRepository

                // A failure that arrives while the repository is idle is ignored, with no retry
                // and no change to the queue.
                if (repository.idle) return false

                // With attempt 1 and maxAttempts 3, failures retry as attempts 2 and 3, and a
                // failure at attempt 3 is skipped, which ends the repository's batch.
                if (attempt < maxAttempts) {
                    io.grpc.internal.l_2.b("TRY AGAIN $imageUrl", "MechanicImagesRepository")
                    repository.loadImage(imageUrl, maxAttempts, attempt + 1, timeoutMs = 20000, onComplete = onComplete)
                } else {
                    io.grpc.internal.l_2.b("SKIP $imageUrl", "MechanicImagesRepository")

                    MechanicImagesRepository.completeLoadingIfDownloadQueueIsEmpty(repository, skipped = true, onComplete = onComplete)
                }
            }
            else -> {
                val imagePreloader = this.target as ImagePreloader

                if (attempt < maxAttempts) {
                    io.grpc.internal.l_2.b("TRY AGAIN $imageUrl", "GlideManager")
                    imagePreloader.loadImage(imageUrl, maxAttempts, attempt + 1, priority = Priority.HIGH, timeoutMs = 20000, onComplete = onComplete)
                } else {
                    io.grpc.internal.l_2.b("SKIP $imageUrl", "GlideManager")
                    ImagePreloader.loadNextImage(imagePreloader, onComplete)
                }
            }
        }

        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(resource: Any, model: Any?, target: Target<Any>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        handleDrawable(resource as Drawable)

        // Returning true tells Glide the listener has consumed the resource, so the target's own
        // onResourceReady is not called.
        return true
    }

    private fun handleDrawable(drawable: Drawable) {
        when (kind) {
            0 -> {
                val repository = target as MechanicImagesRepository

                if (repository.idle) return

                val bitmap = (drawable as? BitmapDrawable)?.bitmap

                // A non-bitmap drawable counts as a failed attempt and takes the same
                // retry-or-skip path as onLoadFailed.
                if (bitmap == null) {
                    if (attempt < maxAttempts) {
                        repository.loadImage(imageUrl, maxAttempts, attempt + 1, timeoutMs = 20000, onComplete = onComplete)

                        io.grpc.internal.l_2.b("TRY AGAIN $imageUrl", "MechanicImagesRepository")
                    } else {
                        io.grpc.internal.l_2.b("SKIP $imageUrl", "MechanicImagesRepository")

                        MechanicImagesRepository.completeLoadingIfDownloadQueueIsEmpty(repository, skipped = true, onComplete = onComplete)
                    }
                    return
                }

                io.grpc.internal.l_2.b("DONE $imageUrl ", "MechanicImagesRepository")

                 // BITMAP SIZE OPTIMIZATION IMPLEMENTED HERE
                // Limit max size of bitmap to 800px while keeping proportions the same
                val maxSize = 800f
                // Scales the longer side down to 800 px: 1600x1200 gets scale 0.5 and becomes
                // 800x600, 600x2000 gets 0.4 and becomes 240x800, and 700x500 keeps scale 1 and is
                // stored as is. Sizes are truncated, so 1000x333 becomes 800x266.
                var scale = 1f

                if (bitmap.width >= bitmap.height && bitmap.width > maxSize) {
                    scale = maxSize / bitmap.width
                } else if (bitmap.height > bitmap.width && bitmap.height > maxSize) {
                    scale = maxSize / bitmap.height
                }

                val optimizedBitmap = if (scale != 1f) {
                    Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * scale).toInt(),
                        (bitmap.height * scale).toInt(),
                        false
                    )
                } else {
                    bitmap
                }

                // A repeated URL overwrites the earlier bitmap.
                repository.bitmaps[imageUrl] = optimizedBitmap

                MechanicImagesRepository.completeLoadingIfDownloadQueueIsEmpty(repository, skipped = false, onComplete = onComplete)
            }

            else -> {
                val imagePreloader = target as ImagePreloader
                val bitmap = (drawable as? BitmapDrawable)?.bitmap

                if (bitmap == null) {
                    if (attempt < maxAttempts) {
                        imagePreloader.loadImage(imageUrl, maxAttempts, attempt + 1, priority = Priority.HIGH, timeoutMs = 20000, onComplete = onComplete)

                        io.grpc.internal.l_2.b("TRY AGAIN $imageUrl", "GlideManager")
                    } else {
                        io.grpc.internal.l_2.b("SKIP $imageUrl", "GlideManager")

                        ImagePreloader.loadNextImage(imagePreloader, onComplete)
                    }

                    return
                }

                io.grpc.internal.l_2.b("DONE $imageUrl ", "GlideManager")

                // The preloader keeps no bitmap here; a successful load only moves on to the next
                // image.
                ImagePreloader.loadNextImage(imagePreloader, onComplete)
            }
        }
    }
}
