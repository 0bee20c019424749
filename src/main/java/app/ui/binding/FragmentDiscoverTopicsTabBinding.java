/*
 * Gathers the views of R.layout.fragment_discover_topics_tab, whose root is a SwipeRefreshLayout,
 * into one object. inflate hands the inflated root to bind, which checks eleven child ids one by
 * one and throws a NullPointerException naming the first absent one. The newTopicCard view is then
 * wrapped in its own ViewNewTopicCardBinding. The constructor stores its thirteen arguments and
 * also fills four alias fields, so the root and the three ExpandableView sections can each be read
 * under two names that point at the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.dalnolor.haby.android.databinding.ViewNewTopicCardBinding;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.ExpandableView;
import com.dalnolor.haby.android.presentation.custom.PracticeSessionView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * The views of layout fragment_discover_topics_tab that its callers read.
 */
public final class FragmentDiscoverTopicsTabBinding implements ViewBinding {
    /**
     * Private, but the same root is also public as refresher and swipeRefreshLayout, because bind
     * passes the root as both the first and the last constructor argument.
     */
    private final SwipeRefreshLayout rootView;
    public final NestedScrollView scrollView;
    public final PracticeSessionView practiceSessionView;
    /**
     * checkListCard is the same PracticeSessionView class as practiceSessionView, but it is a
     * separate view under its own id.
     */
    public final PracticeSessionView checkListCard;
    public final ExpandableView expandableRecent;
    public final ViewPager2 viewPagerRecentTopics;
    public final DotsIndicator dotsIndicator;
    public final ExpandableView expandableSpecial;
    public final RecyclerView specialTopics;
    public final ExpandableView expandableOther;
    public final RecyclerView freeTopics;
    /**
     * Holds the binding that ViewNewTopicCardBinding.bind built from the newTopicCard view, not
     * the view itself.
     */
    public final ViewNewTopicCardBinding newTopicCard;
    /**
     * Set from the root in bind, so it is the same SwipeRefreshLayout that getRoot returns.
     */
    public final SwipeRefreshLayout refresher;
    /** The same views under the names the scroll and refresh helpers use. */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ExpandableView firstTopicsSection;
    public final ExpandableView secondTopicsSection;
    public final ExpandableView otherTopicsSection;

    public FragmentDiscoverTopicsTabBinding(SwipeRefreshLayout rootView, NestedScrollView scrollView, PracticeSessionView practiceSessionView, PracticeSessionView checkListCard, ExpandableView expandableRecent, ViewPager2 viewPagerRecentTopics, DotsIndicator dotsIndicator, ExpandableView expandableSpecial, RecyclerView specialTopics, ExpandableView expandableOther, RecyclerView freeTopics, ViewNewTopicCardBinding newTopicCard, SwipeRefreshLayout refresher) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.practiceSessionView = practiceSessionView;
        this.checkListCard = checkListCard;
        this.expandableRecent = expandableRecent;
        this.viewPagerRecentTopics = viewPagerRecentTopics;
        this.dotsIndicator = dotsIndicator;
        this.expandableSpecial = expandableSpecial;
        this.specialTopics = specialTopics;
        this.expandableOther = expandableOther;
        this.freeTopics = freeTopics;
        this.newTopicCard = newTopicCard;
        this.refresher = refresher;
        this.swipeRefreshLayout = refresher;
        // The three section aliases pair by order: first is expandableRecent, second is
        // expandableSpecial and other is expandableOther. Each alias is the same ExpandableView,
        // so state changed through one name is seen through the other.
        this.firstTopicsSection = expandableRecent;
        this.secondTopicsSection = expandableSpecial;
        this.otherTopicsSection = expandableOther;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoverTopicsTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the SwipeRefreshLayout root itself for bind. With
        // attachToParent true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_discover_topics_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentDiscoverTopicsTabBinding bind(View rootView) {
        // Each lookup here throws directly with its own id instead of breaking out of a labelled
        // block. The result is the same: the first missing id, in this order, is reported.
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scrollView));
        }
        PracticeSessionView practiceSessionView = ViewBindings.findChildViewById(rootView, R.id.practiceSessionView);
        if (practiceSessionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.practiceSessionView));
        }
        PracticeSessionView checkListCard = ViewBindings.findChildViewById(rootView, R.id.checkListCard);
        if (checkListCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkListCard));
        }
        ExpandableView expandableRecent = ViewBindings.findChildViewById(rootView, R.id.expandableRecent);
        if (expandableRecent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandableRecent));
        }
        ViewPager2 viewPagerRecentTopics = ViewBindings.findChildViewById(rootView, R.id.viewPagerRecentTopics);
        if (viewPagerRecentTopics == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPagerRecentTopics));
        }
        DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, R.id.dotsIndicator);
        if (dotsIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dotsIndicator));
        }
        ExpandableView expandableSpecial = ViewBindings.findChildViewById(rootView, R.id.expandableSpecial);
        if (expandableSpecial == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandableSpecial));
        }
        RecyclerView specialTopics = ViewBindings.findChildViewById(rootView, R.id.specialTopics);
        if (specialTopics == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.specialTopics));
        }
        ExpandableView expandableOther = ViewBindings.findChildViewById(rootView, R.id.expandableOther);
        if (expandableOther == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandableOther));
        }
        RecyclerView freeTopics = ViewBindings.findChildViewById(rootView, R.id.freeTopics);
        if (freeTopics == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.freeTopics));
        }
        // Found as a plain View first, so that its null check and message match the others before
        // the nested binding is built from it.
        View newTopicCardView = ViewBindings.findChildViewById(rootView, R.id.newTopicCard);
        if (newTopicCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.newTopicCard));
        }
        // Runs only after all eleven lookups have passed. Any failure inside this nested bind
        // comes from ViewNewTopicCardBinding, not from the checks above.
        ViewNewTopicCardBinding newTopicCard = ViewNewTopicCardBinding.bind(newTopicCardView);
        // rootView is cast to SwipeRefreshLayout twice, once as the root and once as refresher. A
        // layout with another root type therefore throws ClassCastException here, after all the
        // lookups have succeeded.
        return new FragmentDiscoverTopicsTabBinding((SwipeRefreshLayout) rootView, scrollView, practiceSessionView, checkListCard, expandableRecent, viewPagerRecentTopics, dotsIndicator, expandableSpecial, specialTopics, expandableOther, freeTopics, newTopicCard, (SwipeRefreshLayout) rootView);
    }
}
