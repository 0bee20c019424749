/*
 * Binds an image and a counter text under a LinearLayout root: bind finds the two children by id,
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;

public final class ItemImageTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView;

    public ItemImageTextBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Layout item_capture_counter, inflated into rootView (CaptureCounterLayout).
     */
    public static ItemImageTextBinding bind(View rootView) {
        // Views come back by position, imageView first and counterText second, matching the casts
        // on the next line.
        View[] v = LayoutViews.find(rootView, R.id.imageView, R.id.counterText);
        // rootView itself is the root and must be a LinearLayout, or the cast throws
        // ClassCastException.
        return new ItemImageTextBinding((LinearLayout) rootView, (ImageView) v[0], (TextView) v[1]);
    }

    /**
     * Returns the text found as counterText, under that id's name.
     */
    public TextView getCounterText() { return textView; }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
