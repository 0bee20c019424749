package com.dalnolor.haby.android.di

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope
import q3.f_2

/**
 * Creates f_2 from m_2.a(scope) and ignores the parameters argument.
 */
internal object AppEventsLoggerDefinition : Function2<Scope, mg.a, f_2> {
    override fun invoke(scope: Scope, parameters: mg.a): f_2 {
        return f_2(m_2.a(scope))
    }
}
