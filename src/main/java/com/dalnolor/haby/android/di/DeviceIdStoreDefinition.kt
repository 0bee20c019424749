package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.DeviceIdStore
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates DeviceIdStore with scope.androidContext() as its context. The parameters argument is ignored.
 */
internal object DeviceIdStoreDefinition : Function2<Scope, DefinitionParameters, DeviceIdStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceIdStore {
        return DeviceIdStore(context = scope.androidContext())
    }
}
