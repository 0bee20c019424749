/*
 * Marker interface adding no members to AdsManagerBuilder.
 */
package app.ads;

public interface ExtendedListener extends AdsManagerBuilder {
}
