/*
 * Holds direct references to the views of an already inflated streak layout, so callers avoid
 * repeated id lookups. bind walks the ids one by one inside a labeled block, keeping the current
 * id in a local. The first lookup that returns null breaks out of the block, and that id is turned
 * into its resource name for the exception. The two shop rows are included layouts, so their
 * container views are found here and then bound by their own binding classes. The class only binds
 * a view that already exists; it does not inflate one.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ItemShopButtonBinding;
import app.ui.binding.ItemShopFreezeBinding;
import com.dalnolor.haby.android.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * The views of layout active_day_streak that ActiveDayStreakView reads, bound on the view it is inflated into: the four
 * statistic tabs, the opened tab's title, calendar and detail list, and the shop's outfit and freeze rows.
 */
public final class ActiveDayStreakBinding implements ViewBinding {
    /**
     * All fields are public and final, set once by the constructor. Each of the four tabs has a
     * button view and a count TextView. The practice, completed and coins tabs also carry a
     * location view; the active tab has none.
     */
    public final FrameLayout rootView;
    public final View btnActiveTab;
    public final TextView activeDaysText;
    public final View btnPracticeTab;
    public final TextView daysPracticedText;
    public final View locationPractice;
    public final View btnCompletedTab;
    public final TextView lessonsText;
    public final View locationCompleted;
    public final View btnCoinsTab;
    public final TextView coinsText;
    public final View locationCoins;
    public final View shadow;
    public final ImageView imgTriangle;
    public final LinearLayout layoutTitle;
    public final TextView textTitle;
    public final ImageView icClose;
    public final ImageView imgTitleSeparator;
    public final MaterialCalendarView calendarView;
    public final RecyclerView recyclerItems;
    public final ImageView habyOutlookSeparator;
    /**
     * These two fields hold nested bindings, not views. Their own roots are the container views
     * found in bind.
     */
    public final ItemShopButtonBinding habyOutlookContainer;
    public final ItemShopFreezeBinding freezeContainer;

    /**
     * Stores the arguments as given without checking them, so only bind guarantees non-null views.
     * A caller constructing this directly must supply every view itself.
     */
    public ActiveDayStreakBinding(FrameLayout rootView, View btnActiveTab, TextView activeDaysText, View btnPracticeTab, TextView daysPracticedText, View locationPractice, View btnCompletedTab, TextView lessonsText, View locationCompleted, View btnCoinsTab, TextView coinsText, View locationCoins, View shadow, ImageView imgTriangle, LinearLayout layoutTitle, TextView textTitle, ImageView icClose, ImageView imgTitleSeparator, MaterialCalendarView calendarView, RecyclerView recyclerItems, ImageView habyOutlookSeparator, ItemShopButtonBinding habyOutlookContainer, ItemShopFreezeBinding freezeContainer) {
        this.rootView = rootView;
        this.btnActiveTab = btnActiveTab;
        this.activeDaysText = activeDaysText;
        this.btnPracticeTab = btnPracticeTab;
        this.daysPracticedText = daysPracticedText;
        this.locationPractice = locationPractice;
        this.btnCompletedTab = btnCompletedTab;
        this.lessonsText = lessonsText;
        this.locationCompleted = locationCompleted;
        this.btnCoinsTab = btnCoinsTab;
        this.coinsText = coinsText;
        this.locationCoins = locationCoins;
        this.shadow = shadow;
        this.imgTriangle = imgTriangle;
        this.layoutTitle = layoutTitle;
        this.textTitle = textTitle;
        this.icClose = icClose;
        this.imgTitleSeparator = imgTitleSeparator;
        this.calendarView = calendarView;
        this.recyclerItems = recyclerItems;
        this.habyOutlookSeparator = habyOutlookSeparator;
        this.habyOutlookContainer = habyOutlookContainer;
        this.freezeContainer = freezeContainer;
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ActiveDayStreakBinding bind(View rootView) {
        // The 0 is never reported. The first statement in the block overwrites it, and every later
        // break happens after id has been set to the id just looked up.
        int id = 0;
        // Leaving this block by break skips the return at its end and lands on the throw. Only a
        // full run with every view found reaches the return.
        missingId: {
            // Lookups go in field order and stop at the first miss. When several views are absent,
            // only the first one in this sequence is named.
            id = R.id.btnActiveTab;
            View btnActiveTab = ViewBindings.findChildViewById(rootView, id);
            if (btnActiveTab == null) {
                break missingId;
            }
            id = R.id.activeDaysText;
            // findChildViewById is generic, so the result is assigned straight to TextView. A view
            // with this id but of another type fails with ClassCastException, not with the
            // missing-view error.
            TextView activeDaysText = ViewBindings.findChildViewById(rootView, id);
            if (activeDaysText == null) {
                break missingId;
            }
            id = R.id.btnPracticeTab;
            View btnPracticeTab = ViewBindings.findChildViewById(rootView, id);
            if (btnPracticeTab == null) {
                break missingId;
            }
            id = R.id.daysPracticedText;
            TextView daysPracticedText = ViewBindings.findChildViewById(rootView, id);
            if (daysPracticedText == null) {
                break missingId;
            }
            id = R.id.locationPractice;
            View locationPractice = ViewBindings.findChildViewById(rootView, id);
            if (locationPractice == null) {
                break missingId;
            }
            id = R.id.btnCompletedTab;
            View btnCompletedTab = ViewBindings.findChildViewById(rootView, id);
            if (btnCompletedTab == null) {
                break missingId;
            }
            id = R.id.lessonsText;
            TextView lessonsText = ViewBindings.findChildViewById(rootView, id);
            if (lessonsText == null) {
                break missingId;
            }
            id = R.id.locationCompleted;
            View locationCompleted = ViewBindings.findChildViewById(rootView, id);
            if (locationCompleted == null) {
                break missingId;
            }
            id = R.id.btnCoinsTab;
            View btnCoinsTab = ViewBindings.findChildViewById(rootView, id);
            if (btnCoinsTab == null) {
                break missingId;
            }
            id = R.id.coinsText;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }
            id = R.id.locationCoins;
            View locationCoins = ViewBindings.findChildViewById(rootView, id);
            if (locationCoins == null) {
                break missingId;
            }
            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }
            id = R.id.imgTriangle;
            ImageView imgTriangle = ViewBindings.findChildViewById(rootView, id);
            if (imgTriangle == null) {
                break missingId;
            }
            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.icClose;
            ImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }
            id = R.id.imgTitleSeparator;
            ImageView imgTitleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleSeparator == null) {
                break missingId;
            }
            id = R.id.calendarView;
            MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }
            id = R.id.recyclerItems;
            RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItems == null) {
                break missingId;
            }
            id = R.id.habyOutlookSeparator;
            ImageView habyOutlookSeparator = ViewBindings.findChildViewById(rootView, id);
            if (habyOutlookSeparator == null) {
                break missingId;
            }
            // The container is fetched as a plain View because the include's contents are bound
            // separately on the next line.
            id = R.id.habyOutlookContainer;
            View habyOutlookContainerView = ViewBindings.findChildViewById(rootView, id);
            if (habyOutlookContainerView == null) {
                break missingId;
            }
            // This runs before freezeContainer is looked up, so anything
            // ItemShopButtonBinding.bind throws comes ahead of a missing-freezeContainer error.
            ItemShopButtonBinding habyOutlookContainer = ItemShopButtonBinding.bind(habyOutlookContainerView);
            id = R.id.freezeContainer;
            View freezeContainerView = ViewBindings.findChildViewById(rootView, id);
            if (freezeContainerView == null) {
                break missingId;
            }
            ItemShopFreezeBinding freezeContainer = ItemShopFreezeBinding.bind(freezeContainerView);
            // The cast assumes the root passed in is a FrameLayout. Any other root type throws
            // ClassCastException here, after all child lookups have succeeded.
            return new ActiveDayStreakBinding((FrameLayout) rootView, btnActiveTab, activeDaysText, btnPracticeTab, daysPracticedText, locationPractice, btnCompletedTab, lessonsText, locationCompleted, btnCoinsTab, coinsText, locationCoins, shadow, imgTriangle, layoutTitle, textTitle, icClose, imgTitleSeparator, calendarView, recyclerItems, habyOutlookSeparator, habyOutlookContainer, freezeContainer);
        }
        // getResourceName turns the numeric id back into its full package:type/name form; for
        // example, a missing calendar reports the calendarView id's full name. That call itself
        // throws Resources.NotFoundException if the id is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the same FrameLayout that bind received.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
