/*
 * Creates a ChangePasswordViewModel whose only dependency comes from the scope.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.settings.changepass.ChangePasswordViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope
import usecase.ChangePasswordUseCase as ChangePasswordRepository

internal object ChangePasswordViewModelFactory : (Scope, InjectionParameters) -> ChangePasswordViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ChangePasswordViewModel {
        // ChangePasswordRepository is an import alias of ChangePasswordUseCase, so this lookup
        // resolves the use case binding, and an unregistered binding makes scope.get throw.
        return ChangePasswordViewModel(
            changePasswordUseCase = scope.get<ChangePasswordRepository>()
        )
    }
}
