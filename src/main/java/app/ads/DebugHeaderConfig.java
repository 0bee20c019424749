/*
 * Parses debug settings from a map of header names to lists of string values, using the first
 * value of each header it knows. A null or empty map yields the shared DEFAULT, which has no test
 * device id, a delay of -1 and both flags off.
 */
package app.ads;

import android.text.TextUtils;

import com.fyber.fairbid.internal.Logger;

import java.util.List;
import java.util.Map;

public final class DebugHeaderConfig {
    public static final DebugHeaderConfig DEFAULT = new DebugHeaderConfig(null, -1, false, false);
    public final String admobTestDeviceId;
    /**
     * -1 means no delay was given or it could not be parsed; the caller then picks its own
     * default.
     */
    public final int delaySeconds;
    public final boolean hasDelayHeader;
    public final boolean debugLogging;

    public DebugHeaderConfig(String admobTestDeviceId, int delaySeconds, boolean debugLogging, boolean hasDelayHeader) {
        this.debugLogging = debugLogging;
        this.hasDelayHeader = hasDelayHeader;
        this.delaySeconds = delaySeconds;
        this.admobTestDeviceId = admobTestDeviceId;
    }

    public static DebugHeaderConfig parse(Map map) {
        if (map != null && !map.isEmpty()) {
            // Both flags depend only on the key being present, so a header with an empty or
            // unparseable value still sets them.
            boolean containsKey = map.containsKey("debugLogging");
            boolean containsKey2 = map.containsKey("showMediationDebugSuiteDelay");
            int i = -1;
            List list = (List) map.get("showMediationDebugSuiteDelay");
            if (list != null) {
                try {
                    if (!list.isEmpty()) {
                        // Only the first value is parsed: ["10", "x"] gives 10, while ["abc"] logs
                        // the joined list and keeps -1; a null first element also throws
                        // NumberFormatException and is handled the same way.
                        int parseInt = Integer.parseInt((String) list.get(0));
                        Logger.debug("showMediationDebugSuiteDelay header found, delaying debug suite by " + parseInt + " seconds");
                        i = parseInt;
                    }
                } catch (NumberFormatException e) {
                    Logger.debug("Invalid value for showMediationDebugSuiteDelay: " + TextUtils.join(";", list));
                }
            }
            List list2 = (List) map.get("admobTestDeviceIds");
            String str = null;
            if (list2 != null && !list2.isEmpty()) {
                str = (String) list2.get(0);
                Logger.debug("admobTestDeviceIds header found, adding test devices id for AdMob - " + str);
            }
            // The constructor takes debugLogging before hasDelayHeader, so containsKey and
            // containsKey2 go in that order.
            return new DebugHeaderConfig(str, i, containsKey, containsKey2);
        }
        return DEFAULT;
    }
}
