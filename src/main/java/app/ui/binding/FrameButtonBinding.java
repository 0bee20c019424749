/*
 * bind checks, one child at a time, that seven views exist under the given root, and on the first
 * missing one throws a NullPointerException naming its resource. When all are present, it builds a
 * binding of layoutType 0 from the root frame, the CustomButton and one FrameLayout. getRoot and
 * getFrame both return that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fyber.fairbid.sdk.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

public final class FrameButtonBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    public final FrameLayout frameOne;
    public final CustomButton button;
    public final FrameLayout frameTwo;

    public FrameButtonBinding(FrameLayout frameLayout, CustomButton customButton,
        FrameLayout frameLayoutTwo, int layoutType) {
        this.layoutType = layoutType;
        this.frameOne = frameLayout;
        this.button = customButton;
        this.frameTwo = frameLayoutTwo;
    }

    public FrameLayout getFrame() {
        return this.frameOne;
    }

    @Override
    public View getRoot() {
        // With only a default branch, the root is frameOne whatever layoutType holds.
        switch (this.layoutType) {
            default:
                return this.frameOne;
        }
    }

    public static FrameButtonBinding bind(View view) {
        // id is set before each lookup so that, when a lookup returns null, the exception at the
        // end names that view; the ids are literal resource ids.
        int id = 2131362078;
        // The nested ifs stop at the first null, so later views are not looked up once one is
        // missing.
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362078);
        if (imageView != null) {
            id = 2131362163;
            CustomButton customButton = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362163);
            if (customButton != null) {
                id = 2131362319;
                ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362319);
                if (imageView2 != null) {
                    id = 2131362661;
                    FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362661);
                    if (frameLayout != null) {
                        // This id is read from an imported R class rather than written as a
                        // literal.
                        id = R.id.image_view;
                        ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image_view);
                        if (imageView3 != null) {
                            id = 2131363556;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363556);
                            if (textView != null) {
                                id = 2131363663;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363663);
                                if (textView2 != null) {
                                    // The root view is cast to FrameLayout only here, after every
                                    // lookup has succeeded.
                                    return new FrameButtonBinding((FrameLayout) view, customButton, frameLayout, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message shows which entry
        // is missing; it throws Resources.NotFoundException itself if the id is unknown.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
