package androidx.activity;

import androidx.lifecycle.c1;

/**
 * Plain holder of two fields, with no logic of its own.
 */
public final class i_2 {
    public Object a;
    public c1 b;
}
