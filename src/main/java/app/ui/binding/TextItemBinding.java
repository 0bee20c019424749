/*
 * Holds views handed in by its caller for a row with an icon, a title and a subtitle under a
 * ConstraintLayout, together with an int kind; nothing is looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {

    public final ImageView icon;
    public final int kind;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    public TextItemBinding(ConstraintLayout rootLayout, ImageView icon, TextView title, TextView subtitle, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so every value of kind yields rootLayout, the same
        // view getRootLayout returns.
        int kind = this.kind;
        ConstraintLayout rootLayout = this.rootLayout;
        switch (kind) {
            default:
                return rootLayout;
        }
    }
}
