/*
 * Wraps the finished-lesson layout in a holder of its root FrameLayout and eleven views under it.
 * The one-argument inflate delegates with no parent and no attach. The three-argument inflate
 * creates the tree, adds it to parent when asked, then calls bind. bind tries each id in a fixed
 * order inside a labeled block. It either constructs the holder or throws naming the first id it
 * could not find. rootView is public and is also returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The lesson's finish screen: the illustration, title and topic, the lesson's key facts (share, save), and the actions (share, home, continue to the next lesson); the loading animation while progress is written.
 */
public final class FragmentLessonFinishedBinding implements ViewBinding {
    /**
     * Public, unlike a private root, so callers can read it directly; getRoot returns this same
     * object.
     */
    public final FrameLayout rootView;
    /**
     * Looked up by id like the rest; bind does not check which views sit inside the scroll
     * container.
     */
    public final ScrollView containerScroll;
    public final ImageView imageTop;
    public final TextView textTitle;
    public final TextView textTopicName;
    public final TextView textKeyFactsTitle;
    public final RecyclerView recyclerKeyFacts;
    /**
     * The action container and the three buttons are found independently, each by its own id.
     */
    public final LinearLayout layoutActions;
    public final CustomButton buttonShare;
    public final CustomButton buttonHome;
    public final CustomButton buttonContinue;
    public final LottieAnimationView animationView;

    /**
     * Stores the eleven views as given, without checks; bind supplies only non-null ones.
     */
    public FragmentLessonFinishedBinding(FrameLayout rootView, ScrollView containerScroll, ImageView imageTop, TextView textTitle, TextView textTopicName, TextView textKeyFactsTitle, RecyclerView recyclerKeyFacts, LinearLayout layoutActions, CustomButton buttonShare, CustomButton buttonHome, CustomButton buttonContinue, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.containerScroll = containerScroll;
        this.imageTop = imageTop;
        this.textTitle = textTitle;
        this.textTopicName = textTopicName;
        this.textKeyFactsTitle = textKeyFactsTitle;
        this.recyclerKeyFacts = recyclerKeyFacts;
        this.layoutActions = layoutActions;
        this.buttonShare = buttonShare;
        this.buttonHome = buttonHome;
        this.buttonContinue = buttonContinue;
        this.animationView = animationView;
    }

    /**
     * Passes a null parent and false. The inflated root then gets no layout params from a parent,
     * and the attach branch is skipped, so addView is never called on null.
     */
    public static FragmentLessonFinishedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached, then adds explicitly. A true attachToParent with a null parent
     * would fail at addView.
     */
    public static FragmentLessonFinishedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lesson_finished, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentLessonFinishedBinding bind(View rootView) {
        // id tracks the id being tried, so after a break it names the view that was not found
        // rather than the last one found.
        int id = 0;
        missingId: {
            id = R.id.containerScroll;
            ScrollView containerScroll = ViewBindings.findChildViewById(rootView, id);
            if (containerScroll == null) {
                break missingId;
            }
            id = R.id.imageTop;
            ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.textTopicName;
            TextView textTopicName = ViewBindings.findChildViewById(rootView, id);
            if (textTopicName == null) {
                break missingId;
            }
            id = R.id.textKeyFactsTitle;
            TextView textKeyFactsTitle = ViewBindings.findChildViewById(rootView, id);
            if (textKeyFactsTitle == null) {
                break missingId;
            }
            id = R.id.recyclerKeyFacts;
            RecyclerView recyclerKeyFacts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerKeyFacts == null) {
                break missingId;
            }
            id = R.id.layoutActions;
            LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }
            id = R.id.buttonShare;
            CustomButton buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }
            id = R.id.buttonHome;
            CustomButton buttonHome = ViewBindings.findChildViewById(rootView, id);
            if (buttonHome == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            // Looked up last. If every other view exists but this one does not, id is
            // R.id.animationView at the break and the message names it.
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a FrameLayout.
            return new FragmentLessonFinishedBinding((FrameLayout) rootView, containerScroll, imageTop, textTitle, textTopicName, textKeyFactsTitle, recyclerKeyFacts, layoutActions, buttonShare, buttonHome, buttonContinue, animationView);
        }
        // Only a break leads here, so id always carries an id that was just tried.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
