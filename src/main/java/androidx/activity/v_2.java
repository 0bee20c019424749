/*
 * Scroll listener that, on each scroll change, measures the view's visible rectangle in root-view
 * coordinates and sends it to a coroutine channel through offer, which never suspends the calling
 * UI thread.
 */
package androidx.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class v_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final kotlinx.coroutines.channels.ProducerScope c;
    public final View d;

    public v_2(kotlinx.coroutines.channels.ProducerScope channel, View view) {
        this.c = channel;
        this.d = view;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        Rect rect = new Rect();
        this.d.getGlobalVisibleRect(rect);
        this.c.offer(rect);
    }
}
