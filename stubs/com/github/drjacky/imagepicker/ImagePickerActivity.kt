// Stand-in for the image picker library (com.github.Drjacky:ImagePicker, not served here): asks the platform's camera
// (a photo's thumbnail, kept in the cache folder) or gallery for one picture and hands its Uri back.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val request = if (intent.getBooleanExtra(EXTRA_CAMERA, false)) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, intent.getStringArrayExtra(EXTRA_MIME_TYPES))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getBooleanExtra(EXTRA_MULTIPLE, false))
        }
        try {
            startActivityForResult(request, PICK)
        } catch (e: ActivityNotFoundException) {
            finishWithError("No app can take or pick a picture")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            return finish()
        }
        @Suppress("DEPRECATION")
        val uri = data?.data ?: (data?.extras?.get("data") as? Bitmap)?.let { photo ->
            val file = File(cacheDir, "picked-${System.currentTimeMillis()}.jpg")
            // The camera hands back only a small thumbnail bitmap because the request passes it no
            // output file. The library itself has the camera write a full-size photo to a file.
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        } ?: return finishWithError("No picture was taken or picked")
        setResult(RESULT_OK, Intent().setData(uri).putExtra(EXTRA_FILE_PATH, uri.toString()))
        finish()
    }

    private fun finishWithError(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, message))
        finish()
    }

    companion object {
        const val EXTRA_CAMERA = "extra.camera"
        const val EXTRA_MIME_TYPES = "extra.mime_types"
        const val EXTRA_MULTIPLE = "extra.multiple"
        const val EXTRA_FILE_PATH = "extra.file_path"
        const val EXTRA_ERROR = "extra.error"
        private const val PICK = 1
    }
}
