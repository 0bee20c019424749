/*
 * Shares a finished lesson as an image when run on the UI side. It stores a share-click event as
 * pending, draws the lesson-complete scroll view into a bitmap, and saves it as a JPEG in the
 * cache. It then exposes the file through a FileProvider URI and opens a chooser with a text that
 * has the app name and a link. After a startTimer delay of 2000, bound to the fragment's view
 * lifecycle, it calls markShare.
 */
package com.dalnolor.haby.android.presentation.lesson.finished

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.FileProvider
import androidx.lifecycle.coroutineScope
import com.bumptech.glide.d_2
import com.bytedance.R
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.services.SharingReceiver
import storage.FileStorage
import units.dpToPx
import java.io.File
import java.io.FileOutputStream

class LessonShareTask(
    private val fragment: LessonFinishedFragment,
    private val viewModel: LessonFinishedViewModel
) : Runnable {

    override fun run() {
        // share call
        val eventName = EventName.SHARE_ALL_KEY_FACTS_CLICK.stringValue
        val payload = EventPayload(
            lesson = viewModel.lesson.lessonId
        )
        // The event is only stored as pending on the event repository here, before any drawing or
        // sharing begins.
        fragment.topicsViewModel.eventRepository.pendingEvent =
            EventTrackRequestBody(eventName = eventName, payload = payload)

        val log = fragment.binding.scrollViewLessonComplete
        // The bitmap covers the scroll content minus 124 dp. The result must be positive, since
        // createBitmap rejects a zero or negative size.
        val height = fragment.binding.scrollViewLessonComplete.getChildAt(0).height - 124.dpToPx()
        val finalBitmap = Bitmap.createBitmap(
            fragment.binding.root.width,
            height, Bitmap.Config.ARGB_8888
        )

        val c = Canvas(finalBitmap)
        val bgDrawable = log.background
        // Without a background drawable the canvas is filled with a color resource first, so the
        // JPEG has no black, transparent areas.
        if (bgDrawable != null) bgDrawable.draw(c) else c.drawColor(fragment.resources.getColor(2131099723))
        log.draw(c)

        d_2.O()
        val folder = File(FileStorage.cacheDir.get(), "images")
        folder.mkdirs()
        // The same file name is used every time, so each share overwrites the previous image.
        val file = File(folder, "share.jpeg")
        try {
            val output = FileOutputStream(file)
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            output.flush()
            output.close()
        } catch (e: Exception) {
            // A write failure is only printed. The URI and intent are still built for the same
            // file path.
            e.printStackTrace()
        }

        // The authority must match the FileProvider declared as packageName plus ".fileprovider",
        // or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            fragment.requireContext(),
            fragment.requireContext().packageName + ".fileprovider",
            file
        )

        var text = fragment.resources.getString(2132018129)

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FileProvider derives the MIME type from the .jpeg extension.
        shareIntent.type =
            fragment.requireContext().contentResolver.getType(uri)
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            fragment.resources.getString(2132018130)
        )
        // The share text resource is a format string taking the app name, then a link: the first
        // key fact with a non-null fdlURL, or a fallback string resource when none has one.
        text = String.format(
            text,
            fragment.resources.getString(R.string.app_name),
            fragment.lessonFinishedViewModel.lesson.keyfacts.find { it.fdlURL != null }?.fdlURL
                ?: fragment.resources.getString(2132018140)
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, text
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

        // The chooser sends this broadcast to SharingReceiver when the user picks a target.
        val pin = android.app.PendingIntent.getBroadcast(
            /* context = */ fragment.requireContext(),
            /* requestCode = */ 1000,
            /* intent = */ Intent(fragment.requireContext(), SharingReceiver::class.java),
            /* flags = */ android.app.PendingIntent.FLAG_MUTABLE
        )

        val extraIntent =
            Intent.createChooser(shareIntent, "Share file", pin.intentSender)

        fragment.requireContext().startActivity(extraIntent)
        // lifecycle.coroutineScope is cancelled when the view lifecycle is destroyed, so markShare
        // is dropped if the view goes away first.
        startTimer(fragment.viewLifecycleOwner.lifecycle.coroutineScope, 2000) {
            fragment.markShare()
            return@startTimer null
        }
    }

}
