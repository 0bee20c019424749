/*
 * Shows a bottom sheet offering three login choices and two document links, and reports the chosen
 * login type to its owner. onCreateView inflates the layout, looks up each required child and
 * wraps them in a ViewSwitchBinding. onViewCreated clears the sheet container's background,
 * expands the sheet and gives each clickable view a PopupLoginClickListener carrying an index from
 * 0 to 4. That listener calls back into this fragment's onLoginSelected and dismiss methods, so
 * onLoginSelected must be set before the user taps for a choice to reach the caller.
 */
package com.dalnolor.haby.android.presentation.profile

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import base.BaseBottomSheetFragment as BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.ViewSwitchBinding
import androidx.viewbinding.ViewBindings

class PopupLogin() : BaseBottomSheetDialogFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewSwitchBinding

    enum class LoginButtonsType
    {
        GOOGLE,FACEBOOK,EMAIL
    }
    /**
     * Left null, a login tap still dismisses the sheet but the choice is dropped.
     */
    var onLoginSelected: ((LoginButtonsType) -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false so the fragment, not this call, adds the view to container.
        val view = inflater.inflate(2131558816, container, false)
        // Each required child is looked up in turn; the last id tried names the missing view.
        var id = 2131362172
        val buttonContinueWithEmail = ViewBindings.findChildViewById(view, 2131362172) as ShadowLayout?
        if (buttonContinueWithEmail != null) {
            id = 2131362196
            val buttonLoginWithFacebook = ViewBindings.findChildViewById(view, 2131362196) as ShadowLayout?
            if (buttonLoginWithFacebook != null) {
                id = 2131362197
                val buttonLoginWithGoogle = ViewBindings.findChildViewById(view, 2131362197) as ShadowLayout?
                if (buttonLoginWithGoogle != null) {
                    id = 2131362822
                    val linearLayout = ViewBindings.findChildViewById(view, 2131362822) as LinearLayout?
                    if (linearLayout != null) {
                        id = 2131363302
                        val privacyPolicyButtonsView: View? = ViewBindings.findChildViewById(view, 2131363302)
                        if (privacyPolicyButtonsView != null) {
                            // The nested view is itself wrapped through ViewSwitchBinding.bind,
                            // which is how onViewCreated later reaches the two link views through
                            // binding.fifthView.
                            binding = ViewSwitchBinding(
                                view as LinearLayout,
                                buttonContinueWithEmail,
                                buttonLoginWithFacebook,
                                buttonLoginWithGoogle,
                                linearLayout,
                                ViewSwitchBinding.bind(privacyPolicyButtonsView),
                                2
                            )
                            return binding.asLinearLayout()
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and id still holds that lookup's id; for
        // example, if the third lookup fails, id is 2131362197 and that resource's name goes into
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tint mode, tint list and colour together remove the container's own background, so
        // only the inflated layout draws.
        val bottomSheet = view.parent as View
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED


        (binding.secondView as ShadowLayout).setOnClickListenerSafe(PopupLoginClickListener(this,0))
        (binding.thirdView as ShadowLayout).setOnClickListenerSafe(PopupLoginClickListener(this,1))
        (binding.firstView as ShadowLayout).setOnClickListenerSafe(PopupLoginClickListener(this,2))




        ((binding.fifthView as ViewSwitchBinding).thirdView as TextView).setOnClickListenerSafe(
            PopupLoginClickListener(this,3)
        )
        ((binding.fifthView as ViewSwitchBinding).fifthView as TextView).setOnClickListenerSafe(
            PopupLoginClickListener(this,4)
        )

    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
    /**
     * commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after state
     * is saved, but the added fragment is lost if that state is later restored.
     */
    override fun show(
        manager: FragmentManager, tag: String?,
    ) {
        val ft: androidx.fragment.app.FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

}
