/*
 * Base view model that injects repositories through Koin and runs suspend work in viewModelScope
 * via runAsync. runAsync drives the loading, connectivity, server-availability and retry state
 * kept in GlobalEventsRepository. A block that throws is kept in retryFunction and announced
 * through errorEvents and, for most errors, retryRequest. sendResetFailedAction discards it.
 */
package com.dalnolor.haby.android.presentation.custom

import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventRepository
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository
import com.dalnolor.haby.android.data.repository.SessionRepository
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel.SessionType
import com.dalnolor.haby.android.util.SingleLiveEvent
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

open class BaseViewModel : StateViewModel(), KoinComponent {
    val eventRepository by inject<EventRepository>()

    val userRepository by inject<TopicsRuntimeRepository>()

    val sessionRepository by inject<SessionRepository>()

    fun trackEvent(eventRequest: EventTrackRequestBody) {
        // Events are posted only during LESSON, REPETITION or SINGLE sessions; in every other
        // session type they are dropped without notice.
        if (sessionRepository.sessionType == SessionType.LESSON || sessionRepository.sessionType == SessionType.REPETITION || sessionRepository.sessionType == SessionType.SINGLE) {
            eventRepository.postEventAsync(eventRequest)
        }
    }

    val uiStateRepository by inject<GlobalEventsRepository>()

    /**
     * Holds the last block that threw inside runAsync; it is replaced on each failure and cleared
     * by sendResetFailedAction.
     */
    var retryFunction: (suspend () -> Unit)? = null
    val errorEvents = SingleLiveEvent<Exception>()
    val exceptionHandler = ViewModelExceptionHandler(this)

    /** The update sheet's confirm: the failed request is dropped, and the app's update starts. */
    fun sendResetFailedAction() {
        retryFunction = null
        uiStateRepository.onStartUpdate?.invoke()
    }

    fun runAsync(tryFunction: suspend () -> Unit,
                 showProgress: Boolean = true) {
        viewModelScope.launch(exceptionHandler) {
            try {
                if (showProgress) {
                    uiStateRepository.showLoading(false)
                }
                tryFunction()
                // The first success after an offline failure sets isInternetAvailable back to
                // true; it is written only when it currently reads false.
                if (uiStateRepository.isInternetAvailable.value == false) {
                    uiStateRepository.isInternetAvailable.value = true
                }
            } catch (ce: CancellationException) {
                // cancelled coroutines are not reported as errors
            } catch (e: Exception) {
                // The failing block is saved so a retry can run the same work again.
                retryFunction = tryFunction
                errorEvents.value = e
                uiStateRepository.hideLoading()
                // Failures to resolve or reach the host mark the device as offline.
                if (e is UnknownHostException || e is ConnectException) {
                    uiStateRepository.isInternetAvailable.value = false
                }
                // Status codes listed in retryStatusCodes mark the server as unavailable instead
                // of posting a retry, and 400 posts nothing. Any other exception, such as a
                // ConnectException or a 500 not in the list, posts this view model as
                // retryRequest.
                if (e is HttpException && ExceptionLoggerRepository.retryStatusCodes.contains(e.code())) {
                    uiStateRepository.isServerAvailable.value = false
                } else if (e is HttpException && e.code() == 400) {
                    // 400 responses are not posted as a retry request
                } else {
                    uiStateRepository.retryRequest.value = this@BaseViewModel
                }
                // UnknownHostException is not logged, while ConnectException is. The tag is the
                // class name of the failed lambda.
                if (e !is UnknownHostException) {
                    ExceptionLoggerRepository.logException(
                        exception = e,
                        exceptionTag = tryFunction.javaClass.toString()
                    )
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the loading indicator never
                // stays up after the block ends.
                if (showProgress) {
                    uiStateRepository.hideLoading()
                }
            }
        }
    }
}
