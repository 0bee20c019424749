package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.settings.changepass.ChangePasswordViewModel
import injection.InjectionParameters
import org.koin.core.scope.Scope
import password.ChangePasswordRepository

/**
 * Single stateless factory. Each call builds a new view model from the password repository bound
 * in the given scope.
 */
internal object ChangePasswordViewModelFactory : (Scope, InjectionParameters) -> ChangePasswordViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ChangePasswordViewModel {
        return ChangePasswordViewModel(
            accountStateHolder = scope.get<ChangePasswordRepository>()
        )
    }
}
