package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.util.NetworkInfo2
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope

/**
 * Creates NetworkInfo2 from m_2.a(scope) and ignores the parameters argument.
 */
internal object NetworkInfo2Definition : Function2<Scope, mg.a, NetworkInfo2> {
    override fun invoke(scope: Scope, parameters: mg.a): NetworkInfo2 {
        return NetworkInfo2(m_2.a(scope))
    }
}
