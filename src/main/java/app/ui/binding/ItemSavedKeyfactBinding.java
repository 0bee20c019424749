/*
 * Inflates item_saved_keyfact, whose root is a SwipeRow, and binds eight child views: an icon,
 * title and subtitle texts, two linear layouts, a progress frame and share and save images.
 * inflate feeds the new root to bind, which checks the children in listed order and hands them
 * with the cast root to the constructor, or throws on the first absent one. The root is stored
 * under two names, and all fields are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.SwipeRow;

/**
 * The views of layout item_saved_keyfact that SavedKeyfactAdapter binds; the root is the swipe row.
 */
public final class ItemSavedKeyfactBinding implements ViewBinding {
    /**
     * Same SwipeRow instance as swipeLayout and as getRoot's result.
     */
    public final SwipeRow rootView;
    /** The root, under the name the adapter reads. */
    public final SwipeRow swipeLayout;
    public final ImageView imageIcon;
    public final TextView title;
    public final LinearLayout layoutTopic;
    public final TextView subtitle;
    public final LinearLayout layoutRemovedKeyfact;
    public final FrameLayout progressContainer;
    public final ImageView buttonShare;
    public final ImageView buttonSave;

    public ItemSavedKeyfactBinding(SwipeRow rootView, ImageView imageIcon, TextView title, LinearLayout layoutTopic, TextView subtitle, LinearLayout layoutRemovedKeyfact, FrameLayout progressContainer, ImageView buttonShare, ImageView buttonSave) {
        this.rootView = rootView;
        // Both root fields point at one view, so work done through either name affects the same
        // row.
        this.swipeLayout = rootView;
        this.imageIcon = imageIcon;
        this.title = title;
        this.layoutTopic = layoutTopic;
        this.subtitle = subtitle;
        this.layoutRemovedKeyfact = layoutRemovedKeyfact;
        this.progressContainer = progressContainer;
        this.buttonShare = buttonShare;
        this.buttonSave = buttonSave;
    }

    public static ItemSavedKeyfactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached so the returned view is the SwipeRow itself, not the parent; passing the
     * parent only shapes its layout parameters, and attachToParent true needs a non-null parent.
     */
    public static ItemSavedKeyfactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_saved_keyfact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemSavedKeyfactBinding bind(View rootView) {
        // Updated before every lookup so that, after a break, it names the missing view, e.g.
        // buttonSave if the other seven were found.
        int id = 0;
        // Each null check breaks out to the throw, so later ids are never looked up once one is
        // missing.
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.layoutTopic;
            LinearLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopic == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.layoutRemovedKeyfact;
            LinearLayout layoutRemovedKeyfact = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemovedKeyfact == null) {
                break missingId;
            }
            id = R.id.progressContainer;
            FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            id = R.id.buttonShare;
            ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }
            id = R.id.buttonSave;
            ImageView buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }
            // Cast to SwipeRow after all eight lookups succeed; a root of any other type fails
            // here with a ClassCastException.
            return new ItemSavedKeyfactBinding((SwipeRow) rootView, imageIcon, title, layoutTopic, subtitle, layoutRemovedKeyfact, progressContainer, buttonShare, buttonSave);
        }
        // The id is turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public SwipeRow getRoot() {
        return rootView;
    }
}
