/*
 * Holds a root FrameLayout with a CustomButton and a CustomInputView. There is no factory, so the
 * caller passes all three views to the constructor, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomInputView;

public final class FrameInputBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final CustomButton button;
    public final CustomInputView inputView;

    public FrameInputBinding(FrameLayout frameLayout, CustomButton customButton,
        CustomInputView customInputView) {
        this.rootFrame = frameLayout;
        this.button = customButton;
        this.inputView = customInputView;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
