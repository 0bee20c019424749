/*
 * Holds the views of several small layouts in one class with three general view fields and a
 * variant: a labelled progress bar, an action dialog, a games-list row, an update popup, a
 * notification day block and a gift coin. The static bind and inflate methods find each layout's
 * children and pass them to a constructor, either with an explicit variant or by overload. getRoot
 * casts container to the root type that variant implies. The typed getters recast the general
 * fields and match only the layout that made the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fyber.fairbid.sdk.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

import androidx.viewbinding.ViewBindings;

public final class ProgressTitleBinding implements ViewBinding {
    // Layout variant this binding was created for; decides the type of the root view
    public final int variant;

    /**
     * The root view in every variant.
     */
    public final ViewGroup container;
    public final View buttonView;
    public final View frameView;
    public final View titleText;
    
    /**
     * Stores pass as the variant with no check against the type of container. bindActions,
     * inflate, bind and bindGiftCoin use this constructor.
     */
    public ProgressTitleBinding(ViewGroup container, View buttonView, View frameView, View titleText, int pass) {
        this.variant = pass;
        this.container = container;
        this.buttonView = buttonView;
        this.frameView = frameView;
        this.titleText = titleText;
    }
    /**
     * Looks up the progress bar and two text views in turn, setting i to each id first so that the
     * throw names the first one missing.
     */
    public static ProgressTitleBinding bindProgress(View view)  {
        int i = R.id.progressBar;
        // view1 is the same reference as view and is used only to build the error message.
        View view1 = view;
        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
        if(progressBar != null) {
            i = 2131363591;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131363591);
            if(textView != null) {
                i = 2131363602;
                TextView otherTextView = (TextView)ViewBindings.findChildViewById(view, 2131363602);
                if(otherTextView != null) {
                    // These argument types select the variant-6 constructor. progressBar goes into
                    // buttonView, the first text view into titleText, and the second into
                    // frameView, which getTextLabel reads.
                    return new ProgressTitleBinding(((ConstraintLayout)view), progressBar, textView, otherTextView);
                }
            }
        }
       
        // Reached only when a lookup returned null; i holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(i)));
    }
    /**
     * Runs the same fail-fast sequence for a CustomButton, a FrameLayout and a TextView.
     */
    public static ProgressTitleBinding bindActions(View view)  {
        int i = 2131362162;
        View view1 = view;
        CustomButton actionButton = (CustomButton)ViewBindings.findChildViewById(view, 2131362162);
        if(actionButton != null) {
            i = 2131362848;
            FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131362848);
            if(frameLayout != null) {
                i = 2131363578;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131363578);
                if(textView != null) {
                    // Variant 3 is the only one getRoot returns as a FrameLayout.
                    return new ProgressTitleBinding(((FrameLayout)view), actionButton, frameLayout, textView, 3);
                }
            }
        }
        
        // The message carries the resource name of the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(i)));
    }
    
    /**
     * samsung and lg both read container, so every branch returns container cast to
     * ConstraintLayout. getRoot uses this for variants 0, 1, 2, 4, 5 and 6.
     */
    public final ConstraintLayout getConstraintLayout() {
        int i = this.variant;
        ViewGroup samsung = this.container;
        ViewGroup lg = this.container;
        switch ( i ) {
            case 0:
                return (ConstraintLayout) lg;
            case 1:
                return (ConstraintLayout) lg;
            case 2:
                return (ConstraintLayout) lg;
            case 4:
                return (ConstraintLayout) samsung;
            case 5:
                return (ConstraintLayout) samsung;
            default:
                return (ConstraintLayout) lg;
        }
    }

    /**
     * Both branches cast container to LinearLayout. getRoot uses this for variant 7 and for any
     * value it does not list.
     */
    public final LinearLayout getLinearLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.container;
        switch ( i ) {
            case 7:
                return (LinearLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    @Override
    public final View getRoot() {
        // A variant outside 0 to 7 falls to the default and is treated as a LinearLayout root, so
        // the cast throws ClassCastException if container is anything else.
        switch ( this.variant ) {
            case 0:
                return this.getConstraintLayout();  
            case 1:
                return this.getConstraintLayout();
            case 2:
                return this.getConstraintLayout();
            case 3:
                // Variant 3 casts container directly instead of going through a helper.
                return (FrameLayout) container;
            case 4:
                return this.getConstraintLayout();
            case 5:
                return this.getConstraintLayout();
            case 6:
                return this.getConstraintLayout();
            case 7:
                return this.getLinearLayout();
            default:
                return this.getLinearLayout();
        }
    }

    /**
     * Variant 2, used by inflateUpdate; the parameter order is container, frameView, buttonView,
     * titleText.
     */
    public ProgressTitleBinding(ConstraintLayout container, FrameLayout frameView, CustomButton buttonView, CustomButton titleText) {
        this.variant = 2;
        this.container = container;
        this.frameView = frameView;
        this.buttonView = buttonView;
        this.titleText = titleText;
    }

    /**
     * Variant 6, reached from bindProgress; the second text view goes into frameView.
     */
    public ProgressTitleBinding(ConstraintLayout container, ProgressBar buttonView, TextView titleText, TextView frameView) {
        this.variant = 6;
        this.container = container;
        this.buttonView = buttonView;
        this.titleText = titleText;
        this.frameView = frameView;
    }

    /**
     * Layout progress_title, the game of the day in the games list; a LinearLayout, variant 7.
     */
    public static ProgressTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through to LayoutViews.inflate.
        View root = LayoutViews.inflate(inflater, R.layout.progress_title, parent, attachToParent);
        View[] v = LayoutViews.find(root, R.id.buttonTry, R.id.imageGamePreview, R.id.textTitle);
        // buttonTry, imageGamePreview and textTitle land in buttonView, frameView and titleText.
        return new ProgressTitleBinding((LinearLayout) root, v[0], v[1], v[2], 7);
    }

    /**
     * Layout popup_update (UpdatePopup), variant 2.
     */
    public static ProgressTitleBinding inflateUpdate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.popup_update, parent, attachToParent);
        View[] v = LayoutViews.find(root, R.id.buttonClose, R.id.buttonLater, R.id.buttonUpdate);
        // The FrameLayout second argument selects the variant-2 constructor over variant 6.
        // buttonClose ends in frameView, buttonLater in buttonView and buttonUpdate in titleText.
        return new ProgressTitleBinding((ConstraintLayout) root, (FrameLayout) v[0], (CustomButton) v[1], (CustomButton) v[2]);
    }

    /**
     * Layout dialog_count_haby (CountHabyDialog), bound by bindActions.
     */
    public static ProgressTitleBinding inflateActions(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A missing child makes this throw bindActions' NullPointerException, which names the
        // missing id.
        return bindActions(LayoutViews.inflate(inflater, R.layout.dialog_count_haby, parent, attachToParent));
    }

    /**
     * Layout item_notification_block, a day of the notification centre; a LinearLayout, variant 7. It has no
     * view for frameView.
     */
    public static ProgressTitleBinding bind(View view) {
        View[] v = LayoutViews.find(view, R.id.recyclerView, R.id.titleText);
        // The recyclerView goes into buttonView, where getRecyclerView reads it, and frameView
        // stays null.
        return new ProgressTitleBinding((LinearLayout) view, v[0], null, v[1], 7);
    }

    /**
     * Layout gift_coin, merged into GiftCoinView, a ConstraintLayout; variant 0.
     */
    public static ProgressTitleBinding bindGiftCoin(View view) {
        View[] v = LayoutViews.find(view, R.id.imageCoin, R.id.image, R.id.text);
        // imageCoin, image and text fill buttonView, frameView and titleText, and getRoot returns
        // the root as a ConstraintLayout for variant 0.
        return new ProgressTitleBinding((ConstraintLayout) view, v[0], v[1], v[2], 0);
    }

    // bindProgress (HeadWayProgressBar's sections)
    public ProgressBar getProgressBar() { return (ProgressBar) buttonView; }
    /**
     * Returns the second text view that bindProgress found.
     */
    public TextView getTextLabel() { return (TextView) frameView; }

    // progress_title (GamesRecyclerViewAdapter)
    public CustomButton getButtonTry() { return (CustomButton) buttonView; }
    public ImageView getImageGamePreview() { return (ImageView) frameView; }
    public TextView getTextTitle() { return (TextView) titleText; }

    // popup_update (UpdatePopup)
    public FrameLayout getButtonClose() { return (FrameLayout) frameView; }
    public CustomButton getButtonLater() { return (CustomButton) buttonView; }
    /**
     * buttonUpdate sits in titleText, so on this layout getTextTitle and getText read the same
     * field.
     */
    public CustomButton getButtonUpdate() { return (CustomButton) titleText; }

    // item_notification_block (NotificationBlockAdapter)
    public View getRecyclerView() { return buttonView; }

    // gift_coin (GiftCoinView)
    public ImageView getImage() { return (ImageView) frameView; }
    /**
     * The gift-coin getters reuse the fields that the progress_title and popup_update getters
     * read, each with its own cast.
     */
    public ImageView getImageCoin() { return (ImageView) buttonView; }
    public TextView getText() { return (TextView) titleText; }
}
