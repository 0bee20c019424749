/*
 * LiveData observer that forwards each change to a stored Kotlin function, with the kind deciding
 * how the function is called.
 */
package com.dalnolor.haby.android.presentation.custom;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final Function callback;
    public final int kind;

    public ObserverAdapter(Function callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Kinds 0 and 1 pass the value to a one-argument function, and any other kind calls a
        // no-argument one. The kind must therefore match the function's arity, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke(value);
                return;
            case 1:
                ((Function1) this.callback).invoke(value);
                return;
            default:
                // Unit events only trigger the callback.
                ((Function0) this.callback).invoke();
                return;
        }
    }
}
