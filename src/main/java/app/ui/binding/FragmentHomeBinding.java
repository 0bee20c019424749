/*
 * Holds the home screen's root FrameLayout and fourteen views found under it: a pager, three
 * navigation groups (Discover, Games, Profile) each made of a container, an icon and a label, and
 * a container with three special text buttons. inflate builds the tree and passes it to bind. bind
 * checks every view in a fixed order and throws at the first absent one. The constructor stores
 * the pager under two field names, so both reads give one object. getRoot hands back the cast root
 * for display.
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
import androidx.viewpager.widget.ViewPager;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_home that its callers read.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Private; read through getRoot.
     */
    private final FrameLayout rootView;
    /**
     * Set from the same constructor argument as pager, so a change made through either field is
     * seen through the other.
     */
    public final ViewPager viewPager;
    /** The pager under the name the click listener reads it by. */
    public final ViewPager pager;
    /**
     * The nine fields of the three navigation groups are looked up separately. bind does not check
     * that an icon or label sits inside its container, only that each id exists under the root.
     */
    public final LinearLayout buttonDiscover;
    public final ImageView iconDiscover;
    public final TextView textDiscoverButton;
    public final LinearLayout buttonGames;
    public final ImageView iconGames;
    public final TextView textGamesButton;
    public final LinearLayout buttonProfile;
    public final ImageView iconProfile;
    public final TextView textProfileButton;
    /**
     * Found on its own by id; nothing here ties the three text buttons below to it as their
     * parent.
     */
    public final LinearLayout layoutSpecialButtons;
    /**
     * The three special buttons are TextViews, so callers handle clicks and text through TextView
     * and View methods.
     */
    public final TextView buttonTimeOffer;
    public final TextView buttonRateUs;
    public final TextView buttonRandomKeyfact;

    /**
     * Takes fourteen views besides the root. pager has no parameter of its own; it is filled from
     * viewPager.
     */
    public FragmentHomeBinding(FrameLayout rootView, ViewPager viewPager, LinearLayout buttonDiscover, ImageView iconDiscover, TextView textDiscoverButton, LinearLayout buttonGames, ImageView iconGames, TextView textGamesButton, LinearLayout buttonProfile, ImageView iconProfile, TextView textProfileButton, LinearLayout layoutSpecialButtons, TextView buttonTimeOffer, TextView buttonRateUs, TextView buttonRandomKeyfact) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        // Second reference to the same pager, not a copy.
        this.pager = viewPager;
        this.buttonDiscover = buttonDiscover;
        this.iconDiscover = iconDiscover;
        this.textDiscoverButton = textDiscoverButton;
        this.buttonGames = buttonGames;
        this.iconGames = iconGames;
        this.textGamesButton = textGamesButton;
        this.buttonProfile = buttonProfile;
        this.iconProfile = iconProfile;
        this.textProfileButton = textProfileButton;
        this.layoutSpecialButtons = layoutSpecialButtons;
        this.buttonTimeOffer = buttonTimeOffer;
        this.buttonRateUs = buttonRateUs;
        this.buttonRandomKeyfact = buttonRandomKeyfact;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated detached and added by addView only when attachToParent is true, which
     * then requires a non-null parent. bind checks the tree the same way in both cases.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentHomeBinding bind(View rootView) {
        // Lookups run in field order: pager, the three groups, the special container, then its
        // three buttons. The first null throws and stops the rest.
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
        }
        // Discover group: container, icon, label.
        LinearLayout buttonDiscover = ViewBindings.findChildViewById(rootView, R.id.buttonDiscover);
        if (buttonDiscover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonDiscover));
        }
        ImageView iconDiscover = ViewBindings.findChildViewById(rootView, R.id.iconDiscover);
        if (iconDiscover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconDiscover));
        }
        TextView textDiscoverButton = ViewBindings.findChildViewById(rootView, R.id.textDiscoverButton);
        if (textDiscoverButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textDiscoverButton));
        }
        // Games group, checked the same way as Discover.
        LinearLayout buttonGames = ViewBindings.findChildViewById(rootView, R.id.buttonGames);
        if (buttonGames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonGames));
        }
        ImageView iconGames = ViewBindings.findChildViewById(rootView, R.id.iconGames);
        if (iconGames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconGames));
        }
        TextView textGamesButton = ViewBindings.findChildViewById(rootView, R.id.textGamesButton);
        if (textGamesButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textGamesButton));
        }
        // Profile group; its three views must all exist before the special buttons are searched.
        LinearLayout buttonProfile = ViewBindings.findChildViewById(rootView, R.id.buttonProfile);
        if (buttonProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonProfile));
        }
        ImageView iconProfile = ViewBindings.findChildViewById(rootView, R.id.iconProfile);
        if (iconProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconProfile));
        }
        TextView textProfileButton = ViewBindings.findChildViewById(rootView, R.id.textProfileButton);
        if (textProfileButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textProfileButton));
        }
        // The special container is checked before its buttons, so when both are absent the message
        // names the container.
        LinearLayout layoutSpecialButtons = ViewBindings.findChildViewById(rootView, R.id.layoutSpecialButtons);
        if (layoutSpecialButtons == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutSpecialButtons));
        }
        // Each of the three special buttons has its own throw naming its id.
        TextView buttonTimeOffer = ViewBindings.findChildViewById(rootView, R.id.buttonTimeOffer);
        if (buttonTimeOffer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonTimeOffer));
        }
        TextView buttonRateUs = ViewBindings.findChildViewById(rootView, R.id.buttonRateUs);
        if (buttonRateUs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonRateUs));
        }
        TextView buttonRandomKeyfact = ViewBindings.findChildViewById(rootView, R.id.buttonRandomKeyfact);
        if (buttonRandomKeyfact == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonRandomKeyfact));
        }
        // Argument order must match the constructor's. Many arguments share a type (LinearLayout,
        // ImageView, TextView), so a swap compiles and binds the wrong view. The FrameLayout cast
        // throws ClassCastException for any other root type.
        return new FragmentHomeBinding((FrameLayout) rootView, viewPager, buttonDiscover, iconDiscover, textDiscoverButton, buttonGames, iconGames, textGamesButton, buttonProfile, iconProfile, textProfileButton, layoutSpecialButtons, buttonTimeOffer, buttonRateUs, buttonRandomKeyfact);
    }
}
