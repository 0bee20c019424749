package com.dalnolor.haby.android.util;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * The Koin scope is fetched when this class loads, so it must be available then; each service is
 * resolved only on first access.
 */
public abstract class ServiceLocator implements KoinComponent {
    public static final Lazy primaryService;
    public static final Lazy secondaryService;

    public ServiceLocator() {
    }

    /**
     * Called once Koin has started: loading this class runs the static block below.
     */
    public static void init(Application application) {
    }

    // Koin-injected dependencies, resolved lazily on first access.
    static {
        org.koin.core.scope.Scope scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        primaryService = LazyKt.lazy(new AppsFlyerEventRepositoryProvider(scope));
        scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        secondaryService = LazyKt.lazy(new AppsFlyerGlobalEventsProvider(scope));
    }
}
