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
 * The views of layout item_sentence_word that its callers read.
 */
public final class ItemSentenceWordBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textLabel;

    public ItemSentenceWordBinding(FrameLayout rootView, TextView textLabel) {
        this.rootView = rootView;
        this.textLabel = textLabel;
    }

    public static ItemSentenceWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSentenceWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sentence_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemSentenceWordBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.textView;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }
            return new ItemSentenceWordBinding((FrameLayout) rootView, textLabel);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
