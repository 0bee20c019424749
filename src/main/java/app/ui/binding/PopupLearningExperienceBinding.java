package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_learning_experience that LearningExperiencePopup reads: the four quiz steps, the question with its answers, and continue.
 */
public final class PopupLearningExperienceBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ScrollView scrollView;
    public final TextView textTitle;
    public final ItemLearningExperienceBinding learningExperience1;
    public final ItemLearningExperienceBinding learningExperience2;
    public final ItemLearningExperienceBinding learningExperience3;
    public final ItemLearningExperienceBinding learningExperience4;
    public final ImageView imageHabby;
    public final LinearLayout constraintLayoutMessage;
    public final TextView textOne;
    public final TextView buttonYes;
    public final TextView buttonNo;
    public final TextView buttonContinue;
    public final FrameLayout layoutDisableLayer;
    public final CircularProgressIndicator circularProgressIndicator;

    public PopupLearningExperienceBinding(FrameLayout rootView, ScrollView scrollView, TextView textTitle, ItemLearningExperienceBinding learningExperience1, ItemLearningExperienceBinding learningExperience2, ItemLearningExperienceBinding learningExperience3, ItemLearningExperienceBinding learningExperience4, ImageView imageHabby, LinearLayout constraintLayoutMessage, TextView textOne, TextView buttonYes, TextView buttonNo, TextView buttonContinue, FrameLayout layoutDisableLayer, CircularProgressIndicator circularProgressIndicator) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.textTitle = textTitle;
        this.learningExperience1 = learningExperience1;
        this.learningExperience2 = learningExperience2;
        this.learningExperience3 = learningExperience3;
        this.learningExperience4 = learningExperience4;
        this.imageHabby = imageHabby;
        this.constraintLayoutMessage = constraintLayoutMessage;
        this.textOne = textOne;
        this.buttonYes = buttonYes;
        this.buttonNo = buttonNo;
        this.buttonContinue = buttonContinue;
        this.layoutDisableLayer = layoutDisableLayer;
        this.circularProgressIndicator = circularProgressIndicator;
    }

    public static PopupLearningExperienceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupLearningExperienceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PopupLearningExperienceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_learning_experience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupLearningExperienceBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.learningExperience1;
            View learningExperience1View = ViewBindings.findChildViewById(rootView, id);
            if (learningExperience1View == null) {
                break missingId;
            }
            ItemLearningExperienceBinding learningExperience1 = ItemLearningExperienceBinding.bind(learningExperience1View);
            id = R.id.learningExperience2;
            View learningExperience2View = ViewBindings.findChildViewById(rootView, id);
            if (learningExperience2View == null) {
                break missingId;
            }
            ItemLearningExperienceBinding learningExperience2 = ItemLearningExperienceBinding.bind(learningExperience2View);
            id = R.id.learningExperience3;
            View learningExperience3View = ViewBindings.findChildViewById(rootView, id);
            if (learningExperience3View == null) {
                break missingId;
            }
            ItemLearningExperienceBinding learningExperience3 = ItemLearningExperienceBinding.bind(learningExperience3View);
            id = R.id.learningExperience4;
            View learningExperience4View = ViewBindings.findChildViewById(rootView, id);
            if (learningExperience4View == null) {
                break missingId;
            }
            ItemLearningExperienceBinding learningExperience4 = ItemLearningExperienceBinding.bind(learningExperience4View);
            id = R.id.imageHabby;
            ImageView imageHabby = ViewBindings.findChildViewById(rootView, id);
            if (imageHabby == null) {
                break missingId;
            }
            id = R.id.constraintLayoutMessage;
            LinearLayout constraintLayoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutMessage == null) {
                break missingId;
            }
            id = R.id.textOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = R.id.buttonYes;
            TextView buttonYes = ViewBindings.findChildViewById(rootView, id);
            if (buttonYes == null) {
                break missingId;
            }
            id = R.id.buttonNo;
            TextView buttonNo = ViewBindings.findChildViewById(rootView, id);
            if (buttonNo == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.circularProgressIndicator;
            CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressIndicator == null) {
                break missingId;
            }
            return new PopupLearningExperienceBinding((FrameLayout) rootView, scrollView, textTitle, learningExperience1, learningExperience2, learningExperience3, learningExperience4, imageHabby, constraintLayoutMessage, textOne, buttonYes, buttonNo, buttonContinue, layoutDisableLayer, circularProgressIndicator);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
