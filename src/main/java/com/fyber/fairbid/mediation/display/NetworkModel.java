package com.fyber.fairbid.mediation.display;

import com.fyber.fairbid.internal.Constants;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ads.ChainedValueStore;
import app.ads.FrequencyCapper;

/**
 * One network instance of a placement's waterfall, as the config gives it. b is the instance's
 * numeric id (-1 when it has none), d its kind (TRADITIONAL, PROGRAMMATIC or EXCHANGE), e the ad
 * unit it belongs to, h its instance data, i its cpm, j its pricing value, m its settings and n its
 * network family.
 */
public class NetworkModel {

    public static final int TRADITIONAL = 1;
    public static final int PROGRAMMATIC = 2;
    public static final int EXCHANGE = 3;

    private final String name;
    public final int b;
    public final Constants.AdType c;
    public final int d;
    public final int e;
    private final String instanceId;
    public final List<?> f;
    public final Map<String, Object> h;
    public final double i;
    public final double j;
    public final double k;
    public final double l;
    public final ChainedValueStore m;
    public final int n;

    public NetworkModel(String name, int b, Constants.AdType c, int d, int e, String instanceId, List<?> f,
                        Map<String, ?> h, double i, double j, double k, double l, ChainedValueStore m, int n) {
        this.name = name;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.instanceId = instanceId;
        this.f = f;
        this.h = Collections.unmodifiableMap(new java.util.HashMap<>(h));
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }

    public String getName() {
        return name;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Constants.AdType getAdType() {
        return c;
    }

    public Map<String, Object> getInstanceData() {
        return h;
    }

    /** Seconds a fetch of this instance may take ("load_timeout" in its settings, 10 by default). */
    public int loadTimeout() {
        Object value = m.get("load_timeout", 10);
        return value instanceof Number ? ((Number) value).intValue() : 10;
    }

    /** True for a programmatic instance, one that bids in the auction. */
    public boolean b() {
        return d == PROGRAMMATIC;
    }

    /** True when the frequency capper holds this instance capped for now. */
    public boolean a(FrequencyCapper frequencyCapper) {
        return frequencyCapper.isCapped(this);
    }

    @Override
    public String toString() {
        return "NetworkModel{" + name + ", " + instanceId + "}";
    }
}
