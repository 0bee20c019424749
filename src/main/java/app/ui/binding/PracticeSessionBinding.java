/*
 * Binds the views of a practice session screen whose root is a CustomNestedScrollView, and checks
 * that each required child exists before any binding object is made. bind walks the ids in one
 * fixed order and wraps four answer option views with MultiStateBinding.bind. It builds the footer
 * options binding itself from four views found inside the content_10 layout. The first view it
 * cannot find ends the walk with a NullPointerException naming that id, so a caller gets either a
 * complete binding or none. The constructor only stores what bind found, and getRoot returns the
 * scroll view cast from bind's argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomNestedScrollView;
import com.dalnolor.haby.android.presentation.custom.CustomRiveAnimationView;
import com.dalnolor.haby.android.presentation.custom.PracticeSessionView;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is public and final and is set once by the constructor, so an instance describes the
 * one view tree it was bound from. When that tree is inflated again, call bind on the new root
 * rather than reusing an old binding. Field names often do not follow the resource ids they come
 * from, so read bind to see which id feeds which field before renaming either side.
 */
public final class PracticeSessionBinding implements ViewBinding {

    /**
     * actionRow comes from ads_card and footerRow from magazine_timer_ads_enabled_data. infoRow,
     * the third LinearLayout field, comes from layout_rightContainer_parentContainer. The
     * LinearLayouts at target_button and linear are also required by bind, but no field holds
     * them.
     */
    public final LinearLayout actionRow;
    public final RoundedImageView avatarBottom;
    public final RoundedImageView avatarTop;
    public final FrameLayout bottomFrame;
    /**
     * buttonStart, buttonEnd, buttonHint, buttonReplay and buttonNext come, in that order, from
     * button_start, button_end, button_hint, button_userIcon and button_userTitle. All five are
     * CustomButton, so the compiler cannot tell them apart in the constructor call.
     */
    public final CustomButton buttonEnd;
    public final CustomButton buttonHint;
    public final CustomButton buttonNext;
    public final CustomButton buttonReplay;
    public final CustomButton buttonStart;
    /**
     * contentLayout is the ConstraintLayout at layout_footer. The other ConstraintLayout that bind
     * requires, at home_title_toolbar, is only tested for presence and has no field.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView coverImage;
    /**
     * extraFrameA and extraFrameB come from link_extraFrame and layout_userInfo_UserIcon. They are
     * the first root lookups made after the footer options binding is built, so a miss on either
     * is reported through the break out of the footer block.
     */
    public final FrameLayout extraFrameA;
    public final FrameLayout extraFrameB;
    /**
     * This binding is not made by MultiStateBinding.bind, unlike the four answer options. bind
     * checks the four children of the content_10 layout itself and then calls the
     * MultiStateBinding constructor with them. A missing child is therefore reported by its own
     * id, for example footer_options_title, rather than by content_10.
     */
    public final MultiStateBinding footerOptions;
    /**
     * Found at access_bulletin_pager. practiceSessionSecondary, a second view of the same class,
     * is found at lobby_avatar_bulletion four lookups later. Both have the type
     * PracticeSessionView, so swapping them in the constructor call would still compile and would
     * bind each field to the other view.
     */
    public final PracticeSessionView practiceSession;

    public final LinearLayout footerRow;
    /**
     * iconClock is the ImageView at ic_notification, iconInfo the one at ic_view and iconStar the
     * one at image_star. iconClose, at imageView9, is the only AppCompatImageView field, and its
     * cast is narrower than that of the other icons.
     */
    public final ImageView iconClock;
    public final AppCompatImageView iconClose;
    public final ImageView iconInfo;
    public final ImageView iconStar;
    public final LinearLayout infoRow;
    /**
     * imageBadge, imageHint, imageOverlay and imageFooter come from imageViewsetting,
     * imageView_userIcoon, layout_theOne_blisterOpener and content_9 in turn.
     */
    public final ImageView imageBadge;
    public final ImageView imageFooter;
    public final ImageView imageHint;
    public final ImageView imageOverlay;
    /**
     * labelOne to labelEleven are filled from questionLabel, questionTitle, lbl_card_date3,
     * label_date4, label_languageSpecialist_beyondBording, label_languageSpecialist_kickStart,
     * label_languageSpecialist_today, label_translateword_button,
     * label_userTitle_translateword_button, linearlayout_liveCoin_container and
     * linearlayout_theOne_blisterOpener, in that order. Declaring labelTwo first here has no
     * effect, because the constructor assigns by name.
     */
    public final TextView labelTwo;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    /**
     * The root of the tree and the value getRoot returns. It is bind's argument after a cast to
     * CustomNestedScrollView, so it is never null in a binding built by bind.
     */
    public final CustomNestedScrollView scrollView;
    public final FrameLayout overlayFrame;
    /**
     * answerOptionOne to answerOptionFour wrap the views at content_5, content_6, content_7 and
     * content_8 respectively, each passed through MultiStateBinding.bind as soon as it is found.
     */
    public final MultiStateBinding answerOptionFour;
    public final MultiStateBinding answerOptionOne;
    public final MultiStateBinding answerOptionThree;
    public final MultiStateBinding answerOptionTwo;
    /**
     * progressOne comes from level_crane and progressTwo from level_crane2. progressFrame, a
     * FrameLayout, comes from the id named container.
     */
    public final CircularProgressIndicator progressOne;
    public final FrameLayout progressFrame;
    public final CircularProgressIndicator progressTwo;
    public final CustomRiveAnimationView riveAnimation;
    /**
     * In a binding built by bind this is the same object as scrollView, because the cast root
     * fills both constructor slots. It is not a nested child, so anything set through either field
     * changes the one root view.
     */
    public final CustomNestedScrollView scrollContent;
    public final PracticeSessionView practiceSessionSecondary;
    /**
     * header is the FrameLayout at card_header, the first id bind searches for.
     */
    public final FrameLayout header;
    /**
     * shadowCard is found at footer_button_shadow, shadowButton at footer_button_shadow_2 and
     * shadowFooter at the id named layout. The field names do not follow the ids, so check bind
     * before moving one of these views in the layout.
     */
    public final ShadowLayout shadowButton;
    public final ShadowLayout shadowCard;
    public final ShadowLayout shadowFooter;
    /**
     * sessionFrameA and sessionFrameB are the FrameLayouts at content_2 and content_4. Their ids
     * skip content_3, which bind never searches.
     */
    public final FrameLayout sessionFrameA;
    public final FrameLayout sessionFrameB;
    /**
     * titleText is the TextView at lbl_title and is kept apart from the eleven numbered labels.
     */
    public final TextView titleText;

    /**
     * The parameters come in an order unlike the field declarations, and many neighbours share a
     * type. There are five CustomButton parameters, twelve TextView parameters counting titleText,
     * eight FrameLayout parameters and two PracticeSessionView parameters. Swapping two arguments
     * of one type still compiles and silently binds the wrong view, so keep the call in bind in
     * step with this list whenever a parameter is added or moved.
     */
    public PracticeSessionBinding(CustomNestedScrollView rootView, FrameLayout header, ImageView coverImage, ShadowLayout shadowCard, ShadowLayout shadowButton, CustomButton buttonStart, CustomButton buttonEnd, CustomButton buttonHint, CustomButton buttonReplay, CustomButton buttonNext, FrameLayout sessionFrameA, FrameLayout sessionFrameB, MultiStateBinding answerOptionOne, MultiStateBinding answerOptionTwo, MultiStateBinding answerOptionThree, MultiStateBinding answerOptionFour, PracticeSessionView practiceSession, LinearLayout actionRow, FrameLayout progressFrame, CustomRiveAnimationView riveAnimation, PracticeSessionView practiceSessionSecondary, ImageView iconStar, ImageView iconClock, AppCompatImageView iconClose, RoundedImageView avatarTop, ImageView imageHint, RoundedImageView avatarBottom, ImageView imageBadge, ShadowLayout shadowFooter, TextView titleText, ConstraintLayout contentLayout, ImageView iconInfo, LinearLayout infoRow, FrameLayout overlayFrame, ImageView imageOverlay, CircularProgressIndicator progressOne, CircularProgressIndicator progressTwo, FrameLayout bottomFrame, CustomNestedScrollView scrollContent, ImageView imageFooter, MultiStateBinding footerOptions, FrameLayout extraFrameA, FrameLayout extraFrameB, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven, LinearLayout footerRow) {
        // The parameter named rootView is stored as scrollView. No field is called rootView, and
        // getRoot reads scrollView.
        this.scrollView = rootView;
        this.header = header;
        this.coverImage = coverImage;
        this.shadowCard = shadowCard;
        this.shadowButton = shadowButton;
        this.buttonStart = buttonStart;
        this.buttonEnd = buttonEnd;
        this.buttonHint = buttonHint;
        this.buttonReplay = buttonReplay;
        this.buttonNext = buttonNext;
        this.sessionFrameA = sessionFrameA;
        this.sessionFrameB = sessionFrameB;
        this.answerOptionOne = answerOptionOne;
        this.answerOptionTwo = answerOptionTwo;
        this.answerOptionThree = answerOptionThree;
        this.answerOptionFour = answerOptionFour;
        this.practiceSession = practiceSession;
        this.actionRow = actionRow;
        this.progressFrame = progressFrame;
        this.riveAnimation = riveAnimation;
        this.practiceSessionSecondary = practiceSessionSecondary;
        this.iconStar = iconStar;
        this.iconClock = iconClock;
        this.iconClose = iconClose;
        this.avatarTop = avatarTop;
        this.imageHint = imageHint;
        this.avatarBottom = avatarBottom;
        this.imageBadge = imageBadge;
        this.shadowFooter = shadowFooter;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconInfo = iconInfo;
        this.infoRow = infoRow;
        this.overlayFrame = overlayFrame;
        this.imageOverlay = imageOverlay;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.bottomFrame = bottomFrame;
        this.scrollContent = scrollContent;
        this.imageFooter = imageFooter;
        this.footerOptions = footerOptions;
        this.extraFrameA = extraFrameA;
        this.extraFrameB = extraFrameB;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.footerRow = footerRow;
    }

    /**
     * Each nested if guards one required view, and the binding is built only in the innermost
     * branch, once all of them are present. id is set to the id about to be searched before each
     * root lookup. Whichever lookup first returns null therefore leaves id naming it when control
     * falls out to the throw at the end. Each found view is cast to its field type. A view of
     * another class throws ClassCastException instead of the NullPointerException, and that error
     * carries no resource name.
     */
    public static PracticeSessionBinding bind(View rootView) {
        // card_header is searched first. If it is absent, id already names it and control skips
        // the whole chain and goes straight to the final throw.
        int id = R.id.card_header;
        FrameLayout header = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.card_header);
        // Labels the whole lookup chain, so a break from deep inside resumes at the statement
        // after the outer if. There the error is built from rootView's resources and id, never
        // from innerId.
        lookup:
        if (header != null) {
            // Each step follows one pattern: assign id, search, cast, test for null, then nest the
            // next step inside the success branch. A new required view needs one more level in
            // this chain and a matching constructor argument. Placing it before an existing step
            // changes which id is reported when both views are missing, because only the first
            // miss is ever reported.
            id = R.id.cover_image;
            ImageView coverImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.cover_image);
            if (coverImage != null) {
                id = R.id.footer_button_shadow;
                // Example: if footer_button_shadow is absent, the walk stops here with id equal to
                // footer_button_shadow. No later id, such as button_start, is searched, and the
                // message names footer_button_shadow alone.
                ShadowLayout shadowCard = (ShadowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footer_button_shadow);
                if (shadowCard != null) {
                    id = R.id.footer_button_shadow_2;
                    ShadowLayout shadowButton = (ShadowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footer_button_shadow_2);
                    if (shadowButton != null) {
                        id = R.id.button_start;
                        CustomButton buttonStart = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_start);
                        if (buttonStart != null) {
                            id = R.id.target_button;
                            // The LinearLayout at target_button must be present, but it is only
                            // compared with null and not kept. Removing that view from the layout
                            // still makes bind fail. The same holds for home_title_toolbar,
                            // ic_star, linear and label_userTitle_languageSpecialist, the other
                            // presence-only ids.
                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.target_button) != null) {
                                id = R.id.button_end;
                                CustomButton buttonEnd = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_end);
                                if (buttonEnd != null) {
                                    id = R.id.button_hint;
                                    CustomButton buttonHint = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_hint);
                                    if (buttonHint != null) {
                                        id = R.id.button_userIcon;
                                        CustomButton buttonReplay = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_userIcon);
                                        if (buttonReplay != null) {
                                            id = R.id.button_userTitle;
                                            CustomButton buttonNext = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_userTitle);
                                            if (buttonNext != null) {
                                                id = R.id.content_2;
                                                FrameLayout sessionFrameA = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_2);
                                                if (sessionFrameA != null) {
                                                    id = R.id.content_4;
                                                    FrameLayout sessionFrameB = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_4);
                                                    if (sessionFrameB != null) {
                                                        id = R.id.content_5;
                                                        // Each option view is taken as a plain View and
                                                        // handed to MultiStateBinding.bind straight after
                                                        // its null check. If that call throws, the exception
                                                        // leaves this method as it is, before content_6 or
                                                        // any later id is searched, and the resource-name
                                                        // message at the end is not built.
                                                        View answerOptionOneView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_5);
                                                        if (answerOptionOneView != null) {
                                                            MultiStateBinding answerOptionOne = MultiStateBinding.bind(answerOptionOneView);
                                                            id = R.id.content_6;
                                                            View answerOptionTwoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_6);
                                                            if (answerOptionTwoView != null) {
                                                                MultiStateBinding answerOptionTwo = MultiStateBinding.bind(answerOptionTwoView);
                                                                id = R.id.content_7;
                                                                View answerOptionThreeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_7);
                                                                if (answerOptionThreeView != null) {
                                                                    MultiStateBinding answerOptionThree = MultiStateBinding.bind(answerOptionThreeView);
                                                                    id = R.id.content_8;
                                                                    View answerOptionFourView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_8);
                                                                    if (answerOptionFourView != null) {
                                                                        MultiStateBinding answerOptionFour = MultiStateBinding.bind(answerOptionFourView);
                                                                        id = R.id.access_bulletin_pager;
                                                                        // Here the first PracticeSessionView is bound. The
                                                                        // home_title_toolbar, ads_card, container and
                                                                        // journey_reward_animation lookups come between it
                                                                        // and practiceSessionSecondary, so a miss on any of
                                                                        // them leaves practiceSessionSecondary unsearched.
                                                                        PracticeSessionView practiceSession = (PracticeSessionView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.access_bulletin_pager);
                                                                        if (practiceSession != null) {
                                                                            id = R.id.home_title_toolbar;
                                                                            // home_title_toolbar is a presence-only check: the
                                                                            // ConstraintLayout is tested against null and then
                                                                            // dropped.
                                                                            if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_title_toolbar) != null) {
                                                                                id = R.id.ads_card;
                                                                                LinearLayout actionRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ads_card);
                                                                                if (actionRow != null) {
                                                                                    id = R.id.container;
                                                                                    FrameLayout progressFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.container);
                                                                                    if (progressFrame != null) {
                                                                                        id = R.id.journey_reward_animation;
                                                                                        CustomRiveAnimationView riveAnimation = (CustomRiveAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.journey_reward_animation);
                                                                                        if (riveAnimation != null) {
                                                                                            id = R.id.lobby_avatar_bulletion;
                                                                                            PracticeSessionView practiceSessionSecondary = (PracticeSessionView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lobby_avatar_bulletion);
                                                                                            if (practiceSessionSecondary != null) {
                                                                                                id = R.id.image_star;
                                                                                                ImageView iconStar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_star);
                                                                                                if (iconStar != null) {
                                                                                                    id = R.id.ic_notification;
                                                                                                    ImageView iconClock = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_notification);
                                                                                                    if (iconClock != null) {
                                                                                                        id = R.id.ic_star;
                                                                                                        // ic_star must exist but is only tested for null.
                                                                                                        // The star icon that the binding keeps, iconStar,
                                                                                                        // comes from image_star two steps earlier.
                                                                                                        if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_star) != null) {
                                                                                                            id = R.id.imageView9;
                                                                                                            // imageView9 is cast to AppCompatImageView, which is
                                                                                                            // narrower than the ImageView casts around it. An
                                                                                                            // ImageView at that id that is not an
                                                                                                            // AppCompatImageView throws ClassCastException here,
                                                                                                            // even though a plain ImageView is enough at the ids
                                                                                                            // nearby.
                                                                                                            AppCompatImageView iconClose = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView9);
                                                                                                            if (iconClose != null) {
                                                                                                                id = R.id.imageView_languageSpecialist_TopLeft;
                                                                                                                // avatarTop, from
                                                                                                                // imageView_languageSpecialist_TopLeft, and
                                                                                                                // avatarBottom, found two lookups later at
                                                                                                                // imageView_userTitle_languageSpecialist, are the
                                                                                                                // only RoundedImageView fields.
                                                                                                                RoundedImageView avatarTop = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView_languageSpecialist_TopLeft);
                                                                                                                if (avatarTop != null) {
                                                                                                                    id = R.id.imageView_userIcoon;
                                                                                                                    ImageView imageHint = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView_userIcoon);
                                                                                                                    if (imageHint != null) {
                                                                                                                        id = R.id.imageView_userTitle_languageSpecialist;
                                                                                                                        RoundedImageView avatarBottom = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView_userTitle_languageSpecialist);
                                                                                                                        if (avatarBottom != null) {
                                                                                                                            id = R.id.imageViewsetting;
                                                                                                                            ImageView imageBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageViewsetting);
                                                                                                                            if (imageBadge != null) {
                                                                                                                                id = R.id.layout;
                                                                                                                                // The ShadowLayout at the id named layout becomes
                                                                                                                                // shadowFooter. The ConstraintLayout at
                                                                                                                                // layout_footer, two steps later, becomes
                                                                                                                                // contentLayout, so the two similar ids feed fields
                                                                                                                                // of different types.
                                                                                                                                ShadowLayout shadowFooter = (ShadowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout);
                                                                                                                                if (shadowFooter != null) {
                                                                                                                                    id = R.id.lbl_title;
                                                                                                                                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbl_title);
                                                                                                                                    if (titleText != null) {
                                                                                                                                        id = R.id.layout_footer;
                                                                                                                                        ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_footer);
                                                                                                                                        if (contentLayout != null) {
                                                                                                                                            id = R.id.ic_view;
                                                                                                                                            // iconInfo, infoRow, overlayFrame and imageOverlay
                                                                                                                                            // come from ic_view,
                                                                                                                                            // layout_rightContainer_parentContainer,
                                                                                                                                            // layout_sentence and layout_theOne_blisterOpener,
                                                                                                                                            // in that order. A miss on one of them stops the
                                                                                                                                            // chain before the rest are tried.
                                                                                                                                            ImageView iconInfo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_view);
                                                                                                                                            if (iconInfo != null) {
                                                                                                                                                id = R.id.layout_rightContainer_parentContainer;
                                                                                                                                                LinearLayout infoRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_rightContainer_parentContainer);
                                                                                                                                                if (infoRow != null) {
                                                                                                                                                    id = R.id.layout_sentence;
                                                                                                                                                    FrameLayout overlayFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_sentence);
                                                                                                                                                    if (overlayFrame != null) {
                                                                                                                                                        id = R.id.layout_theOne_blisterOpener;
                                                                                                                                                        ImageView imageOverlay = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_theOne_blisterOpener);
                                                                                                                                                        if (imageOverlay != null) {
                                                                                                                                                            id = R.id.level_crane;
                                                                                                                                                            CircularProgressIndicator progressOne = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.level_crane);
                                                                                                                                                            if (progressOne != null) {
                                                                                                                                                                id = R.id.level_crane2;
                                                                                                                                                                CircularProgressIndicator progressTwo = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.level_crane2);
                                                                                                                                                                if (progressTwo != null) {
                                                                                                                                                                    id = R.id.linear;
                                                                                                                                                                    // The LinearLayout at linear is another view that
                                                                                                                                                                    // must exist but is not stored.
                                                                                                                                                                    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linear) != null) {
                                                                                                                                                                        id = R.id.linearlayout7;
                                                                                                                                                                        // The view at linearlayout7 must be a FrameLayout or
                                                                                                                                                                        // a subclass for this cast to pass, and it becomes
                                                                                                                                                                        // bottomFrame.
                                                                                                                                                                        FrameLayout bottomFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linearlayout7);
                                                                                                                                                                        if (bottomFrame != null) {
                                                                                                                                                                            // The root is cast only here, after every lookup
                                                                                                                                                                            // above has succeeded. A root of another class
                                                                                                                                                                            // therefore passes the earlier searches and fails
                                                                                                                                                                            // with ClassCastException at this point, not at the
                                                                                                                                                                            // start of bind. The same reference later fills both
                                                                                                                                                                            // the rootView and scrollContent constructor slots.
                                                                                                                                                                            CustomNestedScrollView scrollView = (CustomNestedScrollView) rootView;
                                                                                                                                                                            id = R.id.content_9;
                                                                                                                                                                            // content_9 is bound as an ImageView, imageFooter.
                                                                                                                                                                            // The neighbouring ids content_5 to content_8 and
                                                                                                                                                                            // content_10 become MultiStateBinding fields.
                                                                                                                                                                            ImageView imageFooter = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_9);
                                                                                                                                                                            if (imageFooter != null) {
                                                                                                                                                                                id = R.id.content_10;
                                                                                                                                                                                // content_10 is fetched as a plain View because its
                                                                                                                                                                                // children are resolved by hand in the block below
                                                                                                                                                                                // before it is cast.
                                                                                                                                                                                View footerOptionsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_10);
                                                                                                                                                                                if (footerOptionsView != null) {
                                                                                                                                                                                    // The footer's child views are looked up inside the included layout
                                                                                                                                                                                    int innerId = R.id.footer_options_button;
                                                                                                                                                                                    CustomButton footerButton = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(footerOptionsView, R.id.footer_options_button);
                                                                                                                                                                                    if (footerButton != null) {
                                                                                                                                                                                        innerId = R.id.footer_options_image;
                                                                                                                                                                                        ImageView footerImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(footerOptionsView, R.id.footer_options_image);
                                                                                                                                                                                        if (footerImage != null) {
                                                                                                                                                                                            innerId = R.id.footer_options_title;
                                                                                                                                                                                            // The inner ids are tried in the order
                                                                                                                                                                                            // footer_options_button, footer_options_image,
                                                                                                                                                                                            // footer_options_title, footer_options_subtitle. If
                                                                                                                                                                                            // the button and image are found but the title is
                                                                                                                                                                                            // absent, innerId is left at footer_options_title
                                                                                                                                                                                            // and the thrown message names it.
                                                                                                                                                                                            TextView footerTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(footerOptionsView, R.id.footer_options_title);
                                                                                                                                                                                            if (footerTitle != null) {
                                                                                                                                                                                                innerId = R.id.footer_options_subtitle;
                                                                                                                                                                                                TextView footerSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(footerOptionsView, R.id.footer_options_subtitle);
                                                                                                                                                                                                if (footerSubtitle != null) {
                                                                                                                                                                                                    // With all four children found, the footer binding
                                                                                                                                                                                                    // is made directly. The included root is cast to
                                                                                                                                                                                                    // FrameLayout, which throws ClassCastException for
                                                                                                                                                                                                    // any other class. The int 6 is passed to the
                                                                                                                                                                                                    // MultiStateBinding constructor as written.
                                                                                                                                                                                                    MultiStateBinding footerOptions = new MultiStateBinding((FrameLayout) footerOptionsView, footerButton, footerImage, footerTitle, footerSubtitle, 6);
                                                                                                                                                                                                    // Root lookups resume here, using id again. Example:
                                                                                                                                                                                                    // if link_extraFrame is absent, id holds
                                                                                                                                                                                                    // link_extraFrame and control unwinds to the break,
                                                                                                                                                                                                    // skipping the footer throw. The final throw then
                                                                                                                                                                                                    // reports link_extraFrame.
                                                                                                                                                                                                    id = R.id.link_extraFrame;
                                                                                                                                                                                                    FrameLayout extraFrameA = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.link_extraFrame);
                                                                                                                                                                                                    if (extraFrameA != null) {
                                                                                                                                                                                                        id = R.id.layout_userInfo_UserIcon;
                                                                                                                                                                                                        FrameLayout extraFrameB = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_userInfo_UserIcon);
                                                                                                                                                                                                        if (extraFrameB != null) {
                                                                                                                                                                                                            id = R.id.questionLabel;
                                                                                                                                                                                                            // labelOne is the first of eleven labels that bind
                                                                                                                                                                                                            // now requires in a row. For example, if labelOne to
                                                                                                                                                                                                            // labelFour are found and
                                                                                                                                                                                                            // label_languageSpecialist_beyondBording is missing,
                                                                                                                                                                                                            // the message names that id, and the ids for
                                                                                                                                                                                                            // labelSix onward are never searched.
                                                                                                                                                                                                            TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.questionLabel);
                                                                                                                                                                                                            if (labelOne != null) {
                                                                                                                                                                                                                id = R.id.questionTitle;
                                                                                                                                                                                                                TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.questionTitle);
                                                                                                                                                                                                                if (labelTwo != null) {
                                                                                                                                                                                                                    id = R.id.lbl_card_date3;
                                                                                                                                                                                                                    TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lbl_card_date3);
                                                                                                                                                                                                                    if (labelThree != null) {
                                                                                                                                                                                                                        id = R.id.label_date4;
                                                                                                                                                                                                                        TextView labelFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_date4);
                                                                                                                                                                                                                        if (labelFour != null) {
                                                                                                                                                                                                                            id = R.id.label_languageSpecialist_beyondBording;
                                                                                                                                                                                                                            TextView labelFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_languageSpecialist_beyondBording);
                                                                                                                                                                                                                            if (labelFive != null) {
                                                                                                                                                                                                                                id = R.id.label_languageSpecialist_kickStart;
                                                                                                                                                                                                                                TextView labelSix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_languageSpecialist_kickStart);
                                                                                                                                                                                                                                if (labelSix != null) {
                                                                                                                                                                                                                                    id = R.id.label_languageSpecialist_today;
                                                                                                                                                                                                                                    TextView labelSeven = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_languageSpecialist_today);
                                                                                                                                                                                                                                    if (labelSeven != null) {
                                                                                                                                                                                                                                        id = R.id.label_translateword_button;
                                                                                                                                                                                                                                        TextView labelEight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_translateword_button);
                                                                                                                                                                                                                                        if (labelEight != null) {
                                                                                                                                                                                                                                            id = R.id.label_userTitle_languageSpecialist;
                                                                                                                                                                                                                                            // label_userTitle_languageSpecialist is tested for
                                                                                                                                                                                                                                            // null and then dropped, so it must exist for bind
                                                                                                                                                                                                                                            // to succeed even though no field holds it.
                                                                                                                                                                                                                                            // labelNine comes from the next id.
                                                                                                                                                                                                                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_userTitle_languageSpecialist) != null) {
                                                                                                                                                                                                                                                id = R.id.label_userTitle_translateword_button;
                                                                                                                                                                                                                                                TextView labelNine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_userTitle_translateword_button);
                                                                                                                                                                                                                                                if (labelNine != null) {
                                                                                                                                                                                                                                                    id = R.id.linearlayout_liveCoin_container;
                                                                                                                                                                                                                                                    // labelTen is cast to TextView from
                                                                                                                                                                                                                                                    // linearlayout_liveCoin_container, and labelEleven
                                                                                                                                                                                                                                                    // likewise from linearlayout_theOne_blisterOpener,
                                                                                                                                                                                                                                                    // so both views must be TextView instances for bind
                                                                                                                                                                                                                                                    // to succeed.
                                                                                                                                                                                                                                                    TextView labelTen = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linearlayout_liveCoin_container);
                                                                                                                                                                                                                                                    if (labelTen != null) {
                                                                                                                                                                                                                                                        id = R.id.linearlayout_theOne_blisterOpener;
                                                                                                                                                                                                                                                        TextView labelEleven = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linearlayout_theOne_blisterOpener);
                                                                                                                                                                                                                                                        if (labelEleven != null) {
                                                                                                                                                                                                                                                            id = R.id.magazine_timer_ads_enabled_data;
                                                                                                                                                                                                                                                            // magazine_timer_ads_enabled_data is the last
                                                                                                                                                                                                                                                            // required id and becomes footerRow. The constructor
                                                                                                                                                                                                                                                            // runs only when this view is found.
                                                                                                                                                                                                                                                            LinearLayout footerRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.magazine_timer_ads_enabled_data);
                                                                                                                                                                                                                                                            if (footerRow != null) {
                                                                                                                                                                                                                                                                // The arguments follow the constructor's parameter
                                                                                                                                                                                                                                                                // list, with scrollView given twice: once as the
                                                                                                                                                                                                                                                                // root and again in the scrollContent slot.
                                                                                                                                                                                                                                                                return new PracticeSessionBinding(scrollView, header, coverImage, shadowCard, shadowButton, buttonStart, buttonEnd, buttonHint, buttonReplay, buttonNext, sessionFrameA, sessionFrameB, answerOptionOne, answerOptionTwo, answerOptionThree, answerOptionFour, practiceSession, actionRow, progressFrame, riveAnimation, practiceSessionSecondary, iconStar, iconClock, iconClose, avatarTop, imageHint, avatarBottom, imageBadge, shadowFooter, titleText, contentLayout, iconInfo, infoRow, overlayFrame, imageOverlay, progressOne, progressTwo, bottomFrame, scrollView, imageFooter, footerOptions, extraFrameA, extraFrameB, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven, footerRow);
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                    // Later lookups report their missing view from the root
                                                                                                                                                                                                    break lookup;
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                    // Reached only when one of the four footer children
                                                                                                                                                                                    // is missing. The name is resolved through the
                                                                                                                                                                                    // included view's resources using innerId, not id,
                                                                                                                                                                                    // which still holds content_10 at this point.
                                                                                                                                                                                    String innerResourceName = footerOptionsView.getResources().getResourceName(innerId);
                                                                                                                                                                                    // This throw leaves the method directly, so the
                                                                                                                                                                                    // root-level throw below never runs for a missing
                                                                                                                                                                                    // footer child.
                                                                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(innerResourceName));
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a root lookup misses, either by falling out of the nested ifs or through
        // the break. getResourceName turns id into its full package:id/name form for the message,
        // and throws Resources.NotFoundException instead if these resources do not know the id.
        String resourceName = rootView.getResources().getResourceName(id);
        // A NullPointerException is the failure signal, so a caller that catches it can read the
        // missing view's name from the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Returns the object held in scrollView, the one cast from bind's argument. In a binding
        // built by bind, scrollContent holds the same object.
        return scrollView;
    }
}
