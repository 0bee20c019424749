package com.velvovik.adapters.adcolony;

/**
 * String resource IDs, all with the 0x7f14 prefix. The int is a key, and getString or getText
 * returns the text for the current locale. Formatting arguments, if a string has any, are supplied
 * through getString(id, args).
 */
public final class R$string {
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
