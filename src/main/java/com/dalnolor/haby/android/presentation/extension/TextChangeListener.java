/*
 * Adapts a TextWatcher to a single callback, and mode picks which of the two hooks fires it, so
 * each edit yields one call. The callback must accept a String when mode is 0 and an Editable for
 * any other mode.
 */
package com.dalnolor.haby.android.presentation.extension;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// mode 0 reports the text on each change, any other mode reports the editable after the change
public final class TextChangeListener implements TextWatcher {
    public final int mode;
    public final Function1<?, Unit> callback;

    public TextChangeListener(final int mode, final Function1<?, Unit> callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        switch (mode) {
            case 0:
                ((Function1<String, Unit>) callback).invoke(String.valueOf(s));
                break;

            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(final Editable e) {
        switch (mode) {
            case 0:
                break;

            default:
                ((Function1<Editable, Unit>) callback).invoke(e);
                break;
        }
    }
}
