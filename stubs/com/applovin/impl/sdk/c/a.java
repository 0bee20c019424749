// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): the SDK's internal settings groups; V is the mediation debugger's.
package com.applovin.impl.sdk.c;

public final class a {
    public static final a V = new a("MEDIATION_DEBUGGER");

    private final String name;

    private a(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
