package com.velvovik.adapters.adcolony;

/**
 * Animation resource IDs. Each shares the 0x7f01 prefix, which marks an app-package resource of
 * this one type.
 */
public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010023;
    public static final int mbridge_reward_activity_stay = 0x7f010024;
}
