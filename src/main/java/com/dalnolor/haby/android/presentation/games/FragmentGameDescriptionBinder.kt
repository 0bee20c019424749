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
import kotlin.reflect.jvm.internal.impl.builtins.f_2

/**
 * Builds the description screen binding. The root must be a FrameLayout, and the checks stop at
 * the first null.
 */
internal object FragmentGameDescriptionBinder : (View) -> FragmentGameDescriptionBinding {
    override fun invoke(p1: View): FragmentGameDescriptionBinding {
        // Every child view is required; the first missing one is reported by its resource name
        var id = 2131362167
        val buttonClose = f_2.B(2131362167, p1) as FrameLayout?
        if (buttonClose != null) {
            id = 2131362168
            val frameLayout = f_2.B(2131362168, p1) as FrameLayout?
            if (frameLayout != null) {
                id = 2131362239
                val buttonStart = f_2.B(2131362239, p1) as CustomButton?
                if (buttonStart != null) {
                    id = 2131362244
                    val buttonSwap = f_2.B(2131362244, p1) as CustomButton?
                    if (buttonSwap != null) {
                        id = 2131362668
                        // This ImageView must exist, but it is not passed to the binding, so it is
                        // only checked.
                        if ((f_2.B(2131362668, p1) as ImageView?) != null) {
                            id = 2131362680
                            val imageGame = f_2.B(2131362680, p1) as RoundedImageView?
                            if (imageGame != null) {
                                id = 2131362708
                                val imageRestart = f_2.B(2131362708, p1) as ImageView?
                                if (imageRestart != null) {
                                    id = 2131363329
                                    val recyclerBenefits = f_2.B(2131363329, p1) as CustomRecyclerView?
                                    if (recyclerBenefits != null) {
                                        id = 2131363337
                                        val recyclerLevels = f_2.B(2131363337, p1) as RecyclerView?
                                        if (recyclerLevels != null) {
                                            id = 2131363406
                                            // The same applies to this ScrollView: if it is
                                            // missing, binding fails even though the binding never
                                            // holds it.
                                            if ((f_2.B(2131363406, p1) as ScrollView?) != null) {
                                                id = 2131363650
                                                val textSubtitle = f_2.B(2131363650, p1) as TextView?
                                                if (textSubtitle != null) {
                                                    id = R.id.textTitle
                                                    val textTitle = f_2.B(R.id.textTitle, p1) as TextView?
                                                    if (textTitle != null) {
                                                        // The argument order must match the constructor. The
                                                        // two FrameLayouts are adjacent, and so are the two
                                                        // CustomButtons, so a swap would compile and bind
                                                        // the wrong views.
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
        // getResourceName throws Resources.NotFoundException if id is not a known resource.
        val resourceName = p1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
