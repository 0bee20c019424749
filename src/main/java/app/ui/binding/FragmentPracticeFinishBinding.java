/*
 * Wraps the practice finish screen's views: the coach image, the result text, a Lottie loading
 * animation, and two CustomButtons. The constructor is private and there are no inflate methods,
 * so bind on a view tree the caller already built is the only way to get an instance. bind checks
 * five ids in order and throws at the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The practice session's finish screen: the coach, the share of right answers, the loading animation while the
 * session is written, and the finish and start-again buttons.
 */
public final class FragmentPracticeFinishBinding implements ViewBinding {
    /**
     * bind casts its argument to FrameLayout, so the caller must pass the layout's top view, not
     * one of its children.
     */
    public final FrameLayout rootView;
    public final ImageView imageCoach;
    public final TextView textResult;
    public final LottieAnimationView imageLoading;
    public final CustomButton flatFinishButton;
    public final CustomButton radioStartAgainButton;

    /**
     * Private, so bind is the only caller and every instance has been checked to hold five
     * non-null views.
     */
    private FragmentPracticeFinishBinding(FrameLayout rootView, ImageView imageCoach, TextView textResult, LottieAnimationView imageLoading, CustomButton flatFinishButton, CustomButton radioStartAgainButton) {
        this.rootView = rootView;
        this.imageCoach = imageCoach;
        this.textResult = textResult;
        this.imageLoading = imageLoading;
        this.flatFinishButton = flatFinishButton;
        this.radioStartAgainButton = radioStartAgainButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentPracticeFinishBinding bind(View rootView) {
        // Records the id under search, so the exception built after a break names exactly the view
        // that was not found.
        int id = 0;
        missingId: {
            id = R.id.imageCoach;
            ImageView imageCoach = ViewBindings.findChildViewById(rootView, id);
            if (imageCoach == null) {
                break missingId;
            }
            id = R.id.textResult;
            TextView textResult = ViewBindings.findChildViewById(rootView, id);
            if (textResult == null) {
                break missingId;
            }
            id = R.id.imageLoading;
            LottieAnimationView imageLoading = ViewBindings.findChildViewById(rootView, id);
            if (imageLoading == null) {
                break missingId;
            }
            id = R.id.flatFinishButton;
            CustomButton flatFinishButton = ViewBindings.findChildViewById(rootView, id);
            if (flatFinishButton == null) {
                break missingId;
            }
            id = R.id.radioStartAgainButton;
            CustomButton radioStartAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (radioStartAgainButton == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed.
            return new FragmentPracticeFinishBinding((FrameLayout) rootView, imageCoach, textResult, imageLoading, flatFinishButton, radioStartAgainButton);
        }
        // The message is built with concat rather than +, which gives the same text. For example,
        // a missing textResult yields the resource name of R.id.textResult.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
