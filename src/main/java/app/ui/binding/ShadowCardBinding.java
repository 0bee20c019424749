/*
 * Serves four layouts with one class, each constructor fixing layoutType from 0 to 3 and spreading
 * its widgets over the same shared fields. Type 1, the streak popup with a ScrollView root, comes
 * from inflate or bind, and type 2 from inflateCoinsStore; types 0 and 3 come only from their
 * public constructors. getRoot casts rootGroup by type, sending types 2 and 3 through
 * getConstraintRoot. The getters are grouped by layout and cast fields back, so only the group
 * matching layoutType applies.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ShadowCardBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    /**
     * Each constructor's first argument, the root; getRoot casts it according to layoutType.
     */
    public final ViewGroup rootGroup;
    /**
     * Typed View: an inner LinearLayout in type 0, the close frame in type 1, the CustomButton in
     * type 2 and the rounded image in type 3.
     */
    public final View bodyView;
    public final ImageView imageOne;
    public final View imageTwo;
    public final View imageThree;
    public final View imageFour;
    /**
     * Typed Object because type 3 stores a ContainerBinding here, type 1 a TextView, and types 0
     * and 2 a progress indicator.
     */
    public final Object progressView;
    public final View shadowView;
    public final TextView textView;

    /**
     * Type 0's constructor, with no factory in this class; the root must be a LinearLayout for
     * getRoot's cast.
     */
    public ShadowCardBinding(LinearLayout rootView, ImageView imageView,
        ImageView progressView, ImageView aspectView, ImageView titleView,
        LinearLayout descriptionView, CircularProgressIndicator priceView, ShadowLayout footerView,
        TextView viewTwo) {
        this.layoutType = 0;
        this.rootGroup = rootView;
        this.imageOne = imageView;
        this.imageTwo = progressView;
        this.imageThree = aspectView;
        this.imageFour = titleView;
        this.bodyView = descriptionView;
        this.progressView = priceView;
        this.shadowView = footerView;
        this.textView = viewTwo;
    }

    public ConstraintLayout getConstraintRoot() {
        // Both branches cast the same field, so types 2 and 3 get the same result.
        switch (this.layoutType) {
            case 2:
                return (ConstraintLayout) this.rootGroup;
            default:
                return (ConstraintLayout) this.rootGroup;
        }
    }

    @Override
    public View getRoot() {
        // Type 0 expects a LinearLayout root and type 1 a ScrollView; the others go through
        // getConstraintRoot.
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.rootGroup;
            case 1:
                return (ScrollView) this.rootGroup;
            case 2:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    /**
     * Type 3's constructor. The ContainerBinding passed last is kept in progressView, and the
     * TextView parameter named footerView goes to imageFour.
     */
    public ShadowCardBinding(ConstraintLayout constraintLayout, RoundedImageView imageView,
        ImageView progressView, ImageView aspectView, ShadowLayout titleView,
        TextView descriptionView, TextView priceView, TextView footerView,
        ContainerBinding viewTwo) {
        this.layoutType = 3;
        this.rootGroup = constraintLayout;
        this.bodyView = imageView;
        this.imageOne = progressView;
        this.imageTwo = aspectView;
        this.shadowView = titleView;
        this.textView = descriptionView;
        this.imageThree = priceView;
        this.imageFour = footerView;
        this.progressView = viewTwo;
    }

    /**
     * Type 1's constructor, called by bind. Its parameter order matches bind's ids, and the last
     * TextView, the title, is stored in progressView.
     */
    public ShadowCardBinding(ScrollView scrollView, ImageView imageOne,
        ShadowLayout shadowLayout, FrameLayout frameLayout, CustomButton customButton,
        ImageView imageView, ConstraintLayout imageThree, TextView textOne,
        TextView textView) {
        this.layoutType = 1;
        this.rootGroup = scrollView;
        this.imageOne = imageOne;
        this.shadowView = shadowLayout;
        this.bodyView = frameLayout;
        this.imageThree = customButton;
        this.imageTwo = imageView;
        this.imageFour = imageThree;
        this.textView = textOne;
        this.progressView = textView;
    }

    /** Layout 1 is the active-days streak popup's, popup_active_days_streak. */
    public static ShadowCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation goes through bind, so the same lookups and casts apply, and the layout root
        // must be a ScrollView.
        return bind(LayoutViews.inflate(inflater, R.layout.popup_active_days_streak, parent, attachToParent));
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ShadowCardBinding bind(View rootView) {
        // Eight ids in the constructor's parameter order; views[3] is the start button and
        // views[7] the title.
        View[] views = LayoutViews.find(rootView, R.id.animationFire, R.id.card, R.id.buttonClose, R.id.buttonStart,
            R.id.streakImage, R.id.overlay, R.id.textView, R.id.textTitle);
        return new ShadowCardBinding((ScrollView) rootView, (ImageView) views[0], (ShadowLayout) views[1],
            (FrameLayout) views[2], (CustomButton) views[3], (ImageView) views[4], (ConstraintLayout) views[5],
            (TextView) views[6], (TextView) views[7]);
    }

    /** Layout 1's views under the names the streak popup and its steps read. */
    public ImageView getAnimationFire() {
        // On type 2, inflateCoinsStore passes null for this field, so the getter returns null
        // there.
        return imageOne;
    }

    public View getCard() {
        return shadowView;
    }

    public View getButtonClose() {
        return bodyView;
    }

    public View getButtonStart() {
        return imageThree;
    }

    public View getStreakImage() {
        return imageTwo;
    }

    public View getOverlay() {
        return imageFour;
    }

    public TextView getTextTitle() {
        // The cast from Object fits type 1; on types 0 and 2 progressView holds a progress
        // indicator and the cast throws ClassCastException.
        return (TextView) progressView;
    }

    /**
     * The ScrollView root, the same view getRoot returns for type 1.
     */
    public View getScrollView() {
        return rootGroup;
    }

    /**
     * Type 2's constructor; it accepts null for the views the coins store layout lacks.
     */
    public ShadowCardBinding(ConstraintLayout constraintLayout, CustomButton imageOne,
        ConstraintLayout groupOne, ImageView imageTwo, CircularProgressIndicator viewOne,
        RecyclerView viewTwo, FrameLayout viewThree, TextView viewFour, TextView viewFive) {
        this.layoutType = 2;
        this.rootGroup = constraintLayout;
        this.bodyView = imageOne;
        this.imageTwo = groupOne;
        this.imageOne = imageTwo;
        this.progressView = viewOne;
        this.imageThree = viewTwo;
        this.imageFour = viewThree;
        this.textView = viewFour;
        this.shadowView = viewFive;
    }

    /**
     * Layout 2, popup_coins_store (CoinsStorePopup): close, the coins owned, the loading indicator and the coin
     * packs. It has no views for imageOne, imageTwo, imageFour and shadowView.
     */
    public static ShadowCardBinding inflateCoinsStore(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.popup_coins_store, parent, attachToParent);
        // Four ids in constructor order: the close button, the progress indicator, the coin packs
        // and the text.
        View[] v = LayoutViews.find(root, R.id.bodyView, R.id.progressIndicator, R.id.dealViews, R.id.textView);
        // The RecyclerView is passed as viewTwo, which the constructor stores in imageThree for
        // getDealViews.
        return new ShadowCardBinding((ConstraintLayout) root, (CustomButton) v[0], null, null,
            (CircularProgressIndicator) v[1], (RecyclerView) v[2], null, (TextView) v[3], null);
    }

    // Layout 2 (CoinsStorePopup)
    public RecyclerView getDealViews() { return (RecyclerView) imageThree; }
    /**
     * The cast from Object fits types 0 and 2, where a progress indicator is stored.
     */
    public CircularProgressIndicator getProgressIndicator() { return (CircularProgressIndicator) progressView; }

    // Layout 3 (TopicsAdapter): imageFour holds the title
    public TextView getTextEmoji() { return textView; }
    /**
     * shadowView holds a ShadowLayout in types 1 and 3; in type 2 it is null.
     */
    public ShadowLayout getImageRippleEffect() { return (ShadowLayout) shadowView; }
    /**
     * imageThree holds the description text in type 3 but the coin packs RecyclerView in type 2,
     * so this cast fits type 3 only.
     */
    public TextView getTextTopicDescription() { return (TextView) imageThree; }
}
