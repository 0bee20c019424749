package com.dalnolor.haby.android.di;

import injection.ModuleDefinition;
import kotlinx.coroutines.channels.l_2;

public abstract class PresentationModules {
    /**
     * Fixed at class initialization; the reference is never reassigned afterwards.
     */
    public static final ModuleDefinition presentationModule = l_2.s(PresentationModuleKt$presentationModule$1.INSTANCE);
}
