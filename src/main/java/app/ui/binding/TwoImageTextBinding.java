/*
 * Binds two images and a text under a LinearLayout root. bind finds the three children by id, and
 * the getters expose the completed image and the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;

public final class TwoImageTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView textView;

    public TwoImageTextBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageViewTwo,
        TextView textView) {
        this.rootLayout = linearLayout;
        this.imageOne = imageView;
        this.imageTwo = imageViewTwo;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Layout two_image_text, inflated into rootView (a day of BonusItemView).
     */
    public static TwoImageTextBinding bind(View rootView) {
        // Views come back by position, imageCompleted, imageTwo and then text, matching the casts
        // below.
        View[] v = LayoutViews.find(rootView, R.id.imageCompleted, R.id.imageTwo, R.id.text);
        // rootView itself is the root and must be a LinearLayout, or the cast throws
        // ClassCastException.
        return new TwoImageTextBinding((LinearLayout) rootView, (ImageView) v[0], (ImageView) v[1], (TextView) v[2]);
    }

    /**
     * imageOne holds the view found as imageCompleted.
     */
    public ImageView getImageCompleted() { return imageOne; }

    public TextView getText() { return textView; }
}
