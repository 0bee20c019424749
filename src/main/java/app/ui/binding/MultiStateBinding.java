/*
 * Binds several item and card layouts, whose roots are FrameLayout, LinearLayout or
 * ConstraintLayout, into one holder with four generic child slots. Each bind method looks up its
 * child ids in a fixed order and either throws naming the first absent id or calls a constructor
 * that records a variant number. getRoot later uses that number to pick a cast helper, so the
 * variant must agree with the root's real class. The typed getters cast the generic slots back and
 * hold only for the binder whose layout filled those slots.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;

import binding.LearningExperienceFlag;

public final class MultiStateBinding implements LearningExperienceFlag {
    public final ViewGroup rootView;
    // Selects the layout type that getRoot() casts the root view to
    public final int variant;

    /**
     * What each slot holds depends on the constructor, not on its name. For example, bind puts a
     * ShadowLayout in secondaryImage, and bindSetting puts the switch in subtitleView.
     */
    public final View imageView;
    public final View secondaryImage;
    public final View subtitleView;
    public final View labelView;

    /**
     * General form that takes the variant explicitly; bindCircular passes 4 and bindSetting passes
     * 5. Overload resolution picks it over the form with a FrameLayout second parameter whenever
     * the second argument is an ImageView.
     */
    public MultiStateBinding(ViewGroup root, ImageView imageView, ImageView secondaryImage,
                             View subtitleView, TextView labelView, int variant) {
        this.variant = variant;
        this.rootView = root;
        this.imageView = imageView;
        this.secondaryImage = secondaryImage;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
    }

    /**
     * Looks up four children in order: the image, a ShadowLayout, then two TextViews. On success
     * it resolves to the FrameLayout constructor that fixes variant 0.
     */
    public static MultiStateBinding bind(View rootView) {
        int id = R.id.image;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // id is overwritten before each lookup, so when a lookup returns null the exception
            // after the chain names exactly that id. For example, if the image and the shadow are
            // found but the next TextView is not, the message names the third id.
            id = 2131363435;
            ShadowLayout shadowLayout = (ShadowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout != null) {
                id = 2131363553;
                TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    id = 2131363556;
                    TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // Through that constructor's parameter order, the third lookup's view
                        // becomes labelView and the fourth becomes subtitleView.
                        return new MultiStateBinding((FrameLayout) rootView, imageView, shadowLayout, labelText,
                                subtitleText);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }

    /**
     * Same fail-fast chain as bind, for an image, a RoundedImageView, a circular progress
     * indicator and a title. The indicator lands in subtitleView and the title in labelView, and
     * variant 4 makes getRoot return the root as a FrameLayout.
     */
    public static MultiStateBinding bindCircular(View rootView) {
        int id = 2131362130;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = 2131362646;
            RoundedImageView image = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = 2131362943;
                CircularProgressIndicator progressIndicator =
                        (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (progressIndicator != null) {
                    // The title id comes from a different R class than the earlier lookups. The
                    // error path still resolves its name through the root's resources.
                    id = com.fyber.fairbid.sdk.R.id.textTitle;
                    TextView titleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (titleTextView != null) {
                        return new MultiStateBinding((FrameLayout) rootView, imageView, image, progressIndicator,
                                titleTextView, 4);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }

    /**
     * Layout item_notification_settings, a notification type in the settings (NotificationSettingsAdapter); a
     * LinearLayout, variant 5. Its e-mail and push icons are the two images, its push switch is subtitleView.
     */
    public static MultiStateBinding bindSetting(View rootView) {
        View[] v = LayoutViews.find(rootView, R.id.ivEmail, R.id.ivPhone, R.id.switchButton, R.id.labelView);
        // v[2] is passed without a cast because the constructor's subtitleView parameter is a
        // plain View; getSwitchButton casts it later.
        return new MultiStateBinding((LinearLayout) rootView, (ImageView) v[0], (ImageView) v[1], v[2],
                (TextView) v[3], 5);
    }

    // item_notification_settings (NotificationSettingsAdapter)
    public ImageView getIvEmail() { return (ImageView) imageView; }

    /**
     * The cast is checked only when this is called, so it holds only when secondaryImage was
     * filled with an ImageView, as bindSetting does.
     */
    public ImageView getIvPhone() { return (ImageView) secondaryImage; }

    /**
     * Holds for bindSetting bindings; other binders store a TextView, an ImageView, a progress
     * indicator or a ConstraintLayout in this slot, and the cast fails unless that view is a
     * SwitchButton.
     */
    public SwitchButton getSwitchButton() { return (SwitchButton) subtitleView; }

    /**
     * Every branch performs the same cast, so the variant checks do not change the result. It
     * returns the root when it is a FrameLayout and throws ClassCastException otherwise.
     */
    public FrameLayout asFrameLayout() {
        if (variant == 0) return (FrameLayout) rootView;
        if (variant == 4) return (FrameLayout) rootView;
        if (variant == 6) return (FrameLayout) rootView;
        return (FrameLayout) rootView;
    }

    /**
     * Both paths cast identically; a root that is not a LinearLayout throws ClassCastException.
     */
    public LinearLayout asLinearLayout() {
        if (variant == 1) return (LinearLayout) rootView;
        return (LinearLayout) rootView;
    }

    /**
     * Both paths cast identically; a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public ConstraintLayout asConstraintLayout() {
        if (variant == 2) return (ConstraintLayout) rootView;
        return (ConstraintLayout) rootView;
    }

    /**
     * Variants 0, 4, 6 and any unlisted value map to FrameLayout, 1 and 5 to LinearLayout, and 2
     * and 3 to ConstraintLayout. For example, bindSetting's 5 selects asLinearLayout, which
     * matches its LinearLayout root.
     */
    @Override
    public View getRoot() {
        if (variant == 0) return asFrameLayout();
        if (variant == 1) return asLinearLayout();
        if (variant == 2) return asConstraintLayout();
        if (variant == 3) return asConstraintLayout();
        if (variant == 4) return asFrameLayout();
        if (variant == 5) return asLinearLayout();
        if (variant == 6) return asFrameLayout();
        return asFrameLayout();
    }

    /**
     * Takes a FrameLayout as secondaryImage and an explicit variant. getRoot casts to FrameLayout
     * only for 0, 4, 6 or an unlisted value, so those are the variants compatible with this
     * FrameLayout root.
     */
    public MultiStateBinding(FrameLayout root, FrameLayout secondaryImage, ImageView imageView,
                             TextView labelView, TextView subtitleView, int variant) {
        this.variant = variant;
        this.rootView = root;
        this.secondaryImage = secondaryImage;
        this.imageView = imageView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
    }

    /**
     * Fixes variant 2 for a ConstraintLayout root whose two CustomButtons fill the image slots.
     */
    public MultiStateBinding(ConstraintLayout root, TextView labelView, TextView subtitleView,
                             CustomButton imageView, CustomButton secondaryImage) {
        this.variant = 2;
        this.rootView = root;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.secondaryImage = secondaryImage;
    }

    /**
     * Used by bind. It fixes variant 0, the first FrameLayout case in getRoot.
     */
    public MultiStateBinding(FrameLayout root, ImageView imageView, ShadowLayout secondaryImage,
                             TextView labelView, TextView subtitleView) {
        this.variant = 0;
        this.rootView = root;
        this.imageView = imageView;
        this.secondaryImage = secondaryImage;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
    }

    /**
     * Fixes variant 1 so that getRoot casts to LinearLayout. Here labelView holds a CustomButton
     * and subtitleView an ImageView.
     */
    public MultiStateBinding(LinearLayout root, ImageView imageView, CustomButton labelView,
                             ImageView subtitleView, ShadowLayout secondaryImage) {
        this.variant = 1;
        this.rootView = root;
        this.imageView = imageView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.secondaryImage = secondaryImage;
    }

    /**
     * Fixes variant 3, the second ConstraintLayout case, and stores a nested ConstraintLayout in
     * subtitleView.
     */
    public MultiStateBinding(ConstraintLayout root, ImageView imageView, ConstraintLayout subtitleView,
                             ShadowLayout secondaryImage, TextView labelView) {
        this.variant = 3;
        this.rootView = root;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.secondaryImage = secondaryImage;
        this.labelView = labelView;
    }
}
