/*
 * Delegates a View property: equal assignments are ignored; otherwise the value is stored after an
 * optional transform, the raw value goes to onChanged and a redraw is requested.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewInvalidatingProperty(
    private var value: Any?,
    private val transform: ((Any?) -> Any?)? = null,
    private val onChanged: ((Any?) -> Unit)? = null
) : ReadWriteProperty<View, Any?> {

    override fun getValue(thisRef: View, property: KProperty<*>): Any? = value

    override fun setValue(thisRef: View, property: KProperty<*>, value: Any?) {
        if (this.value == value) return
        // When the transform returns null, the untransformed value is stored.
        this.value = transform?.invoke(value) ?: value
        onChanged?.invoke(value)
        // postInvalidate can be called from any thread.
        thisRef.postInvalidate()
    }
}
