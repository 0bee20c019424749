/*
 * Holds typed references to the sentence-gap screen's views so callers avoid repeated id lookups.
 * Each inflate overload builds the layout and hands its top view to bind, which looks up five
 * child views in a fixed order and stops at the first one that is missing. All references are
 * final and are set once, and getRoot returns the same LinearLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * The views of layout fragment_mechanic_sentence_gap that its callers read.
 */
public final class FragmentMechanicSentenceGapBinding implements ViewBinding {
    /**
     * bind casts whatever top view it is given to LinearLayout, so a layout with a different root
     * type fails there with a ClassCastException.
     */
    public final LinearLayout rootView;
    public final TextView conditionText;
    public final FrameLayout sentenceFrame;
    public final FlowLayout sentenceFlowLayout;
    public final FrameLayout dividerFrame;
    public final FlowLayout optionsFlowLayout;

    public FragmentMechanicSentenceGapBinding(LinearLayout rootView, TextView conditionText, FrameLayout sentenceFrame, FlowLayout sentenceFlowLayout, FrameLayout dividerFrame, FlowLayout optionsFlowLayout) {
        this.rootView = rootView;
        this.conditionText = conditionText;
        this.sentenceFrame = sentenceFrame;
        this.sentenceFlowLayout = sentenceFlowLayout;
        this.dividerFrame = dividerFrame;
        this.optionsFlowLayout = optionsFlowLayout;
    }

    public static FragmentMechanicSentenceGapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMechanicSentenceGapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so root is the layout's own top view; inflating with attach
        // set would return the parent instead. With attachToParent true and a null parent, addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_mechanic_sentence_gap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicSentenceGapBinding bind(View rootView) {
        // Tracks the id of the lookup in progress, so after a break it still names the view that
        // failed; the starting 0 is overwritten before any break can happen.
        int id = 0;
        missingId: {
            id = R.id.conditionText;
            TextView conditionText = ViewBindings.findChildViewById(rootView, id);
            if (conditionText == null) {
                break missingId;
            }
            id = R.id.sentenceFrame;
            FrameLayout sentenceFrame = ViewBindings.findChildViewById(rootView, id);
            if (sentenceFrame == null) {
                break missingId;
            }
            id = R.id.sentenceFlowLayout;
            FlowLayout sentenceFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (sentenceFlowLayout == null) {
                break missingId;
            }
            id = R.id.dividerFrame;
            FrameLayout dividerFrame = ViewBindings.findChildViewById(rootView, id);
            if (dividerFrame == null) {
                break missingId;
            }
            id = R.id.optionsFlowLayout;
            FlowLayout optionsFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsFlowLayout == null) {
                break missingId;
            }
            return new FragmentMechanicSentenceGapBinding((LinearLayout) rootView, conditionText, sentenceFrame, sentenceFlowLayout, dividerFrame, optionsFlowLayout);
        }
        // Reached only through a break. For example, if sentenceFlowLayout is absent, id still
        // equals R.id.sentenceFlowLayout and getResourceName turns it into the resource's full
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
