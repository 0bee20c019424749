/*
 * Holds a Div2View together with an attached flag and a list of binder holders.
 */
package app.div.binding

import com.yandex.div.core.view2.Div2View

internal class DivViewState(val div2View: Div2View) {
    val pendingBindings = ArrayList<DivBinderHolder>()
    var attached = false
}
