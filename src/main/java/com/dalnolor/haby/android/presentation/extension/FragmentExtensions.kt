package com.dalnolor.haby.android.presentation.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.presentation.custom.StateViewModel
import com.google.android.play.core.appupdate.p_2

/** Runs onState on each change of the view model's state, while the fragment's view exists. */
fun Fragment.observe(viewModel: StateViewModel, onState: () -> Any?) = p_2.D(this, viewModel, onState)

/** Observes each value of the event while the fragment's view exists. */
fun <T> Fragment.observeByEvent(liveData: LiveData<T>, observer: (T) -> Unit) = p_2.A(this, liveData, observer)

/** Navigates from the fragment's destination; false when that destination has no such action. */
fun Fragment.navigate(directions: NavDirections) = p_2.z(this, directions)

/** Sets the view's top padding, keeping the other sides. */
fun setPaddingTop(value: Int, view: android.view.View) = view.setPaddingTop(value)

fun android.view.View.gone() {
    visibility = android.view.View.GONE
}

fun android.view.View.visible() {
    visibility = android.view.View.VISIBLE
}
