package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The started network adapters, by canonical network name.
 */
public class AdapterPool {

    private final Map<String, NetworkAdapter> adapters = new ConcurrentHashMap<>();

    public void put(NetworkAdapter adapter) {
        adapters.put(adapter.getCanonicalName(), adapter);
    }

    public NetworkAdapter getAdapter(String canonicalName) {
        return canonicalName == null ? null : adapters.get(canonicalName);
    }

    public Collection<NetworkAdapter> getAdapters() {
        return adapters.values();
    }
}
