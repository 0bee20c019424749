/*
 * Puts the child views of several layouts (a game pause menu, a swipe card, a progress step and a
 * LinearLayout with four texts) behind one class whose root type varies. Each binder looks up its
 * ids, stores the views in the generic slots in its own order and records a variant that getRoot
 * maps to the matching cast. Typed getters read the slots back and hold only for the binder whose
 * layout filled them. bindTinder leaves the fourth and fifth slots null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fyber.fairbid.sdk.R;

import binding.LearningExperienceFlag;

public final class ViewSwitchBinding implements LearningExperienceFlag {
    public final ViewGroup rootView;
    // Selects the layout type that getRoot() casts the root view to
    public final int variant;

    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    /**
     * Typed Object and may be null, as after bindTinder. getTextPercent casts it to TextView.
     */
    public final Object fifthView;

    public ViewSwitchBinding(ViewGroup rootView, View firstView, View secondView, View thirdView,
                             View fourthView, Object fifthView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /**
     * Walks a chain of five lookups and updates id before each one, so the final throw names the
     * first absent id. For example, if the third TextView is absent, id still holds that lookup's
     * value when the exception is built. On success the variant is 6, which getRoot maps to
     * LinearLayout.
     */
    public static ViewSwitchBinding bind(View rootView) {
        int id = 2131362259;
        LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = 2131363534;
            TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = 2131363621;
                TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = 2131363622;
                    TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = 2131363654;
                        TextView fourthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (fourthText != null) {
                            // The root is cast to LinearLayout only after every lookup succeeds,
                            // so an absent view is reported before a wrong root type.
                            return new ViewSwitchBinding((LinearLayout) rootView, container, firstText, secondText,
                                    thirdText, fourthText, 6);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }

    /**
     * Five-lookup chain like bind. The first view is needed only as a View, so it is not cast. On
     * success the variant-8 constructor is used, and getRoot's fallback branch returns the root as
     * a ConstraintLayout.
     */
    public static ViewSwitchBinding bindWithProgress(View rootView) {
        int id = 2131362652;
        View topView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (topView != null) {
            id = 2131362666;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = 2131363591;
                    TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = 2131363614;
                        TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            // Argument order matters here: topView goes to secondView and
                            // imageView to firstView, following the constructor's parameter order.
                            // The progress bar lands in thirdView and the last text in fifthView,
                            // which is where getProgressBar and getTextPercent read them.
                            return new ViewSwitchBinding((ConstraintLayout) rootView, topView, imageView,
                                    progressBar, firstText, secondText);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }

    /**
     * Fixes variant 8, which getRoot does not list, so the root is returned through the
     * ConstraintLayout fallback.
     */
    public ViewSwitchBinding(ConstraintLayout root, View secondView, ImageView firstView,
                             ProgressBar thirdView, TextView fourthView, TextView fifthView) {
        this.variant = 8;
        this.rootView = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /**
     * Layout tinder_item, a card of the tinder mechanic (TinderAdapter); a ConstraintLayout, variant 1.
     */
    public static ViewSwitchBinding bindTinder(View rootView) {
        View[] v = LayoutViews.find(rootView, R.id.imageBorder, R.id.imageContent, R.id.textTitle);
        // The fourth and fifth slots stay null; the three tinder getters read only the first
        // three.
        return new ViewSwitchBinding((ConstraintLayout) rootView, v[0], v[1], v[2], null, null, 1);
    }

    /**
     * Layout dialog_game_menu, a game's pause menu (GameMenuDialog); a LinearLayout, variant 2. Its continue,
     * how-to-play, leave and restart buttons are the first four views, its picture fifthView.
     */
    public static ViewSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.dialog_game_menu, parent, attachToParent);
        View[] v = LayoutViews.find(root, R.id.buttonContinue, R.id.buttonHowToPlay, R.id.buttonLeave,
                R.id.buttonRestart, R.id.imageMenu);
        // imageMenu goes to fifthView, the Object slot, so no View-typed parameter checks it here.
        return new ViewSwitchBinding((LinearLayout) root, v[0], v[1], v[2], v[3], v[4], 2);
    }

    // tinder_item (TinderAdapter)
    public ImageView getImageBorder() { return (ImageView) firstView; }

    /**
     * On other bindings this slot holds a different view (bindWithProgress puts its top view
     * here), so the cast can fail.
     */
    public ImageView getImageContent() { return (ImageView) secondView; }

    public TextView getTextTitle() { return (TextView) thirdView; }

    /**
     * Every branch casts the same way; it throws ClassCastException unless the root really is a
     * FrameLayout.
     */
    public FrameLayout asFrameLayout() {
        if (variant == 0) return (FrameLayout) rootView;
        if (variant == 3) return (FrameLayout) rootView;
        return (FrameLayout) rootView;
    }

    /**
     * Both paths cast identically; a root that is not a LinearLayout throws ClassCastException.
     */
    public LinearLayout asLinearLayout() {
        if (variant == 2) return (LinearLayout) rootView;
        return (LinearLayout) rootView;
    }

    /**
     * Every branch casts the same way; a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public ConstraintLayout asConstraintLayout() {
        if (variant == 1) return (ConstraintLayout) rootView;
        if (variant == 4) return (ConstraintLayout) rootView;
        if (variant == 5) return (ConstraintLayout) rootView;
        return (ConstraintLayout) rootView;
    }

    /**
     * Variants 0, 3 and 7 map to FrameLayout, 2 and 6 to LinearLayout, and 1, 4, 5 and every other
     * value, including bindWithProgress's 8, to ConstraintLayout.
     */
    @Override
    public View getRoot() {
        if (variant == 0) return asFrameLayout();
        if (variant == 1) return asConstraintLayout();
        if (variant == 2) return asLinearLayout();
        if (variant == 3) return asFrameLayout();
        if (variant == 4) return asConstraintLayout();
        if (variant == 5) return asConstraintLayout();
        if (variant == 6) return asLinearLayout();
        if (variant == 7) return asFrameLayout();
        return asConstraintLayout();
    }

    // A learning-experience quiz step (bindWithProgress), under the names LearningExperiencePopup reads
    public ProgressBar getProgressBar() { return (ProgressBar) thirdView; }

    /**
     * fifthView holds the last text found by bindWithProgress. On a bindTinder binding it is null,
     * and this returns null.
     */
    public TextView getTextPercent() { return (TextView) fifthView; }
}
