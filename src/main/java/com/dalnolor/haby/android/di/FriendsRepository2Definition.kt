/*
 * Koin calls this definition with the resolving scope whenever a FriendsRepository2 is requested.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.FriendsRepository2
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates FriendsRepository2 with scope.androidContext() as its context. The parameters argument is unused.
 */
internal object FriendsRepository2Definition : Function2<Scope, DefinitionParameters, FriendsRepository2> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FriendsRepository2 {
        // Throws MissingAndroidContextException when Koin was started without androidContext(), so
        // no repository is built.
        return FriendsRepository2(context = scope.androidContext())
    }
}
