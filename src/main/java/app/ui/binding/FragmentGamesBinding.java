/*
 * Holds the games screen's root FrameLayout with a list, a circular progress indicator, a bottom
 * shadow image and an unlock button. inflate creates the tree from the layout and hands it to
 * bind. bind looks the four views up in a fixed order and throws at the first one it cannot find.
 * Otherwise it builds the holder around the cast root, which getRoot then returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout fragment_games that its callers read.
 */
public final class FragmentGamesBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator circularProgressIndicator;
    public final ImageView imageShadowBottom;
    public final CustomButton buttonUnlock;

    /**
     * Assigns without checks; bind is what guarantees the four views are non-null.
     */
    public FragmentGamesBinding(FrameLayout rootView, RecyclerView recyclerView, CircularProgressIndicator circularProgressIndicator, ImageView imageShadowBottom, CustomButton buttonUnlock) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.circularProgressIndicator = circularProgressIndicator;
        this.imageShadowBottom = imageShadowBottom;
        this.buttonUnlock = buttonUnlock;
    }

    /**
     * The narrower FrameLayout return type spares callers a cast of the root.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so the view is added only by the explicit addView. With attachToParent
     * true, parent must not be null. The tree then goes to bind either way.
     */
    public static FragmentGamesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_games, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentGamesBinding bind(View rootView) {
        // Each lookup is followed at once by its own throw, so the message names exactly that view
        // and later views are not searched. For example, with recyclerView absent,
        // circularProgressIndicator is never looked up.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, R.id.circularProgressIndicator);
        if (circularProgressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.circularProgressIndicator));
        }
        ImageView imageShadowBottom = ViewBindings.findChildViewById(rootView, R.id.imageShadowBottom);
        if (imageShadowBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageShadowBottom));
        }
        CustomButton buttonUnlock = ViewBindings.findChildViewById(rootView, R.id.buttonUnlock);
        if (buttonUnlock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonUnlock));
        }
        // Runs only when all four lookups returned views. The cast throws ClassCastException if
        // the layout's root is not a FrameLayout.
        return new FragmentGamesBinding((FrameLayout) rootView, recyclerView, circularProgressIndicator, imageShadowBottom, buttonUnlock);
    }
}
