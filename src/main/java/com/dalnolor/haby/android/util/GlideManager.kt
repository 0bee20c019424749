package com.dalnolor.haby.android.util

/**
 * Runs the action to be executed after the loading process is completed.
 *
 * @param actionCompletedAfterLoaded The action to be executed after the loading process is completed.
 */
public suspend fun completeLoadingIfDownloadQueueIsEmpty(actionCompletedAfterLoaded: (() -> Unit)?) {
    // A null action does nothing. Exceptions from the action are swallowed and never reach the
    // caller.
    try {
        actionCompletedAfterLoaded?.invoke()
    } catch (exception: Exception) {
        // Do nothing
    }
}
