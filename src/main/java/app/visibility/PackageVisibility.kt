package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.c1
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2
import kotlin.reflect.jvm.internal.impl.descriptors.i1_2

object PackageVisibility : i1_2("package", false) {
    override fun b(): String = "public/*package*/"

    override fun c(): i1_2 = e1_2.c

    /**
     * Returns 0 for itself, 1 against c1.c or d1_2.c, and -1 otherwise. It never returns null.
     */
    override fun a(visibility: i1_2): Int? {
        if (this === visibility) return 0
        if (visibility === c1.c || visibility === d1_2.c) return 1
        return -1
    }
}
