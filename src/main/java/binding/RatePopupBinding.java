/*
 * Holds direct references to the views of layout rate_popup so that callers read them as fields
 * instead of looking each one up. Views reach it along one path: inflate builds the layout and
 * hands its root to bind, which finds each child by id and passes them all to the constructor. A
 * caller that already has an inflated root calls bind directly. Every field is final and set once,
 * so a binding describes exactly the view tree it was built from. getRoot gives the top
 * ConstraintLayout, the view to attach or show as content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout rate_popup that its callers read.
 */
public final class RatePopupBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which ViewBinding requires; its type is
     * ConstraintLayout because bind casts the root to that class.
     */
    private final ConstraintLayout rootView;
    public final View layoutDisableLayer;
    public final LinearLayout contentLayout;
    public final ImageView buttonClose;
    public final ImageView imageView;
    public final ImageView imageStars;
    public final TextView textDescription;
    public final ImageView viewGift;
    public final LinearLayout ratePanel;
    /**
     * Each star is its own field with nothing grouping them, so code acting on all five names each
     * one.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final LinearLayout layoutGames;
    public final TextView buttonTrivia;
    public final TextView buttonWordSearch;
    public final TextView buttonSentenceGap;
    public final TextView buttonTrueFalse;
    public final TextView textInput;
    public final EditText inputOther;
    public final CustomButton buttonContinue;

    /**
     * Checks none of its arguments for null, so a caller other than bind must pass views that
     * exist.
     */
    public RatePopupBinding(ConstraintLayout rootView, View layoutDisableLayer, LinearLayout contentLayout, ImageView buttonClose, ImageView imageView, ImageView imageStars, TextView textDescription, ImageView viewGift, LinearLayout ratePanel, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, LinearLayout layoutGames, TextView buttonTrivia, TextView buttonWordSearch, TextView buttonSentenceGap, TextView buttonTrueFalse, TextView textInput, EditText inputOther, CustomButton buttonContinue) {
        this.rootView = rootView;
        this.layoutDisableLayer = layoutDisableLayer;
        this.contentLayout = contentLayout;
        this.buttonClose = buttonClose;
        this.imageView = imageView;
        this.imageStars = imageStars;
        this.textDescription = textDescription;
        this.viewGift = viewGift;
        this.ratePanel = ratePanel;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.layoutGames = layoutGames;
        this.buttonTrivia = buttonTrivia;
        this.buttonWordSearch = buttonWordSearch;
        this.buttonSentenceGap = buttonSentenceGap;
        this.buttonTrueFalse = buttonTrueFalse;
        this.textInput = textInput;
        this.inputOther = inputOther;
        this.buttonContinue = buttonContinue;
    }

    public static RatePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is asked for, so the layout params still
        // come from a non-null parent while the add happens just below.
        View root = inflater.inflate(R.layout.rate_popup, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static RatePopupBinding bind(View rootView) {
        // Holds the id being looked up at each step, so after a break it names the missing view
        // for the exception; the starting 0 is never read because the first step overwrites it.
        int id = 0;
        // Each lookup leaves this labeled block at the first null, skipping construction and
        // reaching the throw. Views are checked in field order, so if both star2 and star4 are
        // missing, the message names star2.
        missingId: {
            id = R.id.layoutDisableLayer;
            // Searches the descendants of rootView. The generic result is cast to the declared
            // type on assignment, so a view of another class under this id throws
            // ClassCastException instead of taking the missing-view path.
            View layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageStars;
            ImageView imageStars = ViewBindings.findChildViewById(rootView, id);
            if (imageStars == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.viewGift;
            ImageView viewGift = ViewBindings.findChildViewById(rootView, id);
            if (viewGift == null) {
                break missingId;
            }
            id = R.id.ratePanel;
            LinearLayout ratePanel = ViewBindings.findChildViewById(rootView, id);
            if (ratePanel == null) {
                break missingId;
            }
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
            id = R.id.layoutGames;
            LinearLayout layoutGames = ViewBindings.findChildViewById(rootView, id);
            if (layoutGames == null) {
                break missingId;
            }
            id = R.id.buttonTrivia;
            TextView buttonTrivia = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrivia == null) {
                break missingId;
            }
            id = R.id.buttonWordSearch;
            TextView buttonWordSearch = ViewBindings.findChildViewById(rootView, id);
            if (buttonWordSearch == null) {
                break missingId;
            }
            id = R.id.buttonSentenceGap;
            TextView buttonSentenceGap = ViewBindings.findChildViewById(rootView, id);
            if (buttonSentenceGap == null) {
                break missingId;
            }
            id = R.id.buttonTrueFalse;
            TextView buttonTrueFalse = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrueFalse == null) {
                break missingId;
            }
            id = R.id.textInput;
            TextView textInput = ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }
            id = R.id.inputOther;
            EditText inputOther = ViewBindings.findChildViewById(rootView, id);
            if (inputOther == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            // Reached only when every lookup found a view; a root that is not a ConstraintLayout
            // fails here with ClassCastException, after all the children were found.
            return new RatePopupBinding((ConstraintLayout) rootView, layoutDisableLayer, contentLayout, buttonClose, imageView, imageStars, textDescription, viewGift, ratePanel, star1, star2, star3, star4, star5, layoutGames, buttonTrivia, buttonWordSearch, buttonSentenceGap, buttonTrueFalse, textInput, inputOther, buttonContinue);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // a readable resource name instead of a number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root that bind was given, so changes made through it show in the popup
        // itself.
        return rootView;
    }
}
