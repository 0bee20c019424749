// Stand-in for the Fyber Marketplace SDK's bridge to FairBid (marketplace): the parameters the SDK
// adds to an exchange auction request, taken from the device; the context and config its ad units
// load with, and its cache of prepared ads.
package marketplace;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.dv.g_2;
import com.fyber.inneractive.sdk.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class MarketplaceBridgeImpl implements MarketplaceBridge {

    /** Ads prepared ahead of their request, by key, and the key of the current request. */
    public static final class AdCache {
        public final HashMap<String, g_2> preloadedAds = new HashMap<>();
        public Object currentKey;
    }


    /** The device and app facts of a request. */
    public static final class RequestParameters {
        public final String deviceModel = Build.MODEL;
        public final String mobileCountryCode;
        public final String mobileNetworkCode;
        public final String appVersion;

        RequestParameters(Context context) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephony != null ? telephony.getNetworkOperator() : null;
            boolean known = operator != null && operator.length() >= 5;
            mobileCountryCode = known ? operator.substring(0, 3) : null;
            mobileNetworkCode = known ? operator.substring(3) : null;
            String version;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = null;
            }
            appVersion = version;
        }
    }

    /** What the bridge adds to an auction request. */
    public static final class AuctionParameters {
        public String exchangePlacementId;
        public boolean doNotTrack;
        public final RequestParameters requestParameters;
        public final String carrier;
        public final JSONObject marketplaceEntry = new JSONObject();

        AuctionParameters(Context context) {
            requestParameters = new RequestParameters(context);
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            carrier = telephony != null ? telephony.getNetworkOperatorName() : null;
            try {
                marketplaceEntry.put("sdk_version", "8.2.4");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final AuctionParameters auctionParameters;
    public final Context context;
    public final Context requestContext;
    public final IAConfigManager config = IAConfigManager.instance;
    public final AdCache adCache = new AdCache();
    private final String userAgent;

    public MarketplaceBridgeImpl(Context context) {
        this.auctionParameters = new AuctionParameters(context);
        this.context = context.getApplicationContext();
        DeviceUtils.init(context);
        this.requestContext = this.context;
        this.userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public String getUserAgent() {
        return userAgent;
    }
}
