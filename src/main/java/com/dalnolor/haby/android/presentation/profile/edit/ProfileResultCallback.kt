/*
 * Routes a picker's activity result to the edit fragment. A successful result with an image URI
 * starts an upload, and other outcomes mostly go to handlePickerResult.
 */
package com.dalnolor.haby.android.presentation.profile.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ProfileResultCallback(private val fragment: ProfileEditFragment, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Kind 0 uploads only when the result carries the "extra.file_path" extra. A
            // successful result without that extra also goes to handlePickerResult.
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null && data.hasExtra("extra.file_path")) {
                        val imageUri = data.data
                        if (imageUri != null) {
                            fragment.uploadProfilePhoto(imageUri)
                        }
                    } else fragment.handlePickerResult(result)
                } else fragment.handlePickerResult(result)
            }

            else -> {
                // Any other kind skips the extra check. Here a successful result with null data or
                // no URI does nothing at all.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val imageUri = data.data
                        if (imageUri != null) {
                            fragment.uploadProfilePhoto(imageUri)
                        }
                    }
                } else fragment.handlePickerResult(result)
            }
        }
    }
}
