package com.velvovik.adapters.admob;

/**
 * Theme and style IDs under 0x7f15, used wherever Android expects a style resource.
 */
public final class R$style {
    public static final int mbridge_common_activity_style = 0x7f150501;
    public static final int mbridge_reward_theme = 0x7f150502;
    public static final int mbridge_transparent_common_activity_style = 0x7f150503;
    public static final int mbridge_transparent_theme = 0x7f150504;
}
