package com.fyber.fairbid.internal;

import com.fyber.fairbid.mediation.adapter.AdapterPool;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The mediation components (e_2.a): a() the adapter pool, k() the SDK's executor.
 */
public class MediationComponents {

    private final AdapterPool adapterPool;
    private final ScheduledThreadPoolExecutor executor;

    public MediationComponents(AdapterPool adapterPool, ScheduledThreadPoolExecutor executor) {
        this.adapterPool = adapterPool;
        this.executor = executor;
    }

    public AdapterPool a() {
        return adapterPool;
    }

    public ScheduledThreadPoolExecutor k() {
        return executor;
    }
}
