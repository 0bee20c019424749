/*
 * Watches system settings and forwards the normalized music stream volume to a c_2 listener. a()
 * stores and reports the starting value and then registers; onChange reports only changed values;
 * b() unregisters.
 */
package com.iab.omid.library.adcolony.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class d_2 extends ContentObserver {
    private float e;
    private final Context a;

    private final AudioManager b;
    private final a c;
    private final c_2 d;

    /**
     * Reporting before registering gives the listener an initial value even if no setting ever
     * changes.
     */
    public void a() {
        e = c();
        d();
        a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    private boolean a(float f) {
        return f != e;
    }

    public d_2(Handler handler, Context context, a volumeNormalizer, c_2 listener) {
        super(handler);
        this.a = context;
        b = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.c = volumeNormalizer;
        this.d = listener;
    }

    // Current music stream volume, normalized against its maximum.
    private float c() {
        int i = b.getStreamVolume(3);
        return c.a(i, b.getStreamMaxVolume(3));
    }

    private void d() {
        d.a(e);
    }

    public void b() {
        a.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float readVolume = c();
        // Any system setting change triggers onChange, so this exact comparison drops repeats:
        // reading 0.5 twice notifies once.
        if (a(readVolume)) {
            e = readVolume;
            d();
        }
    }
}
