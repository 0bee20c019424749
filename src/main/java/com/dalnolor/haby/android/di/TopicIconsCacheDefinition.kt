package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.TopicIconsCache
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope

/**
 * Creates TopicIconsCache from m_2.a(scope) and ignores the parameters argument.
 */
internal object TopicIconsCacheDefinition : Function2<Scope, mg.a, TopicIconsCache> {
    override fun invoke(scope: Scope, parameters: mg.a): TopicIconsCache {
        return TopicIconsCache(m_2.a(scope))
    }
}
