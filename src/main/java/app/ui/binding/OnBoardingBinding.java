/*
 * Binds a feature-tour step's bubble, text, button and decoration images on a view that already
 * holds the layout. There is no inflate here, so the caller inflates first and then passes that
 * view to bind. bind looks up eight views in order and throws for the first one that is absent.
 * The root stays a plain View and is never cast, so any container type works.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout c_on_boarding (a feature-tour step) that OnBoardingView reads, bound on the view it is
 * inflated into. popupContainer is the bubble under the name the popup form of the view reads it by.
 */
public final class OnBoardingBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout bubbleContainer;
    public final TextView textView;
    public final CustomButton button;
    public final View buttonBackground;
    public final ImageView imageTriangle;
    public final ImageView imageTriangleTop;
    public final ImageView imageBorder;
    public final ImageView imageCircleButton;
    /**
     * Not a separate view: the constructor assigns it the same FrameLayout as bubbleContainer, so
     * changes made through either field affect one object.
     */
    public final FrameLayout popupContainer;

    /**
     * Takes nine arguments for ten fields. popupContainer has no parameter of its own and is
     * filled from bubbleContainer.
     */
    public OnBoardingBinding(View rootView, FrameLayout bubbleContainer, TextView textView, CustomButton button, View buttonBackground, ImageView imageTriangle, ImageView imageTriangleTop, ImageView imageBorder, ImageView imageCircleButton) {
        this.rootView = rootView;
        this.bubbleContainer = bubbleContainer;
        this.textView = textView;
        this.button = button;
        this.buttonBackground = buttonBackground;
        this.imageTriangle = imageTriangle;
        this.imageTriangleTop = imageTriangleTop;
        this.imageBorder = imageBorder;
        this.imageCircleButton = imageCircleButton;
        this.popupContainer = bubbleContainer;
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static OnBoardingBinding bind(View rootView) {
        // id tracks the lookup in progress. Each failed lookup breaks out with id still set, so
        // the exception's resource name is that of the first missing view in the order below.
        int id = 0;
        missingId: {
            id = R.id.bubbleContainer;
            FrameLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (bubbleContainer == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // findChildViewById is generic, so a view of another type under this id fails with
            // ClassCastException at this assignment rather than at the null check.
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.buttonBackground;
            View buttonBackground = ViewBindings.findChildViewById(rootView, id);
            if (buttonBackground == null) {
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
            id = R.id.imageCircleButton;
            ImageView imageCircleButton = ViewBindings.findChildViewById(rootView, id);
            if (imageCircleButton == null) {
                break missingId;
            }
            // rootView is passed as given, unlike the bindings that cast it, so getRoot returns
            // exactly the view bind received.
            return new OnBoardingBinding(rootView, bubbleContainer, textView, button, buttonBackground, imageTriangle, imageTriangleTop, imageBorder, imageCircleButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
