package cn.lanrinix.kx.black;

public final class R {
    private R() {}

    public static final class color {
        public static final int color4_cbcccc = 0x7f010000;

        public static final int colorAccent = 0x7f010001;

        public static final int colorPrimary = 0x7f010002;

        public static final int colorPrimaryDark = 0x7f010003;

        public static final int color_bnb_active_color = 0x7f010004;

        public static final int color_bnb_inactive_color = 0x7f010005;

        public static final int color_content_background = 0x7f010006;

        public static final int color_nav_bar_background = 0x7f010007;

        public static final int color_title = 0x7f010008;

        public static final int color_title_center_text = 0x7f010009;

        public static final int color_title_center_text_sub = 0x7f01000a;

        public static final int color_title_double_background_checked = 0x7f01000b;

        public static final int color_title_double_background_unchecked = 0x7f01000c;

        public static final int color_title_double_text_checked = 0x7f01000d;

        public static final int color_title_double_text_unchecked = 0x7f01000e;

        public static final int color_title_end = 0x7f01000f;

        public static final int color_title_left_text = 0x7f010010;

        public static final int color_title_right_text = 0x7f010011;

        public static final int color_title_right_text_disable = 0x7f010012;

        public static final int color_white = 0x7f010013;

        private color() {}
    }

    public static final class drawable {
        public static final int icon_bnb_contacts_check = 0x7f020000;

        public static final int icon_bnb_contacts_uncheck = 0x7f020001;

        public static final int icon_bnb_main_check = 0x7f020002;

        public static final int icon_bnb_main_uncheck = 0x7f020003;

        public static final int icon_bnb_me_check = 0x7f020004;

        public static final int icon_bnb_me_uncheck = 0x7f020005;

        public static final int icon_bnb_my_channel_check = 0x7f020006;

        public static final int icon_bnb_my_channel_uncheck = 0x7f020007;

        public static final int navtab_btn_text = 0x7f020008;

        public static final int select_bg_btn_register = 0x7f020009;

        public static final int selector_title_left_background = 0x7f02000a;

        public static final int selector_title_right_background = 0x7f02000b;

        public static final int shape_title_background = 0x7f02000c;

        private drawable() {}
    }
}
