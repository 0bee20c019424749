/*
 * Handles a coroutine failure in a view model's scope by logging it under the view model's class
 * name, posting it to errorEvents and hiding loading.
 */
package com.dalnolor.haby.android.presentation.custom

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ViewModelExceptionHandler(
    private val viewModel: BaseViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(viewModel.javaClass.simpleName, "", exception)
        // Throwables that are not Exceptions, such as Errors, are wrapped, so errorEvents always
        // receives an Exception; postValue works from any thread.
        viewModel.errorEvents.postValue(exception as? Exception ?: Exception(exception))
        viewModel.uiStateRepository.hideLoading()
    }

}
