package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as i1_2

object PackageVisibility : i1_2("package", false) {
    override fun getInternalDisplayName(): String = "public/*package*/"

    override fun normalize(): i1_2 = Visibilities.Protected.INSTANCE

    /**
     * Returns 0 for itself, 1 against private or private-to-this, and -1 otherwise. It never returns null.
     */
    override fun compareTo(visibility: i1_2): Int? {
        if (this === visibility) return 0
        if (visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE) return 1
        return -1
    }
}
