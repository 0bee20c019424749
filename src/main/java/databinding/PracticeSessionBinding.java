package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout view_practice_session that its callers read.
 */
public final class PracticeSessionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageCharacter;
    public final ImageView imageStars;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout layoutFlags;
    public final View imageRippleEffect;

    public PracticeSessionBinding(ConstraintLayout rootView, ImageView imageCharacter, ImageView imageStars, TextView titleText, TextView descriptionText, LinearLayout layoutFlags, View imageRippleEffect) {
        this.rootView = rootView;
        this.imageCharacter = imageCharacter;
        this.imageStars = imageStars;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.layoutFlags = layoutFlags;
        this.imageRippleEffect = imageRippleEffect;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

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
        ImageView imageCharacter = ViewBindings.findChildViewById(rootView, R.id.imageCharacter);
        if (imageCharacter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageCharacter));
        }
        ImageView imageStars = ViewBindings.findChildViewById(rootView, R.id.imageStars);
        if (imageStars == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageStars));
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.descriptionText);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionText));
        }
        LinearLayout layoutFlags = ViewBindings.findChildViewById(rootView, R.id.layoutFlags);
        if (layoutFlags == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutFlags));
        }
        View imageRippleEffect = ViewBindings.findChildViewById(rootView, R.id.imageRippleEffect);
        if (imageRippleEffect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageRippleEffect));
        }
        return new PracticeSessionBinding((ConstraintLayout) rootView, imageCharacter, imageStars, titleText, descriptionText, layoutFlags, imageRippleEffect);
    }
}
