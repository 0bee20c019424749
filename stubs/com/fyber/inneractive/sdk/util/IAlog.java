// Stand-in for the Fyber Marketplace SDK's log (not served here).
package com.fyber.inneractive.sdk.util;

import android.util.Log;

public final class IAlog {
    private IAlog() {
    }

    public static void a(String format, Object... args) {
        Log.d("Inneractive", String.format(format, args));
    }
}
