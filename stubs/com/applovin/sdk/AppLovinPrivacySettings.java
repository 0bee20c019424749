// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the user's privacy answers, as the app passes them on.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    /**
     * Kept in memory only, with contexts ignored; the SDK saves these on the device across
     * restarts.
     */
    private static Boolean hasUserConsent;
    private static Boolean doNotSell;
    private static Boolean ageRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean value, Context context) { hasUserConsent = value; }
    public static boolean hasUserConsent(Context context) { return Boolean.TRUE.equals(hasUserConsent); }
    public static boolean isUserConsentSet(Context context) { return hasUserConsent != null; }
    public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }
    public static boolean isDoNotSell(Context context) { return Boolean.TRUE.equals(doNotSell); }
    public static void setIsAgeRestrictedUser(boolean value, Context context) { ageRestrictedUser = value; }
    public static boolean isAgeRestrictedUser(Context context) { return Boolean.TRUE.equals(ageRestrictedUser); }
}
