/*
 * Downloads images one at a time through Glide and keeps them as bitmaps keyed by URL. The head of
 * downloadList is the URL being loaded. Each completion removes the head and then either starts
 * the next URL or sets idle and runs onComplete on the main thread.
 */
package com.dalnolor.haby.android.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MechanicImagesRepository(private val context: Context) {

    val bitmaps = mutableMapOf<String, Bitmap>()

    var downloadList = LinkedList<String>()

    var idle = true

    fun loadImage(imageUrl: String, maxAttempts: Int, attempt: Int, priority: Priority = Priority.HIGH, timeoutMs: Int, onComplete: () -> Unit) {
        // Completion sets idle back to true, so idle must be false before a batch can start.
        if (idle) return

        io.grpc.internal.l_2.b("START $imageUrl", "MechanicImagesRepository")

        @Suppress("UNCHECKED_CAST")
        Glide.with(context).load(imageUrl).priority(priority).timeout(timeoutMs).diskCacheStrategy(DiskCacheStrategy.ALL).listener(
            ImageLoadListener(this, attempt, maxAttempts, imageUrl, onComplete) as RequestListener<Drawable>
        ).submit()
    }

    companion object {
        fun completeLoadingIfDownloadQueueIsEmpty(repository: MechanicImagesRepository, skipped: Boolean, onComplete: () -> Unit) {
            repository.downloadList.poll() // Remove first element

            if (repository.downloadList.isEmpty() || skipped) {
                repository.idle = true

                GlobalScope.launch(Dispatchers.Main) {
                    onComplete.invoke()
                }
            } else {
                // Later URLs load with maxAttempts 0, so one failure skips them and ends the
                // batch; with a queue of a, b and c, a failure on b finishes with c still queued.
                repository.loadImage(repository.downloadList.peek(), maxAttempts = 0, attempt = 0, timeoutMs = 7500, onComplete = onComplete)
            }
        }
    }
}
