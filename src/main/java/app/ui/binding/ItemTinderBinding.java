package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout tinder_item that its callers read.
 */
public final class ItemTinderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageContent;
    public final ImageView imageBorder;
    public final TextView textTitle;
    public final View cardViewTapper;

    public ItemTinderBinding(ConstraintLayout rootView, ImageView imageContent, ImageView imageBorder, TextView textTitle, View cardViewTapper) {
        this.rootView = rootView;
        this.imageContent = imageContent;
        this.imageBorder = imageBorder;
        this.textTitle = textTitle;
        this.cardViewTapper = cardViewTapper;
    }

    public static ItemTinderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTinderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tinder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemTinderBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.imageContent;
            ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
            if (imageContent == null) {
                break missingId;
            }
            id = R.id.imageBorder;
            ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
            if (imageBorder == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.cardViewTapper;
            View cardViewTapper = ViewBindings.findChildViewById(rootView, id);
            if (cardViewTapper == null) {
                break missingId;
            }
            return new ItemTinderBinding((ConstraintLayout) rootView, imageContent, imageBorder, textTitle, cardViewTapper);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
