package com.velvovik.adapters.pangle;

public final class R {

    public static final class anim {

        public static final int mbridge_reward_activity_open = 0x7f010023;

        public static final int mbridge_reward_activity_stay = 0x7f010024;
    }

    public static final class attr {

        public static final int mbridge_click = 2130969505;

        public static final int mbridge_data = 2130969506;

        public static final int mbridge_effect = 2130969507;

        public static final int mbridge_effect_strategy = 2130969508;

        public static final int mbridge_report = 2130969509;

        public static final int mbridge_strategy = 2130969510;
    }

    public static final class color {

        public static final int mbridge_black = 2131100380;

        public static final int mbridge_black_66 = 2131100381;

        public static final int mbridge_black_alpha_50 = 2131100382;

        public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100383;

        public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100384;

        public static final int mbridge_color_999999 = 2131100385;

        public static final int mbridge_color_cc000000 = 2131100386;

        public static final int mbridge_common_white = 2131100387;

        public static final int mbridge_cpb_blue = 2131100388;

        public static final int mbridge_cpb_blue_dark = 2131100389;

        public static final int mbridge_cpb_green = 2131100390;

        public static final int mbridge_cpb_green_dark = 2131100391;

        public static final int mbridge_cpb_grey = 2131100392;

        public static final int mbridge_cpb_red = 2131100393;

        public static final int mbridge_cpb_red_dark = 2131100394;

        public static final int mbridge_cpb_white = 2131100395;

        public static final int mbridge_dd_grey = 2131100396;

        public static final int mbridge_ee_grey = 2131100397;

        public static final int mbridge_interstitial_black = 2131100398;

        public static final int mbridge_interstitial_white = 2131100399;

        public static final int mbridge_more_offer_list_bg = 2131100400;

        public static final int mbridge_purple_200 = 2131100407;

        public static final int mbridge_purple_500 = 2131100408;

        public static final int mbridge_purple_700 = 2131100409;

        public static final int mbridge_reward_black = 2131100410;

        public static final int mbridge_reward_cta_bg = 2131100411;

        public static final int mbridge_reward_desc_textcolor = 2131100412;

        public static final int mbridge_reward_endcard_hor_bg = 2131100413;

        public static final int mbridge_reward_endcard_land_bg = 2131100414;

        public static final int mbridge_reward_endcard_line_bg = 2131100415;

        public static final int mbridge_reward_endcard_vast_bg = 2131100416;

        public static final int mbridge_reward_kiloo_background = 2131100417;

        public static final int mbridge_reward_layer_text_bg = 2131100418;

        public static final int mbridge_reward_minicard_bg = 2131100419;

        public static final int mbridge_reward_six_black_transparent = 2131100420;

        public static final int mbridge_reward_six_black_transparent1 = 2131100421;

        public static final int mbridge_reward_six_black_transparent2 = 2131100422;

        public static final int mbridge_reward_title_textcolor = 2131100423;

        public static final int mbridge_reward_white = 2131100424;

        public static final int mbridge_teal_200 = 2131100425;

        public static final int mbridge_teal_700 = 2131100426;

        public static final int mbridge_video_common_alertview_bg = 2131100427;

        public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100428;

        public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100429;

        public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100430;

        public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100431;

        public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100432;

        public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100433;

        public static final int mbridge_video_common_alertview_content_textcolor = 2131100434;

        public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100435;

        public static final int mbridge_video_common_alertview_title_textcolor = 2131100436;

        public static final int mbridge_white = 2131100437;
    }

    public static final class dimen {

        public static final int mbridge_video_common_alertview_bg_padding = 2131165867;

        public static final int mbridge_video_common_alertview_button_height = 2131165868;

        public static final int mbridge_video_common_alertview_button_margintop = 2131165869;

        public static final int mbridge_video_common_alertview_button_radius = 2131165870;

        public static final int mbridge_video_common_alertview_button_textsize = 2131165871;

        public static final int mbridge_video_common_alertview_button_width = 2131165872;

        public static final int mbridge_video_common_alertview_content_margintop = 2131165873;

        public static final int mbridge_video_common_alertview_content_size = 2131165874;

        public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165875;

        public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165876;

        public static final int mbridge_video_common_alertview_title_size = 2131165877;
    }

    public static final class drawable {

        public static final int mbridge_banner_close = 2131232140;

        public static final int mbridge_bottom_media_control = 2131232141;

        public static final int mbridge_cm_alertview_bg = 2131232142;

        public static final int mbridge_cm_alertview_cancel_bg = 2131232143;

        public static final int mbridge_cm_alertview_cancel_bg_nor = 2131232144;

        public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131232145;

        public static final int mbridge_cm_alertview_confirm_bg = 2131232146;

        public static final int mbridge_cm_alertview_confirm_bg_nor = 2131232147;

        public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131232148;

        public static final int mbridge_cm_backward = 2131232149;

        public static final int mbridge_cm_backward_disabled = 2131232150;

        public static final int mbridge_cm_backward_nor = 2131232151;

        public static final int mbridge_cm_backward_selected = 2131232152;

        public static final int mbridge_cm_btn_shake = 2131232153;

        public static final int mbridge_cm_circle_50black = 2131232154;

        public static final int mbridge_cm_end_animation = 2131232155;

        public static final int mbridge_cm_exits = 2131232156;

        public static final int mbridge_cm_exits_nor = 2131232157;

        public static final int mbridge_cm_exits_selected = 2131232158;

        public static final int mbridge_cm_feedback_btn_bg = 2131232159;

        public static final int mbridge_cm_feedback_choice_btn_bg = 2131232160;

        public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131232161;

        public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131232162;

        public static final int mbridge_cm_feedback_dialog_view_bg = 2131232163;

        public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131232164;

        public static final int mbridge_cm_forward = 2131232165;

        public static final int mbridge_cm_forward_disabled = 2131232166;

        public static final int mbridge_cm_forward_nor = 2131232167;

        public static final int mbridge_cm_forward_selected = 2131232168;

        public static final int mbridge_cm_head = 2131232169;

        public static final int mbridge_cm_highlight = 2131232170;

        public static final int mbridge_cm_progress = 2131232171;

        public static final int mbridge_cm_progress_drawable = 2131232172;

        public static final int mbridge_cm_progress_icon = 2131232173;

        public static final int mbridge_cm_refresh = 2131232174;

        public static final int mbridge_cm_refresh_nor = 2131232175;

        public static final int mbridge_cm_refresh_selected = 2131232176;

        public static final int mbridge_cm_tail = 2131232177;

        public static final int mbridge_download_message_dialog_star_sel = 2131232180;

        public static final int mbridge_download_message_dilaog_star_nor = 2131232181;

        public static final int mbridge_finger_media_control = 2131232182;

        public static final int mbridge_icon_click_circle = 2131232183;

        public static final int mbridge_icon_click_hand = 2131232184;

        public static final int mbridge_icon_play_bg = 2131232185;

        public static final int mbridge_interstitial_close = 2131232186;

        public static final int mbridge_interstitial_over = 2131232187;

        public static final int mbridge_order_layout_list_bg = 2131232213;

        public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131232214;

        public static final int mbridge_reward_close = 2131232215;

        public static final int mbridge_reward_close_ec = 2131232216;

        public static final int mbridge_reward_end_close_shape_oval = 2131232217;

        public static final int mbridge_reward_end_land_shape = 2131232218;

        public static final int mbridge_reward_end_pager_logo = 2131232219;

        public static final int mbridge_reward_end_shape_oval = 2131232220;

        public static final int mbridge_reward_flag_cn = 2131232221;

        public static final int mbridge_reward_flag_en = 2131232222;

        public static final int mbridge_reward_more_offer_default_bg = 2131232223;

        public static final int mbridge_reward_notice = 2131232224;

        public static final int mbridge_reward_popview_close = 2131232225;

        public static final int mbridge_reward_shape_choice = 2131232226;

        public static final int mbridge_reward_shape_choice_rl = 2131232227;

        public static final int mbridge_reward_shape_end_pager = 2131232228;

        public static final int mbridge_reward_shape_mf_selector = 2131232229;

        public static final int mbridge_reward_shape_mof_like_normal = 2131232230;

        public static final int mbridge_reward_shape_mof_like_pressed = 2131232231;

        public static final int mbridge_reward_shape_order = 2131232232;

        public static final int mbridge_reward_shape_order_history = 2131232233;

        public static final int mbridge_reward_shape_progress = 2131232234;

        public static final int mbridge_reward_shape_videoend_buttonbg = 2131232235;

        public static final int mbridge_reward_sound_close = 2131232236;

        public static final int mbridge_reward_sound_open = 2131232237;

        public static final int mbridge_reward_two_title_arabia_land = 2131232238;

        public static final int mbridge_reward_two_title_arabia_por = 2131232239;

        public static final int mbridge_reward_two_title_en_land = 2131232240;

        public static final int mbridge_reward_two_title_en_por = 2131232241;

        public static final int mbridge_reward_two_title_france_land = 2131232242;

        public static final int mbridge_reward_two_title_france_por = 2131232243;

        public static final int mbridge_reward_two_title_germany_land = 2131232244;

        public static final int mbridge_reward_two_title_germany_por = 2131232245;

        public static final int mbridge_reward_two_title_japan_land = 2131232246;

        public static final int mbridge_reward_two_title_japan_por = 2131232247;

        public static final int mbridge_reward_two_title_korea_land = 2131232248;

        public static final int mbridge_reward_two_title_korea_por = 2131232249;

        public static final int mbridge_reward_two_title_russian_land = 2131232250;

        public static final int mbridge_reward_two_title_russian_por = 2131232251;

        public static final int mbridge_reward_two_title_zh = 2131232252;

        public static final int mbridge_reward_two_title_zh_trad = 2131232253;

        public static final int mbridge_reward_user = 2131232254;

        public static final int mbridge_reward_vast_end_close = 2131232255;

        public static final int mbridge_reward_vast_end_ok = 2131232256;

        public static final int mbridge_reward_video_icon = 2131232257;

        public static final int mbridge_reward_video_progress_bg = 2131232258;

        public static final int mbridge_reward_video_progressbar_bg = 2131232259;

        public static final int mbridge_reward_video_time_count_num_bg = 2131232260;

        public static final int mbridge_shape_btn = 2131232261;

        public static final int mbridge_shape_line = 2131232262;

        public static final int mbridge_shape_splash_corners_14 = 2131232263;

        public static final int mbridge_slide_hand = 2131232264;

        public static final int mbridge_slide_rightarrow = 2131232265;

        public static final int mbridge_splash_adchoice = 2131232266;

        public static final int mbridge_splash_button_bg_gray = 2131232267;

        public static final int mbridge_splash_button_bg_gray_55 = 2131232268;

        public static final int mbridge_splash_button_bg_green = 2131232269;

        public static final int mbridge_splash_close_bg = 2131232270;

        public static final int mbridge_splash_notice = 2131232271;

        public static final int mbridge_video_common_full_star = 2131232272;

        public static final int mbridge_video_common_full_while_star = 2131232273;

        public static final int mbridge_video_common_half_star = 2131232274;
    }

    public static final class id {

        public static final int mbridge_animation_click_view = 2131362982;

        public static final int mbridge_bottom_finger_bg = 2131362983;

        public static final int mbridge_bottom_icon_iv = 2131362984;

        public static final int mbridge_bottom_item_rl = 2131362985;

        public static final int mbridge_bottom_iv = 2131362986;

        public static final int mbridge_bottom_play_bg = 2131362987;

        public static final int mbridge_bottom_ration = 2131362988;

        public static final int mbridge_bottom_title_tv = 2131362989;

        public static final int mbridge_bt_container = 2131362990;

        public static final int mbridge_bt_container_root = 2131362991;

        public static final int mbridge_center_view = 2131362992;

        public static final int mbridge_choice_frl = 2131362993;

        public static final int mbridge_choice_one_countdown_tv = 2131362994;

        public static final int mbridge_cta_layout = 2131362995;

        public static final int mbridge_ec_layout_center = 2131362996;

        public static final int mbridge_ec_layout_top = 2131362997;

        public static final int mbridge_interstitial_iv_close = 2131363011;

        public static final int mbridge_interstitial_pb = 2131363012;

        public static final int mbridge_interstitial_wv = 2131363013;

        public static final int mbridge_iv_adbanner = 2131363014;

        public static final int mbridge_iv_adbanner_bg = 2131363015;

        public static final int mbridge_iv_appicon = 2131363016;

        public static final int mbridge_iv_close = 2131363017;

        public static final int mbridge_iv_flag = 2131363018;

        public static final int mbridge_iv_icon = 2131363019;

        public static final int mbridge_iv_iconbg = 2131363020;

        public static final int mbridge_iv_link = 2131363021;

        public static final int mbridge_iv_logo = 2131363022;

        public static final int mbridge_iv_vastclose = 2131363028;

        public static final int mbridge_iv_vastok = 2131363029;

        public static final int mbridge_layout_bottomLayout = 2131363030;

        public static final int mbridge_lv_desc_tv = 2131363033;

        public static final int mbridge_lv_icon_iv = 2131363034;

        public static final int mbridge_lv_item_rl = 2131363035;

        public static final int mbridge_lv_iv = 2131363036;

        public static final int mbridge_lv_iv_bg = 2131363037;

        public static final int mbridge_lv_iv_burl = 2131363038;

        public static final int mbridge_lv_iv_cover = 2131363039;

        public static final int mbridge_lv_sv_starlevel = 2131363040;

        public static final int mbridge_lv_title_tv = 2131363041;

        public static final int mbridge_lv_tv_install = 2131363042;

        public static final int mbridge_more_offer_ll_item = 2131363043;

        public static final int mbridge_moreoffer_hls = 2131363044;

        public static final int mbridge_native_ec_controller = 2131363046;

        public static final int mbridge_native_ec_layer_layout = 2131363047;

        public static final int mbridge_native_ec_layout = 2131363048;

        public static final int mbridge_native_endcard_feed_btn = 2131363049;

        public static final int mbridge_native_order_camp_controller = 2131363050;

        public static final int mbridge_native_order_camp_feed_btn = 2131363051;

        public static final int mbridge_order_view_h_lv = 2131363056;

        public static final int mbridge_order_view_iv_close = 2131363057;

        public static final int mbridge_order_view_lv = 2131363058;

        public static final int mbridge_order_viewed_tv = 2131363059;

        public static final int mbridge_playercommon_ll_loading = 2131363060;

        public static final int mbridge_playercommon_ll_sur_container = 2131363061;

        public static final int mbridge_playercommon_rl_root = 2131363062;

        public static final int mbridge_progressBar = 2131363064;

        public static final int mbridge_progressBar1 = 2131363065;

        public static final int mbridge_reward_bottom_widget = 2131363066;

        public static final int mbridge_reward_choice_one_like_iv = 2131363067;

        public static final int mbridge_reward_click_tv = 2131363068;

        public static final int mbridge_reward_cta_layout = 2131363069;

        public static final int mbridge_reward_desc_tv = 2131363070;

        public static final int mbridge_reward_end_card_item_iv = 2131363071;

        public static final int mbridge_reward_end_card_item_title_tv = 2131363072;

        public static final int mbridge_reward_end_card_like_tv = 2131363073;

        public static final int mbridge_reward_end_card_more_offer_rl = 2131363074;

        public static final int mbridge_reward_end_card_offer_title_rl = 2131363075;

        public static final int mbridge_reward_icon_riv = 2131363076;

        public static final int mbridge_reward_logo_iv = 2131363077;

        public static final int mbridge_reward_popview = 2131363078;

        public static final int mbridge_reward_root_container = 2131363079;

        public static final int mbridge_reward_segment_progressbar = 2131363080;

        public static final int mbridge_reward_stars_mllv = 2131363081;

        public static final int mbridge_reward_title_tv = 2131363082;

        public static final int mbridge_rl_content = 2131363083;

        public static final int mbridge_rl_playing_close = 2131363085;

        public static final int mbridge_sound_switch = 2131363086;

        public static final int mbridge_sv_starlevel = 2131363087;

        public static final int mbridge_tag_icon = 2131363088;

        public static final int mbridge_tag_title = 2131363089;

        public static final int mbridge_temp_container = 2131363090;

        public static final int mbridge_textView = 2131363091;

        public static final int mbridge_text_layout = 2131363092;

        public static final int mbridge_title_layout = 2131363094;

        public static final int mbridge_top_control = 2131363095;

        public static final int mbridge_top_finger_bg = 2131363096;

        public static final int mbridge_top_icon_iv = 2131363097;

        public static final int mbridge_top_item_rl = 2131363098;

        public static final int mbridge_top_iv = 2131363099;

        public static final int mbridge_top_play_bg = 2131363100;

        public static final int mbridge_top_ration = 2131363101;

        public static final int mbridge_top_title_tv = 2131363102;

        public static final int mbridge_tv_appdesc = 2131363103;

        public static final int mbridge_tv_apptitle = 2131363104;

        public static final int mbridge_tv_count = 2131363105;

        public static final int mbridge_tv_cta = 2131363106;

        public static final int mbridge_tv_desc = 2131363107;

        public static final int mbridge_tv_install = 2131363108;

        public static final int mbridge_tv_number = 2131363109;

        public static final int mbridge_tv_number_layout = 2131363110;

        public static final int mbridge_tv_reward_status = 2131363111;

        public static final int mbridge_tv_title = 2131363112;

        public static final int mbridge_tv_vasttag = 2131363113;

        public static final int mbridge_tv_vasttitle = 2131363114;

        public static final int mbridge_vec_btn = 2131363115;

        public static final int mbridge_vec_iv_close = 2131363116;

        public static final int mbridge_vec_iv_icon = 2131363117;

        public static final int mbridge_vec_tv_desc = 2131363118;

        public static final int mbridge_vec_tv_title = 2131363119;

        public static final int mbridge_vfpv = 2131363120;

        public static final int mbridge_vfpv_fl = 2131363121;

        public static final int mbridge_video_common_alertview_cancel_button = 2131363122;

        public static final int mbridge_video_common_alertview_confirm_button = 2131363123;

        public static final int mbridge_video_common_alertview_contentview = 2131363124;

        public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363125;

        public static final int mbridge_video_common_alertview_titleview = 2131363127;

        public static final int mbridge_video_progress_bar = 2131363128;

        public static final int mbridge_video_templete_container = 2131363129;

        public static final int mbridge_video_templete_progressbar = 2131363130;

        public static final int mbridge_video_templete_videoview = 2131363131;

        public static final int mbridge_video_templete_webview_parent = 2131363132;

        public static final int mbridge_videoview_bg = 2131363133;

        public static final int mbridge_viewgroup_ctaroot = 2131363135;

        public static final int mbridge_windwv_close = 2131363136;

        public static final int mbridge_windwv_content_rl = 2131363137;
    }

    public static final class layout {

        public static final int mbridge_bt_container = 2131558672;

        public static final int mbridge_cm_alertview = 2131558673;

        public static final int mbridge_cm_feedbackview = 2131558675;

        public static final int mbridge_cm_loading_layout = 2131558676;

        public static final int mbridge_interstitial_activity = 2131558677;

        public static final int mbridge_more_offer_activity = 2131558678;

        public static final int mbridge_order_layout_item = 2131558683;

        public static final int mbridge_order_layout_list_landscape = 2131558684;

        public static final int mbridge_order_layout_list_portrait = 2131558685;

        public static final int mbridge_playercommon_player_view = 2131558686;

        public static final int mbridge_reward_activity_video_templete = 2131558687;

        public static final int mbridge_reward_activity_video_templete_transparent = 2131558688;

        public static final int mbridge_reward_clickable_cta = 2131558689;

        public static final int mbridge_reward_end_card_layout_landscape = 2131558690;

        public static final int mbridge_reward_end_card_layout_portrait = 2131558691;

        public static final int mbridge_reward_end_card_more_offer_item = 2131558692;

        public static final int mbridge_reward_endcard_h5 = 2131558693;

        public static final int mbridge_reward_endcard_native_half_landscape = 2131558694;

        public static final int mbridge_reward_endcard_native_half_portrait = 2131558695;

        public static final int mbridge_reward_endcard_native_hor = 2131558696;

        public static final int mbridge_reward_endcard_native_land = 2131558697;

        public static final int mbridge_reward_endcard_vast = 2131558698;

        public static final int mbridge_reward_layer_floor = 2131558699;

        public static final int mbridge_reward_layer_floor_302 = 2131558700;

        public static final int mbridge_reward_layer_floor_802 = 2131558701;

        public static final int mbridge_reward_layer_floor_904 = 2131558702;

        public static final int mbridge_reward_layer_floor_bottom = 2131558703;

        public static final int mbridge_reward_more_offer_view = 2131558704;

        public static final int mbridge_reward_videoend_cover = 2131558705;

        public static final int mbridge_reward_videoview_item = 2131558706;

        public static final int mbridge_reward_view_tag_item = 2131558707;

        public static final int mbridge_same_choice_one_layout_landscape = 2131558708;

        public static final int mbridge_same_choice_one_layout_portrait = 2131558709;
    }

    public static final class string {

        public static final int mbridge_cm_feedback_btn_text = 2132017815;

        public static final int mbridge_cm_feedback_dialog_close_close = 2132017816;

        public static final int mbridge_cm_feedback_dialog_close_submit = 2132017817;

        public static final int mbridge_cm_feedback_dialog_content_other = 2132017821;

        public static final int mbridge_cm_feedback_dialog_title = 2132017826;

        public static final int mbridge_reward_appdesc = 2132017827;

        public static final int mbridge_reward_apptitle = 2132017828;

        public static final int mbridge_reward_clickable_cta_btntext = 2132017829;

        public static final int mbridge_reward_endcard_ad = 2132017830;

        public static final int mbridge_reward_endcard_vast_notice = 2132017831;

        public static final int mbridge_reward_heat_count_unit = 2132017832;

        public static final int mbridge_reward_install = 2132017833;

        public static final int mbridge_reward_video_view_reward_time_complete = 2132017834;

        public static final int mbridge_reward_video_view_reward_time_left = 2132017835;

        public static final int mbridge_reward_viewed_text_str = 2132017836;
    }

    public static final class style {

        public static final int mbridge_common_activity_style = 2132083969;

        public static final int mbridge_reward_theme = 2132083970;

        public static final int mbridge_transparent_common_activity_style = 2132083971;

        public static final int mbridge_transparent_theme = 2132083972;
    }
}
