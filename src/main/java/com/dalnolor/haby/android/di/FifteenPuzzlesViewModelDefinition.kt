package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles.FifteenPuzzlesViewModel
import org.koin.core.scope.Scope

internal object FifteenPuzzlesViewModelDefinition :
    Function2<Scope, mg.a, FifteenPuzzlesViewModel> {

    /**
     * Reads nothing from scope or params; every call yields a new instance.
     */
    override fun invoke(scope: Scope, params: mg.a): FifteenPuzzlesViewModel =
        FifteenPuzzlesViewModel()
}
