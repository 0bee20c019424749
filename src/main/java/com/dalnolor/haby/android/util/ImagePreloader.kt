/*
 * Preloads a list of image URLs into Glide's caches one at a time. enqueueImages replaces the
 * queue and starts loading its head, attaching an ImageLoadListener to each request. loadNextImage
 * removes the finished head and then either starts the next URL or, once the queue is empty, runs
 * the completion callback on the main thread.
 */
package com.dalnolor.haby.android.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import android.graphics.drawable.Drawable
import com.dalnolor.haby.android.data.repository.ImageLoadListener
import io.grpc.internal.l_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

class ImagePreloader(private val context: Context) {
    private var downloadList: LinkedList<String> = LinkedList()

    /**
     * An empty list completes immediately on the caller's thread. Otherwise the head is peeked
     * rather than removed, so loadNextImage can drop it after it finishes.
     */
    fun enqueueImages(imagesUrls: List<String>, onDownloadCompleted: (() -> Unit)?) {
        if (imagesUrls.isEmpty()) {
            onDownloadCompleted?.invoke()
            return
        }
        downloadList = LinkedList(imagesUrls)
        l_2.b("START ${downloadList.size}", "GlideManager")
        val current = downloadList.peek()
        loadImage(current, 0, 0, Priority.HIGH, 3000, onDownloadCompleted)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadImage(
        current: String,
        attempt: Int,
        imageFlag: Int,
        priority: Priority,
        timeoutMs: Int,
        onComplete: (() -> Unit)?,
    ) {
        l_2.b("START $current", "GlideManager")
        // submit() starts the request without a view target, so the image only fills the caches
        // and reaches the listener; the unchecked listener cast is why the warning is suppressed.
        Glide.with(context)
            .load(current)
            .priority(priority)
            .timeout(timeoutMs)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .addListener(
                ImageLoadListener(
                    imageFlag,
                    attempt,
                    current,
                    this,
                    onComplete
                ) as RequestListener<Drawable>
            ).submit()
    }

    companion object {
        //*********************************start preload*******************************************
        fun loadNextImage(
            imagePreloader: ImagePreloader,
            onDownloadCompleted: (() -> Unit)?,
        ) {
            // Example with [a, b]: the first call removes a and loads b; the second removes b,
            // finds the queue empty and posts completion.
            imagePreloader.downloadList.poll()
            if (imagePreloader.downloadList.isEmpty()) {
                GlobalScope.launch(Dispatchers.Main) {
                    onDownloadCompleted?.invoke()
                }
            } else {
                val next = imagePreloader.downloadList.peek()
                imagePreloader.loadImage(next, 0, 0, Priority.HIGH, 3000, onDownloadCompleted)
            }
        }

    }
}
