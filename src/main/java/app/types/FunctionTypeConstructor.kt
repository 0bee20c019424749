/*
 * Describes the type constructor of a function class, taking its storage manager, parameters and
 * display name from functionClass. h() computes the supertypes in three steps. It chooses
 * supertype class ids by the ordinal of the function kind, resolves each id to a class in the
 * containing module, and applies the trailing type parameters of functionClass as that class's
 * arguments.
 */
package app.types

import androidx.appcompat.widget.p_2
import androidx.fragment.app.g1_2

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.r_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.descriptors.u0_2
import kotlin.reflect.jvm.internal.impl.types.f0_2
import kotlin.reflect.jvm.internal.impl.types.x0_2

class FunctionTypeConstructor(@JvmField val functionClass: AdsManagerBuilder) : kotlin.reflect.jvm.internal.impl.types.b_2(functionClass.storageManager) {
    override fun d(): kotlin.reflect.jvm.internal.impl.descriptors.h_2 = functionClass
    override fun e(): Boolean = true
    override fun getParameters(): List<*> = functionClass.typeParameters

    override fun h(): Collection<*> {
        // Ordinals 0 and 1 give only functionClassId. Ordinals 2 and 3 give kFunctionClassId plus
        // the numbered Function or SuspendFunction class for the arity, for example Function2 for
        // arity 2. Any other ordinal throws.
        val supertypeIds = when (functionClass.functionKind.ordinal) {
            0 -> listOf(AdsManagerBuilder.functionClassId)
            1 -> listOf(AdsManagerBuilder.functionClassId)
            2 -> listOf(AdsManagerBuilder.kFunctionClassId,
              kotlin.reflect.jvm.internal.impl.name.b_2(o_2.k, FunctionClassKind.Function.numberedClassName(functionClass.arity)))
            3 -> listOf(AdsManagerBuilder.kFunctionClassId,
              kotlin.reflect.jvm.internal.impl.name.b_2(o_2.c, FunctionClassKind.SuspendFunction.numberedClassName(functionClass.arity)))
            else -> throw NoWhenBranchMatchedException()
        }

        // Resolve each supertype's built-in class and apply the trailing type parameters to it
        val module = (functionClass.containingDeclaration as e0_2).d_5()
        val result = ArrayList<f0_2>(supertypeIds.size)
        for (classId in supertypeIds) {
            // A missing built-in class fails with error rather than the supertype being silently
            // dropped.
            val funDesc = r_2.c(module, classId) ?: error("Built-in class $classId not found")
            // Only as many trailing parameters are used as funDesc.b() reports. For example,
            // parameters P1, P2 and R checked against a one-parameter result pass just R.
            val arguments = functionClass.typeParameters.takeLast(funDesc.b().parameters.size).map { parameterDescriptor ->
              x0_2((parameterDescriptor as u0_2).h())
            }
            result.add(f0_2.c(g1_2.d, funDesc, arguments))
        }
        return result.toList()
    }

    override fun k(): s0_2 = p_2.d
    override fun p_4(): kotlin.reflect.jvm.internal.impl.descriptors.f_2 = functionClass
    override fun toString(): String = functionClass.toString()
}
