package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.lesson.LessonViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences
import db.FeedbackRemoteSource
import db.LessonProgressUseCase

/**
 * Builds a LessonViewModel from lesson progress, feedback source and preference dependencies
 * resolved from the dependency scope. The definition parameters are ignored.
 */
internal class LessonViewModelFactory :
    Lambda<LessonViewModel>(2),
    Function2<Scope, DefinitionParameters, LessonViewModel> {

    /**
     * The order must match LessonViewModel's constructor: LessonProgressUseCase, then
     * FeedbackRemoteSource, then UserPreferences. A missing definition makes the call throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LessonViewModel =
        LessonViewModel(
            scope.get<LessonProgressUseCase>(),
            scope.get<FeedbackRemoteSource>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = LessonViewModelFactory()
    }
}
