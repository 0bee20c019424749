/*
 * clearSession sets the session event's value to null. PLACEHOLDER is a single static collector
 * shared by every instance and subclass.
 */
package com.dalnolor.haby.android.presentation.custom;

import androidx.lifecycle.ViewModel;

import com.dalnolor.haby.android.util.SingleLiveEvent;

import app.ui.ViewTextCollector;

public class StateViewModel extends ViewModel {
    public static final ViewTextCollector PLACEHOLDER = new ViewTextCollector();
    public final SingleLiveEvent session = new SingleLiveEvent();

    public final void clearSession() {
        this.session.setValue(null);
    }
}
