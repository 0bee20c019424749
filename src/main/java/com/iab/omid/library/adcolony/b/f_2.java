/*
 * Coordinates ad-session tracking: b() starts it when the registry gets its first active session,
 * and c() stops it. It listens to the volume observer, storing each volume and passing it to the
 * active sessions, and to the foreground tracker b_2, switching TreeWalker by foreground state.
 * a(Context) must run before b() or c(), since both use the observer it creates.
 */
package com.iab.omid.library.adcolony.b;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.adcolony.walking.TreeWalker;

public class f_2 implements com.iab.omid.library.adcolony.a.c_2, b_2.a {
    private static f_2 a_4;

    private final com.iab.omid.library.adcolony.a.e_2 c;
    private final com.iab.omid.library.adcolony.a.b_2 d;

    private com.iab.omid.library.adcolony.a.d_2 e;
    private a f;
    /**
     * Last reported volume; 0 until the observer first reports.
     */
    private float b = 0.0f;

    public static f_2 a() {
        if (a_4 == null) {
            com.iab.omid.library.adcolony.a.b_2 normalizerFactory = new com.iab.omid.library.adcolony.a.b_2();
            com.iab.omid.library.adcolony.a.e_2 observerFactory = new com.iab.omid.library.adcolony.a.e_2();
            a_4 = new f_2(observerFactory, normalizerFactory);
        }
        return a_4;
    }

    @Override
    public void a(float volume) {
        this.b = volume;
        for (com.iab.omid.library.adcolony.adsession.a session : e().c()) {
            session.getAdSessionStatePublisher().a(volume);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the observer's onChange runs on that
     * thread.
     */
    public void a(Context context) {
        com.iab.omid.library.adcolony.a.a normalizer = this.d.a();
        e = this.c.a(new Handler(), context, normalizer, this);
    }

    @Override
    public void a(boolean foreground) {
        if (foreground) {
            TreeWalker.getInstance().a();
        } else {
            TreeWalker.getInstance().c();
        }
    }

    public f_2(com.iab.omid.library.adcolony.a.e_2 observerFactory, com.iab.omid.library.adcolony.a.b_2 normalizerFactory) {
        this.c = observerFactory;
        this.d = normalizerFactory;
    }

    private a e() {
        if (f == null) {
            f = a.a();
        }
        return f;
    }

    /**
     * The listener is set before b_2.b() runs, and e.a() reports the current volume straight into
     * a(float).
     */
    public void b() {
        b_2.a().a(this);
        b_2.a().b();
        TreeWalker.getInstance().a();
        e.a();
    }

    public void c() {
        TreeWalker.getInstance().b();
        b_2.a().c();
        e.b();
    }

    public float d() {
        return b;
    }
}
