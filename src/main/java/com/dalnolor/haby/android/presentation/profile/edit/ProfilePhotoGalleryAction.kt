package com.dalnolor.haby.android.presentation.profile.edit

import com.github.drjacky.imagepicker.ImagePicker

/**
 * The fragment must be attached, because requireActivity throws otherwise.
 */
class ProfilePhotoGalleryAction(private val fragment: ProfileEditFragment) : () -> Unit {

    /**
     * Only one image may be picked, and the gallery offers only PNG and JPEG types, listed as both
     * image/jpg and image/jpeg.
     */
    override fun invoke() {
        val imagePickerIntent = ImagePicker.with(fragment.requireActivity())
            .crop(1f, 1f)
            .cropFreeStyle()
            .galleryOnly()
            .setMultipleAllowed(false)
            .galleryMimeTypes(
                arrayOf(
                    "image/png",
                    "image/jpg",
                    "image/jpeg"
                )
            )
            .createIntent()
        // A successful pick is uploaded by the fragment's galleryLauncher, and a picker error is
        // shown as a toast.
        fragment.galleryLauncher.launch(imagePickerIntent)
    }
}
