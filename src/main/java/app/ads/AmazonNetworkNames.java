/*
 * Holds a one-element list with the Amazon network's canonical name.
 */
package app.ads;

import com.fyber.fairbid.mediation.Network;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AmazonNetworkNames {
    public static final List amazonNames = CollectionsKt.listOf(Network.AMAZON.getCanonicalName());
}
