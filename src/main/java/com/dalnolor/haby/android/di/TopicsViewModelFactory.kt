package com.dalnolor.haby.android.di

import app.account.AccountFetcher
import com.dalnolor.haby.android.data.repository.TopicIconsCache
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.android.util.ImagePreloader
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import usecase.GetKeyfactUseCase
import content.LessonsUseCases
import content.RepetitionUseCases
import content.TopicsUseCases
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences
import db.LessonTopicsUseCase

/**
 * Builds a TopicsViewModel from nine dependencies resolved from the dependency scope: content use
 * cases, account fetching, lesson topics, image preloading, topic icon caching and preferences.
 * The definition parameters are ignored, so the scope's registrations alone decide what the view
 * model receives.
 */
internal class TopicsViewModelFactory :
    Lambda<TopicsViewModel>(2),
    Function2<Scope, DefinitionParameters, TopicsViewModel> {

    /**
     * These nine lookups are positional and must stay in TopicsViewModel's constructor order. The
     * first three content use cases have distinct types, so a swap would not compile, but each
     * type still needs a definition in the scope at runtime.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TopicsViewModel =
        TopicsViewModel(
            scope.get<RepetitionUseCases>(),
            scope.get<TopicsUseCases>(),
            scope.get<LessonsUseCases>(),
            scope.get<GetKeyfactUseCase>(),
            scope.get<AccountFetcher>(),
            scope.get<LessonTopicsUseCase>(),
            scope.get<ImagePreloader>(),
            scope.get<TopicIconsCache>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = TopicsViewModelFactory()
    }
}
