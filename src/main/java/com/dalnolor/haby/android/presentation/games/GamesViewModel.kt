package com.dalnolor.haby.android.presentation.games

import com.dalnolor.haby.android.data.networking.model.GamePreviewSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import content.ApiHolder
import content.GameScoreUseCase
import content.GamesUseCase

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

    /** The level picked on the description screen; it starts at the game's current level. */
    var loadCount: Int = 0

    /** The description on show. */
    val schema get() = sessionRepository.gameDescription

    fun state() = this

    fun getGames() = runAsync({
        sessionRepository.gamesData.value = getGamesUseCase.repository.api.getGames()
    }, false)

    fun getGameDescription(game: GamePreviewSchema) = runAsync({
        sessionRepository.gameDescription = getGameDescriptionUseCase.repository.api.getGameDescription(game.id)
        descriptionEvent.value = sessionRepository.gameDescription
    })

    /** Loads the picked level's question of the game on show for the mechanics host to play. */
    fun getGameQuestion() = runAsync({
        val game = schema ?: return@runAsync
        currentIndex = loadCount
        sessionRepository.gameQuestionResponse = getGameQuestionByIdUseCase.repository.api.getGameQuestionById(loadCount, game.id)
        gamesEvent.value = sessionRepository.gameQuestionResponse
    })
}
