package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_learning_experience that LearningExperiencePopup reads for one quiz step: its progress, percent, done mark and label.
 */
public final class ItemLearningExperienceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView fourthView;
    public final ProgressBar progressBar;
    public final TextView textPercent;
    public final ImageView firstView;
    public final TextView secondView;

    public ItemLearningExperienceBinding(LinearLayout rootView, TextView fourthView, ProgressBar progressBar, TextView textPercent, ImageView firstView, TextView secondView) {
        this.rootView = rootView;
        this.fourthView = fourthView;
        this.progressBar = progressBar;
        this.textPercent = textPercent;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static ItemLearningExperienceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLearningExperienceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemLearningExperienceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_learning_experience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemLearningExperienceBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.fourthView;
            TextView fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.textPercent;
            TextView textPercent = ViewBindings.findChildViewById(rootView, id);
            if (textPercent == null) {
                break missingId;
            }
            id = R.id.firstView;
            ImageView firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.secondView;
            TextView secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            return new ItemLearningExperienceBinding((LinearLayout) rootView, fourthView, progressBar, textPercent, firstView, secondView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
