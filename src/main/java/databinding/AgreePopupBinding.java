/*
 * Inflates or wraps the interests quiz layout and keeps references to its views. The inflate
 * overloads all funnel into the three-argument one, which inflates popup_agree, optionally adds it
 * to the parent, and passes the new root to bind. bind finds each view by id in turn and throws at
 * the first one that is absent, naming it. Otherwise it returns a binding whose fields stay fixed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_agree that AgreePopup reads: the interests quiz, one question at a time.
 */
public final class AgreePopupBinding implements ViewBinding {
    /**
     * Four option TextViews, a yes button, a no button, a disable layer and a progress indicator
     * sit beside the question text. All are final and never null when built through bind.
     */
    public final FrameLayout rootView;
    public final ImageView imageHaby;
    public final TextView textQuestion;
    public final TextView layoutQuestion1;
    public final TextView layoutQuestion2;
    public final TextView layoutQuestion3;
    public final TextView layoutQuestion4;
    public final TextView btnYes;
    public final TextView btnNo;
    public final FrameLayout layoutDisableLayer;
    public final CircularProgressIndicator circularProgressIndicator;

    public AgreePopupBinding(FrameLayout rootView, ImageView imageHaby, TextView textQuestion, TextView layoutQuestion1, TextView layoutQuestion2, TextView layoutQuestion3, TextView layoutQuestion4, TextView btnYes, TextView btnNo, FrameLayout layoutDisableLayer, CircularProgressIndicator circularProgressIndicator) {
        this.rootView = rootView;
        this.imageHaby = imageHaby;
        this.textQuestion = textQuestion;
        this.layoutQuestion1 = layoutQuestion1;
        this.layoutQuestion2 = layoutQuestion2;
        this.layoutQuestion3 = layoutQuestion3;
        this.layoutQuestion4 = layoutQuestion4;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
        this.layoutDisableLayer = layoutDisableLayer;
        this.circularProgressIndicator = circularProgressIndicator;
    }

    /**
     * With no parent, the inflated root gets no layout params from a parent and is attached
     * nowhere.
     */
    public static AgreePopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params for the root; the view is not added to it.
     */
    public static AgreePopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static AgreePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the new layout root rather than the
        // parent, because bind then casts that root to FrameLayout. Attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.popup_agree, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static AgreePopupBinding bind(View rootView) {
        // Starts at 0 but is set before each lookup, so the throw below always names the id that
        // came back null.
        int id = 0;
        // A break leaves this block, skipping the return, and falls through to the throw.
        missingId: {
            id = R.id.imageHaby;
            ImageView imageHaby = ViewBindings.findChildViewById(rootView, id);
            if (imageHaby == null) {
                break missingId;
            }
            id = R.id.textQuestion;
            TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
            if (textQuestion == null) {
                break missingId;
            }
            id = R.id.layoutQuestion1;
            TextView layoutQuestion1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuestion1 == null) {
                break missingId;
            }
            id = R.id.layoutQuestion2;
            TextView layoutQuestion2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuestion2 == null) {
                break missingId;
            }
            id = R.id.layoutQuestion3;
            TextView layoutQuestion3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuestion3 == null) {
                break missingId;
            }
            id = R.id.layoutQuestion4;
            TextView layoutQuestion4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuestion4 == null) {
                break missingId;
            }
            id = R.id.btnYes;
            TextView btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }
            id = R.id.btnNo;
            TextView btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.circularProgressIndicator;
            // This is the last lookup. Reaching the return means all ten child views were found.
            CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressIndicator == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout, even though every child
            // was found.
            return new AgreePopupBinding((FrameLayout) rootView, imageHaby, textQuestion, layoutQuestion1, layoutQuestion2, layoutQuestion3, layoutQuestion4, btnYes, btnNo, layoutDisableLayer, circularProgressIndicator);
        }
        // The exception text carries the full resource name from getResourceName; for example, a
        // missing btnNo reports the name of R.id.btnNo.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
