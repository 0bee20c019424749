/*
 * Builds a FragmentGameDescriptionBinding from the inflated description layout by looking up
 * twelve children in a fixed order, each nested inside the previous lookup's null check, so the
 * first missing child ends the search. Ten of the found views are handed to the binding together
 * with the root, which must be a FrameLayout. The id variable is rewritten before every lookup so
 * that the failure path at the end names the exact child that was absent.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import app.ui.binding.FragmentGameDescriptionBinding
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.CustomRecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

internal object FragmentGameDescriptionBinder : (View) -> FragmentGameDescriptionBinding {
    override fun invoke(p1: View): FragmentGameDescriptionBinding {
        // Every child view is required; the first missing one is reported by its resource name
        var id = 2131362167
        // Order matters for error reporting: if several children are missing, only the one checked
        // earliest is named.
        val buttonClose = ViewBindings.findChildViewById(p1, 2131362167) as FrameLayout?
        if (buttonClose != null) {
            id = 2131362168
            val frameLayout = ViewBindings.findChildViewById(p1, 2131362168) as FrameLayout?
            if (frameLayout != null) {
                id = 2131362239
                // Both buttons are cast to CustomButton; a child with this ID that has another
                // type throws ClassCastException rather than taking the null path.
                val buttonStart = ViewBindings.findChildViewById(p1, 2131362239) as CustomButton?
                if (buttonStart != null) {
                    id = 2131362244
                    val buttonSwap = ViewBindings.findChildViewById(p1, 2131362244) as CustomButton?
                    if (buttonSwap != null) {
                        id = 2131362668
                        // Presence check only: this ImageView must exist for binding to succeed,
                        // but it is not one of the constructor arguments.
                        if ((ViewBindings.findChildViewById(p1, 2131362668) as ImageView?) != null) {
                            id = 2131362680
                            val imageGame = ViewBindings.findChildViewById(p1, 2131362680) as RoundedImageView?
                            if (imageGame != null) {
                                id = 2131362708
                                val imageRestart = ViewBindings.findChildViewById(p1, 2131362708) as ImageView?
                                if (imageRestart != null) {
                                    id = 2131363329
                                    // The benefits list is looked up as a CustomRecyclerView,
                                    // while the levels list below is a plain RecyclerView, and the
                                    // casts must match those types.
                                    val recyclerBenefits = ViewBindings.findChildViewById(p1, 2131363329) as CustomRecyclerView?
                                    if (recyclerBenefits != null) {
                                        id = 2131363337
                                        val recyclerLevels = ViewBindings.findChildViewById(p1, 2131363337) as RecyclerView?
                                        if (recyclerLevels != null) {
                                            id = 2131363406
                                            // Like the ImageView above, this ScrollView is only
                                            // required to exist.
                                            if ((ViewBindings.findChildViewById(p1, 2131363406) as ScrollView?) != null) {
                                                id = 2131363650
                                                val textSubtitle = ViewBindings.findChildViewById(p1, 2131363650) as TextView?
                                                if (textSubtitle != null) {
                                                    id = R.id.textTitle
                                                    val textTitle = ViewBindings.findChildViewById(p1, R.id.textTitle) as TextView?
                                                    if (textTitle != null) {
                                                        // Argument order must match the constructor; the two
                                                        // FrameLayouts, the two CustomButtons and the two
                                                        // TextViews share types, so swapping a pair would
                                                        // compile yet bind the wrong views.
                                                        return FragmentGameDescriptionBinding(p1 as FrameLayout,
                                                                buttonClose, frameLayout, buttonStart, buttonSwap,
                                                                imageGame, imageRestart, recyclerBenefits,
                                                                recyclerLevels, textSubtitle, textTitle)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = p1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
