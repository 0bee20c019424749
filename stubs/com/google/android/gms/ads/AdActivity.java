// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the SDK's own ad activity (the stand-in's ads show over the app's activity instead).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
