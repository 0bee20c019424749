/*
 * Static lookup from UserConnection to ConnectionType: three_g maps to CELLULAR and wifi to WIFI,
 * and get returns null for any other key.
 */
package app.ads;

import com.fyber.fairbid.ads.offerwall.user.ConnectionType;
import com.fyber.user.UserConnection;

import java.util.Map;

import kotlin.Pair;

public abstract class ConnectionTypeMap {
    public static final Map connectionTypes;

    static {
        Pair[] pairs = new Pair[]{new Pair<>(UserConnection.three_g, ConnectionType.CELLULAR), new Pair<>(UserConnection.wifi, ConnectionType.WIFI)};
        connectionTypes = kotlin.collections.MapsKt.mapOf(pairs);
    }
}
