/*
 * Forwards a clicked level number unchanged to the adapter's onLevelClick callback.
 */
package com.dalnolor.haby.android.presentation.games

internal class LevelClickHandler(private val adapter: GameLevelsAdapter): (Int) -> Unit {

    override fun invoke(level: Int) {
        adapter.onLevelClick.invoke(level)
    }
}
