/*
 * Binds an inflated level-item view to AdapterGameLevelsItemBinding, requiring an image child and
 * then a textTitle child; if either is missing, control skips straight to the failure path. The
 * root must be a LinearLayout, since it is cast before being passed in.
 */
package com.dalnolor.haby.android.presentation.games

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.AdapterGameLevelsItemBinding
import androidx.viewbinding.ViewBindings

internal object LevelItemBinder : (View) -> AdapterGameLevelsItemBinding {
    override fun invoke(p1: View): AdapterGameLevelsItemBinding {
        // Every child view is required; the first missing one is reported by its resource name
        var id = 2131362694
        val image = ViewBindings.findChildViewById(p1, 2131362694) as ImageView?
        if (image != null) {
            id = R.id.textTitle
            val textTitle = ViewBindings.findChildViewById(p1, R.id.textTitle) as TextView?
            if (textTitle != null) {
                return AdapterGameLevelsItemBinding(p1 as LinearLayout, image, textTitle)
            }
        }
        // id names whichever lookup returned null, because it is set right before each one.
        val resourceName = p1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
