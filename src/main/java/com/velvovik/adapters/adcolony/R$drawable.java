package com.velvovik.adapters.adcolony;

/**
 * Drawable resource IDs, passed to setImageResource, setBackgroundResource or
 * ContextCompat.getDrawable. All values carry the 0x7f08 type prefix. The low 16 bits must be
 * unique within this class, and the differing type byte keeps them apart from every other resource
 * type. Because the fields are compile-time constants, they can serve as switch case labels. Any
 * change to a value takes effect only after every class that reads it is recompiled.
 */
public final class R$drawable {
    /**
     * The first listed drawable, 0x7f08058c. Later entries rise from here but do not rise in steps
     * of one.
     */
    public static final int mbridge_banner_close = 0x7f08058c;
    public static final int mbridge_bottom_media_control = 0x7f08058d;
    public static final int mbridge_cm_alertview_bg = 0x7f08058e;
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f08058f;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080590;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080591;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f080592;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080593;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080594;
    public static final int mbridge_cm_backward = 0x7f080595;
    public static final int mbridge_cm_backward_disabled = 0x7f080596;
    public static final int mbridge_cm_backward_nor = 0x7f080597;
    public static final int mbridge_cm_backward_selected = 0x7f080598;
    public static final int mbridge_cm_btn_shake = 0x7f080599;
    public static final int mbridge_cm_circle_50black = 0x7f08059a;
    public static final int mbridge_cm_end_animation = 0x7f08059b;
    public static final int mbridge_cm_exits = 0x7f08059c;
    public static final int mbridge_cm_exits_nor = 0x7f08059d;
    public static final int mbridge_cm_exits_selected = 0x7f08059e;
    public static final int mbridge_cm_feedback_btn_bg = 0x7f08059f;
    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0805a0;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0805a1;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0805a2;
    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0805a3;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0805a4;
    public static final int mbridge_cm_forward = 0x7f0805a5;
    public static final int mbridge_cm_forward_disabled = 0x7f0805a6;
    public static final int mbridge_cm_forward_nor = 0x7f0805a7;
    public static final int mbridge_cm_forward_selected = 0x7f0805a8;
    public static final int mbridge_cm_head = 0x7f0805a9;
    public static final int mbridge_cm_highlight = 0x7f0805aa;
    public static final int mbridge_cm_progress = 0x7f0805ab;
    public static final int mbridge_cm_progress_drawable = 0x7f0805ac;
    public static final int mbridge_cm_progress_icon = 0x7f0805ad;
    public static final int mbridge_cm_refresh = 0x7f0805ae;
    public static final int mbridge_cm_refresh_nor = 0x7f0805af;
    public static final int mbridge_cm_refresh_selected = 0x7f0805b0;
    public static final int mbridge_cm_tail = 0x7f0805b1;
    /**
     * Names are Java identifiers matching the resource file names exactly, spelling and case
     * included. Renaming a field without renaming the resource breaks the link between them.
     */
    public static final int mbridge_download_message_dialog_star_sel = 0x7f0805b4;
    public static final int mbridge_download_message_dilaog_star_nor = 0x7f0805b5;
    public static final int mbridge_finger_media_control = 0x7f0805b6;
    public static final int mbridge_icon_click_circle = 0x7f0805b7;
    public static final int mbridge_icon_click_hand = 0x7f0805b8;
    public static final int mbridge_icon_play_bg = 0x7f0805b9;
    public static final int mbridge_interstitial_close = 0x7f0805ba;
    public static final int mbridge_interstitial_over = 0x7f0805bb;
    /**
     * The sequence jumps from 0x7f0805bb to 0x7f0805d5. Code must look entries up by name or by
     * field, never by arithmetic on a neighbouring ID.
     */
    public static final int mbridge_order_layout_list_bg = 0x7f0805d5;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0805d6;
    public static final int mbridge_reward_close = 0x7f0805d7;
    public static final int mbridge_reward_close_ec = 0x7f0805d8;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f0805d9;
    public static final int mbridge_reward_end_land_shape = 0x7f0805da;
    public static final int mbridge_reward_end_pager_logo = 0x7f0805db;
    public static final int mbridge_reward_end_shape_oval = 0x7f0805dc;
    public static final int mbridge_reward_flag_cn = 0x7f0805dd;
    public static final int mbridge_reward_flag_en = 0x7f0805de;
    public static final int mbridge_reward_more_offer_default_bg = 0x7f0805df;
    public static final int mbridge_reward_notice = 0x7f0805e0;
    public static final int mbridge_reward_popview_close = 0x7f0805e1;
    public static final int mbridge_reward_shape_choice = 0x7f0805e2;
    public static final int mbridge_reward_shape_choice_rl = 0x7f0805e3;
    public static final int mbridge_reward_shape_end_pager = 0x7f0805e4;
    public static final int mbridge_reward_shape_mf_selector = 0x7f0805e5;
    public static final int mbridge_reward_shape_mof_like_normal = 0x7f0805e6;
    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0805e7;
    public static final int mbridge_reward_shape_order = 0x7f0805e8;
    public static final int mbridge_reward_shape_order_history = 0x7f0805e9;
    public static final int mbridge_reward_shape_progress = 0x7f0805ea;
    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0805eb;
    public static final int mbridge_reward_sound_close = 0x7f0805ec;
    public static final int mbridge_reward_sound_open = 0x7f0805ed;
    /**
     * Each of these title drawables has its own ID. Choosing among them is done by whatever code
     * reads the fields, since the resource system does not pick one from these names.
     */
    public static final int mbridge_reward_two_title_arabia_land = 0x7f0805ee;
    public static final int mbridge_reward_two_title_arabia_por = 0x7f0805ef;
    public static final int mbridge_reward_two_title_en_land = 0x7f0805f0;
    public static final int mbridge_reward_two_title_en_por = 0x7f0805f1;
    public static final int mbridge_reward_two_title_france_land = 0x7f0805f2;
    public static final int mbridge_reward_two_title_france_por = 0x7f0805f3;
    public static final int mbridge_reward_two_title_germany_land = 0x7f0805f4;
    public static final int mbridge_reward_two_title_germany_por = 0x7f0805f5;
    public static final int mbridge_reward_two_title_japan_land = 0x7f0805f6;
    public static final int mbridge_reward_two_title_japan_por = 0x7f0805f7;
    public static final int mbridge_reward_two_title_korea_land = 0x7f0805f8;
    public static final int mbridge_reward_two_title_korea_por = 0x7f0805f9;
    public static final int mbridge_reward_two_title_russian_land = 0x7f0805fa;
    public static final int mbridge_reward_two_title_russian_por = 0x7f0805fb;
    public static final int mbridge_reward_two_title_zh = 0x7f0805fc;
    public static final int mbridge_reward_two_title_zh_trad = 0x7f0805fd;
    public static final int mbridge_reward_user = 0x7f0805fe;
    public static final int mbridge_reward_vast_end_close = 0x7f0805ff;
    public static final int mbridge_reward_vast_end_ok = 0x7f080600;
    public static final int mbridge_reward_video_icon = 0x7f080601;
    public static final int mbridge_reward_video_progress_bg = 0x7f080602;
    public static final int mbridge_reward_video_progressbar_bg = 0x7f080603;
    public static final int mbridge_reward_video_time_count_num_bg = 0x7f080604;
    public static final int mbridge_shape_btn = 0x7f080605;
    public static final int mbridge_shape_line = 0x7f080606;
    public static final int mbridge_shape_splash_corners_14 = 0x7f080607;
    public static final int mbridge_slide_hand = 0x7f080608;
    public static final int mbridge_slide_rightarrow = 0x7f080609;
    public static final int mbridge_splash_adchoice = 0x7f08060a;
    public static final int mbridge_splash_button_bg_gray = 0x7f08060b;
    public static final int mbridge_splash_button_bg_gray_55 = 0x7f08060c;
    public static final int mbridge_splash_button_bg_green = 0x7f08060d;
    public static final int mbridge_splash_close_bg = 0x7f08060e;
    public static final int mbridge_splash_notice = 0x7f08060f;
    public static final int mbridge_video_common_full_star = 0x7f080610;
    public static final int mbridge_video_common_full_while_star = 0x7f080611;
    public static final int mbridge_video_common_half_star = 0x7f080612;
}
