package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.DeviceIdStore
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope

/**
 * Creates DeviceIdStore with m_2.a(scope) as its context. The parameters argument is ignored.
 */
internal object DeviceIdStoreDefinition : Function2<Scope, mg.a, DeviceIdStore> {
    override fun invoke(scope: Scope, parameters: mg.a): DeviceIdStore {
        return DeviceIdStore(context = m_2.a(scope))
    }
}
