package com.dalnolor.haby.android.util;

import com.google.android.play.core.assetpacks.u0_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.component.KoinComponent;

/**
 * The Koin scope is fetched when this class loads, so it must be available then; each service is
 * resolved only on first access.
 */
public abstract class ServiceLocator implements KoinComponent {
    public static final Lazy primaryService;
    public static final Lazy secondaryService;

    public ServiceLocator() {
    }

    // Koin-injected dependencies, resolved lazily on first access.
    static {
        org.koin.core.scope.Scope scope = u0_2.n().b;
        primaryService = LazyKt.lazy(new AppsFlyerManager$special$$inlined$inject$default$1(scope));
        scope = u0_2.n().b;
        secondaryService = LazyKt.lazy(new AppsFlyerManager$special$$inlined$inject$default$2(scope));
    }
}
