package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout gift_coin, merged into the lottery's GiftCoinView: a prize's picture, or its
 * coin count beside a coin icon.
 */
public final class GiftCoinBinding implements ViewBinding {
    public final View rootView;
    public final ImageView image;
    public final ImageView imageCoin;
    public final TextView text;

    public GiftCoinBinding(View rootView, ImageView image, ImageView imageCoin, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.imageCoin = imageCoin;
        this.text = text;
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static GiftCoinBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.imageCoin;
            ImageView imageCoin = ViewBindings.findChildViewById(rootView, id);
            if (imageCoin == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new GiftCoinBinding(rootView, image, imageCoin, text);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
