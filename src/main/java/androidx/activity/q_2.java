package androidx.activity;

import androidx.core.os.c_2;

public final class q_2 implements a {
    public final m_2 c;
    public final r_2 d;

    public q_2(r_2 dispatcher, m_2 callback) {
        this.d = dispatcher;
        this.c = callback;
    }

    @Override // androidx.activity.a
    public final void cancel() {
        r_2 dispatcher = this.d;
        // Removes the callback from the dispatcher and this handle from the callback, so neither
        // keeps the other.
        dispatcher.b.remove(this.c);
        this.c.b.remove(this);
        if (c_2.c()) {
            this.c.c = null;
            dispatcher.c();
        }
    }
}
