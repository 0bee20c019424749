package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.android.R;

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

    /**
     * Layout two_image_text, inflated into rootView (a day of BonusItemView).
     */
    public static TwoImageTextBinding bind(View rootView) {
        int id = R.id.imageCompleted;
        ImageView imageCompleted = ViewBindings.findChildViewById(rootView, id);
        if (imageCompleted != null) {
            id = R.id.imageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo != null) {
                id = R.id.text;
                TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new TwoImageTextBinding((LinearLayout) rootView, imageCompleted, imageTwo, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ImageView getImageCompleted() { return imageOne; }

    public TextView getText() { return textView; }
}
