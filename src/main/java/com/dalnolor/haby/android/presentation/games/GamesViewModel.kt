package com.dalnolor.haby.android.presentation.games

import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import usecase.ApiHolder
import usecase.GameScoreUseCase
import usecase.GamesUseCase

/**
 * Both events carry Any payloads, so observers must check the value's type themselves.
 */
class GamesViewModel(
    val getGamesUseCase: GamesUseCase,
    val getGameDescriptionUseCase: ApiHolder,
    val getGameQuestionByIdUseCase: GameScoreUseCase,
    val userDataStorage: UserPreferences,
) : BaseViewModel() {
    var currentIndex: Int = 0
    val gamesEvent = SingleLiveEvent<Any>()
    val descriptionEvent = SingleLiveEvent<Any>()
}
