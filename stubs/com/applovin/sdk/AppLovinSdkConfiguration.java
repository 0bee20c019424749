// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): what the SDK's start answered.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
