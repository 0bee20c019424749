package com.dalnolor.haby.android.di;

import injection.ModuleDefinition;
import kotlinx.coroutines.channels.l_2;

public abstract class DataModules {
    /**
     * Created once, when the class initializes, from the data module block.
     */
    public static final ModuleDefinition dataModule = l_2.s(DataModuleKt$dataModule$1.INSTANCE);
}
