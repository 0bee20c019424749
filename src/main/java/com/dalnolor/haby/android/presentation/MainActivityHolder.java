package com.dalnolor.haby.android.presentation;

public final class MainActivityHolder {
    /**
     * Set once at construction and never reassigned.
     */
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
