/*
 * Declares int constants that name resource IDs under R$id, so code can refer to a view or a tag
 * key by name instead of by a raw number. No field holds changing state and no method runs. Each
 * field is a static final int with a literal initializer, which Java treats as a constant
 * variable: the value is copied into every class that reads it, so a changed number reaches
 * callers only after they are recompiled. The values run from 0x7f09075e to 0x7f090931, one apart
 * from each field to the next, which gives 468 distinct keys.
 */
package cn.lanrinix.kx;

/** Application-wide constant definitions for resources. */
public final class R$id {
    /**
     * The first value sets the base of the run. Each later field is one higher than the one above
     * it, so rv_channel_left is 0x7f09075f and rv_channel_right is 0x7f090760. Because these are
     * constant variables, they can be case labels in a switch on a view's getId() result. Two
     * equal labels would not compile there, and the one-apart values keep all 468 labels distinct.
     */
    public static final int rv_channel_center = 0x7f09075e;
    public static final int rv_channel_left = 0x7f09075f;
    public static final int rv_channel_right = 0x7f090760;
    public static final int rv_chat = 0x7f090761;
    public static final int rv_check = 0x7f090762;
    public static final int rv_choice = 0x7f090763;
    public static final int rv_class = 0x7f090764;
    public static final int rv_company = 0x7f090765;
    public static final int rv_condition = 0x7f090766;
    public static final int rv_config = 0x7f090767;
    /**
     * rv_coupon_able is 0x7f090768, while tv_coupon_able_confirm far below is 0x7f090930, 456
     * higher. IDs that share a suffix have no arithmetic link, so code must name each field rather
     * than derive one from another.
     */
    public static final int rv_coupon_able = 0x7f090768;
    public static final int rv_coupon_disable = 0x7f090769;
    public static final int rv_cover_design = 0x7f09076a;
    public static final int rv_date = 0x7f09076b;
    public static final int rv_detail = 0x7f09076c;
    /**
     * rv_discount, rv_discount1 and rv_discount2 are three separate keys: 0x7f09076d, 0x7f09076e
     * and 0x7f09076f. The digit is part of the name only. Picking one by adding an index to
     * rv_discount would tie the code to the current ordering, and that breaks if any value moves.
     */
    public static final int rv_discount = 0x7f09076d;
    public static final int rv_discount1 = 0x7f09076e;
    public static final int rv_discount2 = 0x7f09076f;
    public static final int rv_download = 0x7f090770;
    public static final int rv_event = 0x7f090771;
    public static final int rv_face = 0x7f090772;
    public static final int rv_format = 0x7f090773;
    public static final int rv_good = 0x7f090774;
    public static final int rv_good_custom = 0x7f090775;
    public static final int rv_good_detail = 0x7f090776;
    public static final int rv_good_display = 0x7f090777;
    public static final int rv_good_list = 0x7f090778;
    public static final int rv_good_type1 = 0x7f090779;
    public static final int rv_good_type2 = 0x7f09077a;
    public static final int rv_guige = 0x7f09077b;
    public static final int rv_guige_item = 0x7f09077c;
    /**
     * rv_has_get is 0x7f09077d and rv_no_get is 0x7f090790, 19 apart. Position follows the name,
     * not any pairing in meaning, so related IDs are often not adjacent.
     */
    public static final int rv_has_get = 0x7f09077d;
    public static final int rv_hdnr = 0x7f09077e;
    public static final int rv_hobby = 0x7f09077f;
    public static final int rv_identity = 0x7f090780;
    public static final int rv_image = 0x7f090781;
    public static final int rv_image_design = 0x7f090782;
    public static final int rv_import_resource_package = 0x7f090783;
    public static final int rv_inner_paper = 0x7f090784;
    public static final int rv_invoice = 0x7f090785;
    public static final int rv_kaxin = 0x7f090786;
    public static final int rv_kx = 0x7f090787;
    public static final int rv_kx_list = 0x7f090788;
    /**
     * findViewById matches views by this integer alone. It searches only the hierarchy it is
     * called on and returns null when no view there carries 0x7f090789. A generic name like this
     * one can therefore resolve to different views depending on where the lookup starts.
     */
    public static final int rv_list = 0x7f090789;
    public static final int rv_make_book_detail = 0x7f09078a;
    public static final int rv_media = 0x7f09078b;
    public static final int rv_member = 0x7f09078c;
    public static final int rv_menu = 0x7f09078d;
    public static final int rv_message = 0x7f09078e;
    public static final int rv_mode = 0x7f09078f;
    public static final int rv_no_get = 0x7f090790;
    public static final int rv_order = 0x7f090791;
    public static final int rv_other = 0x7f090792;
    public static final int rv_paper_type = 0x7f090793;
    public static final int rv_people = 0x7f090794;
    public static final int rv_photos = 0x7f090795;
    public static final int rv_pick_type = 0x7f090796;
    public static final int rv_qin_xuan = 0x7f090797;
    public static final int rv_quan_ceng = 0x7f090798;
    public static final int rv_sale = 0x7f090799;
    public static final int rv_sale_order = 0x7f09079a;
    public static final int rv_school = 0x7f09079b;
    public static final int rv_search = 0x7f09079c;
    public static final int rv_send = 0x7f09079d;
    public static final int rv_send_history = 0x7f09079e;
    public static final int rv_shop = 0x7f09079f;
    public static final int rv_size_type = 0x7f0907a0;
    public static final int rv_skin = 0x7f0907a1;
    public static final int rv_source = 0x7f0907a2;
    public static final int rv_take = 0x7f0907a3;
    public static final int rv_take_detail = 0x7f0907a4;
    public static final int rv_team_user = 0x7f0907a5;
    public static final int rv_topbar = 0x7f0907a6;
    public static final int rv_type_menu = 0x7f0907a7;
    public static final int rv_user = 0x7f0907a8;
    public static final int rv_vip_card = 0x7f0907a9;
    public static final int rv_wallet_detail = 0x7f0907aa;
    public static final int rv_znx = 0x7f0907ab;
    /**
     * This name has no underscore after rv, so it sorts after every rv_ name: '_' (0x5f) comes
     * before 'j' (0x6a) in character order. That is why it takes 0x7f0907ac, directly after rv_znx
     * at 0x7f0907ab, rather than a place among the rv_ group.
     */
    public static final int rvjilian = 0x7f0907ac;
    public static final int save_non_transition_alpha = 0x7f0907ad;
    public static final int save_overlay_view = 0x7f0907ae;
    public static final int sawtooth = 0x7f0907af;
    public static final int sb_font_size = 0x7f0907b0;
    public static final int sb_play = 0x7f0907b1;
    public static final int scale = 0x7f0907b2;
    public static final int scale_scroll_wheel = 0x7f0907b3;
    public static final int scl_content = 0x7f0907b4;
    public static final int screen = 0x7f0907b5;
    /**
     * Names mix camelCase and snake_case, and ordering compares character codes. Uppercase letters
     * (0x41 to 0x5a) come before '_' and before lowercase letters. So scroll (0x7f0907b6) is
     * followed by scrollIndicatorDown, scrollIndicatorUp and scrollView, with scrollable last at
     * 0x7f0907ba.
     */
    public static final int scroll = 0x7f0907b6;
    public static final int scrollIndicatorDown = 0x7f0907b7;
    public static final int scrollIndicatorUp = 0x7f0907b8;
    public static final int scrollView = 0x7f0907b9;
    public static final int scrollable = 0x7f0907ba;
    /**
     * The ten search_ IDs, from search_badge to search_voice_btn, take 0x7f0907bb through
     * 0x7f0907c4. No bit or range marks membership in the group: the next value, 0x7f0907c5,
     * belongs to secText. Code that handles several of these views needs one lookup per field.
     */
    public static final int search_badge = 0x7f0907bb;
    public static final int search_bar = 0x7f0907bc;
    public static final int search_button = 0x7f0907bd;
    public static final int search_close_btn = 0x7f0907be;
    public static final int search_edit_frame = 0x7f0907bf;
    public static final int search_go_btn = 0x7f0907c0;
    public static final int search_mag_icon = 0x7f0907c1;
    public static final int search_plate = 0x7f0907c2;
    public static final int search_src_text = 0x7f0907c3;
    public static final int search_voice_btn = 0x7f0907c4;
    /**
     * secText sorts ahead of every sec_verify_ name because 'T' (0x54) precedes '_' (0x5f).
     */
    public static final int secText = 0x7f0907c5;
    /**
     * The 23 sec_verify_ IDs run from 0x7f0907c6 to 0x7f0907dc. If these numbers change, classes
     * compiled earlier still hold the old literals copied in from this class. Their lookups would
     * then target other IDs or find nothing, so every user must be rebuilt along with this class.
     */
    public static final int sec_verify_alert_dialog_allow = 0x7f0907c6;
    public static final int sec_verify_alert_dialog_cancel = 0x7f0907c7;
    public static final int sec_verify_alert_dialog_text = 0x7f0907c8;
    public static final int sec_verify_alert_dialog_title = 0x7f0907c9;
    public static final int sec_verify_divider = 0x7f0907ca;
    public static final int sec_verify_divider1 = 0x7f0907cb;
    public static final int sec_verify_page_agreement_wv = 0x7f0907cc;
    public static final int sec_verify_page_login_agreement_container = 0x7f0907cd;
    public static final int sec_verify_page_login_customer_container = 0x7f0907ce;
    public static final int sec_verify_page_login_login_btn = 0x7f0907cf;
    public static final int sec_verify_page_login_slogan = 0x7f0907d0;
    public static final int sec_verify_page_login_use_this_number = 0x7f0907d1;
    public static final int sec_verify_page_one_key_login_checkbox = 0x7f0907d2;
    public static final int sec_verify_page_one_key_login_logo_iv = 0x7f0907d3;
    public static final int sec_verify_page_one_key_login_main_container = 0x7f0907d4;
    public static final int sec_verify_page_one_key_login_other_tv = 0x7f0907d5;
    public static final int sec_verify_page_one_key_login_phone = 0x7f0907d6;
    public static final int sec_verify_page_one_key_login_phone_ll = 0x7f0907d7;
    public static final int sec_verify_page_progressBar = 0x7f0907d8;
    public static final int sec_verify_title_bar_center = 0x7f0907d9;
    public static final int sec_verify_title_bar_container = 0x7f0907da;
    public static final int sec_verify_title_bar_left = 0x7f0907db;
    public static final int sec_verify_title_bar_right = 0x7f0907dc;
    public static final int second = 0x7f0907dd;
    public static final int seekBarLayout = 0x7f0907de;
    public static final int seek_bar = 0x7f0907df;
    public static final int select_baocun = 0x7f0907e0;
    public static final int select_dialog_listview = 0x7f0907e1;
    public static final int select_number = 0x7f0907e2;
    public static final int selected = 0x7f0907e3;
    public static final int selection_type = 0x7f0907e4;
    /**
     * setting is 0x7f0907e5, and the seven setting_ names follow it because a shorter name sorts
     * before any longer name it prefixes. Among them, setting_update_theme falls between
     * setting_szzt and setting_yjfk because 'u' lies between 's' and 'y'.
     */
    public static final int setting = 0x7f0907e5;
    public static final int setting_cxdl = 0x7f0907e6;
    public static final int setting_gykx = 0x7f0907e7;
    public static final int setting_jcgx = 0x7f0907e8;
    public static final int setting_qchc = 0x7f0907e9;
    public static final int setting_szzt = 0x7f0907ea;
    public static final int setting_update_theme = 0x7f0907eb;
    public static final int setting_yjfk = 0x7f0907ec;
    /**
     * sharedValueSet and sharedValueUnset are two separate keys, 0x7f0907ed and 0x7f0907ee. A
     * comparison against one never matches the other.
     */
    public static final int sharedValueSet = 0x7f0907ed;
    public static final int sharedValueUnset = 0x7f0907ee;
    public static final int sharesdk_agreement_dialog_accept_tv = 0x7f0907ef;
    public static final int sharesdk_agreement_dialog_reject_tv = 0x7f0907f0;
    /**
     * The five shifting_bottom_navigation_ IDs are consecutive, 0x7f0907f1 to 0x7f0907f5. As with
     * every field here, being consecutive says nothing about which views or layouts use them.
     */
    public static final int shifting_bottom_navigation_badge = 0x7f0907f1;
    public static final int shifting_bottom_navigation_container = 0x7f0907f2;
    public static final int shifting_bottom_navigation_icon = 0x7f0907f3;
    public static final int shifting_bottom_navigation_icon_container = 0x7f0907f4;
    public static final int shifting_bottom_navigation_title = 0x7f0907f5;
    public static final int shortcut = 0x7f0907f6;
    public static final int showCustom = 0x7f0907f7;
    public static final int showHome = 0x7f0907f8;
    public static final int showTitle = 0x7f0907f9;
    public static final int sidrbar = 0x7f0907fa;
    public static final int sin = 0x7f0907fb;
    /**
     * skipCollapsed, skip_next, skip_previous and skipped sort as shown because 'C' (0x43) < '_'
     * (0x5f) < 'p' (0x70) at the fifth character. skipped at 0x7f0907ff and sl_filter at
     * 0x7f090800 are still one apart; the hex carry does not break the sequence.
     */
    public static final int skipCollapsed = 0x7f0907fc;
    public static final int skip_next = 0x7f0907fd;
    public static final int skip_previous = 0x7f0907fe;
    public static final int skipped = 0x7f0907ff;
    public static final int sl_filter = 0x7f090800;
    public static final int sl_gxck = 0x7f090801;
    public static final int sl_invoice = 0x7f090802;
    public static final int sl_make_show = 0x7f090803;
    public static final int sl_send = 0x7f090804;
    public static final int slide = 0x7f090805;
    public static final int slv_channel_info = 0x7f090806;
    public static final int slv_pddz = 0x7f090807;
    public static final int sml_znx = 0x7f090808;
    public static final int snackbar_action = 0x7f090809;
    public static final int snackbar_text = 0x7f09080a;
    public static final int snap = 0x7f09080b;
    public static final int snapMargins = 0x7f09080c;
    public static final int snl_number = 0x7f09080d;
    public static final int south = 0x7f09080e;
    /**
     * space_around, space_between and space_evenly come before spacer because '_' precedes 'r'.
     * That puts spacer at 0x7f090812, three past space_around at 0x7f09080f.
     */
    public static final int space_around = 0x7f09080f;
    public static final int space_between = 0x7f090810;
    public static final int space_evenly = 0x7f090811;
    public static final int spacer = 0x7f090812;
    public static final int special_effects_controller_view_tag = 0x7f090813;
    public static final int spinner_question = 0x7f090814;
    public static final int spline = 0x7f090815;
    public static final int split_action_bar = 0x7f090816;
    public static final int spread = 0x7f090817;
    public static final int spread_inside = 0x7f090818;
    public static final int spring = 0x7f090819;
    public static final int spring_dot = 0x7f09081a;
    public static final int square = 0x7f09081b;
    public static final int src_atop = 0x7f09081c;
    public static final int src_in = 0x7f09081d;
    public static final int src_over = 0x7f09081e;
    public static final int src_pic = 0x7f09081f;
    /**
     * The five srl_classics_ IDs are consecutive, 0x7f090820 to 0x7f090824. Each is an independent
     * key, and findViewById finds a view only where one carries that exact value.
     */
    public static final int srl_classics_arrow = 0x7f090820;
    public static final int srl_classics_center = 0x7f090821;
    public static final int srl_classics_progress = 0x7f090822;
    public static final int srl_classics_title = 0x7f090823;
    public static final int srl_classics_update = 0x7f090824;
    /**
     * The nine ssdk_ names mix camelCase and snake_case after ssdk_sms_id_. So clCountry,
     * et_put_identify, ivSearch and iv_clear are ordered by character codes, not by word, taking
     * 0x7f090826 to 0x7f090829.
     */
    public static final int ssdk_sina_web_title_id = 0x7f090825;
    public static final int ssdk_sms_id_clCountry = 0x7f090826;
    public static final int ssdk_sms_id_et_put_identify = 0x7f090827;
    public static final int ssdk_sms_id_ivSearch = 0x7f090828;
    public static final int ssdk_sms_id_iv_clear = 0x7f090829;
    public static final int ssdk_sms_id_llSearch = 0x7f09082a;
    public static final int ssdk_sms_id_llTitle = 0x7f09082b;
    public static final int ssdk_sms_id_ll_back = 0x7f09082c;
    public static final int ssdk_sms_id_tv_title = 0x7f09082d;
    public static final int standard = 0x7f09082e;
    public static final int start = 0x7f09082f;
    public static final int startHorizontal = 0x7f090830;
    public static final int startToEnd = 0x7f090831;
    public static final int startVertical = 0x7f090832;
    public static final int state_aspect_ratio = 0x7f090833;
    public static final int state_rotate = 0x7f090834;
    public static final int state_scale = 0x7f090835;
    public static final int staticLayout = 0x7f090836;
    public static final int staticPostLayout = 0x7f090837;
    public static final int status_bar_latest_event_content = 0x7f090838;
    public static final int stop = 0x7f090839;
    public static final int stretch = 0x7f09083a;
    public static final int submenuarrow = 0x7f09083b;
    public static final int submit_area = 0x7f09083c;
    public static final int supportScrollUp = 0x7f09083d;
    public static final int surface_view = 0x7f09083e;
    public static final int surface_view_cube = 0x7f09083f;
    public static final int surface_view_cylinder = 0x7f090840;
    public static final int sv_form = 0x7f090841;
    public static final int sv_main = 0x7f090842;
    public static final int switcher = 0x7f090843;
    /**
     * tabMode precedes tab_da_lei because 'M' (0x4d) sorts before '_'. The tab_ run then continues
     * to tab_sale_tool at 0x7f09084b.
     */
    public static final int tabMode = 0x7f090844;
    public static final int tab_da_lei = 0x7f090845;
    public static final int tab_event_manager = 0x7f090846;
    public static final int tab_group = 0x7f090847;
    public static final int tab_invoice = 0x7f090848;
    public static final int tab_layout = 0x7f090849;
    public static final int tab_order = 0x7f09084a;
    public static final int tab_sale_tool = 0x7f09084b;
    /**
     * The 13 tag_ IDs run from 0x7f09084c to 0x7f090858. Used as a key for View.setTag(int,
     * Object), a value passes the platform check that key >>> 24 is at least 2: here 0x7f09084c
     * >>> 24 is 0x7f, or 127. A key below that bound makes the call throw
     * IllegalArgumentException.
     */
    public static final int tag_accessibility_actions = 0x7f09084c;
    public static final int tag_accessibility_clickable_spans = 0x7f09084d;
    public static final int tag_accessibility_heading = 0x7f09084e;
    public static final int tag_accessibility_pane_title = 0x7f09084f;
    public static final int tag_on_apply_window_listener = 0x7f090850;
    public static final int tag_on_receive_content_listener = 0x7f090851;
    public static final int tag_on_receive_content_mime_types = 0x7f090852;
    public static final int tag_screen_reader_focusable = 0x7f090853;
    public static final int tag_state_description = 0x7f090854;
    public static final int tag_transition_group = 0x7f090855;
    public static final int tag_unhandled_key_event_manager = 0x7f090856;
    public static final int tag_unhandled_key_listeners = 0x7f090857;
    public static final int tag_window_insets_animation_callback = 0x7f090858;
    /**
     * The four test_ IDs are consecutive and ordered by the word after test_, so checkbox
     * (0x7f090859, 0x7f09085a) comes before radiobutton (0x7f09085b, 0x7f09085c).
     */
    public static final int test_checkbox_android_button_tint = 0x7f090859;
    public static final int test_checkbox_app_button_tint = 0x7f09085a;
    public static final int test_radiobutton_android_button_tint = 0x7f09085b;
    public static final int test_radiobutton_app_button_tint = 0x7f09085c;
    /**
     * The order text, text2, textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart, textTop,
     * then the text_ names, follows from '2' (0x32) < 'E' < 'S' < 'T' < '_'. textSpacerNoTitle
     * comes before textStart because 'p' precedes 't'.
     */
    public static final int text = 0x7f09085d;
    public static final int text2 = 0x7f09085e;
    public static final int textEnd = 0x7f09085f;
    public static final int textSpacerNoButtons = 0x7f090860;
    public static final int textSpacerNoTitle = 0x7f090861;
    public static final int textStart = 0x7f090862;
    public static final int textTop = 0x7f090863;
    public static final int text_input_end_icon = 0x7f090864;
    public static final int text_input_error_icon = 0x7f090865;
    public static final int text_input_start_icon = 0x7f090866;
    public static final int text_view_crop = 0x7f090867;
    public static final int text_view_rotate = 0x7f090868;
    public static final int text_view_scale = 0x7f090869;
    /**
     * textinput_ names follow every text_ name because '_' comes before 'i'. That places
     * textinput_counter at 0x7f09086a, six past text_input_end_icon at 0x7f090864.
     */
    public static final int textinput_counter = 0x7f09086a;
    public static final int textinput_error = 0x7f09086b;
    public static final int textinput_helper_text = 0x7f09086c;
    public static final int textinput_placeholder = 0x7f09086d;
    public static final int textinput_prefix_text = 0x7f09086e;
    public static final int textinput_suffix_text = 0x7f09086f;
    public static final int thumb = 0x7f090870;
    /**
     * time (0x7f090871), time_view and timepicker are three unrelated keys. The shorter name comes
     * first, and '_' sorts before 'p'.
     */
    public static final int time = 0x7f090871;
    public static final int time_view = 0x7f090872;
    public static final int timepicker = 0x7f090873;
    /**
     * title is 0x7f090874. titleDividerNoCustom follows it at 0x7f090875, because 'D' precedes
     * '_', and then title_bar_layout and title_template.
     */
    public static final int title = 0x7f090874;
    public static final int titleDividerNoCustom = 0x7f090875;
    public static final int title_bar_layout = 0x7f090876;
    public static final int title_template = 0x7f090877;
    public static final int toggle = 0x7f090878;
    public static final int toolbar = 0x7f090879;
    public static final int toolbar_title = 0x7f09087a;
    public static final int top = 0x7f09087b;
    public static final int topPanel = 0x7f09087c;
    public static final int total_time_text = 0x7f09087d;
    public static final int touch_outside = 0x7f09087e;
    /**
     * transitionRight, transitionStart, transitionStart1, transitionToEnd and transitionToStart
     * take 0x7f09087f to 0x7f090883, ahead of transition_current_scene at 0x7f090884, because 'R'
     * < 'S' < 'T' < '_'. transitionStart1 follows transitionStart because a name sorts right after
     * its own prefix.
     */
    public static final int transitionRight = 0x7f09087f;
    public static final int transitionStart = 0x7f090880;
    public static final int transitionStart1 = 0x7f090881;
    public static final int transitionToEnd = 0x7f090882;
    public static final int transitionToStart = 0x7f090883;
    public static final int transition_current_scene = 0x7f090884;
    public static final int transition_layout_save = 0x7f090885;
    public static final int transition_left = 0x7f090886;
    public static final int transition_position = 0x7f090887;
    public static final int transition_scene_layoutid_cache = 0x7f090888;
    public static final int transition_transform = 0x7f090889;
    public static final int triangle = 0x7f09088a;
    public static final int trimmer_view = 0x7f09088b;
    /**
     * tv, tvTitle and tv_add take 0x7f09088c, 0x7f09088d and 0x7f09088e. A lookup by any of them
     * returns whatever view carries the value, whatever its class. Casting the result to a
     * different widget type fails at runtime with ClassCastException.
     */
    public static final int tv = 0x7f09088c;
    public static final int tvTitle = 0x7f09088d;
    /**
     * The tv_ names fill the rest of the run: 164 fields from 0x7f09088e to 0x7f090931. Their
     * order comes from character codes alone, not from screens or features.
     */
    public static final int tv_add = 0x7f09088e;
    /**
     * The three tv_addFy_ names sort before tv_add_address because 'F' (0x46) precedes '_' at the
     * seventh character. That is why tv_add_address sits at 0x7f090892, three past
     * tv_addFy_grxxcjms at 0x7f09088f.
     */
    public static final int tv_addFy_grxxcjms = 0x7f09088f;
    public static final int tv_addFy_txms = 0x7f090890;
    public static final int tv_addFy_wbms = 0x7f090891;
    public static final int tv_add_address = 0x7f090892;
    public static final int tv_add_address_detail = 0x7f090893;
    public static final int tv_add_channel = 0x7f090894;
    public static final int tv_add_class = 0x7f090895;
    public static final int tv_add_good = 0x7f090896;
    public static final int tv_add_good1 = 0x7f090897;
    public static final int tv_add_quan_ceng = 0x7f090898;
    public static final int tv_add_title = 0x7f090899;
    public static final int tv_address = 0x7f09089a;
    public static final int tv_address_fen_fa = 0x7f09089b;
    public static final int tv_address_info = 0x7f09089c;
    public static final int tv_address_left = 0x7f09089d;
    public static final int tv_address_name = 0x7f09089e;
    public static final int tv_address_phone = 0x7f09089f;
    public static final int tv_address_tel = 0x7f0908a0;
    public static final int tv_address_tips = 0x7f0908a1;
    public static final int tv_aftercare = 0x7f0908a2;
    public static final int tv_aftercare_refund = 0x7f0908a3;
    public static final int tv_agree = 0x7f0908a4;
    public static final int tv_album = 0x7f0908a5;
    public static final int tv_append_make = 0x7f0908a6;
    public static final int tv_append_make_tips = 0x7f0908a7;
    public static final int tv_append_number = 0x7f0908a8;
    public static final int tv_apply = 0x7f0908a9;
    public static final int tv_apply_content = 0x7f0908aa;
    public static final int tv_apply_people = 0x7f0908ab;
    public static final int tv_apply_phone = 0x7f0908ac;
    public static final int tv_apply_reason = 0x7f0908ad;
    public static final int tv_apply_user = 0x7f0908ae;
    public static final int tv_area = 0x7f0908af;
    public static final int tv_audio = 0x7f0908b0;
    public static final int tv_audio_detail = 0x7f0908b1;
    public static final int tv_audio_status = 0x7f0908b2;
    public static final int tv_audio_time = 0x7f0908b3;
    public static final int tv_audio_upload = 0x7f0908b4;
    public static final int tv_audit_download = 0x7f0908b5;
    public static final int tv_audit_explain = 0x7f0908b6;
    public static final int tv_audit_info = 0x7f0908b7;
    public static final int tv_ax_coupon = 0x7f0908b8;
    public static final int tv_ax_coupon_tips = 0x7f0908b9;
    public static final int tv_back = 0x7f0908ba;
    public static final int tv_back_tips = 0x7f0908bb;
    public static final int tv_background_design = 0x7f0908bc;
    public static final int tv_balance = 0x7f0908bd;
    public static final int tv_balance_icon = 0x7f0908be;
    public static final int tv_bank = 0x7f0908bf;
    public static final int tv_bank_account = 0x7f0908c0;
    public static final int tv_bao_ming = 0x7f0908c1;
    public static final int tv_bbh = 0x7f0908c2;
    public static final int tv_bei_an = 0x7f0908c3;
    public static final int tv_biaoti = 0x7f0908c4;
    public static final int tv_bind_state = 0x7f0908c5;
    public static final int tv_bind_tips = 0x7f0908c6;
    public static final int tv_binding = 0x7f0908c7;
    public static final int tv_binding_range = 0x7f0908c8;
    public static final int tv_bonus = 0x7f0908c9;
    public static final int tv_born_tsxx = 0x7f0908ca;
    public static final int tv_branch = 0x7f0908cb;
    public static final int tv_browse_id = 0x7f0908cc;
    public static final int tv_browse_id_tips = 0x7f0908cd;
    public static final int tv_browse_mode = 0x7f0908ce;
    public static final int tv_browse_mode_tips = 0x7f0908cf;
    public static final int tv_bu_tie_price = 0x7f0908d0;
    public static final int tv_bu_tie_price_tips = 0x7f0908d1;
    public static final int tv_business_license = 0x7f0908d2;
    public static final int tv_buy = 0x7f0908d3;
    public static final int tv_buy_number = 0x7f0908d4;
    public static final int tv_buy_price = 0x7f0908d5;
    public static final int tv_buy_self = 0x7f0908d6;
    public static final int tv_buy_self_number = 0x7f0908d7;
    public static final int tv_buy_self_price = 0x7f0908d8;
    public static final int tv_buy_type = 0x7f0908d9;
    public static final int tv_byj_date = 0x7f0908da;
    public static final int tv_byj_ly = 0x7f0908db;
    public static final int tv_byj_pup_cancel = 0x7f0908dc;
    public static final int tv_byj_pup_pz = 0x7f0908dd;
    public static final int tv_byj_pup_xcxz = 0x7f0908de;
    public static final int tv_byj_pup_xzmrtx = 0x7f0908df;
    public static final int tv_byj_ydl = 0x7f0908e0;
    public static final int tv_byj_zf = 0x7f0908e1;
    public static final int tv_byj_zzls_date = 0x7f0908e2;
    public static final int tv_byj_zzls_page = 0x7f0908e3;
    public static final int tv_byj_zzls_type = 0x7f0908e4;
    public static final int tv_byj_zzls_zzzt = 0x7f0908e5;
    public static final int tv_camera_detail = 0x7f0908e6;
    public static final int tv_camera_status = 0x7f0908e7;
    public static final int tv_can_number = 0x7f0908e8;
    public static final int tv_can_receive = 0x7f0908e9;
    public static final int tv_can_use_balance = 0x7f0908ea;
    public static final int tv_cancel = 0x7f0908eb;
    public static final int tv_card_no = 0x7f0908ec;
    public static final int tv_chan_pin_group = 0x7f0908ed;
    public static final int tv_chan_pin_name = 0x7f0908ee;
    public static final int tv_chan_pin_name_tips = 0x7f0908ef;
    public static final int tv_chang_jing = 0x7f0908f0;
    public static final int tv_change_base_good = 0x7f0908f1;
    public static final int tv_change_center1 = 0x7f0908f2;
    public static final int tv_change_center2 = 0x7f0908f3;
    public static final int tv_change_info = 0x7f0908f4;
    public static final int tv_change_left = 0x7f0908f5;
    public static final int tv_change_password = 0x7f0908f6;
    public static final int tv_change_right = 0x7f0908f7;
    public static final int tv_change_verification = 0x7f0908f8;
    /**
     * tv_channel is 0x7f0908f9, and the 15 longer tv_channel_ names that start with it follow,
     * through tv_channel_wallet_balance_tips at 0x7f090908. After that, tv_chanpin_price breaks
     * the prefix, because 'p' sorts after 'n'.
     */
    public static final int tv_channel = 0x7f0908f9;
    public static final int tv_channel_days_remaining = 0x7f0908fa;
    public static final int tv_channel_desc = 0x7f0908fb;
    public static final int tv_channel_manager_audit = 0x7f0908fc;
    public static final int tv_channel_manager_audit_tips = 0x7f0908fd;
    public static final int tv_channel_member = 0x7f0908fe;
    public static final int tv_channel_name = 0x7f0908ff;
    public static final int tv_channel_nickname = 0x7f090900;
    public static final int tv_channel_open_personal_receipt = 0x7f090901;
    public static final int tv_channel_ratio = 0x7f090902;
    public static final int tv_channel_read_free = 0x7f090903;
    public static final int tv_channel_remarks = 0x7f090904;
    public static final int tv_channel_scene = 0x7f090905;
    public static final int tv_channel_scene_tips = 0x7f090906;
    public static final int tv_channel_wallet_balance = 0x7f090907;
    public static final int tv_channel_wallet_balance_tips = 0x7f090908;
    public static final int tv_chanpin_price = 0x7f090909;
    public static final int tv_choice = 0x7f09090a;
    public static final int tv_choice_address = 0x7f09090b;
    public static final int tv_choice_address_tips = 0x7f09090c;
    public static final int tv_choice_num = 0x7f09090d;
    public static final int tv_choice_number = 0x7f09090e;
    public static final int tv_choice_tips = 0x7f09090f;
    public static final int tv_chongzhi = 0x7f090910;
    public static final int tv_city_name = 0x7f090911;
    public static final int tv_cjsd = 0x7f090912;
    public static final int tv_claim = 0x7f090913;
    public static final int tv_class = 0x7f090914;
    public static final int tv_class_name = 0x7f090915;
    public static final int tv_close = 0x7f090916;
    public static final int tv_code = 0x7f090917;
    public static final int tv_come = 0x7f090918;
    public static final int tv_company_name = 0x7f090919;
    public static final int tv_complete = 0x7f09091a;
    public static final int tv_complete_content = 0x7f09091b;
    public static final int tv_complete_result = 0x7f09091c;
    public static final int tv_condition = 0x7f09091d;
    public static final int tv_config = 0x7f09091e;
    public static final int tv_confirm = 0x7f09091f;
    public static final int tv_contacts = 0x7f090920;
    public static final int tv_contacts_detail = 0x7f090921;
    public static final int tv_contacts_status = 0x7f090922;
    /**
     * tv_content is 0x7f090923. tv_content1 follows at 0x7f090924, because '1' (0x31) precedes
     * '_', and only then the tv_content_ names.
     */
    public static final int tv_content = 0x7f090923;
    public static final int tv_content1 = 0x7f090924;
    public static final int tv_content_date = 0x7f090925;
    public static final int tv_content_num = 0x7f090926;
    public static final int tv_content_number = 0x7f090927;
    public static final int tv_content_tips = 0x7f090928;
    public static final int tv_content_title = 0x7f090929;
    public static final int tv_content_type = 0x7f09092a;
    public static final int tv_continue = 0x7f09092b;
    public static final int tv_count = 0x7f09092c;
    public static final int tv_count_number = 0x7f09092d;
    public static final int tv_count_time = 0x7f09092e;
    public static final int tv_coupon = 0x7f09092f;
    public static final int tv_coupon_able_confirm = 0x7f090930;
    /**
     * This is the last and highest value, 0x7f090931. It is 467 above rv_channel_center, which
     * with one step per field accounts for exactly 468 fields. Any value added to this class must
     * differ from all of these, or switch labels clash at compile time and lookups become
     * ambiguous.
     */
    public static final int tv_coupon_able_none = 0x7f090931;
}
