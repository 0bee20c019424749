package androidx.activity;

import androidx.core.os.c_2;

public final class q_2 implements Cancellable {
    public final m_2 c;
    public final OnBackPressedDispatcher d;

    public q_2(OnBackPressedDispatcher dispatcher, m_2 callback) {
        this.d = dispatcher;
        this.c = callback;
    }

    @Override // androidx.activity.Cancellable
    public final void cancel() {
        OnBackPressedDispatcher dispatcher = this.d;
        // Removes the callback from the dispatcher and this handle from the callback, so neither
        // keeps the other.
        dispatcher.mOnBackPressedCallbacks.remove(this.c);
        this.c.b.remove(this);
        if (c_2.c()) {
            // Activity 1.3.1 registers no OnBackInvokedCallback, so there is no back-invoked state
            // to refresh here.
            this.c.c = null;
        }
    }
}
