/*
 * Holds the views of one view_practice_session tree. These are two images, a title, a description,
 * a flag row and a ripple view. inflate builds the tree and passes it to bind, which looks up the
 * six children in order. The root is typed as a plain View, so binding works whatever class the
 * layout's root is, and getRoot returns that View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout view_practice_session that its screen reads.
 */
public final class PracticeSessionBinding implements ViewBinding {
    /**
     * Typed as View, so no root class is required here, unlike the bindings that cast to a
     * specific layout class.
     */
    public final View rootView;
    public final ImageView imageCharacter;
    public final ImageView imageStars;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout layoutFlags;
    /**
     * Kept as a plain View and never narrowed to a subclass, so any view class under this id
     * passes bind.
     */
    public final View imageRippleEffect;

    /**
     * Stores the views as given; bind has already checked each one for null.
     */
    public PracticeSessionBinding(View rootView, ImageView imageCharacter, ImageView imageStars, TextView titleText, TextView descriptionText, LinearLayout layoutFlags, View imageRippleEffect) {
        this.rootView = rootView;
        this.imageCharacter = imageCharacter;
        this.imageStars = imageStars;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.layoutFlags = layoutFlags;
        this.imageRippleEffect = imageRippleEffect;
    }

    /**
     * Same as inflate(inflater, null, false): no parent layout params and no attaching.
     */
    public static PracticeSessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attach set to false, so bind receives the tree's own root; it is added to
     * the parent only when attachToParent is true, which then needs a non-null parent.
     */
    public static PracticeSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_practice_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PracticeSessionBinding bind(View rootView) {
        // Holds the id of the lookup in progress. If the images and title are found but
        // descriptionText is not, id is R.id.descriptionText at the break and the message names
        // it.
        int id = 0;
        missingId: {
            id = R.id.imageCharacter;
            ImageView imageCharacter = ViewBindings.findChildViewById(rootView, id);
            if (imageCharacter == null) {
                break missingId;
            }
            id = R.id.imageStars;
            ImageView imageStars = ViewBindings.findChildViewById(rootView, id);
            if (imageStars == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.layoutFlags;
            LinearLayout layoutFlags = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlags == null) {
                break missingId;
            }
            id = R.id.imageRippleEffect;
            View imageRippleEffect = ViewBindings.findChildViewById(rootView, id);
            if (imageRippleEffect == null) {
                break missingId;
            }
            // The cast to View cannot fail, so after the six lookups pass, this always returns a
            // binding.
            return new PracticeSessionBinding((View) rootView, imageCharacter, imageStars, titleText, descriptionText, layoutFlags, imageRippleEffect);
        }
        // Reached only through a break; getResourceName turns the id into its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the root exactly as bind received it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
