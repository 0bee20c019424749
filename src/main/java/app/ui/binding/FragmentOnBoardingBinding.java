/*
 * Gives the onboarding chat screen typed access to its welcome text, its bubble container, four
 * ShadowLayout bubbles with their triangle images, and the message image. Three inflate overloads
 * all end in the three-argument form. That form inflates fragment_on_boarding detached, attaches
 * it only on request, and passes the result to bind. bind looks up ten views in order and either
 * returns a fully populated binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;

/**
 * The views of layout fragment_on_boarding that OnBoardingChatFragment reads: the welcome message, Haby and the four chat bubbles.
 */
public final class FragmentOnBoardingBinding implements ViewBinding {
    /**
     * bind casts the top view to FrameLayout, so this is the exact view passed to bind and is what
     * getRoot returns.
     */
    public final FrameLayout rootView;
    public final TextView welcomeMessage;
    public final LinearLayout bubblesContainer;
    public final ShadowLayout bubble1;
    /**
     * Bubbles 1 to 3 each have a triangle image field, while bubble4 has none.
     */
    public final ImageView imageBubble1Triangle;
    public final ShadowLayout bubble2;
    public final ImageView imageBubble2Triangle;
    public final ShadowLayout bubble3;
    public final ImageView imageBubble3Triangle;
    public final ShadowLayout bubble4;
    public final ImageView imageHabyMessage;

    public FragmentOnBoardingBinding(FrameLayout rootView, TextView welcomeMessage, LinearLayout bubblesContainer, ShadowLayout bubble1, ImageView imageBubble1Triangle, ShadowLayout bubble2, ImageView imageBubble2Triangle, ShadowLayout bubble3, ImageView imageBubble3Triangle, ShadowLayout bubble4, ImageView imageHabyMessage) {
        this.rootView = rootView;
        this.welcomeMessage = welcomeMessage;
        this.bubblesContainer = bubblesContainer;
        this.bubble1 = bubble1;
        this.imageBubble1Triangle = imageBubble1Triangle;
        this.bubble2 = bubble2;
        this.imageBubble2Triangle = imageBubble2Triangle;
        this.bubble3 = bubble3;
        this.imageBubble3Triangle = imageBubble3Triangle;
        this.bubble4 = bubble4;
        this.imageHabyMessage = imageHabyMessage;
    }

    public static FragmentOnBoardingBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the layout's top view has no parent to resolve its layout
        // parameters against and is never attached.
        return inflate(inflater, null, false);
    }

    public static FragmentOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing a parent without attaching lets the parent supply the layout parameters while
        // leaving the caller to add the view, for example through a fragment container.
        return inflate(inflater, parent, false);
    }

    public static FragmentOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps root equal to the inflated top view, which bind needs.
        // Attaching, when requested, is done separately by addView, and with a null parent that
        // call throws.
        View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentOnBoardingBinding bind(View rootView) {
        // Holds the id being searched for, so when a search fails the break leaves it naming that
        // view; it is assigned before any break, so 0 never reaches the message.
        int id = 0;
        missingId: {
            id = R.id.welcomeMessage;
            TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
            if (welcomeMessage == null) {
                break missingId;
            }
            id = R.id.bubblesContainer;
            LinearLayout bubblesContainer = ViewBindings.findChildViewById(rootView, id);
            if (bubblesContainer == null) {
                break missingId;
            }
            id = R.id.bubble1;
            ShadowLayout bubble1 = ViewBindings.findChildViewById(rootView, id);
            if (bubble1 == null) {
                break missingId;
            }
            id = R.id.imageBubble1Triangle;
            ImageView imageBubble1Triangle = ViewBindings.findChildViewById(rootView, id);
            if (imageBubble1Triangle == null) {
                break missingId;
            }
            id = R.id.bubble2;
            ShadowLayout bubble2 = ViewBindings.findChildViewById(rootView, id);
            if (bubble2 == null) {
                break missingId;
            }
            id = R.id.imageBubble2Triangle;
            ImageView imageBubble2Triangle = ViewBindings.findChildViewById(rootView, id);
            if (imageBubble2Triangle == null) {
                break missingId;
            }
            id = R.id.bubble3;
            ShadowLayout bubble3 = ViewBindings.findChildViewById(rootView, id);
            if (bubble3 == null) {
                break missingId;
            }
            id = R.id.imageBubble3Triangle;
            ImageView imageBubble3Triangle = ViewBindings.findChildViewById(rootView, id);
            if (imageBubble3Triangle == null) {
                break missingId;
            }
            id = R.id.bubble4;
            ShadowLayout bubble4 = ViewBindings.findChildViewById(rootView, id);
            if (bubble4 == null) {
                break missingId;
            }
            id = R.id.imageHabyMessage;
            ImageView imageHabyMessage = ViewBindings.findChildViewById(rootView, id);
            if (imageHabyMessage == null) {
                break missingId;
            }
            // Runs only after all ten lookups have returned non-null views, so no field of the new
            // binding is ever null.
            return new FragmentOnBoardingBinding((FrameLayout) rootView, welcomeMessage, bubblesContainer, bubble1, imageBubble1Triangle, bubble2, imageBubble2Triangle, bubble3, imageBubble3Triangle, bubble4, imageHabyMessage);
        }
        // For example, if bubble3 is missing, the lookups stop there, id equals R.id.bubble3, and
        // the message carries its full resource name. bubble4 and the later views are then never
        // searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
