/*
 * Lets the user change their display name, resend a verification email, take or pick a new profile
 * photo, or move to a screen for choosing an avatar. onViewCreated sets up the toolbar, connects
 * the view model's save, fetch and verification results to handlers, wires the buttons, and then
 * calls updateUI to fill the fields. updateUI reads userDataStorage and its preferences, and it
 * runs again after each save or fetch. Photo choices go through ProfilePhotoCameraAction or
 * ProfilePhotoGalleryAction, and each launches one of this fragment's two result launchers. A
 * successful result's uri is read into a JPEG request body and passed to the view model.
 */
package com.dalnolor.haby.android.presentation.profile.edit

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.drjacky.imagepicker.ImagePicker
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.SignInOption
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.onTextChanged
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.profile.ProfileImageLoadListener
import com.makeramen.roundedimageview.RoundedImageView
import databinding.FragmentEditProfileBinding
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils.dpToPx
import viewbinding.viewBinding

/**
 * repository is not declared in this class, so it is reached through InjectedBaseFragment for the
 * toolbar, loading, dialogs and message events.
 */
class ProfileEditFragment : InjectedBaseFragment(R.layout.fragment_edit_profile) {

    private val viewModel: EditProfileViewModel by viewModel()
    private val binding by viewBinding(FragmentEditProfileBinding::bind)

    // Picked images are uploaded on success, picker errors are shown as a toast
    val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // An OK result with no uri is ignored without any message; every other result code
            // goes to handlePickerResult.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri -> uploadProfilePhoto(uri) }
            } else {
                handlePickerResult(it)
            }
        }

    /**
     * This has the same handling as galleryLauncher but is a separate registration for
     * ProfilePhotoCameraAction; both are registered as field initializers because
     * registerForActivityResult must be called before the fragment is created.
     */
    val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri -> uploadProfilePhoto(uri) }
            } else {
                handlePickerResult(it)
            }
        }

    companion object {
        // Shows the image at the url while a progress indicator is visible, or the placeholder when there is none
        private fun loadAvatar(
            fragment: ProfileEditFragment,
            url: String?,
            iv: RoundedImageView,
            pb: CircularProgressIndicator
        ) {
            // Null, empty and whitespace-only urls all take the placeholder branch.
            if (!url.isNullOrBlank()) {
                // The indicator is shown before loading starts, and ProfileImageLoadListener is
                // given the same indicator.
                pb.isVisible = true
                // Full disk caching stores both the source and the decoded image, so a later visit
                // can show the avatar from cache.
                Glide.with(fragment.requireContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(ProfileImageLoadListener(pb))
                    .dontAnimate()
                    .into(iv)
            } else {
                // No load starts here, so the indicator is hidden directly.
                pb.isGone = true
                iv.setImageResource(R.drawable.ic_profile_placeholder_user)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setToolbarConfig is nullable; when it is null, the toolbar is left as it was.
        repository.setToolbarConfig?.invoke(
            ToolbarConfig(
                title = resources.getString(
                    R.string.edit_profile_info
                ),
                navController = this.findNavController()
            )
        )

        // The email field, sign-in row and resend button keep their layout defaults unless this
        // flag is set; nothing here hides them.
        if (viewModel.userDataStorage.isEmailVerified) {
            binding.inputEmailAddress.isVisible = true
            binding.layoutSignedInMethod.isVisible = true
            binding.textButtonResendEmail.isVisible = true
        }

        (binding.viewChooseCharacter.labelView as TextView).text =
            resources.getString(R.string.profile_photo)
        // The character image is inset by 12 dp on every side, more than the 8 dp used for the
        // photo avatar below.
        val characterPadding = dpToPx(12)
        (binding.viewChooseCharacter.imageAvatar as RoundedImageView)
            .setPadding(characterPadding, characterPadding, characterPadding, characterPadding)

        val avatarPadding = dpToPx(8)
        (binding.viewChooseAvatar.imageAvatar as RoundedImageView)
            .setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding)

        // The lambda loads the received schema's url into the character view; a null schema gives
        // a null url and therefore the placeholder.
        p_2.A(this, viewModel.userDataStorage.avatarSchema) {
            loadAvatar(this, it?.url, binding.viewChooseCharacter.imageAvatar as RoundedImageView,
                binding.viewChooseCharacter.loadingIndicator as CircularProgressIndicator)
        }

        // The uploaded photo url goes straight to loadAvatar, so a blank or missing url shows the
        // placeholder.
        p_2.A(this, viewModel.userDataStorage.avatarUrl) {
            loadAvatar(this, it, binding.viewChooseAvatar.imageAvatar as RoundedImageView,
                binding.viewChooseAvatar.loadingIndicator as CircularProgressIndicator)
        }

        // After a name save, the toast appears only while the fragment is attached to an activity;
        // then the loading started by the save button is hidden and the fields are refreshed from
        // storage.
        p_2.A(this, viewModel.saveResult) {
            activity?.let { ctx ->
                Toast.makeText(ctx, ctx.resources.getString(R.string.name_edit_success),
                    Toast.LENGTH_SHORT).show()
            }
            repository.hideLoading()
            updateUI()
        }

        // A fetched profile only writes the stored values back into the fields.
        p_2.A(this, viewModel.profileResult) {
            repository.hideLoading()
            updateUI()
        }

        // When showDialog is null, no dialog appears, but the loading started by the resend button
        // is still hidden.
        p_2.A(this, viewModel.verificationResult) {
            repository.showDialog?.invoke(
                R.string.app_name,
                R.string.email_sent,
                R.string.ok,
                null
            )
            repository.hideLoading()
        }

        // This is observed with viewLifecycleOwner so the observer ends with the view; each event
        // fetches the profile again only while the stored verified flag is false or missing.
        repository.messageEventData.observe(viewLifecycleOwner) {
            val isVerified = viewModel.userDataStorage.preferences.getBoolean("38.the.app.verified", false)
            if (!isVerified) {
                viewModel.fetchProfile()
            }
            repository.hideLoading()
        }

        // updateUI and handleError are passed as function references.
        p_2.B(this, viewModel, ::updateUI, ::handleError)

        // The button is disabled while the save runs; handleError or a later text change enables
        // it again.
        binding.buttonOne.setClickListener {
            repository.showLoading(false)
            binding.buttonOne.isButtonEnabled = false
            // The raw text is sent without a blank check; only the text-change handler below
            // guards against blanks.
            val newName = binding.inputName.binding.editText.text.toString()
            viewModel.setName(newName)
        }

        binding.textButtonResendEmail.setClickListener {
            repository.showLoading(false)
            viewModel.sendVerificationEmail()
        }

        // For example, with a saved name of Ann, typing Ann or only spaces keeps the button
        // disabled, while typing Anna enables it.
        binding.inputName.binding.editText.onTextChanged {
            val savedName = viewModel.userDataStorage.getUserName()
            binding.buttonOne.isButtonEnabled = it != savedName && it.isNotBlank()
        }

        // Lets the user take a new photo or pick one from the gallery
        binding.viewChooseAvatar.btnBackground.setOnClickListenerSafe {
            // Index 0 matches the camera entry in the array; any other index opens the gallery.
            AlertDialog.Builder(requireContext())
                .setItems(
                    arrayOf(getString(R.string.camera), getString(R.string.gallery))
                ) { _, which ->
                    if (which == 0) {
                        ProfilePhotoCameraAction(this).invoke()
                    } else {
                        ProfilePhotoGalleryAction(this).invoke()
                    }
                }
                .show()
        }
        binding.viewChooseCharacter.btnBackground.setOnClickListenerSafe {
            findNavController().navigate(ActionProfileEditToChooseAvatar())
        }

        // The fields are filled from storage on every view creation, before any result arrives.
        updateUI()
    }

    /**
     * Only RESULT_ERROR shows a message; a cancel or any other code is ignored silently.
     */
    fun handlePickerResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(
                requireContext(),
                ImagePicker.getError(activityResult.data),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun uploadProfilePhoto(uri: Uri) {
        // If openInputStream returns null, nothing is uploaded; use closes the stream even when
        // reading throws.
        requireActivity().contentResolver.openInputStream(uri)?.use { inputStream ->
            val bytes = inputStream.readBytes()
            // The whole image is held in memory as one byte array and sent with the image/jpeg
            // type.
            val mediaType = "image/jpeg".toMediaTypeOrNull()
            val bodyPart = bytes.toRequestBody(mediaType)
            viewModel.setProfilePhoto(bodyPart)
        }
    }

    /**
     * The exception is not used; re-enabling the button lets the user submit the name again.
     */
    private fun handleError(exception: Exception) {
        binding.buttonOne.isButtonEnabled = true
    }

    /**
     * Every field is rewritten from userDataStorage and its preferences, so any unsaved edits in
     * the name field are replaced whenever a stored name exists.
     */
    private fun updateUI() {
        with(binding) {
            with(viewModel.userDataStorage.preferences) {
                // A null stored name leaves the name field as it is.
                viewModel.userDataStorage.getUserName()?.let {
                    inputName.binding.editText.setText(it)
                }
                // Preferences return the default empty string when no email is stored, which
                // clears the email field.
                getString("38.the.app.email", "")?.let {
                    inputEmailAddress.binding.editText.setText(it)
                }
                // The label is made visible first and is hidden only when the stored option is
                // missing or matches none of the three.
                with(textSignedInMethod) {
                    isVisible = true
                    when (getString("38.the.app.sign.in.option", "")) {
                        SignInOption.FACEBOOK.value -> {
                            imageSignInOption.isVisible = true
                            imageSignInOption.setImageResource(R.drawable.ic_facebook_vector)
                        }
                        SignInOption.GOOGLE.value -> {
                            imageSignInOption.isVisible = true
                            imageSignInOption.setImageResource(R.drawable.ic_google_vector)
                        }
                        // Only email sign-in sets the label text and hides the icon; the Facebook
                        // and Google branches show an icon and leave the label text unchanged.
                        SignInOption.EMAIL.value -> {
                            imageSignInOption.isGone = true
                            text = resources.getString(R.string.email)
                        }
                        else -> isGone = true
                    }
                }
                // The message area is always shown, but it only gets text when the email flag
                // below is set.
                inputEmailAddress.binding.textError.isVisible = true
                if (viewModel.userDataStorage.isEmailVerified) {
                    // For example, a stored verified value of true hides the resend button and
                    // shows a check icon, while false or missing keeps resend visible and shows
                    // the error message.
                    val isVerified = getBoolean("38.the.app.verified", false)
                    textButtonResendEmail.isGone = isVerified
                    if (isVerified) {
                        inputEmailAddress.setSuccessMessage(resources.getString(R.string.profile_email_verified))
                        inputEmailAddress.setIconResource(R.drawable.ic_check)
                    } else {
                        inputEmailAddress.setErrorMessage(resources.getString(R.string.email_not_verified_message))
                        inputEmailAddress.setIconResource(R.drawable.ic_error)
                    }
                }
            }
        }
    }
}
