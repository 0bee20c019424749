// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the activity a full-screen ad runs in (the adapter names it to tell the SDK is present).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
