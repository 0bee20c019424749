/*
 * Builds and fills the slot views of a native ad on top of NativeViewContainer. buildTemplate
 * creates one view per slot, stores each in a field and stacks them in a vertical LinearLayout
 * that replaces the container's children. The setters let a caller plug in its own views instead.
 * setNativeAd reads whichever views the fields hold at that moment, writes the content's text,
 * icon and rating into them, hides the ones with nothing to show, and then hands the whole view to
 * content.bindView.
 */
package com.velvovik.sdk.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velvovik.internal.impl.NativeViewContainer;
import com.velvovik.mediation.NativeAdContent;
import com.yandex.mobile.ads.nativeads.NativeAdException;

import java.util.ArrayList;
import java.util.List;

import ads.AdSize2;

/**
 * The view a native ad is shown in: one slot per asset (headline, body, icon, media, call to action
 * ...). buildTemplate lays out a plain template for a size; setNativeAd fills the slots and lets the
 * network's content register them.
 */
public class NativeAdView2 extends NativeViewContainer {

    /**
     * Each slot stays null until buildTemplate or its setter assigns it. setNativeAd and
     * getClickableViews skip null slots rather than failing, so a partial layout still works.
     */
    private TextView headlineView;
    private TextView bodyView;
    private TextView callToActionView;
    private ImageView iconView;
    private TextView advertiserView;
    private TextView storeView;
    private TextView priceView;
    private RatingBar starRatingView;
    private TextView adLabelView;
    private TextView reviewCountView;
    private FrameLayout adChoicesView;
    private FrameLayout mediaView;

    public NativeAdView2(Context context) {
        super(context);
    }

    /**
     * A column of the asset views; the media slot takes the content's image or media view, and
     * the AdChoices slot its logo. Sizes under 250 dp high leave the media out.
     */
    public void buildTemplate(NativeAdContent content, AdSize2 size) {
        // Every call makes fresh views and overwrites the fields, so views passed to the setters
        // earlier are replaced.
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        adChoicesView = new FrameLayout(context);
        // Whatever createMediaView returns goes into the AdChoices frame. A null return leaves the
        // frame empty but still in the column.
        View logo = content.createMediaView(context);
        if (logo != null) adChoicesView.addView(logo);
        adLabelView = new TextView(context);
        iconView = new ImageView(context);
        headlineView = new TextView(context);
        advertiserView = new TextView(context);
        bodyView = new TextView(context);
        starRatingView = new RatingBar(context);
        priceView = new TextView(context);
        storeView = new TextView(context);
        reviewCountView = new TextView(context);
        callToActionView = new Button(context);
        column.addView(adChoicesView);
        column.addView(adLabelView);
        column.addView(iconView);
        column.addView(headlineView);
        column.addView(advertiserView);
        column.addView(bodyView);
        // The threshold is inclusive: a height of 250 gets the media frame, and 249 does not.
        if (size.getHeight() >= 250) {
            mediaView = new FrameLayout(context);
            View media = content.createImageView(context);
            if (media != null) mediaView.addView(media);
            column.addView(mediaView);
        }
        column.addView(starRatingView);
        column.addView(priceView);
        column.addView(storeView);
        column.addView(reviewCountView);
        column.addView(callToActionView);
        // Clearing first means a second call swaps the old column for the new one instead of
        // stacking two templates.
        removeAllViews();
        addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Fills the slots from the content, hides the empty ones, then binds the network's ad to them.
     */
    public void setNativeAd(NativeAdContent content) throws NativeAdException {
        // This assumes the slots are already in place. If neither buildTemplate nor the setters
        // ran, every setText returns early and only bindView acts.
        setText(headlineView, content.title);
        setText(bodyView, content.body);
        setText(callToActionView, content.callToAction);
        setText(advertiserView, content.advertiser);
        setText(storeView, content.store);
        setText(priceView, content.price);
        setText(adLabelView, content.adLabel);
        setText(reviewCountView, content.installsText);
        // The drawable wins over the URI. The view is hidden only when both are null; for example,
        // a null icon with iconUri set shows the image from the URI.
        if (iconView != null) {
            Drawable icon = content.icon;
            if (icon != null) iconView.setImageDrawable(icon);
            else if (content.iconUri != null) iconView.setImageURI(content.iconUri);
            iconView.setVisibility(icon == null && content.iconUri == null ? GONE : VISIBLE);
        }
        if (starRatingView != null) {
            // The rating is converted with floatValue, so 4.5 reaches the bar as 4.5f. With no
            // rating the bar is hidden and its old value is left as it was.
            if (content.rating != null) starRatingView.setRating(content.rating.floatValue());
            starRatingView.setVisibility(content.rating == null ? GONE : VISIBLE);
        }
        // Called last, after every slot has its text and visibility, so the content receives the
        // view in its filled state.
        content.bindView(this);
    }

    /**
     * Null and empty text both hide the view, so "" and null behave the same. Any other string,
     * even one of only spaces, shows it.
     */
    private static void setText(TextView view, String text) {
        if (view == null) return;
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * The asset views a click on which opens the ad.
     */
    public List<View> getClickableViews() {
        // The list follows the array order below. Null slots, such as a media frame that was never
        // created, are left out, so the list can be empty.
        List<View> views = new ArrayList<>();
        for (View view : new View[]{headlineView, bodyView, callToActionView, iconView, mediaView}) {
            if (view != null) views.add(view);
        }
        return views;
    }

    public void attachContainer(FrameLayout container) {
        wrapInContainer(container);
    }

    /**
     * A setter replaces a slot without touching the layout. The new view is used by the next
     * setNativeAd and getClickableViews, but it is not added to this container here.
     */
    public TextView getHeadlineView() { return headlineView; }
    public void setHeadlineView(TextView view) { headlineView = view; }
    public TextView getBodyView() { return bodyView; }
    public void setBodyView(TextView view) { bodyView = view; }
    public TextView getCallToActionView() { return callToActionView; }
    public void setCallToActionView(TextView view) { callToActionView = view; }
    public ImageView getIconView() { return iconView; }
    public void setIconView(ImageView view) { iconView = view; }
    public TextView getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(TextView view) { advertiserView = view; }
    public TextView getStoreView() { return storeView; }
    public void setStoreView(TextView view) { storeView = view; }
    public TextView getPriceView() { return priceView; }
    public void setPriceView(TextView view) { priceView = view; }
    public RatingBar getStarRatingView() { return starRatingView; }
    public void setStarRatingView(RatingBar view) { starRatingView = view; }
    public TextView getAdLabelView() { return adLabelView; }
    public void setAdLabelView(TextView view) { adLabelView = view; }
    public TextView getReviewCountView() { return reviewCountView; }
    public void setReviewCountView(TextView view) { reviewCountView = view; }
    public FrameLayout getAdChoicesView() { return adChoicesView; }
    public void setAdChoicesView(FrameLayout view) { adChoicesView = view; }
    public FrameLayout getMediaView() { return mediaView; }
    public void setMediaView(FrameLayout view) { mediaView = view; }
}
