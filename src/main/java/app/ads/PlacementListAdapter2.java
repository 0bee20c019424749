/*
 * Fills list rows from a list of cached test ads, inflating a banner or full-screen layout for
 * each ad type and keeping one TsButtonBinder per placement. getHolder creates that binder the
 * first time it is needed and caches it by placement. bindView sets the icon, type label and name,
 * and only while isActive is true does it attach the binder to the row's request and show controls
 * and subscribe it to the ad. Rows are recycled, so bindView first detaches any other binder still
 * tagged on the row.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PlacementListAdapter2 extends BaseListAdapter {
    /**
     * Starts as an immutable empty map, so it must be replaced with a mutable one before getHolder
     * needs to put a new binder.
     */
    public Map<PlacementMetadata, TsButtonBinder> holders = Collections.emptyMap();
    public List<BaseCachedAd2> items = Collections.emptyList();
    /**
     * When false, rows show only the icon, type and name, and the action area is hidden.
     */
    public boolean isActive = false;

    public PlacementListAdapter2(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override 
    public final View createView(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Type 1 is full screen and 2 is banner, matching getItemViewType; any other type yields
        // null.
        if (i == 1) {
            return layoutInflater.inflate(R.layout.fb_row_full_screen_placement, viewGroup, false);
        } else if (i == 2) {
            return layoutInflater.inflate(R.layout.fb_row_banner_placement, viewGroup, false);
        } else {
            return null;
        }
    }

    @Override 
    public final int getCount() {
        return this.items.size();
    }

    @Override 
    public final Object getHolder(int i) {
        BaseCachedAd2 ad = (BaseCachedAd2) this.items.get(i);
        PlacementMetadata placementMetadata = ad.placementData;
        TsButtonBinder obj = this.holders.get(placementMetadata);
        if (obj == null) {
            // Anything other than BANNER is cast to CachedInterstitialAd, so rewarded ads must be
            // of that type too.
            if (placementMetadata.type == Constants.AdType.BANNER) {
                obj = new BannerViewHolder((BannerDestroyer) ad);
            } else {
                obj = new FullScreenViewHolder((CachedInterstitialAd) ad);
            }
            // Caching by placement means scrolling back to a row reuses the same binder and its
            // state.
            this.holders.put(placementMetadata, obj);
        }
        return obj;
    }

    @Override 
    public final void bindView(View view, Object item) {
        TsButtonBinder binder = (TsButtonBinder) item;
        PlacementMetadata placementMetadata = binder.ad.placementData;
        ImageView icon = (ImageView) view.findViewById(R.id.placement_icon);
        TextView typeLabel = (TextView) view.findViewById(R.id.placement_type);
        switch (placementMetadata.type) {
            case BANNER:
                icon.setImageResource(R.drawable.fb_ic_banner);
                typeLabel.setText(view.getResources()
                        .getString(R.string.fb_ts_network_placement_type_banner, placementMetadata.bannerSize.isMrec() ? "MREC" : "SMART"));
                break;
            case INTERSTITIAL:
                icon.setImageResource(R.drawable.fb_ic_interstitial);
                typeLabel.setText(R.string.fb_ts_network_placement_type_interstitial);
                break;
            case REWARDED:
                icon.setImageResource(R.drawable.fb_ic_rewarded);
                typeLabel.setText(R.string.fb_ts_network_placement_type_rewarded);
                break;
            default:
                break;
        }
        ((TextView) view.findViewById(R.id.placement_name)).setText(placementMetadata.instanceId);
        if (this.isActive) {
            // 0 is View.VISIBLE; the 8 in the else branch is View.GONE.
            view.findViewById(R.id.placement_actions).setVisibility(0);
            int holderKey = R.id.fb_ts_traditional_placement_holder_key;
            // Detach a binder that was previously attached to this recycled row
            TsButtonBinder previous = (TsButtonBinder) view.getTag(holderKey);
            // A different binder still attached to this recycled view is detached and cleared, so
            // it stops updating a row that now shows another placement.
            if (previous != null && previous != binder) {
                previous.detach();
                previous.rowView = null;
                previous.requestButton = null;
                previous.showButton = null;
                previous.requestLabel = null;
                previous.instanceStatus = null;
            }
            binder.rowView = view;
            binder.requestButton = view.findViewById(R.id.request);
            binder.showButton = view.findViewById(R.id.show);
            binder.requestLabel = view.findViewById(R.id.request_label);
            binder.instanceStatus = view.findViewById(R.id.instance_status);
            View requestButton = binder.requestButton;
            BaseCachedAd2 ad = binder.ad;
            requestButton.setContentDescription(ad.placementData.instanceId + " request button");
            binder.showButton.setContentDescription(ad.placementData.instanceId + " show button");
            // The tag records which binder owns the row, for the next time the row is recycled.
            view.setTag(holderKey, binder);
            // updateState runs before the request button is set, so the button always ends up
            // enabled with the default background, whatever updateState set.
            binder.updateState();
            binder.requestButton.setEnabled(true);
            binder.requestButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
            binder.subscribe(ad);
        } else {
            view.findViewById(R.id.placement_actions).setVisibility(8);
        }
    }

    @Override 
    public final long getItemId(int i) {
        // Ids are list positions, so they shift when the list changes.
        return i;
    }

    @Override 
    public final int getItemViewType(int i) {
        // Must agree with createView: banners map to 2 and every other type to 1.
        return ((BaseCachedAd2) this.items.get(i)).placementData.type == Constants.AdType.BANNER ? 2 : 1;
    }

    @Override 
    public final int getViewTypeCount() {
        // Android adapters need each view type in the range 0 to count minus 1, so types 1 and 2
        // need a count of 3; type 0 is never returned.
        return 3;
    }
}
