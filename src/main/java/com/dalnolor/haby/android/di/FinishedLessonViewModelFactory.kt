/*
 * Builds a FinishedLessonViewModel from the AccountLocator and UserPreferences that the dependency
 * scope resolves; the definition parameters are ignored.
 */
package com.dalnolor.haby.android.di

import app.account.AccountLocator
import com.dalnolor.haby.android.presentation.lesson.finished.FinishedLessonViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

internal class FinishedLessonViewModelFactory :
    Lambda<FinishedLessonViewModel>(2),
    Function2<Scope, DefinitionParameters, FinishedLessonViewModel> {

    /**
     * Both lookups fail if the scope has no definition for the type. The argument order must match
     * FinishedLessonViewModel's constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FinishedLessonViewModel =
        FinishedLessonViewModel(scope.get<AccountLocator>(), scope.get<UserPreferences>())

    companion object {
        @JvmField
        val INSTANCE = FinishedLessonViewModelFactory()
    }
}
