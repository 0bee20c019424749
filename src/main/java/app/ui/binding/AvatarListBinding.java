/*
 * Holds the views of a ConstraintLayout that shows a rounded avatar image, a name label and a
 * RecyclerView list, each exactly as passed to the constructor. getRoot returns that
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RoundedImageView avatarImage;
    public final RecyclerView listView;
    public final TextView nameText;
    /**
     * Stores the four views as given, without lookups or null checks, so the caller must already
     * have found them.
     */
    public AvatarListBinding(ConstraintLayout rootView, RoundedImageView avatarImage, RecyclerView listView, TextView nameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.listView = listView;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
