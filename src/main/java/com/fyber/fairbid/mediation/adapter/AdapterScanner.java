package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.FairBid;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the network adapter classes that the build holds, from the SDK's table of adapters.
 */
public final class AdapterScanner {

    private AdapterScanner() {
    }

    public static List<Class<?>> a() {
        List<Class<?>> classes = new ArrayList<>();
        for (String[] adapter : FairBid.ADAPTERS) {
            try {
                classes.add(Class.forName(adapter[1]));
            } catch (ClassNotFoundException e) {
                // A network whose adapter is not in the build is not offered.
            }
        }
        return classes;
    }
}
