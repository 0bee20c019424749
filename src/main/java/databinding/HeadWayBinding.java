/*
 * Binds a head_way tree that already exists, since this class has no inflate. bind looks up five
 * children by id in a loop and throws at the first one missing. It then turns the three point
 * views into ProgressTitleBinding holders before building the binding.
 */
package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProgressTitleBinding;
import com.dalnolor.haby.android.R;

/**
 * The views of layout head_way that HeadWayProgressBar inflates into itself: the row of three sections and the flag;
 * the scroll view is the bar itself.
 */
public final class HeadWayBinding implements ViewBinding {
    public final HorizontalScrollView rootView;
    /**
     * Always the same object as rootView; the constructor takes no separate argument for it.
     */
    public final HorizontalScrollView scrollView;
    public final LinearLayout layoutPointsContainer;
    public final ProgressTitleBinding layoutProgressPoint1;
    public final ProgressTitleBinding layoutProgressPoint2;
    public final ProgressTitleBinding layoutProgressPoint3;
    public final ImageView imageFlag;

    public HeadWayBinding(HorizontalScrollView rootView, LinearLayout layoutPointsContainer, ProgressTitleBinding layoutProgressPoint1,
                          ProgressTitleBinding layoutProgressPoint2, ProgressTitleBinding layoutProgressPoint3, ImageView imageFlag) {
        this.rootView = rootView;
        this.scrollView = rootView;
        this.layoutPointsContainer = layoutPointsContainer;
        this.layoutProgressPoint1 = layoutProgressPoint1;
        this.layoutProgressPoint2 = layoutProgressPoint2;
        this.layoutProgressPoint3 = layoutProgressPoint3;
        this.imageFlag = imageFlag;
    }

    /**
     * Binds a bar that holds layout head_way; throws, naming the id, when a view is missing.
     */
    public static HeadWayBinding bind(View rootView) {
        // The positions in this array fix which constructor argument each found view becomes:
        // index 0 is the container, 1 to 3 are the points and 4 is the flag. Reordering the ids
        // without reordering the constructor call would cast views to the wrong types.
        int[] ids = {R.id.layoutPointsContainer, R.id.layoutProgressPoint1, R.id.layoutProgressPoint2, R.id.layoutProgressPoint3, R.id.imageFlag};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first null, so later ids are not searched. For example, a
            // missing layoutProgressPoint2 throws at i = 2 and names that id.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Throws ClassCastException if the root is not a HorizontalScrollView, if views[0] is not
        // a LinearLayout or if views[4] is not an ImageView.
        return new HeadWayBinding((HorizontalScrollView) rootView, (LinearLayout) views[0], ProgressTitleBinding.bindProgress(views[1]),
                ProgressTitleBinding.bindProgress(views[2]), ProgressTitleBinding.bindProgress(views[3]), (ImageView) views[4]);
    }

    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }
}
