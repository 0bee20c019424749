package com.fyber.user;

/** The user's connection, as the offer wall's earlier user API names it. */
public enum UserConnection {
    wifi, three_g
}
