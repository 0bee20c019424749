package com.velvovik.adapters.adcolony;

/**
 * Color resource IDs. Resolve them through Resources or ContextCompat before use, because the int
 * is a table key and not an ARGB value. Each field is static final with a constant value, so
 * callers compile the number in as a literal. Editing a value here without rebuilding every user
 * leaves them pointing at the old entry.
 */
public final class R$color {
    /**
     * The top byte 0x7f marks the app package and the next byte, 0x06, the color type. The low 16
     * bits index the entry, which is 0x02dc here.
     */
    public static final int mbridge_black = 0x7f0602dc;
    public static final int mbridge_black_66 = 0x7f0602dd;
    public static final int mbridge_black_alpha_50 = 0x7f0602de;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f0602df;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f0602e0;
    public static final int mbridge_color_999999 = 0x7f0602e1;
    public static final int mbridge_color_cc000000 = 0x7f0602e2;
    public static final int mbridge_common_white = 0x7f0602e3;
    public static final int mbridge_cpb_blue = 0x7f0602e4;
    public static final int mbridge_cpb_blue_dark = 0x7f0602e5;
    public static final int mbridge_cpb_green = 0x7f0602e6;
    public static final int mbridge_cpb_green_dark = 0x7f0602e7;
    public static final int mbridge_cpb_grey = 0x7f0602e8;
    public static final int mbridge_cpb_red = 0x7f0602e9;
    public static final int mbridge_cpb_red_dark = 0x7f0602ea;
    public static final int mbridge_cpb_white = 0x7f0602eb;
    public static final int mbridge_dd_grey = 0x7f0602ec;
    public static final int mbridge_ee_grey = 0x7f0602ed;
    public static final int mbridge_interstitial_black = 0x7f0602ee;
    public static final int mbridge_interstitial_white = 0x7f0602ef;
    public static final int mbridge_more_offer_list_bg = 0x7f0602f0;
    /**
     * IDs are not consecutive: 0x7f0602f0 is followed by 0x7f0602f7. Never derive one color's ID
     * by adding an offset to a neighbour's.
     */
    public static final int mbridge_purple_200 = 0x7f0602f7;
    public static final int mbridge_purple_500 = 0x7f0602f8;
    public static final int mbridge_purple_700 = 0x7f0602f9;
    public static final int mbridge_reward_black = 0x7f0602fa;
    public static final int mbridge_reward_cta_bg = 0x7f0602fb;
    public static final int mbridge_reward_desc_textcolor = 0x7f0602fc;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f0602fd;
    public static final int mbridge_reward_endcard_land_bg = 0x7f0602fe;
    public static final int mbridge_reward_endcard_line_bg = 0x7f0602ff;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f060300;
    public static final int mbridge_reward_kiloo_background = 0x7f060301;
    public static final int mbridge_reward_layer_text_bg = 0x7f060302;
    public static final int mbridge_reward_minicard_bg = 0x7f060303;
    public static final int mbridge_reward_six_black_transparent = 0x7f060304;
    public static final int mbridge_reward_six_black_transparent1 = 0x7f060305;
    public static final int mbridge_reward_six_black_transparent2 = 0x7f060306;
    public static final int mbridge_reward_title_textcolor = 0x7f060307;
    public static final int mbridge_reward_white = 0x7f060308;
    public static final int mbridge_teal_200 = 0x7f060309;
    public static final int mbridge_teal_700 = 0x7f06030a;
    public static final int mbridge_video_common_alertview_bg = 0x7f06030b;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f06030c;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f06030d;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f06030e;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f06030f;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f060310;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f060311;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f060312;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f060313;
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f060314;
    public static final int mbridge_white = 0x7f060315;
}
