/*
 * Serves five layouts with one class. Each constructor sets layoutType to a value from 0 to 4 and
 * spreads that layout's widgets over the same eleven loosely typed fields. inflate builds type 0
 * and inflateFifteenPuzzles builds type 1; types 2, 3 and 4 come only from their public
 * constructors. getRoot finds each type's root through a different field, type 0 directly and the
 * others through getConstraintLayout or getFrameLayout. The getters cast fields back per layout,
 * so only the group matching the binding's layoutType applies.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.auth.onboarding.gender.GenderItem;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomRiveAnimationView;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GenderSelectionBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    /**
     * Root for layoutTypes 0, 1 and 3; in types 2 and 4 it holds an inner LinearLayout.
     */
    public final ViewGroup groupOne;
    /**
     * Root for type 2, read through getConstraintLayout; it holds the first card layout in type 0
     * and the confetti animation in type 1.
     */
    public final View viewTwo;
    /**
     * Root for type 4, read through getFrameLayout; it holds the second card layout in type 0 and
     * the OK button in type 1.
     */
    public final ViewGroup groupTwo;
    public final View viewThree;
    /**
     * All five constructors put an ImageView here, so it is typed ImageView and read without a
     * cast.
     */
    public final ImageView imageOne;
    public final View viewFour;
    public final View viewFive;
    public final View viewSix;
    /**
     * labelOne and labelTwo hold a TextView in every layout; the remaining view fields are typed
     * View or ViewGroup and are cast by the getters.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final View viewSeven;

    /**
     * Type 0's constructor. Arguments arrive in the order inflate passes them: root first, then
     * two backgrounds, two locks, two card layouts and four texts.
     */
    public GenderSelectionBinding(LinearLayout groupOne, RoundedImageView viewThree,
        RoundedImageView viewFour, ImageView imageOne, ImageView viewFive,
        LinearLayout viewTwo, LinearLayout groupTwo, TextView labelOne, TextView labelTwo,
        TextView viewSeven, TextView viewSix) {
        this.layoutType = 0;
        this.groupOne = groupOne;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.imageOne = imageOne;
        this.viewFive = viewFive;
        this.viewTwo = viewTwo;
        this.groupTwo = groupTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.viewSeven = viewSeven;
        this.viewSix = viewSix;
    }

    /**
     * Meaningful only for types 3 and 4: type 3 keeps its root frame in groupOne, type 4 in
     * groupTwo. For type 0, groupTwo holds a LinearLayout and the cast throws.
     */
    public FrameLayout getFrameLayout() {
        switch (this.layoutType) {
            case 3:
                return (FrameLayout) this.groupOne;
            default:
                return (FrameLayout) this.groupTwo;
        }
    }

    /**
     * Meaningful only for types 1 and 2: type 1 keeps its root in groupOne, type 2 in viewTwo.
     */
    public ConstraintLayout getConstraintLayout() {
        switch (this.layoutType) {
            case 1:
                return (ConstraintLayout) this.groupOne;
            default:
                return (ConstraintLayout) this.viewTwo;
        }
    }

    @Override
    public View getRoot() {
        // Each type reads its root from a different field, but in every case it is the first
        // argument its constructor received.
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.groupOne;
            case 1:
                return getConstraintLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return getFrameLayout();
            default:
                return getFrameLayout();
        }
    }

    /**
     * Type 4's constructor. Parameter names don't match the fields; for example, the root frame
     * arrives as labelOne and is stored in groupTwo. No getter in this class reads this type's
     * other views.
     */
    public GenderSelectionBinding(FrameLayout labelOne, FrameLayout labelTwo,
        CustomButton viewOne, LinearLayout groupOne, ImageView imageTwo,
        LinearLayout viewTwo, CircularProgressIndicator progressView, TextView textView,
        TextView viewThree, TextView viewFour, TextView viewFive) {
        this.layoutType = 4;
        this.groupTwo = labelOne;
        this.viewThree = labelTwo;
        this.viewFour = viewOne;
        this.groupOne = groupOne;
        this.imageOne = imageTwo;
        this.viewTwo = viewTwo;
        this.viewFive = progressView;
        this.labelOne = textView;
        this.labelTwo = viewThree;
        this.viewSeven = viewFour;
        this.viewSix = viewFive;
    }

    /**
     * Type 3's constructor, with groupOne as the root frame that getFrameLayout returns.
     */
    public GenderSelectionBinding(FrameLayout groupOne, FrameLayout viewTwo, FrameLayout groupTwo,
        CustomButton viewThree, ImageView imageOne, ShadowLayout viewFour,
        ConstraintLayout viewFive, CircularProgressIndicator viewSix, TextView labelOne,
        TextView labelTwo, TextView viewSeven) {
        this.layoutType = 3;
        this.groupOne = groupOne;
        this.viewTwo = viewTwo;
        this.groupTwo = groupTwo;
        this.viewThree = viewThree;
        this.imageOne = imageOne;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.viewSix = viewSix;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.viewSeven = viewSeven;
    }

    /**
     * Type 1's constructor; its argument order follows the casts in inflateFifteenPuzzles.
     */
    public GenderSelectionBinding(ConstraintLayout groupOne, LottieAnimationView viewTwo,
        CustomButton groupTwo, ImageView imageOne, ImageView viewFive,
        ConstraintLayout viewThree, FrameLayout viewFour, CustomRiveAnimationView viewSix,
        TextView labelOne, TextView labelTwo, TextView viewSeven) {
        this.layoutType = 1;
        this.groupOne = groupOne;
        this.viewTwo = viewTwo;
        this.groupTwo = groupTwo;
        this.imageOne = imageOne;
        this.viewFive = viewFive;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewSix = viewSix;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.viewSeven = viewSeven;
    }

    /**
     * Type 2's constructor. The root arrives first and goes to viewTwo, and the three GenderItem
     * views go to viewFour, viewFive and viewSeven.
     */
    public GenderSelectionBinding(ConstraintLayout constraintLayout, FrameLayout buttonOne,
        CustomButton frameLayout, GenderItem imageOne, GenderItem frameOne,
        GenderItem descriptionView, CircularProgressIndicator imageTwo, LinearLayout groupOne,
        ImageView descriptionViewTwo, TextView imageView, TextView subtitleView) {
        this.layoutType = 2;
        this.viewTwo = constraintLayout;
        this.groupTwo = buttonOne;
        this.viewThree = frameLayout;
        this.viewFour = imageOne;
        this.viewFive = frameOne;
        this.viewSeven = descriptionView;
        this.viewSix = imageTwo;
        this.groupOne = groupOne;
        this.imageOne = descriptionViewTwo;
        this.labelOne = imageView;
        this.labelTwo = subtitleView;
    }

    /**
     * Layout 0, gender_selection: a row of two game cards in the games grid.
     */
    public static GenderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.gender_selection, parent, attachToParent);
        // v holds the found views by position, so v[4] and v[5] are the two card layouts and v[8]
        // and v[9] the level texts; reordering the ids requires reordering the casts.
        View[] v = LayoutViews.find(root, R.id.imageBackgroundFirst, R.id.imageBackgroundSecond, R.id.imageLock,
            R.id.imageLockSecond, R.id.layoutFirstCard, R.id.layoutSecondCard, R.id.labelOne, R.id.labelTwo,
            R.id.levelOne, R.id.levelTwo);
        // The root must be a LinearLayout, since getRoot casts it so for type 0.
        return new GenderSelectionBinding((LinearLayout) root, (RoundedImageView) v[0], (RoundedImageView) v[1],
            (ImageView) v[2], (ImageView) v[3], (LinearLayout) v[4], (LinearLayout) v[5], (TextView) v[6],
            (TextView) v[7], (TextView) v[8], (TextView) v[9]);
    }

    /**
     * Layout 1, dialog_fifteen_puzzles: the fifteen puzzle's rules and result overlay.
     */
    public static GenderSelectionBinding inflateFifteenPuzzles(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.dialog_fifteen_puzzles, parent, attachToParent);
        // Ten ids for the ten constructor arguments after the root; v[1], the OK button, goes to
        // groupTwo, and v[9], the title, goes to viewSeven.
        View[] v = LayoutViews.find(root, R.id.animationConfetti, R.id.buttonOk, R.id.imageFail, R.id.imageHaby,
            R.id.layoutMessage, R.id.layoutWatchAgain, R.id.riveAnimation, R.id.textExplanation, R.id.labelTwo,
            R.id.textTitle);
        // The root cast to ConstraintLayout matches getConstraintLayout, which reads groupOne for
        // type 1.
        return new GenderSelectionBinding((ConstraintLayout) root, (LottieAnimationView) v[0], (CustomButton) v[1],
            (ImageView) v[2], (ImageView) v[3], (ConstraintLayout) v[4], (FrameLayout) v[5],
            (CustomRiveAnimationView) v[6], (TextView) v[7], (TextView) v[8], (TextView) v[9]);
    }

    // Layout 0 (GamesRecyclerViewAdapter) under the names the adapter reads
    public RoundedImageView getImageBackgroundFirst() { return (RoundedImageView) viewThree; }
    public RoundedImageView getImageBackgroundSecond() { return (RoundedImageView) viewFour; }
    public ImageView getImageLock() { return imageOne; }
    public ImageView getImageLockSecond() { return (ImageView) viewFive; }
    /**
     * viewTwo is the first card only in type 0; in types 1 and 2 it holds an animation or the root
     * ConstraintLayout.
     */
    public LinearLayout getLayoutFirstCard() { return (LinearLayout) viewTwo; }
    public LinearLayout getLayoutSecondCard() { return (LinearLayout) groupTwo; }
    /**
     * The two level texts sit in viewSeven and viewSix, where the type 0 constructor stored them.
     */
    public TextView getLevelOne() { return (TextView) viewSeven; }
    public TextView getLevelTwo() { return (TextView) viewSix; }

    // Layout 1 (FifteenPuzzlesDialog)
    public LottieAnimationView getAnimationConfetti() { return (LottieAnimationView) viewTwo; }
    /**
     * groupTwo holds the second card's LinearLayout in type 0, so this getter fits only type 1.
     */
    public CustomButton getButtonOk() { return (CustomButton) groupTwo; }
    public ImageView getImageFail() { return imageOne; }
    public ImageView getImageHaby() { return (ImageView) viewFive; }
    public ConstraintLayout getLayoutMessage() { return (ConstraintLayout) viewThree; }
    public FrameLayout getLayoutWatchAgain() { return (FrameLayout) viewFour; }
    public CustomRiveAnimationView getRiveAnimation() { return (CustomRiveAnimationView) viewSix; }
    /**
     * No cast, so on type 0 it returns the first card's label rather than failing.
     */
    public TextView getTextExplanation() { return labelOne; }
    /**
     * On type 0 viewSeven holds levelOne, also a TextView, so the cast succeeds and returns that
     * level text.
     */
    public TextView getTextTitle() { return (TextView) viewSeven; }
}
