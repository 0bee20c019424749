/*
 * Turns moments in an ad's life (show requests and their outcome, open, close, click, reward,
 * visibility, screen changes and capping) into events, each an AdEvent2 code plus a string-keyed
 * parameter map passed to the inherited sendEvent. Each method builds its parameters locally, and
 * this class holds no state of its own. Several optional values are added only when present, so
 * missing data leaves its key out of the event.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdEventsReporter extends BaseEventReporter {

    /**
     * The builder goes straight to the base reporter, which keeps whatever state reporting needs.
     */
    public AdEventsReporter(AdsManagerBuilder adsManagerBuilder) {
        super(adsManagerBuilder);
    }

    public final void reportShowAd(Activity activity, String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        // Marks a show request that was made with an activity
        if (activity != null) {
            // "ext1" is a slot whose meaning depends on the event: here a flow marker, in
            // reportShowAdFailed extra error text, and in reportAdClosed the load-to-show time.
            params.put("ext1", "init_context_flow");
        }
        sendEvent(AdEvent2.SHOW_AD, params);
    }

    public final void reportShowAdSuccess(String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.SHOW_AD_SUCCESS, params);
    }

    public final void reportShowAdFailed(String placement, int errorCode, String reason, String errorExtra) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        params.put("errorCode", errorCode);
        params.put("reason", reason);
        // TextUtils.isEmpty is true for both null and "", so a missing or blank extra leaves
        // "ext1" out of the failure event instead of sending an empty value.
        if (!TextUtils.isEmpty(errorExtra)) {
            params.put("ext1", errorExtra);
        }
        sendEvent(AdEvent2.SHOW_AD_FAILED, params);
    }

    public final void reportAdClosed(String placement, String loadToShowTime) {
        final HashMap<String, Object> params =  androidx.viewpager.widget.a.n("placement", placement);
        // The same null-or-empty check applies here, so a missing timing string means the event
        // has no "ext1" key.
        if (!TextUtils.isEmpty(loadToShowTime)) {
            params.put("ext1", loadToShowTime);
        }
        sendEvent(AdEvent2.AD_CLOSED, params);
    }

    public final void reportAdOpened(String placement) {
        final HashMap<String, Object> params =  androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_OPENED, params);
    }

    public final void reportAdClicked(String placement) {
        final HashMap<String, Object> params =  androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_CLICKED, params);
    }

    /**
     * Reward events carry the most data: reward name and amount, transaction id, an optional
     * duration, caller-supplied extras and an optional dynamic user id.
     */
    public final void reportAdRewarded(String placement, String rewardName, int rewardAmount, long timeStampFromApp,
                      String mediationTransId, long loadToRewardTime,
                      Map<String, Object> extraParams, String dynamicUserId) {
        final HashMap<String, Object> params =  androidx.viewpager.widget.a.o("placement", placement, "rewardName", rewardName);
        params.put("rewardAmount", rewardAmount);
        params.put("transId", mediationTransId);

        // Zero means no measurement, so a duration of exactly 0 is never reported. Any nonzero
        // value, including a negative one, is stored as a boxed Long.
        if (loadToRewardTime != 0) {
            params.put("duration", loadToRewardTime);
        }
        // Extras are copied after the fixed keys, so an extras entry named "rewardAmount" replaces
        // the value put above. dynamicUserId is put afterwards and wins over an extras entry of
        // the same name. HashMap.putAll throws NullPointerException if extraParams is null.
        params.putAll(extraParams);

        if (!TextUtils.isEmpty(dynamicUserId)) {
            params.put("dynamicUserId", dynamicUserId);
        }

        // Unlike the other events, this one also passes the app-supplied timestamp to sendEvent as
        // a third argument.
        sendEvent(AdEvent2.AD_REWARDED, params, timeStampFromApp);
    }

    public final void reportAdStarted(String placement) {
        final HashMap<String, Object> params =  androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_STARTED, params);
    }

    public final void reportAdEnded(String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_ENDED, params);
    }

    public final void reportAdVisible(String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_VISIBLE, params);
    }

    public final void reportAdLeftApplication(String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_LEFT_APPLICATION, params);
    }

    public final void reportAdPresentScreen(String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_PRESENT_SCREEN, params);
    }

    public final void reportAdDismissScreen(String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.AD_DISMISS_SCREEN, params);
    }

    public final void reportPlacementCapped(String placement) {
        final HashMap<String, Object> params = androidx.viewpager.widget.a.n("placement", placement);
        sendEvent(AdEvent2.PLACEMENT_CAPPED, params);
    }

    /**
     * Session capping is not tied to a placement, so this event is sent without a parameter map.
     */
    public final void reportSessionCapped() {
        sendEvent(AdEvent2.SESSION_CAPPED);
    }

    public final void reportShowAdChance(boolean status) {
        HashMap<String, Object> params = new HashMap<>();
        // The flag is stored as the text "true" or "false" rather than as a Boolean object.
        String statusString = status ? "true" : "false";
        params.put("status", statusString);
        sendEvent(AdEvent2.SHOW_AD_CHANCE, params);
    }
}
