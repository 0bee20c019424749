/*
 * Pairs a FrameLayout root with one TextView. getRoot returns the root and getTextLabel returns
 * the text view, both exactly as handed to the constructor, with no lookups or checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextFrameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textView;
    public SimpleTextFrameBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    // item_sentence_word (SentenceGapItemView)
    public TextView getTextLabel() { return textView; }
}
