/*
 * Gives typed access to the views of one inflated layout: a FrameLayout root, two nested bindings
 * for included sub-layouts, a FrameLayout and an ImageView. Construction runs from inflate to bind
 * to the constructor, and bind stops at the first id it cannot resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The fifteen-puzzle screen: the move counter and the timer above the board, the board the tiles are laid on, and the whole picture shown at the end.
 */
public final class FragmentMechanicFifteenPuzzlesBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LayoutPuzzleCounterBinding counter;
    public final LayoutPuzzleTimerBinding timer;
    /**
     * A FrameLayout, so children added to it are stacked and placed by their own layout params.
     */
    public final FrameLayout puzzleGrid;
    public final ImageView imageResult;

    public FragmentMechanicFifteenPuzzlesBinding(FrameLayout rootView, LayoutPuzzleCounterBinding counter, LayoutPuzzleTimerBinding timer, FrameLayout puzzleGrid, ImageView imageResult) {
        this.rootView = rootView;
        this.counter = counter;
        this.timer = timer;
        this.puzzleGrid = puzzleGrid;
        this.imageResult = imageResult;
    }

    public static FragmentMechanicFifteenPuzzlesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true and a null parent fails with a NullPointerException at
     * addView, after inflation has already run.
     */
    public static FragmentMechanicFifteenPuzzlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_fifteen_puzzles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicFifteenPuzzlesBinding bind(View rootView) {
        // id follows each lookup so the thrown message can name the first absent view. For
        // example, with counter and timer present but puzzleGrid missing, the message names
        // R.id.puzzleGrid.
        int id = 0;
        missingId: {
            id = R.id.counter;
            View counterView = ViewBindings.findChildViewById(rootView, id);
            if (counterView == null) {
                break missingId;
            }
            // The counter binding is built before the timer view is looked up, so if this call
            // throws, any later missing id goes unreported.
            LayoutPuzzleCounterBinding counter = LayoutPuzzleCounterBinding.bind(counterView);
            id = R.id.timer;
            View timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }
            LayoutPuzzleTimerBinding timer = LayoutPuzzleTimerBinding.bind(timerView);
            id = R.id.puzzleGrid;
            FrameLayout puzzleGrid = ViewBindings.findChildViewById(rootView, id);
            if (puzzleGrid == null) {
                break missingId;
            }
            id = R.id.imageResult;
            ImageView imageResult = ViewBindings.findChildViewById(rootView, id);
            if (imageResult == null) {
                break missingId;
            }
            // rootView is cast only here; a root that is not a FrameLayout throws
            // ClassCastException even though every child was found.
            return new FragmentMechanicFifteenPuzzlesBinding((FrameLayout) rootView, counter, timer, puzzleGrid, imageResult);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
