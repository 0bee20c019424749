/*
 * Binds a FrameLayout root and three children under it: a second frame, an AppCompatImageView and
 * a TextView. bind finds the children by id, and getRoot returns the root frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.android.R;

public final class FrameImageTextBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final FrameLayout frameTwo;
    public final AppCompatImageView imageView;
    public final TextView textView;

    public FrameImageTextBinding(FrameLayout frameLayoutOne, FrameLayout frameLayoutTwo,
        AppCompatImageView appCompatImageView, TextView textView) {
        this.rootFrame = frameLayoutOne;
        this.frameTwo = frameLayoutTwo;
        this.imageView = appCompatImageView;
        this.textView = textView;
    }

    /** Binds a frame holding the view_frame_image_text layout; throws, naming the id, when a view is missing. */
    public static FrameImageTextBinding bind(View rootView) {
        // id tracks the view being looked up, so the exception after the nested checks names the
        // first one that was missing.
        int id = R.id.frameTwo;
        // findChildViewById is generic, so the result is cast on assignment; a view with this id
        // but of another class throws ClassCastException instead of counting as missing.
        FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
        if (frameTwo != null) {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // rootView is cast to FrameLayout only once all three children were found.
                    return new FrameImageTextBinding((FrameLayout) rootView, frameTwo, imageView, textView);
                }
            }
        }
        // getResourceName gives the package:type/name form of the failing id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
