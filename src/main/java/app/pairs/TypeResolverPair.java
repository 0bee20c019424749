/*
 * Immutable holder pairing one reference of each imported type, both set once by the constructor.
 */
package app.pairs;

import com.google.common.reflect.r_2;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.l_2;

public final class TypeResolverPair {
    public final l_2 resolver;
    public final r_2 typeToken;

    /**
     * Stores both arguments unchecked, so either field may be null.
     */
    public TypeResolverPair(l_2 resolver, r_2 typeToken) {
        this.resolver = resolver;
        this.typeToken = typeToken;
    }

}
