// Stand-in for the Fyber Marketplace SDK's connectivity helper (com.fyber.inneractive.sdk.util): the
// kind of network the device is on, as the exchange auction reports it.
package com.fyber.inneractive.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityUtils {

    public enum ConnectionType {
        WIFI("wifi"), MOBILE("mobile"), UNKNOWN("unknown");

        public final String key;

        ConnectionType(String key) {
            this.key = key;
        }
    }

    private ConnectivityUtils() {
    }

    public static ConnectionType getConnectionType() {
        Context context = DeviceUtils.appContext;
        if (context == null) {
            return ConnectionType.UNKNOWN;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return ConnectionType.UNKNOWN;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectionType.WIFI : ConnectionType.MOBILE;
    }
}
