package com.fyber.user;

/** The user's sexual orientation, as the offer wall's earlier user API names it. */
public enum UserSexualOrientation {
    straight, bisexual, gay, unknown
}
