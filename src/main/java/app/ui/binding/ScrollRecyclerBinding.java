package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomRecyclerView;

/**
 * Serves two layouts (layoutType 0 or 1). A field's name need not match what it holds; for
 * example, recyclerGroup is a CustomButton in layout 0 and a CustomRecyclerView in layout 1.
 */
public final class ScrollRecyclerBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    public final ViewGroup groupOne;
    public final FrameLayout frameLayout;
    public final CustomButton buttonOne;
    public final ImageView imageOne;
    public final ConstraintLayout constraintOne;
    public final TextView textOne;
    public final ImageView imageTwo;
    public final LinearLayout linearLayout;
    public final CircularProgressIndicator progressView;
    public final ViewGroup recyclerGroup;
    public final ScrollView scrollView;
    public final TextView textTwo;
    /**
     * Typed Object because layout 0 stores ViewSwitchBinding instances in itemOne to itemFour and
     * layout 1 stores TextViews. Cast according to layoutType.
     */
    public final Object itemOne;
    public final Object itemTwo;
    public final Object itemThree;
    public final Object itemFour;

    /**
     * Layout 0. The root is constraintOne, groupOne holds an inner ConstraintLayout, and
     * frameLayout and recyclerGroup both receive CustomButtons.
     */
    public ScrollRecyclerBinding(ConstraintLayout constraintLayout, CustomButton customButton,
        CustomButton customButtonOne, CustomButton customButtonTwo,
        CircularProgressIndicator progressView, ConstraintLayout groupOne, ImageView imageOne,
        ImageView imageTwo, LinearLayout linearLayout, ViewSwitchBinding itemOne,
        ViewSwitchBinding itemTwo, ViewSwitchBinding itemThree, ViewSwitchBinding itemFour,
        ScrollView scrollView, TextView textOne, TextView textTwo) {
        this.layoutType = 0;
        this.constraintOne = constraintLayout;
        this.buttonOne = customButton;
        this.frameLayout = customButtonOne;
        this.recyclerGroup = customButtonTwo;
        this.progressView = progressView;
        this.groupOne = groupOne;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.linearLayout = linearLayout;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    public View getRoot() {
        // Type 0 returns constraintOne. Any other type casts groupOne to FrameLayout, which
        // matches only layout 1.
        switch (this.layoutType) {
            case 0:
                return this.constraintOne;
            default:
                return (FrameLayout) this.groupOne;
        }
    }

    /**
     * Layout 1. The first FrameLayout becomes the root in groupOne, and the second goes into the
     * frameLayout field.
     */
    public ScrollRecyclerBinding(FrameLayout frameLayout, FrameLayout frameLayout2,
        CustomButton customButton, ImageView imageView, ConstraintLayout constraintLayout,
        TextView textView, ImageView imageView2, LinearLayout linearLayout,
        CircularProgressIndicator progressView, CustomRecyclerView recyclerView,
        ScrollView scrollView, TextView textView2, TextView textView3, TextView textView4,
        TextView textView5, TextView textView6) {
        this.layoutType = 1;
        this.groupOne = frameLayout;
        this.frameLayout = frameLayout2;
        this.buttonOne = customButton;
        this.imageOne = imageView;
        this.constraintOne = constraintLayout;
        this.textOne = textView;
        this.imageTwo = imageView2;
        this.linearLayout = linearLayout;
        this.progressView = progressView;
        this.recyclerGroup = recyclerView;
        this.scrollView = scrollView;
        this.textTwo = textView2;
        this.itemOne = textView3;
        this.itemTwo = textView4;
        this.itemThree = textView5;
        this.itemFour = textView6;
    }
}
