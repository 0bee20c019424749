/*
 * Consumer that calls c() on its r_2 dispatcher only when c_2.c() returns true; the Boolean it
 * receives is never used.
 */
package androidx.activity;

import androidx.core.os.c_2;

public final class n implements androidx.core.util.a {
    public final r_2 c;

    public n(r_2 dispatcher) {
        this.c = dispatcher;
    }

    @Override // androidx.core.util.a
    public final void accept(Object obj) {
        Boolean enabled = (Boolean) obj;
        r_2 dispatcher = this.c;
        dispatcher.getClass();
        if (c_2.c()) {
            dispatcher.c();
        }
    }
}
