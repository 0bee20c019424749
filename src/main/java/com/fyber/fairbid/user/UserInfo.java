/*
 * Keeps what the publisher says about the user in static fields, shared by the whole process and
 * read and written with no locking. These fields start empty each time the process starts. Only
 * the privacy calls persist anything: the GDPR consent flag and string go to a private preferences
 * file named fairbid_privacy. Each of those calls edits the file and applies the change at once.
 */
package com.fyber.fairbid.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Date;

/**
 * What the publisher tells the SDK about its user, and the user's privacy choices. The privacy
 * strings go where the IAB frameworks keep them, in the app's default preferences.
 */
public final class UserInfo {

    private static String userId;
    private static Gender gender;
    private static Date birthDate;
    private static Location location;
    private static boolean isChild;

    private UserInfo() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        // An unset id reads as an empty string here. getRawUserId still returns null, so callers
        // can tell an unset id apart.
        return userId == null ? "" : userId;
    }

    public static String getRawUserId() {
        return userId;
    }

    public static void setGender(Gender value) {
        gender = value;
    }

    public static Gender getGender() {
        return gender;
    }

    public static void setBirthDate(Date date) {
        birthDate = date;
    }

    /** Full years since the birth date, or null when it is not set. */
    public static Integer getAgeFromBirthdate() {
        if (birthDate == null) {
            return null;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracting years alone counts one year too many while this year's birthday is still
        // ahead. For example, someone born in month 8 and asked in month 3, thirty calendar years
        // later, gets 30 minus 1, which is 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static void setLocation(Location value) {
        location = value;
    }

    public static Location getLocation() {
        return location;
    }

    public static void setIsChild(boolean child) {
        isChild = child;
    }

    public static boolean isChild() {
        return isChild;
    }

    public static void setGdprConsent(boolean consent, Context context) {
        // Consent is stored as the int 1 or 0 under gdpr_consent, not as a boolean.
        privacyPreferences(context).edit().putInt("gdpr_consent", consent ? 1 : 0).apply();
    }

    public static void setGdprConsentString(String consentString, Context context) {
        privacyPreferences(context).edit().putString("gdpr_consent_string", consentString).apply();
    }

    public static void setIabUsPrivacyString(String usPrivacy, Context context) {
        // Unlike the GDPR values, this string goes to the app's default preferences under the IAB
        // key name, not to fairbid_privacy.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABUSPrivacy_String", usPrivacy).apply();
    }

    public static SharedPreferences privacyPreferences(Context context) {
        return context.getSharedPreferences("fairbid_privacy", Context.MODE_PRIVATE);
    }
}
