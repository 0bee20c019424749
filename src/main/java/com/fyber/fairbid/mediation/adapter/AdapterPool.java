package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.m0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network adapters, by canonical network name, and why each network that is not started
 * failed to start.
 */
public class AdapterPool {

    private final Map<String, NetworkAdapter> adapters = new ConcurrentHashMap<>();
    public final Map<String, m0_2> startFailureReasons = new ConcurrentHashMap<>();

    public void put(NetworkAdapter adapter) {
        adapters.put(adapter.getCanonicalName(), adapter);
    }

    public NetworkAdapter getAdapter(String canonicalName) {
        return canonicalName == null ? null : adapters.get(canonicalName);
    }

    /**
     * The adapter of the network; with onlyStarted, null unless it has started or is still starting.
     */
    public NetworkAdapter getAdapter(String canonicalName, boolean onlyStarted) {
        NetworkAdapter adapter = getAdapter(canonicalName);
        if (adapter == null || !onlyStarted) {
            return adapter;
        }
        boolean failed = adapter.adapterStarted.isDone()
                && !Boolean.TRUE.equals(FutureUtils.getImmediately(adapter.adapterStarted, false));
        return failed ? null : adapter;
    }

    /** Completes once every adapter of the pool has finished starting, whether it started or not. */
    public SettableFuture<Boolean> getAdaptersStartedFuture() {
        List<SettableFuture<Boolean>> started = new ArrayList<>();
        for (NetworkAdapter adapter : adapters.values()) {
            started.add(adapter.adapterStarted);
        }
        return FutureUtils.allOf(started, ExecutorPool.getInstance());
    }

    public Collection<NetworkAdapter> getAdapters() {
        return adapters.values();
    }
}
