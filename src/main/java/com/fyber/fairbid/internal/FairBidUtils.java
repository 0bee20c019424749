package com.fyber.fairbid.internal;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdEventHandler;
import app.ads.AnalyticsEvent;

/**
 * The SDK's static helpers that its files call as kotlin.jvm.internal.n (a package the host cannot
 * load from the app; the files import this class under that name): a sends an event, b tells a
 * notched Huawei screen, t and u test a text for content.
 */
public final class FairBidUtils {

    private FairBidUtils() {
    }

    /** Hands the event to the sender's queue; the call site passes the event twice. */
    public static void a(AdEventHandler sender, AnalyticsEvent event, Object sameEvent, boolean forceSend) {
        sender.queueEvent(event, forceSend);
    }

    /** True on a Huawei screen with a notch (its system utility says so); false elsewhere. */
    public static boolean b(Context context) {
        try {
            Class<?> notchUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean t(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean u(String text) {
        return TextUtils.isEmpty(text);
    }
}
