package com.fyber.fairbid.internal;

import app.ads.MediationEventReporter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The mediation components (e_2.a): a() the adapter pool, b() the networks' state for the test suite,
 * c() the analytics reporter, k() the SDK's executor.
 */
public class MediationComponents {

    private final AdapterPool adapterPool;
    private final ScheduledThreadPoolExecutor executor;
    private final AdapterStatusRepository adapterStatusRepository;
    private final MediationEventReporter analyticsReporter;

    public MediationComponents(AdapterPool adapterPool, ScheduledThreadPoolExecutor executor,
                               AdapterStatusRepository adapterStatusRepository, MediationEventReporter analyticsReporter) {
        this.adapterPool = adapterPool;
        this.executor = executor;
        this.adapterStatusRepository = adapterStatusRepository;
        this.analyticsReporter = analyticsReporter;
    }

    public AdapterStatusRepository b() {
        return adapterStatusRepository;
    }

    public MediationEventReporter c() {
        return analyticsReporter;
    }

    public AdapterPool a() {
        return adapterPool;
    }

    public ScheduledThreadPoolExecutor k() {
        return executor;
    }
}
