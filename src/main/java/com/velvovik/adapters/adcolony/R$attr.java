package com.velvovik.adapters.adcolony;

/**
 * Attribute IDs for custom view attributes. All share the 0x7f04 prefix, so none can collide with
 * an ID of another type.
 */
public final class R$attr {
    public static final int mbridge_click = 0x7f0403a1;
    public static final int mbridge_data = 0x7f0403a2;
    public static final int mbridge_effect = 0x7f0403a3;
    public static final int mbridge_effect_strategy = 0x7f0403a4;
    public static final int mbridge_report = 0x7f0403a5;
    public static final int mbridge_strategy = 0x7f0403a6;
}
