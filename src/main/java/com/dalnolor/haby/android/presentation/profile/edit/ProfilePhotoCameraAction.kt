/*
 * Builds a camera-only ImagePicker intent with cropping set to a 1:1 ratio and the front camera as
 * the provider. It launches the intent through the fragment's cameraLauncher, which uploads the
 * photo on success.
 */
package com.dalnolor.haby.android.presentation.profile.edit

import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider

class ProfilePhotoCameraAction(private val fragment: ProfileEditFragment) : () -> Unit {

    override fun invoke() {
        val imagePickerIntent = ImagePicker.with(fragment.requireActivity())
            .crop(1f, 1f)
            .cropFreeStyle()
            .cameraOnly()
            .provider(ImageProvider.FRONT_CAMERA)
            .createIntent()
        fragment.cameraLauncher.launch(imagePickerIntent)
    }
}
