/*
 * Bare holder pairing an untyped object with a ViewModelStore, with no logic.
 */
package androidx.activity;

import androidx.lifecycle.ViewModelStore;

public final class i_2 {
    public Object a;
    public ViewModelStore b;
}
