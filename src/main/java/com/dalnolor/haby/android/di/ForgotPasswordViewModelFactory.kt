/*
 * Builds a ForgotPasswordViewModel whose only dependency is the ForgotPasswordUseCase resolved
 * from the dependency scope; the definition parameters are ignored.
 */
package com.dalnolor.haby.android.di

import auth.ForgotPasswordUseCase
import com.dalnolor.haby.android.presentation.auth.forgotpass.ForgotPasswordViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class ForgotPasswordViewModelFactory :
    Lambda<ForgotPasswordViewModel>(2),
    Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {

    /**
     * If ForgotPasswordUseCase has no definition in the scope, this lookup throws and no view
     * model is produced.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForgotPasswordViewModel =
        ForgotPasswordViewModel(scope.get<ForgotPasswordUseCase>())

    companion object {
        @JvmField
        val INSTANCE = ForgotPasswordViewModelFactory()
    }
}
