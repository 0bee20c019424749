/*
 * Wires a MechanicsHostViewModel with the repetition use cases, the report sender, the mechanic
 * images repository and the user preferences, all resolved from the scope.
 */
package com.dalnolor.haby.android.di

import content.RepetitionUseCases
import app.prefs.UserPreferences
import db.SendReportUseCase
import com.dalnolor.haby.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object MechanicsHostViewModelFactory : (Scope, InjectionParameters) -> MechanicsHostViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): MechanicsHostViewModel {
        // Every dependency is resolved at construction time, so if any of the four types is not
        // registered, scope.get throws and no view model is created; parameters is not consulted.
        return MechanicsHostViewModel(
            repetitionUseCases = scope.get<RepetitionUseCases>(),
            sendReportUseCase = scope.get<SendReportUseCase>(),
            imagesRepository = scope.get<MechanicImagesRepository>(),
            userPreferences = scope.get<UserPreferences>()
        )
    }
}
