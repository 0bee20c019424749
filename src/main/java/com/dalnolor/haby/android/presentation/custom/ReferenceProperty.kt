/*
 * Backs a delegated property whose value is kept either directly or behind a WeakReference,
 * depending on mode.
 */
package com.dalnolor.haby.android.presentation.custom

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Mode 1 holds the value through a weak reference; any other mode holds it directly.
class ReferenceProperty(
    private var value: Any?,
    private val mode: Int,
) : ReadWriteProperty<Any?, Any?> {
    init {
        this.value = when (mode) {
            1 -> value?.let { WeakReference(it) }
            else -> value
        }
    }
    /**
     * Mode 0 casts the owner to StateViewModel, so any other owner throws ClassCastException, and
     * then returns the stored value. Other modes unwrap the reference, which gives null once the
     * value has been collected.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = when (mode) {
        0 -> {
            thisRef as StateViewModel
            value
        }
        else -> (value as WeakReference<*>?)?.get()
    }

    /**
     * In mode 0, each assignment calls clearSession() on the owner, even when the value is
     * unchanged.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        when (mode) {
            0 -> {
                this.value = value; (thisRef as StateViewModel).clearSession()
            }
            else -> {
                this.value = value?.let {
                    WeakReference(it)
                }
            }
        }
    }
}
