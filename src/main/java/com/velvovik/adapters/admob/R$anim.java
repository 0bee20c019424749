package com.velvovik.adapters.admob;

/**
 * Animation resource handles, all sharing the high half 0x7f01, so only the low 16 bits tell the
 * two apart.
 */
public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010023;
    public static final int mbridge_reward_activity_stay = 0x7f010024;
}
