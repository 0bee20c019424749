package com.velvovik.adapters.adcolony;

/**
 * View ID constants, matched against android:id in inflated layouts through findViewById.
 * findViewById returns null when the inflated hierarchy holds no view with the given ID, so
 * callers must cope with null for any layout that omits one. The same ID may appear in several
 * layouts. Within one hierarchy, findViewById returns the first match it reaches, so duplicates
 * inside one tree make the result depend on traversal order. All values carry the 0x7f0a type
 * prefix.
 */
public final class R$id {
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
