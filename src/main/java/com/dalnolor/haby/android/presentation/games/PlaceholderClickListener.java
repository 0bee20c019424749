package com.dalnolor.haby.android.presentation.games;

import android.view.View;

// click listener that consumes clicks without doing anything, whatever its kind
public final class PlaceholderClickListener implements View.OnClickListener {
    public final int kind;

    public PlaceholderClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        // Every kind, unknown values included, ends in a no-op, so kind has no effect on
        // behaviour.
        switch (kind) {
            case 0:
                break;

            case 1:
                break;

            default:
                break;
        }
    }
}
