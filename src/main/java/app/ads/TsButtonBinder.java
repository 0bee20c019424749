/*
 * Base for a row of test-suite controls bound to one cached ad: it holds the row, request, show,
 * label and status views, and subclasses define detach, subscribe and updateState.
 */
package app.ads;

import android.view.View;

import com.fyber.fairbid.sdk.R;

public abstract class TsButtonBinder {
    public View rowView;
    public View requestButton;
    public View showButton;
    public View requestLabel;
    public View instanceStatus;
    public final BaseCachedAd2 ad;

    public TsButtonBinder(BaseCachedAd2 ad) {
        this.ad = ad;
    }

    /**
     * The background drawable and the enabled flag are switched together, so a button never looks
     * enabled while it rejects taps, or the reverse.
     */
    public static void setButtonEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setBackgroundResource(R.drawable.fb_ts_button_background_default);
            view.setEnabled(true);
        } else {
            view.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
            view.setEnabled(false);
        }
    }

    public abstract void detach();

    public abstract void subscribe(BaseCachedAd2 ad);

    public abstract void updateState();
}
