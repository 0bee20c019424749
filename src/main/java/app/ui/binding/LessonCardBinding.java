/*
 * Holds the views of a topic card, a notification row and several other card layouts in one class
 * with seven general fields and a variant number. Constructors either fix the variant or take it
 * as a final int argument. getRoot uses it to return container as a FrameLayout (variants 3, 7 and
 * 8) or as a ConstraintLayout (all others). bind and bindNotification find children by id and pass
 * them by position to the int-taking constructor, and the named getters cast the general fields
 * back for one layout each.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LessonCardBinding implements ViewBinding {
    // Layout variant this binding was created for; decides the type of the root view
    public final int variant;
    /**
     * Holds the root view in every constructor; its real class must match what getRoot casts it to
     * for the variant.
     */
    public final ViewGroup container;
    public final View contentView;
    public final View imageView;
    public final View badgeView;
    public final View actionView;
    public final TextView titleText;
    public final View bodyView;
    /**
     * Takes the variant from pass without checking it against the type of container. Both bind and
     * bindNotification resolve to this overload.
     */
    public LessonCardBinding(ViewGroup container, View contentView, View imageView, View badgeView, View actionView, TextView titleText, View bodyView, int pass) {
        this.variant = pass;
        this.container = container;
        this.contentView = contentView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.actionView = actionView;
        this.titleText = titleText;
        this.bodyView = bodyView;
    }

    /**
     * All branches cast container to FrameLayout, so a ConstraintLayout root here would throw
     * ClassCastException. getRoot calls it only for variants 3, 7 and 8.
     */
    public final FrameLayout getFrameLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.container;
        switch ( i ) {
            case 3:
                return (FrameLayout) viewGroup;
            case 7:
                return (FrameLayout) viewGroup;
            default:
                return (FrameLayout) viewGroup;
        }
    }

    /**
     * Variant 8: a FrameLayout root with an inner FrameLayout, two images and three text views.
     */
    public LessonCardBinding(FrameLayout container, FrameLayout contentView, ImageView imageView, ImageView badgeView, TextView titleText, TextView bodyView, TextView actionView) {
        this.variant = 8;
        this.container = container;
        this.contentView = contentView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.bodyView = bodyView;
        this.actionView = actionView;
    }

    /**
     * Every branch casts container. getRoot sends all variants other than 3, 7 and 8 here,
     * including unknown values through its default.
     */
    public final ConstraintLayout getConstraintLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.container;
        switch ( i ) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
                return (ConstraintLayout) viewGroup;
            case 4:
                return (ConstraintLayout) viewGroup;
            case 5:
                return (ConstraintLayout) viewGroup;
            case 6:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    /**
     * Also takes pass as the variant, but orders its parameters as imageView, badgeView,
     * contentView and types the last three as TextView. The compiler chooses between this and the
     * first int overload by the argument types.
     */
    public LessonCardBinding(ViewGroup container, View imageView, ImageView badgeView, View contentView, TextView titleText, TextView bodyView, TextView actionView, int pass) {
        this.variant = pass;
        this.container = container;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.bodyView = bodyView;
        this.actionView = actionView;
    }

    /**
     * Variant 0: a ShadowLayout goes into actionView and an inner ConstraintLayout into
     * contentView.
     */
    public LessonCardBinding(ConstraintLayout container, ImageView imageView, ImageView badgeView, ConstraintLayout contentView, ShadowLayout actionView, TextView titleText, TextView bodyView) {
        this.variant = 0;
        this.container = container;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.titleText = titleText;
        this.bodyView = bodyView;
    }

    /**
     * Variant 1: a CustomButton goes into actionView and an inner FrameLayout into contentView.
     */
    public LessonCardBinding(ConstraintLayout container, FrameLayout contentView, CustomButton actionView, ImageView imageView, ImageView badgeView, TextView titleText, TextView bodyView) {
        this.variant = 1;
        this.container = container;
        this.contentView = contentView;
        this.actionView = actionView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.bodyView = bodyView;
    }

    /**
     * Variant 4: a RoundedImageView goes into contentView and a ShadowLayout into actionView.
     */
    public LessonCardBinding(ConstraintLayout container, ImageView imageView, RoundedImageView contentView, ImageView badgeView, ShadowLayout actionView, TextView titleText, TextView bodyView) {
        this.variant = 4;
        this.container = container;
        this.imageView = imageView;
        this.contentView = contentView;
        this.badgeView = badgeView;
        this.actionView = actionView;
        this.titleText = titleText;
        this.bodyView = bodyView;
    }

    /**
     * Variant 2: the first argument becomes the root, while the parameter named container is
     * stored as contentView. The two WheelPicker views go into actionView and bodyView, and a
     * CustomButton goes into badgeView.
     */
    public LessonCardBinding(ConstraintLayout constraintLayout, CustomButton badgeView, TextView titleText, ImageView imageView, WheelPicker actionView, WheelPicker bodyView, ConstraintLayout container) {
        this.variant = 2;
        this.container = constraintLayout;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.actionView = actionView;
        this.bodyView = bodyView;
        this.contentView = container;
    }

    @Override
    public final View getRoot() {
        // Variants 3, 7 and 8 get the FrameLayout root; every other value, known or not, gets the
        // ConstraintLayout root.
        switch ( this.variant ) {
            case 0:
                return this.getConstraintLayout();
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
            case 7:
                return this.getFrameLayout();
            case 8:
                return this.getFrameLayout();
            default:
                return this.getConstraintLayout();
        }
    }

    /**
     * Layout item_topic_card, a topic in the topics grid (TopicsGridAdapter); a FrameLayout, variant 3. Its
     * background is contentView, its title bodyView, its emoji titleText and its tap area actionView.
     */
    public static LessonCardBinding bind(View rootView) {
        // v holds the found views in the order of these ids, so v[1] is imageRippleEffect and v[2]
        // is textEmoji.
        View[] v = LayoutViews.find(rootView, R.id.contentView, R.id.imageRippleEffect, R.id.textEmoji, R.id.bodyView);
        // imageView and badgeView stay null for this binding, so getImageNotificationCircle
        // returns null on it.
        return new LessonCardBinding((FrameLayout) rootView, v[0], null, null, v[1], (TextView) v[2], v[3], 3);
    }

    /**
     * Layout item_notification, a notification in the notification centre (NotificationsAdapter); a
     * ConstraintLayout, variant 5. Its title is actionView, its age bodyView, its text titleText, its kind's icon
     * imageView, its own icon contentView and its unread dot badgeView.
     */
    public static LessonCardBinding bindNotification(View rootView) {
        // Position i of v fills the i-th view parameter of the int-taking constructor. For
        // example, v[2], imageNotificationCircle, lands in badgeView.
        View[] v = LayoutViews.find(rootView, R.id.imageIcon, R.id.imageView, R.id.imageNotificationCircle,
            R.id.actionView, R.id.textMessage, R.id.bodyView);
        return new LessonCardBinding((ConstraintLayout) rootView, v[0], v[1], v[2], v[3], (TextView) v[4], v[5], 5);
    }

    // item_topic_card (TopicsGridAdapter)
    public TextView getTextEmoji() { return titleText; }
    /**
     * Returns the field as bind filled it. On a notification binding the same field holds the
     * title view, and getTextEmoji returns the message text.
     */
    public View getImageRippleEffect() { return actionView; }

    // item_notification (NotificationsAdapter)
    public ImageView getImageIcon() { return (ImageView) contentView; }
    /**
     * Casts badgeView; on a topic-card binding this field is null, so the result is null.
     */
    public ImageView getImageNotificationCircle() { return (ImageView) badgeView; }
    /**
     * Reads the same field as getTextEmoji; which name applies depends on the layout that built
     * the binding.
     */
    public TextView getTextMessage() { return titleText; }
}
