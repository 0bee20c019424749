/*
 * Koin calls this definition with the resolving scope whenever a TopicIconsCache is requested.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.TopicIconsCache
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates TopicIconsCache from scope.androidContext() and ignores the parameters argument.
 */
internal object TopicIconsCacheDefinition : Function2<Scope, DefinitionParameters, TopicIconsCache> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TopicIconsCache {
        // Throws MissingAndroidContextException if Koin has no Android context registered, so the
        // cache cannot be built without one.
        return TopicIconsCache(scope.androidContext())
    }
}
