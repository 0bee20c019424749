/*
 * Binds a button layout whose root may be a ConstraintLayout, a CustomButton or a FrameLayout, and
 * which has one child image. inflate passes the inflated view straight to bind. bind looks up the
 * image, fails fast when it is absent and fixes variant 2, so getRoot later returns the root as a
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fyber.fairbid.sdk.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

import binding.LearningExperienceFlag;

public final class ButtonLayoutBinding implements LearningExperienceFlag {
    // Selects the layout type that getRoot() casts the root view to
    public final int variant;
    public final ViewGroup rootView;
    /**
     * bind stores an ImageView here, but the field is typed View because the public constructor
     * accepts any view.
     */
    public final View imageView;

    public ButtonLayoutBinding(int variant, View imageView, ViewGroup rootView) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public static ButtonLayoutBinding bind(View rootView) {
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView == null) {
            // The message gives the resource name of the absent id, resolved through the root's
            // own resources.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.imageView));
        }
        // Variant 2 reaches the final FrameLayout branch of getRoot, which matches the cast made
        // here on the root.
        return new ButtonLayoutBinding(2, imageView, (FrameLayout) rootView);
    }

    public static ButtonLayoutBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.button_layout, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        if (variant == 0) return (ConstraintLayout) rootView;
        if (variant == 1) return (CustomButton) rootView;
        return (FrameLayout) rootView;
    }

}
