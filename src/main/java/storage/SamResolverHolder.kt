/*
 * The suppressions allow access to Kotlin's internal reflection storage types. The holder keeps
 * the resolvers it is given unchanged, and construction requires a LockBasedStorageManager; any
 * other storage manager throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package storage

import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as o_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as r_2

class SamResolverHolder (
    storageManager: r_2,
    samWithReceiverResolvers: EmptyList
) {
    @JvmField
    val samWithReceiverResolvers: Iterable<Any?> = samWithReceiverResolvers

    init {
        // The memoized cache is built but never kept.
        (storageManager as o_2).createCacheWithNotNullValues<Any, Any>()
    }
}
