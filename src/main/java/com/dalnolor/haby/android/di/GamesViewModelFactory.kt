package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.games.GamesViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import content.ApiHolder
import content.GameScoreUseCase
import content.GamesUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

/**
 * Builds a GamesViewModel from the games, API holder, game score and preference dependencies
 * resolved from the dependency scope; the definition parameters are ignored.
 */
internal class GamesViewModelFactory :
    Lambda<GamesViewModel>(2),
    Function2<Scope, DefinitionParameters, GamesViewModel> {

    /**
     * The four lookups follow GamesViewModel's constructor order. Any type without a definition in
     * the scope makes this call throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GamesViewModel =
        GamesViewModel(
            scope.get<GamesUseCase>(),
            scope.get<ApiHolder>(),
            scope.get<GameScoreUseCase>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = GamesViewModelFactory()
    }
}
