package com.velvovik.adapters.admob;

/**
 * Dimension resource IDs under 0x7f07. The minwidth and maxwidth entries are separate handles, and
 * the ID values say nothing about which size is larger.
 */
public final class R$dimen {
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
