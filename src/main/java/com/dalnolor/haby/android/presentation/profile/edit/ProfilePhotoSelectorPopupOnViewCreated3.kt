/*
 * Dismisses the photo selector popup when invoked, even if its state is already saved.
 */
package com.dalnolor.haby.android.presentation.profile.edit

class ProfilePhotoSelectorPopupOnViewCreated3(private val popup: ProfilePhotoSelectorPopup) : () -> Unit {
    override fun invoke() {
        popup.dismissAllowingStateLoss()
    }
}
