/*
 * Holds a singleton and two static, insertion-ordered maps of listeners and pending listeners; the
 * getters hand out those shared maps themselves, so changes made through them are global.
 */
package app.ads;

import java.util.LinkedHashMap;

public final class AdNetworkRegistry {
    public static final AdNetworkRegistry INSTANCE = new AdNetworkRegistry();
    public static final LinkedHashMap listeners = new LinkedHashMap();
    public static final LinkedHashMap pendingListeners = new LinkedHashMap();

    public final LinkedHashMap getPendingListeners() {
        return pendingListeners;
    }

    public final LinkedHashMap getListeners() {
        return listeners;
    }
}
