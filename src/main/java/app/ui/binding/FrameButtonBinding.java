package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fyber.fairbid.sdk.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * layoutType comes from the caller, but getRoot always returns frameOne whatever its value.
 */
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
        switch (this.layoutType) {
            default:
                return this.frameOne;
        }
    }

    /**
     * Looks up seven children in a fixed order and stops at the first one missing. All seven are
     * required, yet only the CustomButton and the inner FrameLayout are passed on.
     */
    public static FrameButtonBinding bind(View view) {
        // id always holds the ID currently being looked up, so the exception names the first
        // missing view.
        int id = 2131362078;
        ImageView imageView = (ImageView) kotlin.reflect.jvm.internal.impl.builtins.f_2.B(2131362078, view);
        if (imageView != null) {
            id = 2131362163;
            CustomButton customButton = (CustomButton) kotlin.reflect.jvm.internal.impl.builtins.f_2.B(2131362163, view);
            if (customButton != null) {
                id = 2131362319;
                ImageView imageView2 = (ImageView) kotlin.reflect.jvm.internal.impl.builtins.f_2.B(2131362319, view);
                if (imageView2 != null) {
                    id = 2131362661;
                    FrameLayout frameLayout = (FrameLayout) kotlin.reflect.jvm.internal.impl.builtins.f_2.B(2131362661, view);
                    if (frameLayout != null) {
                        id = R.id_2.image_view;
                        ImageView imageView3 = (ImageView) kotlin.reflect.jvm.internal.impl.builtins.f_2.B(R.id_2.image_view, view);
                        if (imageView3 != null) {
                            id = 2131363556;
                            TextView textView = (TextView) kotlin.reflect.jvm.internal.impl.builtins.f_2.B(2131363556, view);
                            if (textView != null) {
                                id = 2131363663;
                                TextView textView2 = (TextView) kotlin.reflect.jvm.internal.impl.builtins.f_2.B(2131363663, view);
                                if (textView2 != null) {
                                    // The passed view is cast to FrameLayout unchecked and marked
                                    // as layout 0.
                                    return new FrameButtonBinding((FrameLayout) view, customButton, frameLayout, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the ID has no resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
