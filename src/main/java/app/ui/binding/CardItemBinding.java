/*
 * Binding holder that keeps a FrameLayout root and four children found by bind in a single lookup.
 * getRoot hands the root back for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.dalnolor.haby.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

import binding.LearningExperienceFlag;

public final class CardItemBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final FrameLayout container;
    public final RoundedImageView image;
    public final TextView textLabel;
    public final TextView textNumber;

    /**
     * The titleView argument is stored as textLabel and subtitleView as textNumber, so argument
     * names differ from field names.
     */
    public CardItemBinding(FrameLayout rootView, FrameLayout container,
                           RoundedImageView roundedImage, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.container = container;
        this.image = roundedImage;
        this.textLabel = titleView;
        this.textNumber = subtitleView;
    }

    /**
     * Binds card_item (a puzzle tile: its container, picture, corner label and big number) under the given FrameLayout;
     * throws, naming the id, when a view is missing.
     */
    public static CardItemBinding bind(View rootView) {
        // Array positions follow the order the ids are passed: container, image, textLabel,
        // textNumber. The casts on the next line rely on that order.
        View[] views = LayoutViews.find(rootView, R.id.container, R.id.image, R.id.textLabel, R.id.textNumber);
        return new CardItemBinding((FrameLayout) rootView, (FrameLayout) views[0], (RoundedImageView) views[1],
            (TextView) views[2], (TextView) views[3]);
    }

    @Override
    public View getRoot() { return rootView; }
}
