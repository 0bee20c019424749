package com.google.android.play.core.appupdate

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.presentation.custom.BaseViewModel

/** p_2.C from the fragment it is called in: the errors of the view model's requests. */
fun Fragment.observeErrors(viewModel: BaseViewModel, onError: (Exception) -> Unit) = p_2.C(this, viewModel, onError)

/** p_2.A from the fragment it is called in: each value while the fragment's view exists. */
fun <T> Fragment.observeValues(liveData: LiveData<T>, observer: (T) -> Unit) = p_2.A(this, liveData, observer)

/** p_2.z from the fragment it is called in: navigates from its destination. */
fun Fragment.navigateTo(directions: NavDirections) = p_2.z(this, directions)
