package com.fyber.fairbid.user;

public enum Gender {
    MALE, FEMALE, OTHER, UNKNOWN
}
