/*
 * Gives one binding type to three different layouts. Each constructor takes one layout's widgets,
 * stores them in the same shared fields and fixes layoutType at 0, 1 or 2. inflate builds layout 1
 * from a fresh inflation, and bind builds layout 2 over an existing view; layout 0 is built by
 * calling its constructor directly. The typed getters cast a shared field back to the widget one
 * layout stores there, so a caller must stick to the getter group of the layout its binding came
 * from. getRoot ignores layoutType and returns frameStart in every case.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;

import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.dalnolor.haby.android.presentation.profile.bonus.BonusItemView;

public final class BonusSectionBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    /**
     * Holds each constructor's first argument, the layout's root frame, which both getRoot and
     * getFrame return.
     */
    public final FrameLayout frameStart;
    /**
     * Second frame: the button frame in layout 2, the layoutImage frame in layout 1 and the pro
     * gems frame in layout 0.
     */
    public final FrameLayout frameEnd;
    public final ImageView imageView;
    /**
     * Typed View because it holds the image separator in layout 2, the start CustomButton in
     * layout 1 and the first BonusItemView in layout 0.
     */
    public final View dividerView;
    /**
     * Typed ViewGroup so it can hold the LinearLayout of layouts 0 and 2 and the ScrollView of
     * layout 1.
     */
    public final ViewGroup listGroup;
    /**
     * Every layout puts a TextView here (the discount text, label1 or the day 7 text), so no
     * getter needs to cast it.
     */
    public final TextView labelOne;
    /**
     * labelTwo to labelSix are plain Views because layouts 0 and 1 store images, buttons, a
     * RecyclerView and layouts in them; the getters cast them back.
     */
    public final View labelTwo;
    public final View labelThree;
    public final View labelFour;
    public final View labelFive;
    public final View labelSix;
    /**
     * Not final, and set only by layout 1's constructor, to the layoutKeyFacts frame; it stays
     * null in layouts 0 and 2.
     */
    public FrameLayout extraFrame;

    /**
     * Layout 2's constructor. Arguments come in the order bind passes them: root frame first, then
     * the button frame, image, separator, button layout and six texts.
     */
    public BonusSectionBinding(FrameLayout frameOne, FrameLayout frameTwo, ImageView imageView,
        View viewOne, LinearLayout rootView, TextView titleView, TextView descriptionView,
        TextView priceView, TextView footerView, TextView viewTwo, TextView viewThree) {
        this.layoutType = 2;
        this.frameStart = frameOne;
        this.frameEnd = frameTwo;
        this.imageView = imageView;
        this.dividerView = viewOne;
        this.listGroup = rootView;
        this.labelOne = titleView;
        // From here the parameter names don't match the content: descriptionView through viewThree
        // receive textDiscountCard, textPriceNew, textPriceOld, textPricePerWeek and textTitle, in
        // that order.
        this.labelTwo = descriptionView;
        this.labelThree = priceView;
        this.labelFour = footerView;
        this.labelFive = viewTwo;
        this.labelSix = viewThree;
    }

    /**
     * Returns the same view as getRoot, already typed as FrameLayout so callers need no cast.
     */
    public FrameLayout getFrame() {
        return this.frameStart;
    }

    @Override
    public View getRoot() {
        // The switch has only a default branch, so the result is frameStart for layoutType 0, 1
        // and 2 alike.
        switch (this.layoutType) {
            default:
                return this.frameStart;
        }
    }

    /**
     * Layout 0's constructor, for which this class has no factory. The caller must pass the root
     * frame first, since getRoot returns it.
     */
    public BonusSectionBinding(FrameLayout frameLayout, BonusItemView bonusItemView,
        BonusItemView bonusItemView2, BonusItemView bonusItemView3, ImageView imageView,
        ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2,
        FrameLayout frameLayout2, ConstraintLayout constraintLayout, TextView textView) {
        this.layoutType = 0;
        this.frameStart = frameLayout;
        // The three BonusItemViews land in dividerView, labelTwo and labelThree, where
        // getBonusItem1 to getBonusItem3 read them back.
        this.dividerView = bonusItemView;
        this.labelTwo = bonusItemView2;
        this.labelThree = bonusItemView3;
        this.imageView = imageView;
        // The second image goes to labelFour, which no layout 0 getter reads.
        this.labelFour = imageView2;
        this.listGroup = linearLayout;
        this.labelFive = linearLayout2;
        this.frameEnd = frameLayout2;
        this.labelSix = constraintLayout;
        this.labelOne = textView;
    }

    /**
     * Layout 1's constructor; its argument order matches the casts in inflate, root frame first.
     */
    public BonusSectionBinding(FrameLayout frameLayout, ImageView imageView,
        FrameLayout frameLayout2, CustomButton customButton,
        AppCompatImageView appCompatImageView, ShadowLayout shadowLayout,
        FrameLayout frameLayout3, RecyclerView recyclerView, ScrollView scrollView,
        TextView textView, TextView textView2, TextView textView3) {
        this.layoutType = 1;
        this.frameStart = frameLayout;
        this.imageView = imageView;
        this.frameEnd = frameLayout2;
        this.dividerView = customButton;
        this.labelTwo = appCompatImageView;
        this.labelThree = shadowLayout;
        // The only assignment of extraFrame in this class.
        this.extraFrame = frameLayout3;
        this.labelFour = recyclerView;
        this.listGroup = scrollView;
        this.labelOne = textView;
        this.labelFive = textView2;
        this.labelSix = textView3;
    }

    /**
     * Layout 1, dialog_key_facts (KeyFactsDialog).
     */
    public static BonusSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.dialog_key_facts, parent, attachToParent);
        // v holds the found views by position, so v[0] is imageView and v[10] is label6;
        // reordering the ids requires the same reordering of the casts below.
        View[] v = LayoutViews.find(root, R.id.imageView, R.id.layoutImage, R.id.buttonStart, R.id.buttonBack,
            R.id.shadowStart, R.id.layoutKeyFacts, R.id.recyclerKeyFacts, R.id.scrollView, R.id.label1,
            R.id.label5, R.id.label6);
        // The root is cast to FrameLayout, so dialog_key_facts must have a FrameLayout root or
        // this throws ClassCastException. v[5] (layoutKeyFacts) becomes extraFrame, and v[6]
        // becomes the RecyclerView that getRecyclerKeyFacts reads.
        return new BonusSectionBinding((FrameLayout) root, (ImageView) v[0], (FrameLayout) v[1],
            (CustomButton) v[2], (AppCompatImageView) v[3], (ShadowLayout) v[4], (FrameLayout) v[5],
            (RecyclerView) v[6], (ScrollView) v[7], (TextView) v[8], (TextView) v[9], (TextView) v[10]);
    }

    /**
     * Layout 2, subscription_item_headway (DetailedSubscriptionViewHolder).
     */
    public static BonusSectionBinding bind(View view) {
        // The passed view is itself the root, so only its ten children are looked up, in the order
        // the constructor arguments below expect.
        View[] v = LayoutViews.find(view, R.id.button, R.id.image, R.id.imageBottomSeparator, R.id.layoutButton,
            R.id.textDiscount, R.id.textDiscountCard, R.id.textPriceNew, R.id.textPriceOld,
            R.id.textPricePerWeek, R.id.textTitle);
        // The separator v[2] is passed without a cast because the constructor takes it as a plain
        // View.
        return new BonusSectionBinding((FrameLayout) view, (FrameLayout) v[0], (ImageView) v[1], v[2],
            (LinearLayout) v[3], (TextView) v[4], (TextView) v[5], (TextView) v[6], (TextView) v[7],
            (TextView) v[8], (TextView) v[9]);
    }

    // Layout 0 (BonusAdapter) under the names its adapter reads
    public BonusItemView getBonusItem1() { return (BonusItemView) dividerView; }
    public BonusItemView getBonusItem2() { return (BonusItemView) labelTwo; }
    public BonusItemView getBonusItem3() { return (BonusItemView) labelThree; }
    public ImageView getImageProCompleted() { return imageView; }
    public LinearLayout getLayoutBoxes() { return (LinearLayout) listGroup; }
    /**
     * labelFive is a LinearLayout only in layout 0; on layout 1 or 2 it holds a TextView and this
     * cast throws ClassCastException.
     */
    public LinearLayout getLayoutPro() { return (LinearLayout) labelFive; }
    public FrameLayout getLayoutProGems() { return frameEnd; }
    public ConstraintLayout getLayoutProOneDay() { return (ConstraintLayout) labelSix; }
    /**
     * Reads labelOne without a cast, so on other layouts it returns their first label instead of
     * failing.
     */
    public TextView getTextDay7() { return labelOne; }

    // Layout 1 (KeyFactsDialog)
    public AppCompatImageView getButtonBack() { return (AppCompatImageView) labelTwo; }
    public CustomButton getButtonStart() { return (CustomButton) dividerView; }
    public TextView getLabel1() { return labelOne; }
    public TextView getLabel5() { return (TextView) labelFive; }
    /**
     * The key facts list, which layout 1's constructor stores in labelFour.
     */
    public RecyclerView getRecyclerKeyFacts() { return (RecyclerView) labelFour; }

    // Layout 2 (DetailedSubscriptionViewHolder); it reads labelFive, the price per week, as it is
    public FrameLayout getButton() { return frameEnd; }
    public ImageView getImage() { return imageView; }
    public View getImageBottomSeparator() { return dividerView; }
    public LinearLayout getLayoutButton() { return (LinearLayout) listGroup; }
    public TextView getTextDiscount() { return labelOne; }
    public TextView getTextDiscountCard() { return (TextView) labelTwo; }
    public TextView getTextPriceNew() { return (TextView) labelThree; }
    public TextView getTextPriceOld() { return (TextView) labelFour; }
    /**
     * labelSix is textTitle in layout 2; on layout 1 it holds label6, also a TextView, so the cast
     * succeeds there too.
     */
    public TextView getTextTitle() { return (TextView) labelSix; }
}
