/*
 * Inflates item_dialogue_message and binds an icon image and two text views, name and phrase,
 * under a LinearLayout root. Both inflate overloads finish in bind, which looks the three views up
 * in order and returns the binding or throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * One line of a dialogue lesson: the speaker's icon, name and phrase.
 */
public final class ItemDialogueMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageIcon;
    public final TextView textName;
    public final TextView textPhrase;

    public ItemDialogueMessageBinding(LinearLayout rootView, ImageView imageIcon, TextView textName, TextView textPhrase) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textName = textName;
        this.textPhrase = textPhrase;
    }

    public static ItemDialogueMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps the returned view the layout root for bind's cast; a parent is
     * required only when attachToParent is true.
     */
    public static ItemDialogueMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialogue_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemDialogueMessageBinding bind(View rootView) {
        // Holds the id under lookup; the throw below reads it, so it names the first missing view.
        int id = 0;
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.textName;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }
            id = R.id.textPhrase;
            // A view with this id that is not a TextView fails with a ClassCastException here
            // rather than a missing-view error.
            TextView textPhrase = ViewBindings.findChildViewById(rootView, id);
            if (textPhrase == null) {
                break missingId;
            }
            // Built only once every lookup passed; the root must be a LinearLayout for the cast.
            return new ItemDialogueMessageBinding((LinearLayout) rootView, imageIcon, textName, textPhrase);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
