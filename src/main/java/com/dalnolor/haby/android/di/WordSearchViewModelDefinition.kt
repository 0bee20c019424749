package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchViewModel
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope

internal object WordSearchViewModelDefinition :
    Function2<Scope, mg.a, WordSearchViewModel> {

    /**
     * The alphabet comes from a string resource, read once when this view model is created.
     */
    override fun invoke(scope: Scope, params: mg.a): WordSearchViewModel =
        WordSearchViewModel(m_2.a(scope).getString(R.string.alphabet))
}
