// Stand-in for the image picker library (com.github.Drjacky:ImagePicker, not served here): the builder the app fills and
// the intent it launches for a result. The picture comes from the platform's own camera or gallery (ImagePickerActivity);
// cropping is not done here.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent
import com.github.drjacky.imagepicker.constant.ImageProvider

class ImagePicker private constructor(private val activity: Activity) {
    private var provider = ImageProvider.BOTH
    private var mimeTypes = arrayOf("image/*")
    private var multiple = false

    fun crop(x: Float, y: Float) = this

    fun cropFreeStyle() = this

    fun cameraOnly() = apply { provider = ImageProvider.CAMERA }

    fun galleryOnly() = apply { provider = ImageProvider.GALLERY }

    fun provider(provider: ImageProvider) = apply { this.provider = provider }

    fun setMultipleAllowed(allowed: Boolean) = apply { multiple = allowed }

    fun galleryMimeTypes(types: Array<String>) = apply { mimeTypes = types }

    /** Starts ImagePickerActivity, which answers RESULT_OK with the picture's Uri as its data, or RESULT_ERROR. */
    fun createIntent(): Intent = Intent(activity, ImagePickerActivity::class.java)
        .putExtra(ImagePickerActivity.EXTRA_CAMERA, provider == ImageProvider.CAMERA || provider == ImageProvider.FRONT_CAMERA)
        .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
        .putExtra(ImagePickerActivity.EXTRA_MULTIPLE, multiple)

    companion object {
        const val RESULT_ERROR = 64

        fun with(activity: Activity) = ImagePicker(activity)

        fun getError(data: Intent?): String = data?.getStringExtra(ImagePickerActivity.EXTRA_ERROR) ?: "Unknown error"
    }
}
