/*
 * Decides where the app goes after the splash screen, with back presses swallowed and a default
 * ToolbarConfig pushed first. On first launch it stores a false flag and starts a timer before
 * checking the session; later launches check at once. A sessionEvent result starts a new timer
 * that passes SplashToHomeAction or the R.id.header direction to p_2.z, while sessionReadyEvent
 * and errors decide immediately. splashJob holds the one pending timer, and every ending path
 * calls onSplashFinished.
 */
package com.dalnolor.haby.android.presentation.auth

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.startTimer
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("NAME_SHADOWING")
class SplashFragment : InjectedBaseFragment(R.layout.fragment_splash) {

    private val viewModel: AuthViewModel by viewModel()
    /**
     * Null until a timer starts; each new timer or the ready event cancels the previous job first,
     * so only the latest one can fire.
     */
    private var splashJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                // Back presses are ignored while the splash screen is shown
            }

        getRepository().toolbarConfigHandler?.invoke(
            ToolbarConfig()
        )

        // Subscribe to error events
        p_2.C(this, viewModel, this::handleError)

        p_2.A(this, viewModel.sessionEvent) { hasActiveSession ->

            // Cancel old timer and start a new one
            splashJob?.cancel()
            splashJob = viewLifecycleOwner.lifecycleScope.startTimer(Companion.Defaults.SPLASH_SCREEN_TIMEOUT_MILLIS) {
                // Both an active session and a non-empty stored token are needed for the home
                // branch; an active session with a null token still takes the header direction.
                if (hasActiveSession && (viewModel.userDataStorage.getToken().isNullOrEmpty()).not()) {
                    getRepository().sessionState.postValue(null)
                    // If p_2.z returns false for the home direction, the header direction is used
                    // as a fallback.
                    if (p_2.z(
                            this,
                            SplashToHomeAction(false)
                        ).not()
                    ) p_2.z(this, ActionOnlyNavDirections(R.id.header))
                } else {
                    p_2.z(this, ActionOnlyNavDirections(R.id.header))
                }
                getRepository().onSplashFinished()
            }
        }


        // Unlike sessionEvent, this ignores any session flag and decides at once from the stored
        // token alone.
        p_2.A(this, getRepository().sessionReadyEvent) { _ ->

            // Cancel old timer
            splashJob?.cancel()
            val accessToken = viewModel.userDataStorage.getToken()
            if (accessToken.isNullOrEmpty()) {
                p_2.z(this, ActionOnlyNavDirections(R.id.header))
            } else {
                getRepository().sessionState.postValue(null)
                p_2.z(
                    this,
                    SplashToHomeAction(false)
                )
            }

            getRepository().onSplashFinished()
        }

        val key = Companion.Keys.FIRST_APP_LAUNCH
        // The default true makes a missing key count as a first launch; commit writes
        // synchronously, so the flag is saved before the timer starts.
        if (viewModel.userDataStorage.preferences.getBoolean(key, true)) {
            viewModel.userDataStorage.preferences.edit().putBoolean(key, false).commit()

            splashJob?.cancel()
            // Uses the fragment's lifecycleScope, not the view's. onLaunch runs here only when no
            // user id is stored, with null treated as 0.
            splashJob = lifecycleScope.startTimer(Companion.Defaults.SPLASH_SCREEN_TIMEOUT_MILLIS) {
                if ((viewModel.userDataStorage.getUserId() ?: 0) == 0) {
                    getRepository().onLaunch?.invoke()
                }
                viewModel.checkActiveSession(requireContext())
            }
        } else {
            // Later launches call onLaunch unconditionally and check the session without delay.
            getRepository().onLaunch?.invoke()
            viewModel.checkActiveSession(requireContext())
        }
    }

    /**
     * Errors end the splash like a missing token: header direction first, then onSplashFinished.
     */
    private fun handleError(error: Exception) {
        // Navigate to the auth screen
        p_2.z(this, ActionOnlyNavDirections(R.id.header))
        getRepository().onSplashFinished()
    }

    private companion object {
        object Defaults {
            /**
             * Five seconds, used for both the first-launch delay and the post-session delay.
             */
            const val SPLASH_SCREEN_TIMEOUT_MILLIS = 5_000L
        }

        object Keys {
            const val FIRST_APP_LAUNCH = "38.the.app.first.launch"
        }
    }
}
