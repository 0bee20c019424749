package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout dialog_key_facts that its callers read.
 */
public final class KeyFactsDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView buttonBack;
    public final ImageView imageView;
    public final TextView label1;
    public final TextView label5;
    public final RecyclerView recyclerKeyFacts;
    public final TextView buttonStart;

    public KeyFactsDialogBinding(LinearLayout rootView, ImageView buttonBack, ImageView imageView, TextView label1, TextView label5, RecyclerView recyclerKeyFacts, TextView buttonStart) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.imageView = imageView;
        this.label1 = label1;
        this.label5 = label5;
        this.recyclerKeyFacts = recyclerKeyFacts;
        this.buttonStart = buttonStart;
    }

    public static KeyFactsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KeyFactsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_key_facts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static KeyFactsDialogBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.buttonBack;
            ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }
            id = R.id.label5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }
            id = R.id.recyclerKeyFacts;
            RecyclerView recyclerKeyFacts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerKeyFacts == null) {
                break missingId;
            }
            id = R.id.buttonStart;
            TextView buttonStart = ViewBindings.findChildViewById(rootView, id);
            if (buttonStart == null) {
                break missingId;
            }
            return new KeyFactsDialogBinding((LinearLayout) rootView, buttonBack, imageView, label1, label5, recyclerKeyFacts, buttonStart);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
