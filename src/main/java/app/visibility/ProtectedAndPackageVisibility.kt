package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as i1_2

object ProtectedAndPackageVisibility : i1_2("protected_and_package", true) {
    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): i1_2 = Visibilities.Protected.INSTANCE

    /**
     * Returns 0 for an equal value and null for internal, checked before the private rule that
     * returns 1. Anything else gives -1.
     */
    override fun compareTo(visibility: i1_2): Int? {
        if (this == visibility) return 0
        if (visibility === Visibilities.Internal.INSTANCE) return null
        if (visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE) return 1
        return -1
    }
}
