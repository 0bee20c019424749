/*
 * Holds the Koin domain module, fetched once when this class initializes.
 */
package com.dalnolor.haby.android.di;

import org.koin.core.module.Module;

public abstract class DomainModules {
    public static final Module domainModule = DomainModuleKt.getDomainModule();
}
