/*
 * Orders values by a rule that kind selects, casting both operands to the type that rule expects.
 * For kinds 3, 5 and 7 and for the fallback branch, source supplies the context: a toggle group, a
 * resolver, a priority provider or a selector function. Kind 2 and any unlisted kind reach the
 * fallback branch, so source must then be the selector. A mismatched kind, source or element type
 * fails with a ClassCastException.
 */
package view

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.yandex.div.core.view2.divs.p1_2
import com.yandex.div2.bd_2
import io.grpc.j1_2
import io.grpc.s0_2
import java.util.Comparator
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.types.e0_2
import model.JavaScriptException
import util.Comparisons

class KeyedComparator<K : Any>(
    val source: Any,
    val kind: Int
) : Comparator<K> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(
        o1: K,
        o2: K
    ): Int {
        when (kind) {
            0 -> {
                val counter1 = o1 as OrderedEntry
                val counter2 = o2 as OrderedEntry
                // Subtracting gives ascending order: orders 2 and 5 give -3, so the first sorts
                // earlier.
                return counter1.order - counter2.order
            }

            1 -> {
                // Only the first element of each array is compared.
                val counterNum1 = (o1 as IntArray)[0]
                val counterNum2 = (o2 as IntArray)[0]
                return counterNum1 - counterNum2
            }

            3 -> {
                val first = o1 as MaterialButton
                val second = o2 as MaterialButton

                // Boolean compareTo puts false first, so unchecked buttons sort before checked
                // ones.
                var comparison = first.isChecked.compareTo(second.isChecked)
                if (comparison == 0) {
                    comparison = first.isPressed.compareTo(second.isPressed)
                }

                if (comparison == 0) {
                    // Buttons alike in checked and pressed state keep their order as children of
                    // the group.
                    val toggleGroup = source as MaterialButtonToggleGroup
                    comparison = toggleGroup.indexOfChild(first).compareTo(
                        toggleGroup.indexOfChild(second)
                    )
                }

                return comparison
            }

            4 -> {
                val adUnit1 = o1 as JavaScriptException
                val adUnit2 = o2 as JavaScriptException
                return adUnit1.rank - adUnit2.rank
            }

            5 -> {
                val divVariable = o1 as bd_2
                val variableExpressionResolver = source as p1_2
                // Both operands are resolved through the same c, and the results go to
                // compareNullable.
                val a = divVariable.b.a(variableExpressionResolver.c) as Long?
                val b = (o2 as bd_2).b.a(variableExpressionResolver.c) as Long?
                return Comparisons.compareNullable(a, b)
            }

            6 -> {
                val event1 = o1 as s0_2
                val event2 = o2 as s0_2
                // Ascending by the Int each c() returns.
                return event1.c() - event2.c()
            }

            7 -> {
                val adapterComparator = source as j1_2
                val priority1 = adapterComparator.f(o1)
                val priority2 = adapterComparator.f(o2)
                if (priority1 == priority2) {
                    // Equal priorities fall back to class names, so different classes get a fixed
                    // order rather than comparing equal.
                    return o1.javaClass.name.compareTo(o2.javaClass.name)
                }
                return priority1 - priority2
            }

            else -> {
                // Selector results are compared in their natural order, so 9 sorts before 10.
                val selector = source as Function1<e0_2, Comparable<Any>>
                // Both operands must be e0_2, which the selector maps to the values compared.
                val value1 = selector.invoke(o1 as e0_2)
                val value2 = selector.invoke(o2 as e0_2)
                return Comparisons.compareNullable(value1, value2)
            }
        }
    }
}
