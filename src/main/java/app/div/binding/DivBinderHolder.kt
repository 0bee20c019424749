/*
 * Bundles a Div2View with its DivBinder and an integer mode.
 */
package app.div.binding

import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.DivBinder

internal class DivBinderHolder(val divView: Div2View, val divBinder: DivBinder, val mode: Int) : AdEvent2
