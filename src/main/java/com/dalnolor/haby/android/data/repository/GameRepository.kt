package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.GameAPI

class GameRepository(
    private val gameAPI: GameAPI,
) {
}
