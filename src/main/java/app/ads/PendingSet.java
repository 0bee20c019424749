/*
 * Holds one process-wide LinkedHashSet, which keeps insertion order and has no locking of its own.
 */
package app.ads;

import java.util.LinkedHashSet;

public final class PendingSet {
    public static final PendingSet INSTANCE = new PendingSet();
    public static final LinkedHashSet pending = new LinkedHashSet<>();
}
