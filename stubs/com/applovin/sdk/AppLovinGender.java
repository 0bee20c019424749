// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the user's gender.
package com.applovin.sdk;

public enum AppLovinGender {
    UNKNOWN, FEMALE, MALE, OTHER
}
