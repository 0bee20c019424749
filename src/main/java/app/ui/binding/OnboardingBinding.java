/*
 * Holds the views of a paged screen rooted in a FrameLayout: shadowed buttons, a dots indicator
 * next to a ViewPager2, two side panels, two text views and a nested binding. All of them are set
 * once by the constructor, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ShadowLayout primaryShadow;
    public final CustomButton primaryButton;
    public final ShadowLayout secondaryShadow;
    public final ShadowLayout tertiaryShadow;
    /**
     * Kept alongside viewPager; the constructor does not connect the two.
     */
    public final DotsIndicator dotsIndicator;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    /**
     * A nested binding object; its views are reached through it rather than through fields of this
     * class.
     */
    public final ViewSwitchBinding innerBinding;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ViewPager2 viewPager;
    /**
     * Stores all twelve arguments as given, without lookups or null checks.
     */
    public OnboardingBinding(FrameLayout rootView, ShadowLayout primaryShadow, CustomButton primaryButton, ShadowLayout secondaryShadow, ShadowLayout tertiaryShadow, DotsIndicator dotsIndicator, LinearLayout leftPanel, LinearLayout rightPanel, ViewSwitchBinding innerBinding, TextView titleText, TextView subtitleText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.primaryShadow = primaryShadow;
        this.primaryButton = primaryButton;
        this.secondaryShadow = secondaryShadow;
        this.tertiaryShadow = tertiaryShadow;
        this.dotsIndicator = dotsIndicator;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.innerBinding = innerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
