/*
 * Koin definition that builds a WordSearchViewModel from the alphabet string resource. The string
 * is read through the scope's Android context, so the letters follow that context's resource
 * configuration.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WordSearchViewModelDefinition :
    Function2<Scope, DefinitionParameters, WordSearchViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): WordSearchViewModel =
        WordSearchViewModel(scope.androidContext().getString(R.string.alphabet))
}
