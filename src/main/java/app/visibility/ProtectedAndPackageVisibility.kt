package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.c1
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2
import kotlin.reflect.jvm.internal.impl.descriptors.i1_2
import kotlin.reflect.jvm.internal.impl.descriptors.z0_2

object ProtectedAndPackageVisibility : i1_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"

    override fun c(): i1_2 = e1_2.c

    /**
     * Returns 0 for an equal value and null for z0_2.c, checked before the c1.c/d1_2.c rule that
     * returns 1. Anything else gives -1.
     */
    override fun a(visibility: i1_2): Int? {
        if (this == visibility) return 0
        if (visibility === z0_2.c) return null
        if (visibility === c1.c || visibility === d1_2.c) return 1
        return -1
    }
}
