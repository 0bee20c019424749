/*
 * Collects the level finish popup's twelve views and its frame root into typed final fields.
 * inflate builds level_finished and passes the root to bind. bind looks up each view in
 * declaration order and returns the binding only when all twelve exist. It throws at the first one
 * missing, naming its id. The stars are five separate fields, not an array, so code that walks
 * them has to name each one.
 */
package databinding;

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
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The level's finish popup: the topic and level, a quote, five stars to rate the level, confirm and close.
 */
public final class LevelFinishedBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Typed as ImageView, not CustomButton, so its click handling comes from the plain View API.
     */
    public final ImageView buttonClose;
    public final TextView textLevelTopicName;
    public final TextView textLevelTitle;
    public final TextView textQuote;
    public final TextView textAuthor;
    public final LinearLayout ratePanel;
    /**
     * star1 to star5 are found by five separate ids; nothing here links them beyond their names.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final CustomButton button;

    /**
     * Stores the views as given, in the same order bind finds them; no argument is checked here.
     */
    public LevelFinishedBinding(FrameLayout rootView, ImageView buttonClose, TextView textLevelTopicName, TextView textLevelTitle, TextView textQuote, TextView textAuthor, LinearLayout ratePanel, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, CustomButton button) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.textLevelTopicName = textLevelTopicName;
        this.textLevelTitle = textLevelTitle;
        this.textQuote = textQuote;
        this.textAuthor = textAuthor;
        this.ratePanel = ratePanel;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.button = button;
    }

    /**
     * Same as inflate(inflater, null, false): no parent layout params and no attaching.
     */
    public static LevelFinishedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attach set to false, so it returns the popup's frame for bind; the frame
     * is added to the parent only when attachToParent is true, which then needs a non-null parent.
     */
    public static LevelFinishedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_finished, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static LevelFinishedBinding bind(View rootView) {
        // Holds the id of the current lookup so the throw after the block can name it.
        int id = 0;
        missingId: {
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.textLevelTopicName;
            TextView textLevelTopicName = ViewBindings.findChildViewById(rootView, id);
            if (textLevelTopicName == null) {
                break missingId;
            }
            id = R.id.textLevelTitle;
            TextView textLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (textLevelTitle == null) {
                break missingId;
            }
            id = R.id.textQuote;
            TextView textQuote = ViewBindings.findChildViewById(rootView, id);
            if (textQuote == null) {
                break missingId;
            }
            id = R.id.textAuthor;
            TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
            if (textAuthor == null) {
                break missingId;
            }
            id = R.id.ratePanel;
            LinearLayout ratePanel = ViewBindings.findChildViewById(rootView, id);
            if (ratePanel == null) {
                break missingId;
            }
            // Each star is checked on its own, so if star1 to star3 are present and star4 is not,
            // id is R.id.star4 at the break and the message names star4.
            id = R.id.star1;
            ImageView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }
            id = R.id.star2;
            ImageView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }
            id = R.id.star3;
            ImageView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }
            id = R.id.star4;
            ImageView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }
            id = R.id.star5;
            ImageView star5 = ViewBindings.findChildViewById(rootView, id);
            if (star5 == null) {
                break missingId;
            }
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The cast requires the popup's root to be a FrameLayout and runs only after all
            // twelve lookups have passed.
            return new LevelFinishedBinding((FrameLayout) rootView, buttonClose, textLevelTopicName, textLevelTitle, textQuote, textAuthor, ratePanel, star1, star2, star3, star4, star5, button);
        }
        // Only a break reaches this line; getResourceName gives the id's resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Narrows the return type to FrameLayout so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
