/*
 * Finds and holds the views of a FrameLayout screen with two CustomButtons, a circular progress
 * indicator, an image, a FlowLayout of tags and two text views. bind looks the children up one by
 * one and builds the binding only when all nine required ids resolve. The getters then return
 * stored fields, except getLayoutDisableLayer, which searches the root again on each call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fyber.fairbid.sdk.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.nex3z.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class ExerciseFlowBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CustomButton primaryButton;
    public final CustomButton secondaryButton;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView imageView;
    public final FlowLayout flowLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Stores the eight views as given; bind is the path that checks each one is present first.
     */
    public ExerciseFlowBinding(FrameLayout rootView, CustomButton primaryButton, CustomButton secondaryButton, CircularProgressIndicator progressIndicator, ImageView imageView, FlowLayout flowLayout, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressIndicator = progressIndicator;
        this.imageView = imageView;
        this.flowLayout = flowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each step writes the id it is about to look up into id before the lookup. When a lookup
     * returns null, control drops out of the nested ifs with id naming exactly that view, and the
     * exception below reports it. For example, if every view up to the FlowLayout exists but the
     * FlowLayout is missing, id holds the FlowLayout's id when control reaches the throw.
     */
    public static ExerciseFlowBinding bind(View view)  {
        int id = 2131362226;
        CustomButton primaryButton = (CustomButton)ViewBindings.findChildViewById(view, 2131362226);
        if(primaryButton != null) {
            id = 2131362240;
            CustomButton secondaryButton = (CustomButton)ViewBindings.findChildViewById(view, 2131362240);
            if(secondaryButton != null) {
                id = 2131362329;
                CircularProgressIndicator indicator = (CircularProgressIndicator)ViewBindings.findChildViewById(view, 2131362329);
                if(indicator != null) {
                    id = 2131362840;
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362840);
                    if(imageView != null) {
                        id = 2131363408;
                        // The ScrollView and the LinearLayout below are only checked for presence;
                        // neither is kept in the binding.
                        if(((ScrollView)ViewBindings.findChildViewById(view, 2131363408)) != null) {
                            id = 2131363526;
                            if(((LinearLayout)ViewBindings.findChildViewById(view, 2131363526)) != null) {
                                id = 2131363527;
                                FlowLayout flowLayout = (FlowLayout)ViewBindings.findChildViewById(view, 2131363527);
                                if(flowLayout != null) {
                                    id = 2131363556;
                                    TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131363556);
                                    if(titleText != null) {
                                        id = R.id.textTitle;
                                        TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, R.id.textTitle);
                                        if(subtitleText != null) {
                                            // The root cast throws ClassCastException if view is
                                            // not a FrameLayout.
                                            return new ExerciseFlowBinding(((FrameLayout)view), primaryButton, secondaryButton, indicator, imageView, flowLayout, titleText, subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id is the last id tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public CustomButton getButtonSelectAll() { return primaryButton; }

    public CircularProgressIndicator getCircularProgressIndicator() { return progressIndicator; }

    /**
     * The loading layer over the popup; bind does not require it.
     */
    public View getLayoutDisableLayer() { return ViewBindings.findChildViewById(rootView, R.id.layoutDisableLayer); }

    public FlowLayout getTagsFlowLayout() { return flowLayout; }

    /**
     * The getter names do not follow the field names. getTextDescription returns titleText, and
     * getTextTitle returns subtitleText, the view that bind found by R.id.textTitle.
     */
    public TextView getTextDescription() { return titleText; }

    public TextView getTextTitle() { return subtitleText; }
}
