/*
 * Holds the Koin data module in a static field, fetched once when this class initializes.
 */
package com.dalnolor.haby.android.di;

import org.koin.core.module.Module;

public abstract class DataModules {
    public static final Module dataModule = DataModuleKt.getDataModule();
}
