package com.velvovik.adapters.adcolony;

/**
 * Layout resource IDs for LayoutInflater.inflate or Activity.setContentView, all with the 0x7f0d
 * prefix. Views inside a layout are found by the separate view ID constants, not by these values.
 */
public final class R$layout {
    /**
     * This shares its name with a view ID but is a different number, 0x7f0d0110. Keep the two
     * types apart when passing them around.
     */
    public static final int mbridge_bt_container = 0x7f0d0110;
    public static final int mbridge_cm_alertview = 0x7f0d0111;
    public static final int mbridge_cm_feedbackview = 0x7f0d0113;
    public static final int mbridge_cm_loading_layout = 0x7f0d0114;
    public static final int mbridge_interstitial_activity = 0x7f0d0115;
    public static final int mbridge_more_offer_activity = 0x7f0d0116;
    public static final int mbridge_order_layout_item = 0x7f0d011b;
    /**
     * The landscape and portrait variants are separate layouts with separate IDs. Whatever code
     * inflates them must pick one itself, because the resource system does not choose between
     * distinct names.
     */
    public static final int mbridge_order_layout_list_landscape = 0x7f0d011c;
    public static final int mbridge_order_layout_list_portrait = 0x7f0d011d;
    public static final int mbridge_playercommon_player_view = 0x7f0d011e;
    public static final int mbridge_reward_activity_video_templete = 0x7f0d011f;
    public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d0120;
    public static final int mbridge_reward_clickable_cta = 0x7f0d0121;
    public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0122;
    public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0123;
    public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0124;
    public static final int mbridge_reward_endcard_h5 = 0x7f0d0125;
    public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d0126;
    public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0127;
    public static final int mbridge_reward_endcard_native_hor = 0x7f0d0128;
    public static final int mbridge_reward_endcard_native_land = 0x7f0d0129;
    public static final int mbridge_reward_endcard_vast = 0x7f0d012a;
    public static final int mbridge_reward_layer_floor = 0x7f0d012b;
    public static final int mbridge_reward_layer_floor_302 = 0x7f0d012c;
    public static final int mbridge_reward_layer_floor_802 = 0x7f0d012d;
    public static final int mbridge_reward_layer_floor_904 = 0x7f0d012e;
    public static final int mbridge_reward_layer_floor_bottom = 0x7f0d012f;
    public static final int mbridge_reward_more_offer_view = 0x7f0d0130;
    public static final int mbridge_reward_videoend_cover = 0x7f0d0131;
    public static final int mbridge_reward_videoview_item = 0x7f0d0132;
    public static final int mbridge_reward_view_tag_item = 0x7f0d0133;
    public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0134;
    public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0135;
}
