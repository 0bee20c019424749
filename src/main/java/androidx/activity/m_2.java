package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class m_2 {
    public androidx.core.util.a c;
    /**
     * Enabled flag, set from the constructor.
     */
    public boolean a;
    /**
     * A copy-on-write list lets entries be removed while the list is being iterated.
     */
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();

    public m_2(boolean enabled) {
        this.a = enabled;
    }
}
