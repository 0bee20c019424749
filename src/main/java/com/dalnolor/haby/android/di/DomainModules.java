package com.dalnolor.haby.android.di;

import injection.ModuleDefinition;
import kotlinx.coroutines.channels.l_2;

public abstract class DomainModules {
    /**
     * Built once at class initialization and shared by every reader.
     */
    public static final ModuleDefinition domainModule = l_2.s(DomainModuleKt$domainModule$1.INSTANCE);
}
