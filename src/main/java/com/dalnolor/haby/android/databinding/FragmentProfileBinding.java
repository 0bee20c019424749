/*
 * Collects the views of the fragment_profile layout into one object of final fields, so a screen
 * can reach them without its own lookups. inflate builds the layout, with or without a parent, and
 * passes the root to bind. bind looks up every id in the same order as the constructor's
 * parameters and throws at the first one that is missing. Six entries are included layouts: for
 * these, bind finds the included root as a plain View and wraps it in its own binding,
 * ViewProfileStatisticBinding for the four answer options, ViewShopCardBinding for shopCard and
 * ViewFooterOptionsBinding for footerOptions. getRoot returns the same FrameLayout that rootView
 * holds.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomRiveAnimationView;
import com.dalnolor.haby.android.presentation.custom.PracticeSessionView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of layout fragment_profile that its screen reads.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Public here and also returned by getRoot, so callers may read the root either way and get
     * the same FrameLayout.
     */
    public final FrameLayout rootView;
    public final ScrollView scrollContent;
    public final ImageView ivProfileType;
    public final TextView labelEight;
    public final ImageView buttonNotification;
    public final ImageView imageNotificationCircle;
    public final ImageView buttonSettings;
    public final FrameLayout overlayFrame;
    /**
     * Typed only as View, so whatever view class the layout places under this id satisfies bind,
     * and callers get just the View API.
     */
    public final View btnBackground;
    public final FrameLayout containerAvatars;
    /**
     * avatarBottom and imageProfilePhoto share the RoundedImageView type, and the two loading
     * indicators share CircularProgressIndicator, so only their ids keep each pair apart.
     */
    public final RoundedImageView avatarBottom;
    public final ImageView imageAvatar;
    /**
     * Uses the app's own CustomRiveAnimationView class, so the layout must declare that class
     * under this id or the typed lookup in bind fails.
     */
    public final CustomRiveAnimationView habyAnimation;
    public final CircularProgressIndicator loadingIndicatorAvatar;
    public final RoundedImageView imageProfilePhoto;
    public final CircularProgressIndicator loadingIndicatorProfile;
    public final ImageView imageBadge;
    public final LinearLayout containerName;
    public final TextView textUserName;
    public final ImageView iconAddFriend;
    public final ImageView btnEditProfile;
    public final TextView labelTen;
    public final ImageView btnEditTags;
    /**
     * textFollowing and textFollowers are both TextView and sit next to each other in every list,
     * so an ordering slip between them compiles without complaint.
     */
    public final TextView textFollowing;
    public final TextView textFollowers;
    public final LinearLayout layoutFollowButtons;
    /**
     * buttonStart, buttonEnd, buttonNext, buttonReplay and buttonHint all use the app's
     * CustomButton class and are told apart only by id.
     */
    public final CustomButton buttonStart;
    public final TextView titleText;
    public final CustomButton buttonEnd;
    public final TextView labelSeven;
    /**
     * The four answer options are bindings, not views: each wraps an included layout, so its inner
     * views are reached through the nested binding's fields and getRoot.
     */
    public final ViewProfileStatisticBinding answerOptionOne;
    public final ViewProfileStatisticBinding answerOptionTwo;
    public final ViewProfileStatisticBinding answerOptionThree;
    public final ViewProfileStatisticBinding answerOptionFour;
    public final LinearLayout layoutCoinsContainer;
    public final TextView labelTwo;
    public final View layoutCoinsContainerSeparator;
    /**
     * A binding for an included layout rather than a single view, built in bind from the view
     * found under R.id.shopCard.
     */
    public final ViewShopCardBinding shopCard;
    public final LinearLayout subscriptionContainer;
    public final TextView labelNine;
    public final TextView textFreeTrailMessage;
    public final CustomButton buttonNext;
    public final View separator3;
    public final TextView textChecklistTitle;
    /**
     * Typed with the app's PracticeSessionView class, so the layout must use that class under this
     * id.
     */
    public final PracticeSessionView checkListCard;
    public final View imgCheckListSeparator;
    public final TextView textHabypediaTitle;
    public final FrameLayout habypediaCard;
    public final ImageView imageBackground;
    public final ImageView imageCharacter;
    public final TextView labelOne;
    public final TextView textDescription;
    public final View layoutHabypediaSeparator;
    public final LinearLayout viewWidget;
    public final CustomButton buttonReplay;
    public final CustomButton buttonHint;
    /**
     * The last constructor argument and the last lookup in bind; it binds the layout included
     * under R.id.footerOptions.
     */
    public final ViewFooterOptionsBinding footerOptions;

    /**
     * Takes all fifty-seven references by position and stores them unchanged, with no null check.
     * Several neighbouring parameters share a type, such as the four ViewProfileStatisticBinding
     * options, so swapping two arguments here or in the call inside bind compiles but wires the
     * wrong view to a field.
     */
    public FragmentProfileBinding(FrameLayout rootView, ScrollView scrollContent, ImageView ivProfileType, TextView labelEight, ImageView buttonNotification, ImageView imageNotificationCircle, ImageView buttonSettings, FrameLayout overlayFrame, View btnBackground, FrameLayout containerAvatars, RoundedImageView avatarBottom, ImageView imageAvatar, CustomRiveAnimationView habyAnimation, CircularProgressIndicator loadingIndicatorAvatar, RoundedImageView imageProfilePhoto, CircularProgressIndicator loadingIndicatorProfile, ImageView imageBadge, LinearLayout containerName, TextView textUserName, ImageView iconAddFriend, ImageView btnEditProfile, TextView labelTen, ImageView btnEditTags, TextView textFollowing, TextView textFollowers, LinearLayout layoutFollowButtons, CustomButton buttonStart, TextView titleText, CustomButton buttonEnd, TextView labelSeven, ViewProfileStatisticBinding answerOptionOne, ViewProfileStatisticBinding answerOptionTwo, ViewProfileStatisticBinding answerOptionThree, ViewProfileStatisticBinding answerOptionFour, LinearLayout layoutCoinsContainer, TextView labelTwo, View layoutCoinsContainerSeparator, ViewShopCardBinding shopCard, LinearLayout subscriptionContainer, TextView labelNine, TextView textFreeTrailMessage, CustomButton buttonNext, View separator3, TextView textChecklistTitle, PracticeSessionView checkListCard, View imgCheckListSeparator, TextView textHabypediaTitle, FrameLayout habypediaCard, ImageView imageBackground, ImageView imageCharacter, TextView labelOne, TextView textDescription, View layoutHabypediaSeparator, LinearLayout viewWidget, CustomButton buttonReplay, CustomButton buttonHint, ViewFooterOptionsBinding footerOptions) {
        this.rootView = rootView;
        this.scrollContent = scrollContent;
        this.ivProfileType = ivProfileType;
        this.labelEight = labelEight;
        this.buttonNotification = buttonNotification;
        this.imageNotificationCircle = imageNotificationCircle;
        this.buttonSettings = buttonSettings;
        this.overlayFrame = overlayFrame;
        this.btnBackground = btnBackground;
        this.containerAvatars = containerAvatars;
        this.avatarBottom = avatarBottom;
        this.imageAvatar = imageAvatar;
        this.habyAnimation = habyAnimation;
        this.loadingIndicatorAvatar = loadingIndicatorAvatar;
        this.imageProfilePhoto = imageProfilePhoto;
        this.loadingIndicatorProfile = loadingIndicatorProfile;
        this.imageBadge = imageBadge;
        this.containerName = containerName;
        this.textUserName = textUserName;
        this.iconAddFriend = iconAddFriend;
        this.btnEditProfile = btnEditProfile;
        this.labelTen = labelTen;
        this.btnEditTags = btnEditTags;
        this.textFollowing = textFollowing;
        this.textFollowers = textFollowers;
        this.layoutFollowButtons = layoutFollowButtons;
        this.buttonStart = buttonStart;
        this.titleText = titleText;
        this.buttonEnd = buttonEnd;
        this.labelSeven = labelSeven;
        this.answerOptionOne = answerOptionOne;
        this.answerOptionTwo = answerOptionTwo;
        this.answerOptionThree = answerOptionThree;
        this.answerOptionFour = answerOptionFour;
        this.layoutCoinsContainer = layoutCoinsContainer;
        this.labelTwo = labelTwo;
        this.layoutCoinsContainerSeparator = layoutCoinsContainerSeparator;
        this.shopCard = shopCard;
        this.subscriptionContainer = subscriptionContainer;
        this.labelNine = labelNine;
        this.textFreeTrailMessage = textFreeTrailMessage;
        this.buttonNext = buttonNext;
        this.separator3 = separator3;
        this.textChecklistTitle = textChecklistTitle;
        this.checkListCard = checkListCard;
        this.imgCheckListSeparator = imgCheckListSeparator;
        this.textHabypediaTitle = textHabypediaTitle;
        this.habypediaCard = habypediaCard;
        this.imageBackground = imageBackground;
        this.imageCharacter = imageCharacter;
        this.labelOne = labelOne;
        this.textDescription = textDescription;
        this.layoutHabypediaSeparator = layoutHabypediaSeparator;
        this.viewWidget = viewWidget;
        this.buttonReplay = buttonReplay;
        this.buttonHint = buttonHint;
        this.footerOptions = footerOptions;
    }

    /**
     * Delegates with a null parent and attachToParent false, the only combination in which a null
     * parent cannot reach addView. With no parent, the inflater cannot turn the root's layout
     * attributes into layout params, so these come from whichever container later adds the root.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only to build layout params; false keeps the return
        // value as the inflated root that bind needs, and attaching is done next by hand. A null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentProfileBinding bind(View rootView) {
        // Holds the id being looked up at each step; the starting 0 is overwritten before any
        // lookup, so it never reaches the message.
        int id = 0;
        // Every failed lookup breaks out of this labeled block, skipping the remaining lookups and
        // the return, and lands on the throw after it.
        missingId: {
            // Lookups run in the constructor's parameter order and only the first missing id is
            // reported, so a layout lacking both scrollContent and footerOptions reports
            // scrollContent.
            id = R.id.scrollContent;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }
            id = R.id.ivProfileType;
            ImageView ivProfileType = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileType == null) {
                break missingId;
            }
            id = R.id.labelEight;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }
            id = R.id.buttonNotification;
            ImageView buttonNotification = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotification == null) {
                break missingId;
            }
            id = R.id.imageNotificationCircle;
            ImageView imageNotificationCircle = ViewBindings.findChildViewById(rootView, id);
            if (imageNotificationCircle == null) {
                break missingId;
            }
            id = R.id.buttonSettings;
            ImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettings == null) {
                break missingId;
            }
            id = R.id.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }
            id = R.id.btnBackground;
            // Like the separators later on, this local is typed View, so any view class under the
            // id passes and only a missing view stops the method.
            View btnBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnBackground == null) {
                break missingId;
            }
            id = R.id.containerAvatars;
            FrameLayout containerAvatars = ViewBindings.findChildViewById(rootView, id);
            if (containerAvatars == null) {
                break missingId;
            }
            id = R.id.avatarBottom;
            RoundedImageView avatarBottom = ViewBindings.findChildViewById(rootView, id);
            if (avatarBottom == null) {
                break missingId;
            }
            id = R.id.imageAvatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }
            id = R.id.habyAnimation;
            CustomRiveAnimationView habyAnimation = ViewBindings.findChildViewById(rootView, id);
            if (habyAnimation == null) {
                break missingId;
            }
            id = R.id.loadingIndicatorAvatar;
            // A view under this id that is not a CircularProgressIndicator fails with
            // ClassCastException at this assignment, not with the missing-view message.
            CircularProgressIndicator loadingIndicatorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorAvatar == null) {
                break missingId;
            }
            id = R.id.imageProfilePhoto;
            RoundedImageView imageProfilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageProfilePhoto == null) {
                break missingId;
            }
            id = R.id.loadingIndicatorProfile;
            CircularProgressIndicator loadingIndicatorProfile = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorProfile == null) {
                break missingId;
            }
            id = R.id.imageBadge;
            ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }
            id = R.id.containerName;
            LinearLayout containerName = ViewBindings.findChildViewById(rootView, id);
            if (containerName == null) {
                break missingId;
            }
            id = R.id.textUserName;
            TextView textUserName = ViewBindings.findChildViewById(rootView, id);
            if (textUserName == null) {
                break missingId;
            }
            id = R.id.iconAddFriend;
            ImageView iconAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (iconAddFriend == null) {
                break missingId;
            }
            id = R.id.btnEditProfile;
            ImageView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnEditProfile == null) {
                break missingId;
            }
            id = R.id.labelTen;
            TextView labelTen = ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }
            id = R.id.btnEditTags;
            ImageView btnEditTags = ViewBindings.findChildViewById(rootView, id);
            if (btnEditTags == null) {
                break missingId;
            }
            id = R.id.textFollowing;
            TextView textFollowing = ViewBindings.findChildViewById(rootView, id);
            if (textFollowing == null) {
                break missingId;
            }
            id = R.id.textFollowers;
            TextView textFollowers = ViewBindings.findChildViewById(rootView, id);
            if (textFollowers == null) {
                break missingId;
            }
            id = R.id.layoutFollowButtons;
            LinearLayout layoutFollowButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutFollowButtons == null) {
                break missingId;
            }
            id = R.id.buttonStart;
            CustomButton buttonStart = ViewBindings.findChildViewById(rootView, id);
            if (buttonStart == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.buttonEnd;
            CustomButton buttonEnd = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnd == null) {
                break missingId;
            }
            id = R.id.labelSeven;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            // For an included layout the id names the include's root; it is fetched as a plain
            // View because the nested binding checks the children itself.
            id = R.id.answerOptionOne;
            View answerOptionOneView = ViewBindings.findChildViewById(rootView, id);
            if (answerOptionOneView == null) {
                break missingId;
            }
            // The nested bind runs its own lookups and throws its own exception naming an id
            // inside the included layout; that exception passes straight out of this method
            // without going through the labeled block.
            ViewProfileStatisticBinding answerOptionOne = ViewProfileStatisticBinding.bind(answerOptionOneView);
            id = R.id.answerOptionTwo;
            View answerOptionTwoView = ViewBindings.findChildViewById(rootView, id);
            if (answerOptionTwoView == null) {
                break missingId;
            }
            // The same two steps repeat for each option: the outer lookup of the include root,
            // which can break out here, then the nested bind, which throws by itself.
            ViewProfileStatisticBinding answerOptionTwo = ViewProfileStatisticBinding.bind(answerOptionTwoView);
            id = R.id.answerOptionThree;
            View answerOptionThreeView = ViewBindings.findChildViewById(rootView, id);
            if (answerOptionThreeView == null) {
                break missingId;
            }
            ViewProfileStatisticBinding answerOptionThree = ViewProfileStatisticBinding.bind(answerOptionThreeView);
            id = R.id.answerOptionFour;
            View answerOptionFourView = ViewBindings.findChildViewById(rootView, id);
            if (answerOptionFourView == null) {
                break missingId;
            }
            ViewProfileStatisticBinding answerOptionFour = ViewProfileStatisticBinding.bind(answerOptionFourView);
            id = R.id.layoutCoinsContainer;
            LinearLayout layoutCoinsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoinsContainer == null) {
                break missingId;
            }
            id = R.id.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.layoutCoinsContainerSeparator;
            View layoutCoinsContainerSeparator = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoinsContainerSeparator == null) {
                break missingId;
            }
            id = R.id.shopCard;
            // shopCard follows the include pattern: a missing include root breaks out here, while
            // a missing view inside it is reported by ViewShopCardBinding.bind.
            View shopCardView = ViewBindings.findChildViewById(rootView, id);
            if (shopCardView == null) {
                break missingId;
            }
            ViewShopCardBinding shopCard = ViewShopCardBinding.bind(shopCardView);
            id = R.id.subscriptionContainer;
            LinearLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionContainer == null) {
                break missingId;
            }
            id = R.id.labelNine;
            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }
            id = R.id.textFreeTrailMessage;
            TextView textFreeTrailMessage = ViewBindings.findChildViewById(rootView, id);
            if (textFreeTrailMessage == null) {
                break missingId;
            }
            id = R.id.buttonNext;
            CustomButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            id = R.id.separator3;
            View separator3 = ViewBindings.findChildViewById(rootView, id);
            if (separator3 == null) {
                break missingId;
            }
            id = R.id.textChecklistTitle;
            TextView textChecklistTitle = ViewBindings.findChildViewById(rootView, id);
            if (textChecklistTitle == null) {
                break missingId;
            }
            id = R.id.checkListCard;
            // A view of another class under this id fails with ClassCastException here rather than
            // with the missing-view message.
            PracticeSessionView checkListCard = ViewBindings.findChildViewById(rootView, id);
            if (checkListCard == null) {
                break missingId;
            }
            id = R.id.imgCheckListSeparator;
            View imgCheckListSeparator = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckListSeparator == null) {
                break missingId;
            }
            id = R.id.textHabypediaTitle;
            TextView textHabypediaTitle = ViewBindings.findChildViewById(rootView, id);
            if (textHabypediaTitle == null) {
                break missingId;
            }
            id = R.id.habypediaCard;
            FrameLayout habypediaCard = ViewBindings.findChildViewById(rootView, id);
            if (habypediaCard == null) {
                break missingId;
            }
            id = R.id.imageBackground;
            ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }
            id = R.id.imageCharacter;
            ImageView imageCharacter = ViewBindings.findChildViewById(rootView, id);
            if (imageCharacter == null) {
                break missingId;
            }
            id = R.id.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.layoutHabypediaSeparator;
            View layoutHabypediaSeparator = ViewBindings.findChildViewById(rootView, id);
            if (layoutHabypediaSeparator == null) {
                break missingId;
            }
            id = R.id.viewWidget;
            LinearLayout viewWidget = ViewBindings.findChildViewById(rootView, id);
            if (viewWidget == null) {
                break missingId;
            }
            id = R.id.buttonReplay;
            CustomButton buttonReplay = ViewBindings.findChildViewById(rootView, id);
            if (buttonReplay == null) {
                break missingId;
            }
            id = R.id.buttonHint;
            CustomButton buttonHint = ViewBindings.findChildViewById(rootView, id);
            if (buttonHint == null) {
                break missingId;
            }
            id = R.id.footerOptions;
            // The last lookup; reaching the nested bind below means that every earlier id was
            // found.
            View footerOptionsView = ViewBindings.findChildViewById(rootView, id);
            if (footerOptionsView == null) {
                break missingId;
            }
            ViewFooterOptionsBinding footerOptions = ViewFooterOptionsBinding.bind(footerOptionsView);
            // Reached only after all fifty-six lookups succeed. The arguments must follow the
            // constructor's order exactly, and the cast throws ClassCastException if the layout's
            // root element is not a FrameLayout.
            return new FragmentProfileBinding((FrameLayout) rootView, scrollContent, ivProfileType, labelEight, buttonNotification, imageNotificationCircle, buttonSettings, overlayFrame, btnBackground, containerAvatars, avatarBottom, imageAvatar, habyAnimation, loadingIndicatorAvatar, imageProfilePhoto, loadingIndicatorProfile, imageBadge, containerName, textUserName, iconAddFriend, btnEditProfile, labelTen, btnEditTags, textFollowing, textFollowers, layoutFollowButtons, buttonStart, titleText, buttonEnd, labelSeven, answerOptionOne, answerOptionTwo, answerOptionThree, answerOptionFour, layoutCoinsContainer, labelTwo, layoutCoinsContainerSeparator, shopCard, subscriptionContainer, labelNine, textFreeTrailMessage, buttonNext, separator3, textChecklistTitle, checkListCard, imgCheckListSeparator, textHabypediaTitle, habypediaCard, imageBackground, imageCharacter, labelOne, textDescription, layoutHabypediaSeparator, viewWidget, buttonReplay, buttonHint, footerOptions);
        }
        // getResourceName gives the full resource name in package:type/entry form, so a missing
        // labelTen produces a message ending in id/labelTen.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the same object as the public rootView field.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
