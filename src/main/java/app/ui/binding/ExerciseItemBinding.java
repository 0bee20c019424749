/*
 * Holds the views of several different layouts in one class. Each constructor stores its arguments
 * into the same eight general fields and fixes variant. getRoot uses variant to decide whether the
 * root is returned as a FrameLayout or a ConstraintLayout, and whether it sits in container or
 * layout. The static factories inflate or bind one specific layout, find its children and call the
 * constructor matching their view types, so overload resolution decides the variant. The typed
 * getters cast the general fields back and only make sense on a binding from the layout they
 * belong to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fyber.fairbid.sdk.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class ExerciseItemBinding implements ViewBinding {
    // Layout variant this binding was created for; decides the type of the root view
    public final int variant;

    /**
     * The root for variants 0, 3, 4, 5 and 7. For variants 1, 2 and 6 it holds a FrameLayout
     * child, and the root is in layout.
     */
    public final ViewGroup container;

    /**
     * The root for variants 1, 2 and 6; otherwise an inner LinearLayout or FrameLayout.
     */
    public final ViewGroup layout;
    public final ImageView icon;
    public final View button;
    public final TextView titleText;
    public final View subtitleText;
    public final View progress;
    public final View actionView;
    /**
     * Variant 7, used by bindSubscription, which stores the old price, new price and discount
     * views in subtitleText, progress and actionView.
     */
    public ExerciseItemBinding(FrameLayout container, FrameLayout layout, ImageView icon, ImageView button, TextView titleText, TextView subtitleText, TextView progress, TextView actionView) {
        this.variant = 7;
        this.container = container;
        this.layout = layout;
        this.icon = icon;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progress = progress;
        this.actionView = actionView;
    }

    /**
     * Variant 3: a FrameLayout root plus four images, a LinearLayout, a progress indicator and one
     * text view. Here subtitleText and actionView hold images, so the price and discount getters
     * would throw ClassCastException.
     */
    public ExerciseItemBinding(FrameLayout container, ImageView icon, ImageView button, ImageView actionView, ImageView subtitleText, LinearLayout layout, CircularProgressIndicator progress, TextView titleText) {
        this.variant = 3;
        this.container = container;
        this.icon = icon;
        this.button = button;
        this.actionView = actionView;
        this.subtitleText = subtitleText;
        this.layout = layout;
        this.progress = progress;
        this.titleText = titleText;
    }

    /**
     * Every branch casts container to FrameLayout. getRoot calls it for variants 0, 3 and 7, whose
     * constructors take a FrameLayout container.
     */
    public final FrameLayout getFrameLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.container;
        switch ( i ) {
            case 0:
                return (FrameLayout) viewGroup;
            case 3:
                return (FrameLayout) viewGroup;
            default:
                return (FrameLayout) viewGroup;
        }
    }

    /**
     * Variant 0, used by both bind and inflateExplanation; a ShadowLayout goes into actionView.
     */
    public ExerciseItemBinding(FrameLayout container, LinearLayout layout, ShadowLayout actionView, ImageView icon, ImageView button, TextView titleText, TextView subtitleText, TextView progress) {
        this.variant = 0;
        this.container = container;
        this.layout = layout;
        this.actionView = actionView;
        this.icon = icon;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progress = progress;
    }

    /**
     * Variant 4: the ConstraintLayout root stays in container, a second ConstraintLayout goes into
     * actionView and a third into progress.
     */
    public ExerciseItemBinding(ConstraintLayout container, ConstraintLayout actionView, ImageView icon, ImageView button, ImageView subtitleText, ConstraintLayout progress, LinearLayout layout, TextView titleText) {
        this.variant = 4;
        this.container = container;
        this.actionView = actionView;
        this.icon = icon;
        this.button = button;
        this.subtitleText = subtitleText;
        this.progress = progress;
        this.layout = layout;
        this.titleText = titleText;
    }

    /**
     * Variant 1: the first argument, a ConstraintLayout, is the root and goes into layout, while
     * container gets a FrameLayout child.
     */
    public ExerciseItemBinding(ConstraintLayout layout, FrameLayout container, AppCompatImageView icon, ConstraintLayout button, ConstraintLayout progress, ShadowLayout actionView, TextView titleText, TextView subtitleText) {
        this.variant = 1;
        this.layout = layout;
        this.container = container;
        this.icon = icon;
        this.button = button;
        this.progress = progress;
        this.actionView = actionView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 6: the root is in layout, as for variant 1, and a CustomButton goes into
     * subtitleText.
     */
    public ExerciseItemBinding(ConstraintLayout layout, ShadowLayout actionView, FrameLayout container, CustomButton subtitleText, ImageView icon, ImageView button, FrameLayout progress, TextView titleText) {
        this.variant = 6;
        this.layout = layout;
        this.actionView = actionView;
        this.container = container;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.button = button;
        this.progress = progress;
        this.titleText = titleText;
    }

    /**
     * Picks the field that holds the ConstraintLayout root: layout for variants 1 and 2 and by
     * default (variant 6), and container for variants 4 and 5. The locals samsung and lg just read
     * container and layout.
     */
    public final ConstraintLayout getConstraintLayout() {
        int i = this.variant;
        ViewGroup samsung = this.container;
        ViewGroup lg = this.layout;
        switch ( i ) {
            case 1:
                return (ConstraintLayout) lg;
            case 2:
                return (ConstraintLayout) lg;
            case 4:
                return (ConstraintLayout) samsung;
            case 5:
                return (ConstraintLayout) samsung;
            default:
                return (ConstraintLayout) lg;
        }
    }

    /**
     * Variant 2, used by inflate. The parameter names differ from the fields they fill: samsung
     * becomes layout (the root), lg becomes container and subtitleText becomes icon. The
     * parameters named layout and titleText fill titleText and subtitleText.
     */
    public ExerciseItemBinding(ConstraintLayout samsung, FrameLayout lg, CustomButton actionView, CircularProgressIndicator button, ImageView subtitleText, RecyclerView progress, TextView layout, TextView titleText) {
        this.variant = 2;
        this.layout = samsung;
        this.container = lg;
        this.actionView = actionView;
        this.button = button;
        this.icon = subtitleText;
        this.progress = progress;
        this.titleText = layout;
        this.subtitleText = titleText;
    }

    public static ExerciseItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup)  {
        // Inflates without attaching to viewGroup, so the caller must add the root itself.
        View view = layoutInflater.inflate(2131558568, viewGroup, false);
        // id is set before every lookup so that, when one fails, the throw below names that view.
        // With all seven children present, the binding is built and the throw is never reached.
        int id = 2131362167;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362167);
        if (frameLayout != null) {
            id = 2131362170;
            CustomButton customButton = (CustomButton) ViewBindings.findChildViewById(view, 2131362170);
            if (customButton != null) {
                id = 2131362329;
                CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131362329);
                if (indicator != null) {
                    id = 2131362840;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362840);
                    if (imageView != null) {
                        id = 2131363346;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363346);
                        if (recyclerView != null) {
                            id = 2131363556;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363556);
                            if (textView != null) {
                                id = R.id.textTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.textTitle);
                                if (titleView != null) {
                                    // The root cast throws ClassCastException if the inflated
                                    // layout's root is not a ConstraintLayout. The view found just
                                    // before textTitle ends up in titleText, and the textTitle
                                    // view ends up in subtitleText.
                                    return new ExerciseItemBinding((ConstraintLayout) view, frameLayout, customButton, indicator, imageView, recyclerView, textView, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Layout exercise_item, variant 0 (FallingCaptureRulesDialog): the rule's image and text over the tap-to-start
     * line, in layout. It has no views for actionView, button and progress.
     */
    public static ExerciseItemBinding bind(View view) {
        // The found views are read by position, in the order the ids are listed here.
        View[] v = LayoutViews.find(view, R.id.layout, R.id.icon, R.id.textTitle, R.id.subtitleText);
        // The LinearLayout second argument is what selects the variant-0 constructor among the
        // eight-argument overloads.
        return new ExerciseItemBinding((FrameLayout) view, (LinearLayout) v[0], null, (ImageView) v[1], null,
            (TextView) v[2], (TextView) v[3], null);
    }

    /**
     * Layout subscription_item_appsflyer, variant 7 (CompactSubscriptionViewHolder): a plan with its icon, title,
     * prices and discount over button, the background whose level marks the chosen plan.
     */
    public static ExerciseItemBinding bindSubscription(View view) {
        // Each found view's index in v matches its id's place in this list, so v[4] is
        // textPriceOld.
        View[] v = LayoutViews.find(view, R.id.layout, R.id.image, R.id.button, R.id.textTitle, R.id.textPriceOld,
            R.id.textPriceNew, R.id.textDiscount);
        // A FrameLayout second argument selects the variant-7 constructor. The prices and the
        // discount land in subtitleText, progress and actionView, which the price and discount
        // getters cast back.
        return new ExerciseItemBinding((FrameLayout) view, (FrameLayout) v[0], (ImageView) v[1], (ImageView) v[2],
            (TextView) v[3], (TextView) v[4], (TextView) v[5], (TextView) v[6]);
    }

    /**
     * Layout explanation_sheet, variant 0 (ExplanationBottomSheetFragment): the condition in titleText over its
     * got-it line; actionView, progress and button (Haby) fly off when it closes.
     */
    public static ExerciseItemBinding inflateExplanation(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through to LayoutViews.inflate.
        View root = LayoutViews.inflate(inflater, R.layout.explanation_sheet, parent, attachToParent);
        View[] v = LayoutViews.find(root, R.id.layout, R.id.actionView, R.id.icon, R.id.button, R.id.titleText,
            R.id.subtitleText, R.id.progress);
        // Uses the variant-0 constructor, as bind does, but fills every slot.
        return new ExerciseItemBinding((FrameLayout) root, (LinearLayout) v[0], (ShadowLayout) v[1], (ImageView) v[2],
            (ImageView) v[3], (TextView) v[4], (TextView) v[5], (TextView) v[6]);
    }

    // exercise_item and subscription_item_appsflyer
    public TextView getTextTitle() { return titleText; }

    // subscription_item_appsflyer (CompactSubscriptionViewHolder)
    public ImageView getImage() { return icon; }
    /**
     * The price and discount getters cast subtitleText, progress and actionView to TextView. They
     * suit bindings from bindSubscription; on variants where those fields hold other views, such
     * as the ShadowLayout in variant 0, the cast throws ClassCastException.
     */
    public TextView getTextPriceOld() { return (TextView) subtitleText; }
    public TextView getTextPriceNew() { return (TextView) progress; }
    public TextView getTextDiscount() { return (TextView) actionView; }

    /**
     * Variant 5: the ConstraintLayout root stays in container, a SwitchButton goes into progress
     * and a progress indicator into button.
     */
    public ExerciseItemBinding(ConstraintLayout container, CustomButton actionView, CircularProgressIndicator button, ImageView icon, LinearLayout layout, SwitchButton progress, TextView titleText, TextView subtitleText) {
        this.variant = 5;
        this.container = container;
        this.actionView = actionView;
        this.button = button;
        this.icon = icon;
        this.layout = layout;
        this.progress = progress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        // Variants 0, 3 and 7, and any unknown value, return the FrameLayout root. Variants 1, 2,
        // 4, 5 and 6 return the ConstraintLayout root, taken from whichever field
        // getConstraintLayout picks.
        switch ( this.variant ) {
            case 0:
                return this.getFrameLayout();
            case 1:
                return this.getConstraintLayout();
            case 2:
                return this.getConstraintLayout();
            case 3:
                return this.getFrameLayout();
            case 4:
                return this.getConstraintLayout();
            case 5:
                return this.getConstraintLayout();
            case 6:
                return this.getConstraintLayout();
            default:
                return this.getFrameLayout();
        }
    }
}
