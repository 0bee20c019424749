/*
 * Two layouts share this binding. bind builds layoutType 1 over a friends list item with a
 * LinearLayout root, while layoutType 0, with a ConstraintLayout root, comes only from its public
 * constructor. Both constructors store the root in rootGroup, and getRoot casts it by type. The
 * getters cast the shared fields back to layout 1's widgets.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileCardBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    public final ViewGroup rootGroup;
    public final FrameLayout frameOne;
    /**
     * Typed ViewGroup because it holds layout 1's photo frame and layout 0's inner
     * ConstraintLayout.
     */
    public final ViewGroup frameTwo;
    /**
     * In layout 0 this holds the CustomButton passed second.
     */
    public final FrameLayout frameThree;
    public final ImageView iconView;
    public final ImageView imageView;
    /**
     * Typed View: the loading indicator in layout 1, an ImageView in layout 0.
     */
    public final View progressView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Layout 1's constructor; its arguments follow the order of the ids in bind, root first.
     */
    public ProfileCardBinding(LinearLayout rootGroup, FrameLayout frameOne, FrameLayout frameTwo,
        FrameLayout frameThree, ImageView iconView, RoundedImageView imageView,
        CircularProgressIndicator progressView, TextView titleView, TextView subtitleView) {
        this.layoutType = 1;
        this.rootGroup = rootGroup;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.iconView = iconView;
        this.imageView = imageView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        // Every type other than 0 casts to LinearLayout, which fits layout 1's root.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.rootGroup;
            default:
                return (LinearLayout) this.rootGroup;
        }
    }

    /**
     * Layout 0's constructor. The parameter named textView is an ImageView and goes to
     * progressView, and viewOne, a FrameLayout, goes to frameOne.
     */
    public ProfileCardBinding(ConstraintLayout constraintLayout, CustomButton customButton, ConstraintLayout groupOne,
        ImageView imageTwo, ImageView imageThree, ImageView textView, FrameLayout viewOne,
        TextView viewTwo, TextView viewThree) {
        this.layoutType = 0;
        this.rootGroup = constraintLayout;
        this.frameThree = customButton;
        this.frameTwo = groupOne;
        this.iconView = imageTwo;
        this.imageView = imageThree;
        this.progressView = textView;
        this.frameOne = viewOne;
        this.titleView = viewTwo;
        this.subtitleView = viewThree;
    }

    /**
     * Layout 1, item_profile_card: a learner in a friends list (FriendViewHolder).
     */
    public static ProfileCardBinding bind(View rootView) {
        // Eight ids whose positions match the casts below: v[0] is btnAdd, v[2] icFollowBack and
        // v[5] loadingIndicator.
        View[] v = LayoutViews.find(rootView, R.id.btnAdd, R.id.layoutPhoto, R.id.icFollowBack, R.id.iconView,
            R.id.imageProfilePhoto, R.id.loadingIndicator, R.id.titleView, R.id.subtitleView);
        return new ProfileCardBinding((LinearLayout) rootView, (FrameLayout) v[0], (FrameLayout) v[1],
            (FrameLayout) v[2], (ImageView) v[3], (RoundedImageView) v[4], (CircularProgressIndicator) v[5],
            (TextView) v[6], (TextView) v[7]);
    }

    public FrameLayout getBtnAdd() { return frameOne; }

    public FrameLayout getIcFollowBack() { return frameThree; }

    /**
     * imageView is typed as a RoundedImageView only in layout 1's constructor.
     */
    public RoundedImageView getImageProfilePhoto() { return (RoundedImageView) imageView; }

    /**
     * On layout 0 progressView holds an ImageView, so this getter fits layout 1 only.
     */
    public CircularProgressIndicator getLoadingIndicator() { return (CircularProgressIndicator) progressView; }
}
