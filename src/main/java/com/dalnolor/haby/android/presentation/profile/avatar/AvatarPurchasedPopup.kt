/*
 * Shows a bottom sheet that confirms an avatar purchase, with the avatar image and a button that
 * closes it. onCreateView inflates the layout and builds the binding by hand; onViewCreated, which
 * needs that binding, makes the sheet's container transparent, expands it and loads avatarUrl.
 * show adds the fragment with a commit that tolerates saved state, and the caller sets avatarUrl
 * before showing.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.stores.BaseBottomSheetDialogFragment
import com.dalnolor.haby.android.databinding.PopupAvatarPurchasedBinding

class AvatarPurchasedPopup : BaseBottomSheetDialogFragment() {
    /**
     * Read once in onViewCreated, and null shows the default circle avatar; as a plain field it is
     * not restored if the system recreates the fragment.
     */
    var avatarUrl: String? = null

    private lateinit var binding: PopupAvatarPurchasedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.popup_avatar_purchased, container, false)
        // Looks up every child view; the id of the first missing one is reported
        var id = R.id.labelView
        val labelView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.labelView) as ImageView?
        if (labelView != null) {
            id = R.id.itemView
            val itemView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.itemView) as CustomButton?
            if (itemView != null) {
                id = R.id.subtitleView
                val subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitleView) as ImageView?
                if (subtitleView != null) {
                    id = R.id.titleView
                    val titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView) as ShadowLayout?
                    if (titleView != null) {
                        binding = PopupAvatarPurchasedBinding(
                            view as LinearLayout,
                            labelView,
                            itemView,
                            subtitleView,
                            titleView
                        )
                        return binding.asLinearLayout()
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // id moves on only after a lookup succeeds, so here it still holds the view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing the tint and background of the sheet's container leaves only the popup layout's
        // own background visible.
        val parent = view.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)

        val dialog = dialog as BottomSheetDialog
        // Opens fully at once instead of at the sheet's default collapsed height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        avatarUrl?.let { url -> binding.subtitleView.loadImage(url) }
            ?: binding.subtitleView.setImageResource(R.drawable.ic_circle_avatar)

        binding.itemView.setClickListener {
            // A disabled button ignores the click instead of dismissing.
            if (binding.itemView.isEnabled) {
                dismiss()
            }
        }
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // commitAllowingStateLoss lets the popup be shown even after the host saved its state,
        // where commit would throw; the popup may then be lost if that state is restored.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {}
}
