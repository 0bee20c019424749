/*
 * Inflates item_trivia_option and binds its FrameLayout root and one text view, textReady; bind
 * either returns the binding or throws if that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_trivia_option that its callers read.
 */
public final class ItemTriviaOptionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textReady;

    public ItemTriviaOptionBinding(FrameLayout rootView, TextView textReady) {
        this.rootView = rootView;
        this.textReady = textReady;
    }

    public static ItemTriviaOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only sets layout parameters; attaching is separate so the returned view stays the
     * layout root, and it needs a non-null parent.
     */
    public static ItemTriviaOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trivia_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemTriviaOptionBinding bind(View rootView) {
        int id = 0;
        missingId: {
            // The only lookup, so a failure always names R.id.textReady.
            id = R.id.textReady;
            TextView textReady = ViewBindings.findChildViewById(rootView, id);
            if (textReady == null) {
                break missingId;
            }
            // The root must be a FrameLayout, otherwise this cast throws.
            return new ItemTriviaOptionBinding((FrameLayout) rootView, textReady);
        }
        // getResourceName puts the id's name, not its number, in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
