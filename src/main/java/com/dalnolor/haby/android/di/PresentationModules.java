/*
 * Holds the Koin presentation module, fetched once when this class initializes.
 */
package com.dalnolor.haby.android.di;

import org.koin.core.module.Module;

public abstract class PresentationModules {
    public static final Module presentationModule = PresentationModuleKt.getPresentationModule();
}
