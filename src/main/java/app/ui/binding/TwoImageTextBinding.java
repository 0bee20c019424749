package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoImageTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView textView;

    /**
     * The two ImageView arguments go to imageOne and imageTwo in order. They share a type, so
     * swapping them compiles.
     */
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
}
