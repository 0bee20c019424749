package com.fyber.fairbid.user;

/**
 * The user's gender as the app gives it; code is how requests send it.
 */
public enum Gender {
    MALE("m"), FEMALE("f"), OTHER("o"), UNKNOWN("u");

    public final String code;

    Gender(String code) {
        this.code = code;
    }
}
