package adcache;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import org.json.JSONObject;

import java.util.Map;

/**
 * An ad of the exchange's own SDK (Fyber Marketplace), loaded from an auction response: the body
 * and the response headers. The load's outcome completes the fetch result.
 */
public abstract class CachedAdBase implements CachedAd {

    /** The kind of ad; 0 for the Marketplace's. */
    public final int kind;

    protected CachedAdBase(int kind) {
        this.kind = kind;
    }

    public abstract void load(SettableFuture<DisplayableFetchResult> fetchResult, JSONObject auctionResponse,
                              Map<String, String> headers);
}
