/*
 * Bundles the mediation services built at start-up so other code reaches them through short
 * accessors rather than having them passed around. The shared fields are final and set by either
 * constructor, while the placements handler is set only by the longer one. The placement
 * controller is the exception: it is not stored here but looked up from the SDK's singleton on
 * each call, so it reflects whatever manager the singleton holds at that moment.
 */
package com.fyber.fairbid.internal;

import app.ads.MediationEventReporter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository;
import com.fyber.fairbid.sdk.placements.IPlacementsHandler;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The mediation components (e_2.a): a() the adapter pool, b() the networks' state for the test suite,
 * c() the analytics reporter, k() the SDK's executor, n() the config's placements.
 */
public class MediationComponents {

    private final AdapterPool adapterPool;
    private final ScheduledThreadPoolExecutor executor;
    private final AdapterStatusRepository adapterStatusRepository;
    private final MediationEventReporter analyticsReporter;
    /**
     * Not final because only the five-argument constructor assigns it; after the four-argument one
     * it stays null, and n() returns null.
     */
    private IPlacementsHandler placementsHandler;

    public MediationComponents(AdapterPool adapterPool, ScheduledThreadPoolExecutor executor,
                               AdapterStatusRepository adapterStatusRepository, MediationEventReporter analyticsReporter) {
        this.adapterPool = adapterPool;
        this.executor = executor;
        this.adapterStatusRepository = adapterStatusRepository;
        this.analyticsReporter = analyticsReporter;
    }

    public MediationComponents(AdapterPool adapterPool, ScheduledThreadPoolExecutor executor,
                               AdapterStatusRepository adapterStatusRepository, MediationEventReporter analyticsReporter,
                               IPlacementsHandler placementsHandler) {
        // Chains to the shorter constructor so the shared fields are assigned in one place before
        // the handler is added.
        this(adapterPool, executor, adapterStatusRepository, analyticsReporter);
        this.placementsHandler = placementsHandler;
    }

    /** The placement controller: the SDK's mediation manager, which shows and destroys banners. */
    public com.fyber.fairbid.mediation.MediationManager d() {
        return com.fyber.fairbid.FairBid.getInstance().mediationManager;
    }

    public IPlacementsHandler n() {
        return placementsHandler;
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
