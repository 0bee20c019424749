/*
 * Shared single instance of a ChainedValueStore subclass with no members.
 */
package app.ads;

public final class NoPlacement extends ChainedValueStore {
    public static final NoPlacement INSTANCE = new NoPlacement();
}
