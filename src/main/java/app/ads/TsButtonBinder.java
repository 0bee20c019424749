package app.ads;

import android.view.View;

import com.fyber.fairbid.sdk.R;

/**
 * The five view fields stay null until a subclass assigns them.
 */
public abstract class TsButtonBinder {
    public View firstView;
    public View secondView;
    public View thirdView;
    public View fourthView;
    public View fifthView;
    public final TestSuiteItem item;

    public TsButtonBinder(TestSuiteItem item) {
        this.item = item;
    }

    /**
     * Background and enabled flag always change together, so a button that looks disabled also
     * ignores clicks.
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

    public abstract void reset();

    public abstract void bind(TestSuiteItem item);

    public abstract void update();
}
