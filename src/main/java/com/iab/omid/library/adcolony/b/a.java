/*
 * Process-wide registry of ad sessions in two lists, with all added sessions in b and the active
 * ones in c. Tracking through f_2 starts when the active count goes from 0 to 1 and stops when it
 * returns to 0.
 */
package com.iab.omid.library.adcolony.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class a  {
    private final ArrayList<com.iab.omid.library.adcolony.adsession.a> b = new ArrayList<com.iab.omid.library.adcolony.adsession.a>();
    private final ArrayList<com.iab.omid.library.adcolony.adsession.a> c = new ArrayList<com.iab.omid.library.adcolony.adsession.a>();

    private static a a = new a();

    public static a a() {
        return a;
    }

    public Collection<com.iab.omid.library.adcolony.adsession.a> b() {
        return Collections.unmodifiableCollection(this.b);
    }

    public Collection<com.iab.omid.library.adcolony.adsession.a> c() {
        return Collections.unmodifiableCollection(this.c);
    }

    public void a(com.iab.omid.library.adcolony.adsession.a session) {
        this.b.add(session);
    }

    /**
     * b(session) does not add to the list b; a session that should also appear in b() needs
     * a(session) as well.
     */
    public void b(com.iab.omid.library.adcolony.adsession.a session) {
        boolean hadActive = d();
        this.c.add(session);
        // The first active session starts the tracking.
        if (!hadActive) {
            f_2.a().b();
        }
    }

    /**
     * ArrayList.remove drops only one occurrence, so a session added as active twice is still
     * active after one removal.
     */
    public void c(com.iab.omid.library.adcolony.adsession.a session) {
        boolean hadActive = d();
        this.b.remove(session);
        this.c.remove(session);
        // Tracking stops once the last active session is gone.
        if (hadActive && !d()) {
            f_2.a().c();
        }
    }

    private a() {
    }

    public boolean d() {
        return this.c.size() > 0;
    }
}
