/*
 * Serves two popups with one class: inflate builds layoutType 0 and inflateSubscriptions builds
 * layoutType 1, each storing its widgets in the same shared fields. The four item fields are typed
 * Object because type 0 keeps ViewSwitchBinding steps there while type 1 keeps TextViews. getRoot
 * returns constraintOne for type 0 and groupOne as a FrameLayout otherwise. Most getters fit only
 * one type. getLayoutDisableLayer and getTextTitle switch on layoutType themselves, and
 * getLayoutRecyclerView and type 1's disable layer are found by id on each call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomRecyclerView;

public final class ScrollRecyclerBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    /**
     * Root of layoutType 1; in layoutType 0 it holds the message ConstraintLayout.
     */
    public final ViewGroup groupOne;
    /**
     * The frame v[0] in type 1; the No button in type 0.
     */
    public final FrameLayout frameLayout;
    public final CustomButton buttonOne;
    public final ImageView imageOne;
    /**
     * Root of type 0, which getRoot returns; the content layout in type 1.
     */
    public final ConstraintLayout constraintOne;
    public final TextView textOne;
    public final ImageView imageTwo;
    /**
     * The disable layer in type 0 and the did-you-know layout in type 1.
     */
    public final LinearLayout linearLayout;
    public final CircularProgressIndicator progressView;
    /**
     * Typed ViewGroup because it holds the recycler in type 1 and the Yes button in type 0.
     */
    public final ViewGroup recyclerGroup;
    public final ScrollView scrollView;
    /**
     * The title in type 0 and the remind text in type 1, which is why getTextTitle switches on
     * layoutType.
     */
    public final TextView textTwo;
    public final Object itemOne;
    public final Object itemTwo;
    public final Object itemThree;
    public final Object itemFour;

    /**
     * Type 0's constructor; its arguments follow the order of the casts in inflate, root first.
     */
    public ScrollRecyclerBinding(ConstraintLayout constraintLayout, CustomButton customButton,
        CustomButton customButtonOne, CustomButton customButtonTwo,
        CircularProgressIndicator progressView, ConstraintLayout groupOne, ImageView imageOne,
        ImageView imageTwo, LinearLayout linearLayout, ViewSwitchBinding itemOne,
        ViewSwitchBinding itemTwo, ViewSwitchBinding itemThree, ViewSwitchBinding itemFour,
        ScrollView scrollView, TextView textOne, TextView textTwo) {
        this.layoutType = 0;
        this.constraintOne = constraintLayout;
        this.buttonOne = customButton;
        this.frameLayout = customButtonOne;
        this.recyclerGroup = customButtonTwo;
        this.progressView = progressView;
        this.groupOne = groupOne;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.linearLayout = linearLayout;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    public View getRoot() {
        switch (this.layoutType) {
            case 0:
                // Type 0 returns its ConstraintLayout root directly; any other type casts groupOne
                // to FrameLayout.
                return this.constraintOne;
            default:
                return (FrameLayout) this.groupOne;
        }
    }

    /**
     * Type 1's constructor. textView3 to textView6 are the itemOne id, textRestore, textTitle and
     * the itemFour id, in that order.
     */
    public ScrollRecyclerBinding(FrameLayout frameLayout, FrameLayout frameLayout2,
        CustomButton customButton, ImageView imageView, ConstraintLayout constraintLayout,
        TextView textView, ImageView imageView2, LinearLayout linearLayout,
        CircularProgressIndicator progressView, CustomRecyclerView recyclerView,
        ScrollView scrollView, TextView textView2, TextView textView3, TextView textView4,
        TextView textView5, TextView textView6) {
        this.layoutType = 1;
        this.groupOne = frameLayout;
        this.frameLayout = frameLayout2;
        this.buttonOne = customButton;
        this.imageOne = imageView;
        this.constraintOne = constraintLayout;
        this.textOne = textView;
        this.imageTwo = imageView2;
        this.linearLayout = linearLayout;
        this.progressView = progressView;
        this.recyclerGroup = recyclerView;
        this.scrollView = scrollView;
        this.textTwo = textView2;
        this.itemOne = textView3;
        this.itemTwo = textView4;
        this.itemThree = textView5;
        this.itemFour = textView6;
    }

    /**
     * Layout 0, popup_learning_experience (LearningExperiencePopup). Each quiz step is bound by
     * ViewSwitchBinding.bindWithProgress.
     */
    public static ScrollRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.popup_learning_experience, parent, attachToParent);
        // Fifteen ids whose positions match the casts below; v[8] to v[11] are the step views that
        // become ViewSwitchBindings.
        View[] v = LayoutViews.find(root, R.id.buttonContinue, R.id.buttonNo, R.id.buttonYes,
            R.id.circularProgressIndicator, R.id.constraintLayoutMessage, R.id.imageHabby, R.id.imageMessageTail,
            R.id.layoutDisableLayer, R.id.learningExperience1, R.id.learningExperience2, R.id.learningExperience3,
            R.id.learningExperience4, R.id.scrollView, R.id.textOne, R.id.textTitle);
        // Each step is bound while the arguments are evaluated, so any exception from
        // bindWithProgress propagates out of inflate.
        return new ScrollRecyclerBinding((ConstraintLayout) root, (CustomButton) v[0], (CustomButton) v[1],
            (CustomButton) v[2], (CircularProgressIndicator) v[3], (ConstraintLayout) v[4], (ImageView) v[5],
            (ImageView) v[6], (LinearLayout) v[7], ViewSwitchBinding.bindWithProgress(v[8]),
            ViewSwitchBinding.bindWithProgress(v[9]), ViewSwitchBinding.bindWithProgress(v[10]),
            ViewSwitchBinding.bindWithProgress(v[11]), (ScrollView) v[12], (TextView) v[13], (TextView) v[14]);
    }

    /**
     * Layout 1, popup_subscriptions (SubscriptionsPopup). Its loading layer and the recycler's frame are
     * looked up by the getters.
     */
    public static ScrollRecyclerBinding inflateSubscriptions(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.popup_subscriptions, parent, attachToParent);
        // Seventeen ids, but only v[0] to v[14] reach the constructor.
        View[] v = LayoutViews.find(root, R.id.frameLayout, R.id.buttonContinue, R.id.imageIcon,
            R.id.layoutContent, R.id.textDescription, R.id.buttonClose, R.id.layoutDidYouKnow,
            R.id.loadingIndicatorProfile, R.id.recyclerView, R.id.scrollView, R.id.textRemind, R.id.itemOne,
            R.id.textRestore, R.id.textTitle, R.id.itemFour, R.id.layoutDisableLayer, R.id.layoutRecyclerView);
        // The root must be a FrameLayout, matching the cast getRoot applies for type 1.
        return new ScrollRecyclerBinding((FrameLayout) root, (FrameLayout) v[0], (CustomButton) v[1],
            (ImageView) v[2], (ConstraintLayout) v[3], (TextView) v[4], (ImageView) v[5], (LinearLayout) v[6],
            (CircularProgressIndicator) v[7], (CustomRecyclerView) v[8], (ScrollView) v[9], (TextView) v[10],
            (TextView) v[11], (TextView) v[12], (TextView) v[13], (TextView) v[14]);
    }

    // Both layouts
    public CustomButton getButtonContinue() { return buttonOne; }
    /**
     * Type 0 keeps the disable layer in linearLayout; type 1 searches its root on each call, and
     * findViewById returns null when the id is absent.
     */
    public View getLayoutDisableLayer() { return layoutType == 0 ? linearLayout : groupOne.findViewById(R.id.layoutDisableLayer); }
    /**
     * Type 0's title is textTwo, and type 1's is itemThree, cast back from Object.
     */
    public TextView getTextTitle() { return layoutType == 0 ? textTwo : (TextView) itemThree; }

    // Layout 0 (LearningExperiencePopup)
    public CustomButton getButtonNo() { return (CustomButton) frameLayout; }
    public CustomButton getButtonYes() { return (CustomButton) recyclerGroup; }
    public CircularProgressIndicator getCircularProgressIndicator() { return progressView; }
    /**
     * groupOne is the message layout only in type 0; in type 1 it is the FrameLayout root.
     */
    public ConstraintLayout getConstraintLayoutMessage() { return (ConstraintLayout) groupOne; }
    public ImageView getImageHabby() { return imageOne; }
    /**
     * These casts from Object fit type 0 only; on type 1 the item fields hold TextViews and the
     * cast throws ClassCastException.
     */
    public ViewSwitchBinding getLearningExperience1() { return (ViewSwitchBinding) itemOne; }
    public ViewSwitchBinding getLearningExperience2() { return (ViewSwitchBinding) itemTwo; }
    public ViewSwitchBinding getLearningExperience3() { return (ViewSwitchBinding) itemThree; }
    public ViewSwitchBinding getLearningExperience4() { return (ViewSwitchBinding) itemFour; }

    // Layout 1 (SubscriptionsPopup)
    public ImageView getButtonClose() { return imageTwo; }
    public ImageView getImageIcon() { return imageOne; }
    public ConstraintLayout getLayoutContent() { return constraintOne; }
    public LinearLayout getLayoutDidYouKnow() { return linearLayout; }
    /**
     * Searches from groupOne on each call; on type 0 that is the message layout, so the search
     * covers only its subtree.
     */
    public FrameLayout getLayoutRecyclerView() { return groupOne.findViewById(R.id.layoutRecyclerView); }
    public CircularProgressIndicator getLoadingIndicatorProfile() { return progressView; }
    /**
     * recyclerGroup holds the Yes button on type 0, so this getter fits type 1.
     */
    public CustomRecyclerView getRecyclerView() { return (CustomRecyclerView) recyclerGroup; }
    public TextView getTextDescription() { return textOne; }
    /**
     * textTwo is the remind text here but the title in type 0.
     */
    public TextView getTextRemind() { return textTwo; }
    public TextView getTextRestore() { return (TextView) itemTwo; }
}
