package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomRiveAnimationView;

/**
 * The fifteen puzzle's full-screen overlay: the rules (animation, title, explanation, OK), the result's message with Haby, confetti and the watch-again prompt.
 */
public final class DialogFifteenPuzzlesBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CustomRiveAnimationView riveAnimation;
    public final LottieAnimationView animationConfetti;
    public final LinearLayout layoutMessage;
    public final ImageView imageFail;
    public final TextView labelTwo;
    public final ImageView imageHaby;
    public final TextView textTitle;
    public final TextView textExplanation;
    public final CustomButton buttonOk;
    public final LinearLayout layoutWatchAgain;

    public DialogFifteenPuzzlesBinding(FrameLayout rootView, CustomRiveAnimationView riveAnimation, LottieAnimationView animationConfetti, LinearLayout layoutMessage, ImageView imageFail, TextView labelTwo, ImageView imageHaby, TextView textTitle, TextView textExplanation, CustomButton buttonOk, LinearLayout layoutWatchAgain) {
        this.rootView = rootView;
        this.riveAnimation = riveAnimation;
        this.animationConfetti = animationConfetti;
        this.layoutMessage = layoutMessage;
        this.imageFail = imageFail;
        this.labelTwo = labelTwo;
        this.imageHaby = imageHaby;
        this.textTitle = textTitle;
        this.textExplanation = textExplanation;
        this.buttonOk = buttonOk;
        this.layoutWatchAgain = layoutWatchAgain;
    }

    public static DialogFifteenPuzzlesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFifteenPuzzlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fifteen_puzzles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static DialogFifteenPuzzlesBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.riveAnimation;
            CustomRiveAnimationView riveAnimation = ViewBindings.findChildViewById(rootView, id);
            if (riveAnimation == null) {
                break missingId;
            }
            id = R.id.animationConfetti;
            LottieAnimationView animationConfetti = ViewBindings.findChildViewById(rootView, id);
            if (animationConfetti == null) {
                break missingId;
            }
            id = R.id.layoutMessage;
            LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessage == null) {
                break missingId;
            }
            id = R.id.imageFail;
            ImageView imageFail = ViewBindings.findChildViewById(rootView, id);
            if (imageFail == null) {
                break missingId;
            }
            id = R.id.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.imageHaby;
            ImageView imageHaby = ViewBindings.findChildViewById(rootView, id);
            if (imageHaby == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.textExplanation;
            TextView textExplanation = ViewBindings.findChildViewById(rootView, id);
            if (textExplanation == null) {
                break missingId;
            }
            id = R.id.buttonOk;
            CustomButton buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }
            id = R.id.layoutWatchAgain;
            LinearLayout layoutWatchAgain = ViewBindings.findChildViewById(rootView, id);
            if (layoutWatchAgain == null) {
                break missingId;
            }
            return new DialogFifteenPuzzlesBinding((FrameLayout) rootView, riveAnimation, animationConfetti, layoutMessage, imageFail, labelTwo, imageHaby, textTitle, textExplanation, buttonOk, layoutWatchAgain);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
