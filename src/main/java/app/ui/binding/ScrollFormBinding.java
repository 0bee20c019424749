/*
 * Holds a scrollable form: a ScrollView root with two CustomButtons, an image, two
 * CustomInputViews, a LinearLayout, a text and two MultiStateBinding objects. There is no factory,
 * so the caller supplies every part, and getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomInputView;

public final class ScrollFormBinding implements ViewBinding {
    public final ScrollView scrollRoot;
    public final CustomButton buttonOne;
    public final ImageView imageView;
    public final CustomInputView inputOne;
    public final CustomInputView inputTwo;
    public final LinearLayout linearLayout;
    public final CustomButton buttonTwo;
    public final TextView textView;
    /**
     * Stored as bindings rather than views, so their own views are reached through them and not
     * through this class.
     */
    public final MultiStateBinding itemOne;
    public final MultiStateBinding itemTwo;

    public ScrollFormBinding(ScrollView scrollView, CustomButton customButton, ImageView imageView,
        CustomInputView customInputViewOne, CustomInputView customInputViewTwo,
        LinearLayout linearLayout, CustomButton customButtonTwo, TextView textView,
        MultiStateBinding itemOne, MultiStateBinding itemTwo) {
        this.scrollRoot = scrollView;
        this.buttonOne = customButton;
        this.imageView = imageView;
        this.inputOne = customInputViewOne;
        this.inputTwo = customInputViewTwo;
        this.linearLayout = linearLayout;
        this.buttonTwo = customButtonTwo;
        this.textView = textView;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
    }

    @Override
    public View getRoot() {
        return this.scrollRoot;
    }
}
