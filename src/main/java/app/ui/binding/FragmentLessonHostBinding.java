/*
 * Holds the lesson screen's root FrameLayout and eight views under it. These are a content
 * container with toolbar, pager and continue button, a play view, a questions container, and two
 * plain cover and transition views. inflate with or without a parent creates the tree and hands it
 * to bind. bind looks each id up in turn within a labeled block, so one exit point names whichever
 * view was absent. rootView is public and is also what getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomToolbar;

/**
 * The lesson screen: the toolbar, the theory pages and the continue button; the questions' sheet above them; cover and transition layers for the switch.
 */
public final class FragmentLessonHostBinding implements ViewBinding {
    /**
     * Public; getRoot returns the same object.
     */
    public final FrameLayout rootView;
    public final LinearLayout contentView;
    public final CustomToolbar toolBar;
    public final ViewPager viewPager;
    public final CustomButton buttonContinue;
    /**
     * Typed only as View, so bind accepts any view class with this id, and callers have only View
     * methods without a cast.
     */
    public final View buttonPlay;
    public final FrameLayout questionsContainer;
    /**
     * coverView and transitionView are plain Views too; bind only checks that they exist.
     */
    public final View coverView;
    public final View transitionView;

    /**
     * Stores the eight views as given; bind is what ensures none are null.
     */
    public FragmentLessonHostBinding(FrameLayout rootView, LinearLayout contentView, CustomToolbar toolBar, ViewPager viewPager, CustomButton buttonContinue, View buttonPlay, FrameLayout questionsContainer, View coverView, View transitionView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
        this.buttonContinue = buttonContinue;
        this.buttonPlay = buttonPlay;
        this.questionsContainer = questionsContainer;
        this.coverView = coverView;
        this.transitionView = transitionView;
    }

    /**
     * Delegates with a null parent and no attach, so no addView is attempted and the root gets no
     * parent layout params.
     */
    public static FragmentLessonHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The detached inflate means the root enters parent only through the explicit addView, and
     * only when attachToParent is true.
     */
    public static FragmentLessonHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lesson_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentLessonHostBinding bind(View rootView) {
        // id is updated before each lookup, so the throw below names the view at which the block
        // was left.
        int id = 0;
        missingId: {
            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.toolBar;
            CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            // Because the lookup asks for View, the layout may declare any view type under this
            // id.
            id = R.id.buttonPlay;
            View buttonPlay = ViewBindings.findChildViewById(rootView, id);
            if (buttonPlay == null) {
                break missingId;
            }
            id = R.id.questionsContainer;
            FrameLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionsContainer == null) {
                break missingId;
            }
            id = R.id.coverView;
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }
            id = R.id.transitionView;
            View transitionView = ViewBindings.findChildViewById(rootView, id);
            if (transitionView == null) {
                break missingId;
            }
            // The cast requires a FrameLayout root; a different root type throws
            // ClassCastException.
            return new FragmentLessonHostBinding((FrameLayout) rootView, contentView, toolBar, viewPager, buttonContinue, buttonPlay, questionsContainer, coverView, transitionView);
        }
        // Reached only by a break, after id was set to the absent view's id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
