/*
 * Binds the three views of R.layout.fragment_friends that callers use, a TabLayout, a ViewPager
 * and a CustomButton, under a LinearLayout root. inflate passes the inflated root to bind, which
 * resolves tabLayout, viewPager and btnFind in that order. bind throws a NullPointerException
 * naming the first of them that is missing. The ViewPager here is the androidx.viewpager class,
 * not ViewPager2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of layout fragment_friends that its callers read.
 */
public final class FragmentFriendsBinding implements ViewBinding {
    /**
     * Private, so the root is read only through getRoot.
     */
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final CustomButton btnFind;

    public FragmentFriendsBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager, CustomButton btnFind) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.btnFind = btnFind;
    }

    public static FragmentFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the layout's own root for bind. When attaching,
        // the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentFriendsBinding bind(View rootView) {
        int id = 0;
        // A null lookup breaks to the throw below with id still naming that view. The block's last
        // step returns, so the throw is reached only through a break.
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.btnFind;
            CustomButton btnFind = ViewBindings.findChildViewById(rootView, id);
            if (btnFind == null) {
                break missingId;
            }
            return new FragmentFriendsBinding((LinearLayout) rootView, tabLayout, viewPager, btnFind);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
