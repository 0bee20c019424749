package com.velvovik.adapters.adcolony;

/**
 * Style and theme IDs, all with the 0x7f15 prefix. They are passed to setTheme or referenced from
 * activity declarations. setTheme takes effect for views inflated after the call.
 */
public final class R$style {
    public static final int mbridge_common_activity_style = 0x7f150501;
    public static final int mbridge_reward_theme = 0x7f150502;
    public static final int mbridge_transparent_common_activity_style = 0x7f150503;
    public static final int mbridge_transparent_theme = 0x7f150504;
}
