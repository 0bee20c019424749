/*
 * Holds what a waterfall run over a placement needs: the placement, adapter pool, network models
 * and several collaborators are fixed by the constructor. The attempt counter, the current
 * mediation request and the clock are mutable and can be changed after construction. The executor
 * is final and taken from ExecutorPool.getInstance() when the object is created. The fields named
 * observer, fetchPolicy, iterator and result hold a FrequencyCapper, a DisplayMetricsHelper, a
 * MediationEventReporter and a FetchResult factory.
 */
package app.ads;

import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class WaterfallState {
    public int attempt;
    public MediationRequest request;
    public final ScheduledThreadPoolExecutor executor = ExecutorPool.getInstance();
    public Utils.Clock clock = new Utils.Clock();
    public final Placement placement;
    public final AdapterPool adapterPool;
    public final FrequencyCapper observer;
    public final DisplayMetricsHelper fetchPolicy;
    /**
     * The network list is stored by reference, as passed.
     */
    public final List<NetworkModel> networks;
    public final MediationEventReporter iterator;
    public final FetchResult.Factory result;

    public WaterfallState(Placement placement, AdapterPool adapterPool, FrequencyCapper observer, DisplayMetricsHelper fetchPolicy, List<NetworkModel> networks, MediationEventReporter iterator, FetchResult.Factory result) {
        this.placement = placement;
        this.adapterPool = adapterPool;
        this.observer = observer;
        this.fetchPolicy = fetchPolicy;
        this.networks = networks;
        this.iterator = iterator;
        this.result = result;
    }
}
