/*
 * OnBackPressedCallback base that keeps its starting enabled state in a, a copy-on-write list b
 * and an optional consumer c.
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class m_2 extends OnBackPressedCallback {
    public androidx.core.util.Consumer c;
    public boolean a;
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();

    public m_2(boolean enabled) {
        super(enabled);
        this.a = enabled;
    }
}
