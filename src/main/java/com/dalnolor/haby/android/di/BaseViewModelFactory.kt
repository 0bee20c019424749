/*
 * Gives the dependency scope a BaseViewModel that takes no dependencies; neither the scope nor the
 * definition parameters are read.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class BaseViewModelFactory :
    Lambda<BaseViewModel>(2),
    Function2<Scope, DefinitionParameters, BaseViewModel> {

    /**
     * Each invoke constructs a new object; whether callers share one depends on how this factory
     * is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseViewModel =
        BaseViewModel()

    companion object {
        @JvmField
        val INSTANCE = BaseViewModelFactory()
    }
}
