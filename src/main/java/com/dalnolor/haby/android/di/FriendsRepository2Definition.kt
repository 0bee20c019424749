package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.FriendsRepository2
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope

/**
 * Creates FriendsRepository2 with m_2.a(scope) as its context. The parameters argument is unused.
 */
internal object FriendsRepository2Definition : Function2<Scope, mg.a, FriendsRepository2> {
    override fun invoke(scope: Scope, parameters: mg.a): FriendsRepository2 {
        return FriendsRepository2(context = m_2.a(scope))
    }
}
