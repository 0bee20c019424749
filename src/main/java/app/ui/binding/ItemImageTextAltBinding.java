/*
 * Binds an image and a title under a LinearLayout root: bind finds the two children by id, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;

public final class ItemImageTextAltBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView;

    public ItemImageTextAltBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Layout item_capture_result, inflated into rootView (CaptureResultLayout).
     */
    public static ItemImageTextAltBinding bind(View rootView) {
        // Views come back by position, imageView first and textTitle second, matching the casts on
        // the next line.
        View[] v = LayoutViews.find(rootView, R.id.imageView, R.id.textTitle);
        // rootView itself is the root and must be a LinearLayout, or the cast throws
        // ClassCastException.
        return new ItemImageTextAltBinding((LinearLayout) rootView, (ImageView) v[0], (TextView) v[1]);
    }

    /**
     * Returns the text found as textTitle, under that id's name.
     */
    public TextView getTextTitle() { return textView; }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
