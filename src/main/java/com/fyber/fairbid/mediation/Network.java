/*
 * Lists each mediated network with a lowercase canonical name that config entries are matched
 * against and a display name for people. fromName turns a config name back into its constant and
 * returns null for a null or unknown name.
 */
package com.fyber.fairbid.mediation;

import java.util.Locale;

/**
 * The networks the SDK mediates, by the canonical name the config uses.
 */
public enum Network {
    FYBERMARKETPLACE("fyber_marketplace", "Fyber Marketplace"),
    ADCOLONY("adcolony", "AdColony"),
    ADMOB("admob", "AdMob"),
    AMAZON("amazon", "Amazon APS"),
    APPLOVIN("applovin", "AppLovin"),
    CHARTBOOST("chartboost", "Chartboost"),
    GAM("gam", "Google Ad Manager"),
    HYPRMX("hyprmx", "HyprMX"),
    INMOBI("inmobi", "InMobi"),
    IRONSOURCE("ironsource", "ironSource"),
    /**
     * The canonical name differs from the constant name here, so fromName("meta") returns null
     * while fromName("Facebook") returns META.
     */
    META("facebook", "Meta Audience Network"),
    MINTEGRAL("mintegral", "Mintegral"),
    MYTARGET("mytarget", "myTarget"),
    OGURY("ogury", "Ogury"),
    PANGLE("pangle", "Pangle"),
    TAPJOY("tapjoy", "Tapjoy"),
    UNITYADS("unityads", "Unity Ads"),
    VERVE("verve", "Verve"),
    VUNGLE("vungle", "Vungle");

    public final String canonicalName;
    public final String marketingName;

    Network(String canonicalName, String marketingName) {
        this.canonicalName = canonicalName;
        this.marketingName = marketingName;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public String getMarketingName() {
        return marketingName;
    }

    /** The network of a canonical name, or null. */
    public static Network fromName(String name) {
        if (name == null) {
            return null;
        }
        for (Network network : values()) {
            // The input is lowercased with the English locale so that case does not matter, e.g.
            // "AdMob" becomes "admob" and matches ADMOB; this works only because every canonical
            // name above is already lowercase.
            if (network.canonicalName.equals(name.toLowerCase(Locale.ENGLISH))) {
                return network;
            }
        }
        return null;
    }
}
