package com.velvovik.adapters.adcolony;

/**
 * Resource ids of this adapter package; each kind is a nested class, so R.anim.x is the class R$anim.
 */
public final class R {
    /**
     * Animation resource IDs. Each shares the 0x7f01 prefix, which marks an app-package resource of
     * this one type.
     */
    public static final class anim {
        public static final int mbridge_reward_activity_open = 0x7f010023;
        public static final int mbridge_reward_activity_stay = 0x7f010024;
    }

    /**
     * Attribute IDs for custom view attributes. All share the 0x7f04 prefix, so none can collide with
     * an ID of another type.
     */
    public static final class attr {
        public static final int mbridge_click = 0x7f0403a1;
        public static final int mbridge_data = 0x7f0403a2;
        public static final int mbridge_effect = 0x7f0403a3;
        public static final int mbridge_effect_strategy = 0x7f0403a4;
        public static final int mbridge_report = 0x7f0403a5;
        public static final int mbridge_strategy = 0x7f0403a6;
    }

    /**
     * Color resource IDs. Resolve them through Resources or ContextCompat before use, because the int
     * is a table key and not an ARGB value. Each field is static final with a constant value, so
     * callers compile the number in as a literal. Editing a value here without rebuilding every user
     * leaves them pointing at the old entry.
     */
    public static final class color {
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

    /**
     * Dimension resource IDs, all with the 0x7f07 prefix. The field holds an ID, not a size. Read the
     * size with getDimension or getDimensionPixelSize, which apply the current display metrics.
     */
    public static final class dimen {
        public static final int mbridge_video_common_alertview_bg_padding = 0x7f0702ab;
        public static final int mbridge_video_common_alertview_button_height = 0x7f0702ac;
        public static final int mbridge_video_common_alertview_button_margintop = 0x7f0702ad;
        public static final int mbridge_video_common_alertview_button_radius = 0x7f0702ae;
        public static final int mbridge_video_common_alertview_button_textsize = 0x7f0702af;
        public static final int mbridge_video_common_alertview_button_width = 0x7f0702b0;
        public static final int mbridge_video_common_alertview_content_margintop = 0x7f0702b1;
        public static final int mbridge_video_common_alertview_content_size = 0x7f0702b2;
        public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f0702b3;
        public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f0702b4;
        public static final int mbridge_video_common_alertview_title_size = 0x7f0702b5;
    }

    /**
     * Drawable resource IDs, passed to setImageResource, setBackgroundResource or
     * ContextCompat.getDrawable. All values carry the 0x7f08 type prefix. The low 16 bits must be
     * unique within this class, and the differing type byte keeps them apart from every other resource
     * type. Because the fields are compile-time constants, they can serve as switch case labels. Any
     * change to a value takes effect only after every class that reads it is recompiled.
     */
    public static final class drawable {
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

    /**
     * View ID constants, matched against android:id in inflated layouts through findViewById.
     * findViewById returns null when the inflated hierarchy holds no view with the given ID, so
     * callers must cope with null for any layout that omits one. The same ID may appear in several
     * layouts. Within one hierarchy, findViewById returns the first match it reaches, so duplicates
     * inside one tree make the result depend on traversal order. All values carry the 0x7f0a type
     * prefix.
     */
    public static final class id {
        /**
         * The first listed view ID, 0x7f0a04a6. Values are not consecutive, as the jump from
         * 0x7f0a04b5 to 0x7f0a04c3 shows.
         */
        public static final int mbridge_animation_click_view = 0x7f0a04a6;
        public static final int mbridge_bottom_finger_bg = 0x7f0a04a7;
        public static final int mbridge_bottom_icon_iv = 0x7f0a04a8;
        public static final int mbridge_bottom_item_rl = 0x7f0a04a9;
        public static final int mbridge_bottom_iv = 0x7f0a04aa;
        public static final int mbridge_bottom_play_bg = 0x7f0a04ab;
        public static final int mbridge_bottom_ration = 0x7f0a04ac;
        public static final int mbridge_bottom_title_tv = 0x7f0a04ad;
        /**
         * This view ID shares its name with a layout constant but not its value. The ID is 0x7f0a04ae,
         * while the layout is 0x7f0d0110 because the layout type byte is 0x0d. Passing one where the
         * other is expected compiles but resolves the wrong resource or fails.
         */
        public static final int mbridge_bt_container = 0x7f0a04ae;
        public static final int mbridge_bt_container_root = 0x7f0a04af;
        public static final int mbridge_center_view = 0x7f0a04b0;
        public static final int mbridge_choice_frl = 0x7f0a04b1;
        public static final int mbridge_choice_one_countdown_tv = 0x7f0a04b2;
        public static final int mbridge_cta_layout = 0x7f0a04b3;
        public static final int mbridge_ec_layout_center = 0x7f0a04b4;
        public static final int mbridge_ec_layout_top = 0x7f0a04b5;
        public static final int mbridge_interstitial_iv_close = 0x7f0a04c3;
        public static final int mbridge_interstitial_pb = 0x7f0a04c4;
        public static final int mbridge_interstitial_wv = 0x7f0a04c5;
        public static final int mbridge_iv_adbanner = 0x7f0a04c6;
        public static final int mbridge_iv_adbanner_bg = 0x7f0a04c7;
        public static final int mbridge_iv_appicon = 0x7f0a04c8;
        public static final int mbridge_iv_close = 0x7f0a04c9;
        public static final int mbridge_iv_flag = 0x7f0a04ca;
        public static final int mbridge_iv_icon = 0x7f0a04cb;
        public static final int mbridge_iv_iconbg = 0x7f0a04cc;
        public static final int mbridge_iv_link = 0x7f0a04cd;
        public static final int mbridge_iv_logo = 0x7f0a04ce;
        public static final int mbridge_iv_vastclose = 0x7f0a04d4;
        public static final int mbridge_iv_vastok = 0x7f0a04d5;
        /**
         * The mixed case is part of the identifier and must match the XML android:id exactly.
         */
        public static final int mbridge_layout_bottomLayout = 0x7f0a04d6;
        public static final int mbridge_lv_desc_tv = 0x7f0a04d9;
        public static final int mbridge_lv_icon_iv = 0x7f0a04da;
        public static final int mbridge_lv_item_rl = 0x7f0a04db;
        public static final int mbridge_lv_iv = 0x7f0a04dc;
        public static final int mbridge_lv_iv_bg = 0x7f0a04dd;
        public static final int mbridge_lv_iv_burl = 0x7f0a04de;
        public static final int mbridge_lv_iv_cover = 0x7f0a04df;
        public static final int mbridge_lv_sv_starlevel = 0x7f0a04e0;
        public static final int mbridge_lv_title_tv = 0x7f0a04e1;
        public static final int mbridge_lv_tv_install = 0x7f0a04e2;
        public static final int mbridge_more_offer_ll_item = 0x7f0a04e3;
        public static final int mbridge_moreoffer_hls = 0x7f0a04e4;
        public static final int mbridge_native_ec_controller = 0x7f0a04e6;
        public static final int mbridge_native_ec_layer_layout = 0x7f0a04e7;
        public static final int mbridge_native_ec_layout = 0x7f0a04e8;
        public static final int mbridge_native_endcard_feed_btn = 0x7f0a04e9;
        public static final int mbridge_native_order_camp_controller = 0x7f0a04ea;
        public static final int mbridge_native_order_camp_feed_btn = 0x7f0a04eb;
        public static final int mbridge_order_view_h_lv = 0x7f0a04f0;
        public static final int mbridge_order_view_iv_close = 0x7f0a04f1;
        public static final int mbridge_order_view_lv = 0x7f0a04f2;
        public static final int mbridge_order_viewed_tv = 0x7f0a04f3;
        public static final int mbridge_playercommon_ll_loading = 0x7f0a04f4;
        public static final int mbridge_playercommon_ll_sur_container = 0x7f0a04f5;
        public static final int mbridge_playercommon_rl_root = 0x7f0a04f6;
        /**
         * progressBar and progressBar1 are separate IDs, 0x7f0a04f8 and 0x7f0a04f9. A lookup for one
         * never returns the view tagged with the other.
         */
        public static final int mbridge_progressBar = 0x7f0a04f8;
        public static final int mbridge_progressBar1 = 0x7f0a04f9;
        public static final int mbridge_reward_bottom_widget = 0x7f0a04fa;
        public static final int mbridge_reward_choice_one_like_iv = 0x7f0a04fb;
        public static final int mbridge_reward_click_tv = 0x7f0a04fc;
        public static final int mbridge_reward_cta_layout = 0x7f0a04fd;
        public static final int mbridge_reward_desc_tv = 0x7f0a04fe;
        public static final int mbridge_reward_end_card_item_iv = 0x7f0a04ff;
        public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a0500;
        public static final int mbridge_reward_end_card_like_tv = 0x7f0a0501;
        public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a0502;
        public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a0503;
        public static final int mbridge_reward_icon_riv = 0x7f0a0504;
        public static final int mbridge_reward_logo_iv = 0x7f0a0505;
        public static final int mbridge_reward_popview = 0x7f0a0506;
        public static final int mbridge_reward_root_container = 0x7f0a0507;
        public static final int mbridge_reward_segment_progressbar = 0x7f0a0508;
        public static final int mbridge_reward_stars_mllv = 0x7f0a0509;
        public static final int mbridge_reward_title_tv = 0x7f0a050a;
        public static final int mbridge_rl_content = 0x7f0a050b;
        /**
         * The value 0x7f0a050d follows 0x7f0a050b, so even adjacent entries cannot be assumed to
         * differ by one.
         */
        public static final int mbridge_rl_playing_close = 0x7f0a050d;
        public static final int mbridge_sound_switch = 0x7f0a050e;
        public static final int mbridge_sv_starlevel = 0x7f0a050f;
        public static final int mbridge_tag_icon = 0x7f0a0510;
        public static final int mbridge_tag_title = 0x7f0a0511;
        public static final int mbridge_temp_container = 0x7f0a0512;
        public static final int mbridge_textView = 0x7f0a0513;
        public static final int mbridge_text_layout = 0x7f0a0514;
        public static final int mbridge_title_layout = 0x7f0a0516;
        public static final int mbridge_top_control = 0x7f0a0517;
        public static final int mbridge_top_finger_bg = 0x7f0a0518;
        public static final int mbridge_top_icon_iv = 0x7f0a0519;
        public static final int mbridge_top_item_rl = 0x7f0a051a;
        public static final int mbridge_top_iv = 0x7f0a051b;
        public static final int mbridge_top_play_bg = 0x7f0a051c;
        public static final int mbridge_top_ration = 0x7f0a051d;
        public static final int mbridge_top_title_tv = 0x7f0a051e;
        public static final int mbridge_tv_appdesc = 0x7f0a051f;
        public static final int mbridge_tv_apptitle = 0x7f0a0520;
        public static final int mbridge_tv_count = 0x7f0a0521;
        public static final int mbridge_tv_cta = 0x7f0a0522;
        public static final int mbridge_tv_desc = 0x7f0a0523;
        public static final int mbridge_tv_install = 0x7f0a0524;
        public static final int mbridge_tv_number = 0x7f0a0525;
        public static final int mbridge_tv_number_layout = 0x7f0a0526;
        public static final int mbridge_tv_reward_status = 0x7f0a0527;
        public static final int mbridge_tv_title = 0x7f0a0528;
        public static final int mbridge_tv_vasttag = 0x7f0a0529;
        public static final int mbridge_tv_vasttitle = 0x7f0a052a;
        public static final int mbridge_vec_btn = 0x7f0a052b;
        public static final int mbridge_vec_iv_close = 0x7f0a052c;
        public static final int mbridge_vec_iv_icon = 0x7f0a052d;
        public static final int mbridge_vec_tv_desc = 0x7f0a052e;
        public static final int mbridge_vec_tv_title = 0x7f0a052f;
        public static final int mbridge_vfpv = 0x7f0a0530;
        public static final int mbridge_vfpv_fl = 0x7f0a0531;
        public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a0532;
        public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a0533;
        public static final int mbridge_video_common_alertview_contentview = 0x7f0a0534;
        public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a0535;
        public static final int mbridge_video_common_alertview_titleview = 0x7f0a0537;
        public static final int mbridge_video_progress_bar = 0x7f0a0538;
        public static final int mbridge_video_templete_container = 0x7f0a0539;
        public static final int mbridge_video_templete_progressbar = 0x7f0a053a;
        public static final int mbridge_video_templete_videoview = 0x7f0a053b;
        public static final int mbridge_video_templete_webview_parent = 0x7f0a053c;
        public static final int mbridge_videoview_bg = 0x7f0a053d;
        public static final int mbridge_viewgroup_ctaroot = 0x7f0a053f;
        public static final int mbridge_windwv_close = 0x7f0a0540;
        public static final int mbridge_windwv_content_rl = 0x7f0a0541;
    }

    /**
     * Layout resource IDs for LayoutInflater.inflate or Activity.setContentView, all with the 0x7f0d
     * prefix. Views inside a layout are found by the separate view ID constants, not by these values.
     */
    public static final class layout {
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

    /**
     * String resource IDs, all with the 0x7f14 prefix. The int is a key, and getString or getText
     * returns the text for the current locale. Formatting arguments, if a string has any, are supplied
     * through getString(id, args).
     */
    public static final class string {
        public static final int mbridge_cm_feedback_btn_text = 0x7f140297;
        public static final int mbridge_cm_feedback_dialog_close_close = 0x7f140298;
        public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f140299;
        public static final int mbridge_cm_feedback_dialog_content_other = 0x7f14029d;
        public static final int mbridge_cm_feedback_dialog_title = 0x7f1402a2;
        public static final int mbridge_reward_appdesc = 0x7f1402a3;
        public static final int mbridge_reward_apptitle = 0x7f1402a4;
        public static final int mbridge_reward_clickable_cta_btntext = 0x7f1402a5;
        public static final int mbridge_reward_endcard_ad = 0x7f1402a6;
        public static final int mbridge_reward_endcard_vast_notice = 0x7f1402a7;
        public static final int mbridge_reward_heat_count_unit = 0x7f1402a8;
        public static final int mbridge_reward_install = 0x7f1402a9;
        /**
         * Two distinct IDs, 0x7f1402aa and 0x7f1402ab, one for each state named.
         */
        public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1402aa;
        public static final int mbridge_reward_video_view_reward_time_left = 0x7f1402ab;
        public static final int mbridge_reward_viewed_text_str = 0x7f1402ac;
    }

    /**
     * Style and theme IDs, all with the 0x7f15 prefix. They are passed to setTheme or referenced from
     * activity declarations. setTheme takes effect for views inflated after the call.
     */
    public static final class style {
        public static final int mbridge_common_activity_style = 0x7f150501;
        public static final int mbridge_reward_theme = 0x7f150502;
        public static final int mbridge_transparent_common_activity_style = 0x7f150503;
        public static final int mbridge_transparent_theme = 0x7f150504;
    }
}
