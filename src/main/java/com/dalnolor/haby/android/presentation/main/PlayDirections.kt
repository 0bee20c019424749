package com.dalnolor.haby.android.presentation.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.R

/** Home's play button: opens the question screen; isRepetition is false for a new session. */
data class PlayDirections(val isRepetition: Boolean) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_play

    override fun getArguments(): Bundle = Bundle().apply { putBoolean("isRepetition", isRepetition) }
}
