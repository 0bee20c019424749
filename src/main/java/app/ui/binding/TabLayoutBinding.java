/*
 * Holds a LinearLayout root with a TabLayout, a ViewPager and a second LinearLayout. There is no
 * factory, so the caller passes every view, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LinearLayout linearLayout;

    /**
     * The first LinearLayout is the root and the second is stored in linearLayout; swapping the
     * two changes what getRoot returns.
     */
    public TabLayoutBinding(LinearLayout linearLayout, LinearLayout linearLayoutOne, TabLayout tabLayout,
        ViewPager viewPager) {
        this.rootLayout = linearLayout;
        this.linearLayout = linearLayoutOne;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
