/*
 * Holds the views of the shared view_toolbar layout as typed fields: back, title, progress,
 * onboarding step, level and mode, plus a row of action buttons with their icons. inflate builds
 * the layout, and bind resolves every child by id inside one labeled block. bind tracks the id
 * currently being looked up, so a single throw can report whichever view was absent.
 */
package com.dalnolor.haby.android.presentation.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout view_toolbar that its screen reads.
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * Public and final here, so callers may read the root directly as well as through getRoot.
     */
    public final LinearLayout rootView;
    public final FrameLayout buttonBack;
    public final FrameLayout layoutTextTitleContainer;
    public final TextView textTitle;
    public final ProgressBar progressBar;
    public final LinearLayout containerOnBoardingStep;
    public final TextView textStep;
    public final LinearLayout layoutLevel;
    public final ImageView modeIcon;
    public final FrameLayout buttonCondition;
    public final ImageView conditionIcon;
    public final FrameLayout buttonSkip;
    public final ImageView imageLock;
    public final FrameLayout buttonFontSize;
    public final ImageView fontSizeIcon;
    public final FrameLayout buttonInfo;
    public final ImageView infoIcon;
    public final FrameLayout buttonPause;
    public final FrameLayout buttonNoAds;
    public final FrameLayout buttonLogout;
    public final FrameLayout buttonClose;

    /**
     * Stores the views as given without checks; only bind guarantees that each one is non-null.
     */
    public ToolbarBinding(LinearLayout rootView, FrameLayout buttonBack, FrameLayout layoutTextTitleContainer, TextView textTitle, ProgressBar progressBar, LinearLayout containerOnBoardingStep, TextView textStep, LinearLayout layoutLevel, ImageView modeIcon, FrameLayout buttonCondition, ImageView conditionIcon, FrameLayout buttonSkip, ImageView imageLock, FrameLayout buttonFontSize, ImageView fontSizeIcon, FrameLayout buttonInfo, ImageView infoIcon, FrameLayout buttonPause, FrameLayout buttonNoAds, FrameLayout buttonLogout, FrameLayout buttonClose) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.layoutTextTitleContainer = layoutTextTitleContainer;
        this.textTitle = textTitle;
        this.progressBar = progressBar;
        this.containerOnBoardingStep = containerOnBoardingStep;
        this.textStep = textStep;
        this.layoutLevel = layoutLevel;
        this.modeIcon = modeIcon;
        this.buttonCondition = buttonCondition;
        this.conditionIcon = conditionIcon;
        this.buttonSkip = buttonSkip;
        this.imageLock = imageLock;
        this.buttonFontSize = buttonFontSize;
        this.fontSizeIcon = fontSizeIcon;
        this.buttonInfo = buttonInfo;
        this.infoIcon = infoIcon;
        this.buttonPause = buttonPause;
        this.buttonNoAds = buttonNoAds;
        this.buttonLogout = buttonLogout;
        this.buttonClose = buttonClose;
    }

    /**
     * With a null parent, the root gets no layout params from a parent, so its layout_ attributes
     * are dropped until it is added somewhere.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the returned view is the toolbar root and not the
        // parent.
        View root = inflater.inflate(R.layout.view_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ToolbarBinding bind(View rootView) {
        // The initial 0 never reaches the throw, because every break follows an assignment of a
        // real id, so id always names the lookup that failed.
        int id = 0;
        // The block is left only through a break, since the success path returns from inside it;
        // reaching the code after the block therefore means a view was missing.
        missingId: {
            id = R.id.buttonBack;
            // Lookups run in field order, so if several views are missing, only the first one
            // missing in this order is reported.
            FrameLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.layoutTextTitleContainer;
            FrameLayout layoutTextTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextTitleContainer == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // containerOnBoardingStep and textStep are required like the others, so any layout
            // used with this binding must always contain them.
            id = R.id.containerOnBoardingStep;
            LinearLayout containerOnBoardingStep = ViewBindings.findChildViewById(rootView, id);
            if (containerOnBoardingStep == null) {
                break missingId;
            }
            id = R.id.textStep;
            TextView textStep = ViewBindings.findChildViewById(rootView, id);
            if (textStep == null) {
                break missingId;
            }
            id = R.id.layoutLevel;
            LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) {
                break missingId;
            }
            // modeIcon, conditionIcon, fontSizeIcon and infoIcon are required just like the
            // buttons, so a layout lacking any one of these icons fails bind.
            id = R.id.modeIcon;
            ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeIcon == null) {
                break missingId;
            }
            id = R.id.buttonCondition;
            FrameLayout buttonCondition = ViewBindings.findChildViewById(rootView, id);
            if (buttonCondition == null) {
                break missingId;
            }
            id = R.id.conditionIcon;
            ImageView conditionIcon = ViewBindings.findChildViewById(rootView, id);
            if (conditionIcon == null) {
                break missingId;
            }
            id = R.id.buttonSkip;
            FrameLayout buttonSkip = ViewBindings.findChildViewById(rootView, id);
            if (buttonSkip == null) {
                break missingId;
            }
            id = R.id.imageLock;
            ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
            if (imageLock == null) {
                break missingId;
            }
            id = R.id.buttonFontSize;
            FrameLayout buttonFontSize = ViewBindings.findChildViewById(rootView, id);
            if (buttonFontSize == null) {
                break missingId;
            }
            id = R.id.fontSizeIcon;
            ImageView fontSizeIcon = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeIcon == null) {
                break missingId;
            }
            id = R.id.buttonInfo;
            FrameLayout buttonInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonInfo == null) {
                break missingId;
            }
            id = R.id.infoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }
            // The trailing buttons, pause through close, are looked up last, so a missing one is
            // reported only if every earlier view was found.
            id = R.id.buttonPause;
            FrameLayout buttonPause = ViewBindings.findChildViewById(rootView, id);
            if (buttonPause == null) {
                break missingId;
            }
            id = R.id.buttonNoAds;
            FrameLayout buttonNoAds = ViewBindings.findChildViewById(rootView, id);
            if (buttonNoAds == null) {
                break missingId;
            }
            id = R.id.buttonLogout;
            FrameLayout buttonLogout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogout == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            FrameLayout buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            // Reached only when all twenty lookups succeeded. The cast requires the layout's top
            // view to be a LinearLayout, or it throws a ClassCastException.
            return new ToolbarBinding((LinearLayout) rootView, buttonBack, layoutTextTitleContainer, textTitle, progressBar, containerOnBoardingStep, textStep, layoutLevel, modeIcon, buttonCondition, conditionIcon, buttonSkip, imageLock, buttonFontSize, fontSizeIcon, buttonInfo, infoIcon, buttonPause, buttonNoAds, buttonLogout, buttonClose);
        }
        // getResourceName turns the tracked id into package:id/name, for example ending in
        // id/buttonSkip when that lookup failed.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the same object as the public rootView field.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
