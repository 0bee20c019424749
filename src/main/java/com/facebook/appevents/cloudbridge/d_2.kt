package com.facebook.appevents.cloudbridge

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.dalnolor.haby.android.presentation.custom.StateViewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's state helpers (not Facebook's): view model properties whose changes reach the screen, and fragment results.
 */
object d_2 {
    /** A view model property starting at initial; setting a new value posts the view model's state change. */
    @JvmStatic
    fun <T> J(initial: T) = object : ReadWriteProperty<StateViewModel, T> {
        private var value = initial

        override fun getValue(thisRef: StateViewModel, property: KProperty<*>) = value

        override fun setValue(thisRef: StateViewModel, property: KProperty<*>, value: T) {
            if (this.value != value) {
                this.value = value
                thisRef.session.postValue(value)
            }
        }
    }

    /** Hands result to the fragment listening under requestKey. */
    @JvmStatic
    fun G(result: Bundle, requestKey: String, fragment: Fragment) = fragment.setFragmentResult(requestKey, result)

    /** Listens for the results set under requestKey. */
    @JvmStatic
    fun H(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        fragment.setFragmentResultListener(requestKey, listener)
}
