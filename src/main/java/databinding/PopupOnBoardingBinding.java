package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout popup_on_boarding that its screen reads.
 */
public final class PopupOnBoardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout popupContainer;
    public final ImageView imageTriangle;
    public final ImageView imageTriangleTop;
    public final ImageView imageBorder;

    public PopupOnBoardingBinding(ConstraintLayout rootView, LinearLayout popupContainer, ImageView imageTriangle, ImageView imageTriangleTop, ImageView imageBorder) {
        this.rootView = rootView;
        this.popupContainer = popupContainer;
        this.imageTriangle = imageTriangle;
        this.imageTriangleTop = imageTriangleTop;
        this.imageBorder = imageBorder;
    }

    public static PopupOnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupOnBoardingBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.popupContainer;
            LinearLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupContainer == null) {
                break missingId;
            }
            id = R.id.imageTriangle;
            ImageView imageTriangle = ViewBindings.findChildViewById(rootView, id);
            if (imageTriangle == null) {
                break missingId;
            }
            id = R.id.imageTriangleTop;
            ImageView imageTriangleTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTriangleTop == null) {
                break missingId;
            }
            id = R.id.imageBorder;
            ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
            if (imageBorder == null) {
                break missingId;
            }
            return new PopupOnBoardingBinding((ConstraintLayout) rootView, popupContainer, imageTriangle, imageTriangleTop, imageBorder);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
