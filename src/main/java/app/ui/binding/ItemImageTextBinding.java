package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with one ImageView and one TextView, each passed in field order.
 */
public final class ItemImageTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView;

    public ItemImageTextBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
