/*
 * Maps each layout resource name to the int id that Android uses for that layout, as 888
 * compile-time constants with no state and no behavior. Every value shares the upper half 0x7f0c.
 * The lower half is an entry index that starts at 0 and rises by exactly one per field, with
 * fields in ascending byte order of their names. Callers only read the fields, and each value has
 * the form that Android methods taking a layout resource id accept. Nothing here needs any setup
 * or call order.
 */
package cn.lanrinix.kx;

/**
 * The class is final and its only constructor is private, so it exists purely as a namespace for
 * the int fields below. Each field is a static final int initialized with a literal, so Java
 * treats it as a compile-time constant and copies the value into every class that reads it.
 * Changing a value here has no effect on an already-compiled caller until that caller is
 * recompiled.
 */
public final class R$layout {
  /**
   * Reading the value as 0x7f | 0x0c | 0x0000: the top byte 0x7f is Android's package id for the
   * application's own resources. The next byte 0x0c is the type slot every field here shares. The
   * low 16 bits are the entry index, 0 here. The underscore is 0x5F in byte order, below every
   * lowercase letter, so the names starting with two underscores sort ahead of everything else and
   * take indexes 0 to 7.
   */
  public static final int __picker_activity_photo_pager = 0x7f0c0000;

  public static final int __picker_activity_photo_picker = 0x7f0c0001;

  public static final int __picker_fragment_photo_picker = 0x7f0c0002;

  public static final int __picker_item_directory = 0x7f0c0003;

  public static final int __picker_item_mainphoto = 0x7f0c0004;

  public static final int __picker_item_photo = 0x7f0c0005;

  public static final int __picker_picker_fragment_image_pager = 0x7f0c0006;

  public static final int __picker_picker_item_pager = 0x7f0c0007;

  /**
   * Index 0x0008 = 8 follows directly from the eight underscore-prefixed entries at 0 through 7.
   * The names beginning with "abc_" then run in byte order up to abc_tooltip at 0x0023 = 35.
   * Inserting or removing any name before this point would shift this index and every later one by
   * the same amount.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0008;

  public static final int abc_action_bar_up_container = 0x7f0c0009;

  public static final int abc_action_menu_item_layout = 0x7f0c000a;

  public static final int abc_action_menu_layout = 0x7f0c000b;

  public static final int abc_action_mode_bar = 0x7f0c000c;

  public static final int abc_action_mode_close_item_material = 0x7f0c000d;

  public static final int abc_activity_chooser_view = 0x7f0c000e;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c000f;

  /**
   * Index 0x10 = 16. abc_alert_dialog_button_bar_material precedes abc_alert_dialog_material
   * because the comparison stops at the first differing character: 'b' (0x62) is below 'm' (0x6D).
   * The lengths of the two names play no part.
   */
  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0010;

  public static final int abc_alert_dialog_material = 0x7f0c0011;

  public static final int abc_alert_dialog_title_material = 0x7f0c0012;

  public static final int abc_cascading_menu_item_layout = 0x7f0c0013;

  public static final int abc_dialog_title_material = 0x7f0c0014;

  public static final int abc_expanded_menu_layout = 0x7f0c0015;

  public static final int abc_list_menu_item_checkbox = 0x7f0c0016;

  public static final int abc_list_menu_item_icon = 0x7f0c0017;

  public static final int abc_list_menu_item_layout = 0x7f0c0018;

  public static final int abc_list_menu_item_radio = 0x7f0c0019;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c001a;

  public static final int abc_popup_menu_item_layout = 0x7f0c001b;

  public static final int abc_screen_content_include = 0x7f0c001c;

  /**
   * abc_screen_simple (0x1d) sorts before abc_screen_simple_overlay_action_mode (0x1e) because a
   * name that is a strict prefix of another always orders first. The same prefix rule places each
   * shorter name ahead of its extended forms throughout the list.
   */
  public static final int abc_screen_simple = 0x7f0c001d;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c001e;

  public static final int abc_screen_toolbar = 0x7f0c001f;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0020;

  public static final int abc_search_view = 0x7f0c0021;

  public static final int abc_select_dialog_material = 0x7f0c0022;

  public static final int abc_tooltip = 0x7f0c0023;

  /**
   * Index 0x24 = 36 opens the run of names starting with "activity_", which continues up to
   * activity_zlty_setting at 0x128 = 296. That run holds 296 − 36 + 1 = 261 entries, the largest
   * single-prefix group in the class.
   */
  public static final int activity_add_channel_member = 0x7f0c0024;

  public static final int activity_address_map = 0x7f0c0025;

  public static final int activity_apply_download = 0x7f0c0026;

  public static final int activity_apply_main_manager = 0x7f0c0027;

  public static final int activity_audio_play = 0x7f0c0028;

  public static final int activity_audit_apply_download = 0x7f0c0029;

  public static final int activity_audit_apply_people = 0x7f0c002a;

  public static final int activity_channel_answer_question = 0x7f0c002b;

  public static final int activity_channel_apply_main = 0x7f0c002c;

  /**
   * Index 0x2d = 45. Names are compared byte by byte after the shared "activity_channel_" prefix,
   * so "auto" precedes "chou" because 'a' < 'c'. The Chinese-looking name parts take no special
   * ordering; they sort as plain ASCII.
   */
  public static final int activity_channel_auto_send_kaxin = 0x7f0c002d;

  public static final int activity_channel_chou_jiang = 0x7f0c002e;

  public static final int activity_channel_chou_jiang_take = 0x7f0c002f;

  public static final int activity_channel_custom = 0x7f0c0030;

  public static final int activity_channel_custom_question = 0x7f0c0031;

  public static final int activity_channel_download_choice = 0x7f0c0032;

  public static final int activity_channel_download_mode = 0x7f0c0033;

  public static final int activity_channel_download_time = 0x7f0c0034;

  public static final int activity_channel_elec_book_look = 0x7f0c0035;

  public static final int activity_channel_gift_event = 0x7f0c0036;

  /**
   * Index 0x37 = 55. activity_channel_hongbao_choice_member, _edit and _take_detail get
   * consecutive indexes 55, 56 and 57. Their third words compare as 'c' < 'e' < 't'.
   */
  public static final int activity_channel_hongbao_choice_member = 0x7f0c0037;

  public static final int activity_channel_hongbao_edit = 0x7f0c0038;

  public static final int activity_channel_hongbao_take_detail = 0x7f0c0039;

  public static final int activity_channel_import_resource_package = 0x7f0c003a;

  public static final int activity_channel_invite_code = 0x7f0c003b;

  public static final int activity_channel_kaxin_audio_detail = 0x7f0c003c;

  public static final int activity_channel_kaxin_image_show = 0x7f0c003d;

  public static final int activity_channel_kx_choice = 0x7f0c003e;

  public static final int activity_channel_kx_content = 0x7f0c003f;

  public static final int activity_channel_kx_reward = 0x7f0c0040;

  public static final int activity_channel_make_book_by_style = 0x7f0c0041;

  public static final int activity_channel_make_book_electronic = 0x7f0c0042;

  public static final int activity_channel_make_book_mode = 0x7f0c0043;

  public static final int activity_channel_make_elec_info = 0x7f0c0044;

  public static final int activity_channel_make_electronic_cover = 0x7f0c0045;

  public static final int activity_channel_make_electronic_style = 0x7f0c0046;

  public static final int activity_channel_manage = 0x7f0c0047;

  public static final int activity_channel_package_choice = 0x7f0c0048;

  public static final int activity_channel_person_homepage = 0x7f0c0049;

  public static final int activity_channel_select_specifications = 0x7f0c004a;

  public static final int activity_channel_send_video = 0x7f0c004b;

  public static final int activity_channel_setting_image_download = 0x7f0c004c;

  public static final int activity_channel_setting_kx = 0x7f0c004d;

  /**
   * activity_channel_setting_kx (0x4d = 77) precedes activity_channel_setting_kx_see (0x4e = 78)
   * by the prefix rule. A caller holding the wrong one of these two ints gets a different layout
   * with no compile-time error, since both are plain ints.
   */
  public static final int activity_channel_setting_kx_see = 0x7f0c004e;

  public static final int activity_channel_source_setting = 0x7f0c004f;

  public static final int activity_channel_title_edit = 0x7f0c0050;

  public static final int activity_channel_tslb = 0x7f0c0051;

  public static final int activity_channel_twx_share = 0x7f0c0052;

  public static final int activity_channel_twx_style = 0x7f0c0053;

  public static final int activity_channel_upload_image = 0x7f0c0054;

  public static final int activity_channel_wallet_save_detail = 0x7f0c0055;

  public static final int activity_common_image_show = 0x7f0c0056;

  public static final int activity_company_news_detail = 0x7f0c0057;

  public static final int activity_company_news_edit = 0x7f0c0058;

  public static final int activity_company_news_edit_cover_image = 0x7f0c0059;

  public static final int activity_custom_read_setting = 0x7f0c005a;

  public static final int activity_custom_read_time = 0x7f0c005b;

  public static final int activity_download_kx_list = 0x7f0c005c;

  public static final int activity_download_money = 0x7f0c005d;

  public static final int activity_download_number = 0x7f0c005e;

  public static final int activity_download_personnel_list = 0x7f0c005f;

  public static final int activity_ewm = 0x7f0c0060;

  /**
   * Index 0x61 = 97. The field is named activity_file_browser_acitivity and must be referenced by
   * exactly that spelling. Renaming it would change both the identifier callers compile against
   * and, through byte ordering, possibly its index.
   */
  public static final int activity_file_browser_acitivity = 0x7f0c0061;

  public static final int activity_forget_password = 0x7f0c0062;

  public static final int activity_forget_password_modify = 0x7f0c0063;

  public static final int activity_forget_password_phone_number = 0x7f0c0064;

  public static final int activity_fragment = 0x7f0c0065;

  public static final int activity_group_photo_info = 0x7f0c0066;

  public static final int activity_group_photo_make_again = 0x7f0c0067;

  public static final int activity_grzk_kczk = 0x7f0c0068;

  public static final int activity_guide_page = 0x7f0c0069;

  public static final int activity_hongbao_address_check = 0x7f0c006a;

  public static final int activity_hongbao_chan_pin = 0x7f0c006b;

  public static final int activity_hongbao_event = 0x7f0c006c;

  public static final int activity_image = 0x7f0c006d;

  public static final int activity_image_show = 0x7f0c006e;

  public static final int activity_image_show_scroll = 0x7f0c006f;

  public static final int activity_invoice_apply = 0x7f0c0070;

  public static final int activity_invoice_detail = 0x7f0c0071;

  public static final int activity_invoice_manage = 0x7f0c0072;

  public static final int activity_ju_hui_xuan_event_detail = 0x7f0c0073;

  public static final int activity_kaxin_face_people = 0x7f0c0074;

  public static final int activity_kaxin_find_people = 0x7f0c0075;

  public static final int activity_kaxin_package = 0x7f0c0076;

  public static final int activity_kx_make_show = 0x7f0c0077;

  public static final int activity_kx_setting_people = 0x7f0c0078;

  public static final int activity_kx_show_detail = 0x7f0c0079;

  public static final int activity_login = 0x7f0c007a;

  public static final int activity_logo_off_verification = 0x7f0c007b;

  /**
   * activity_main sits at index 0x7c = 124. Its neighbors activity_main_photopicker (0x7d) and
   * activity_main_qin_xuan_apply (0x7e) extend the same stem and so follow it immediately.
   * Photopicker precedes qin because 'p' < 'q'.
   */
  public static final int activity_main = 0x7f0c007c;

  public static final int activity_main_photopicker = 0x7f0c007d;

  public static final int activity_main_qin_xuan_apply = 0x7f0c007e;

  public static final int activity_make_book_append = 0x7f0c007f;

  public static final int activity_make_book_choice_info = 0x7f0c0080;

  public static final int activity_make_book_custom_cover = 0x7f0c0081;

  public static final int activity_make_book_design = 0x7f0c0082;

  public static final int activity_make_book_detail = 0x7f0c0083;

  public static final int activity_make_book_kaxin = 0x7f0c0084;

  public static final int activity_make_book_remake = 0x7f0c0085;

  public static final int activity_make_book_states = 0x7f0c0086;

  public static final int activity_make_book_use_font = 0x7f0c0087;

  public static final int activity_make_show_append = 0x7f0c0088;

  public static final int activity_member_choice = 0x7f0c0089;

  public static final int activity_message_chat = 0x7f0c008a;

  public static final int activity_message_list = 0x7f0c008b;

  public static final int activity_message_send_multiple_choice = 0x7f0c008c;

  public static final int activity_message_send_multiple_people = 0x7f0c008d;

  public static final int activity_message_send_quan = 0x7f0c008e;

  public static final int activity_message_system_detail = 0x7f0c008f;

  public static final int activity_multiple_choice = 0x7f0c0090;

  public static final int activity_my_chan_pin_group = 0x7f0c0091;

  public static final int activity_my_offline_event_invite_handle = 0x7f0c0092;

  public static final int activity_my_offline_event_join_ewm = 0x7f0c0093;

  /**
   * activity_my_order at index 0x94 = 148 is followed by seven activity_my_order_* names up to
   * 0x9b = 155. They are ordered by the word after the prefix: aftercare, apply, express, fen, qu,
   * scan. Within the two aftercare names, "aftercare_apply" precedes "aftercare_refund_apply"
   * since 'a' < 'r'.
   */
  public static final int activity_my_order = 0x7f0c0094;

  public static final int activity_my_order_aftercare_apply = 0x7f0c0095;

  public static final int activity_my_order_aftercare_refund_apply = 0x7f0c0096;

  public static final int activity_my_order_apply_main_channel = 0x7f0c0097;

  public static final int activity_my_order_express_info = 0x7f0c0098;

  public static final int activity_my_order_fen_fa_good_take = 0x7f0c0099;

  public static final int activity_my_order_fen_fa_take_detail = 0x7f0c009a;

  public static final int activity_my_order_qu_jian_ma = 0x7f0c009b;

  public static final int activity_my_order_scan_good_info = 0x7f0c009c;

  public static final int activity_my_quan_ceng_can_join_list = 0x7f0c009d;

  public static final int activity_my_quan_ceng_detail = 0x7f0c009e;

  public static final int activity_my_quan_ceng_detail_info = 0x7f0c009f;

  public static final int activity_my_quan_ceng_event_add = 0x7f0c00a0;

  public static final int activity_my_quan_ceng_join_apply = 0x7f0c00a1;

  public static final int activity_my_quan_ceng_join_info = 0x7f0c00a2;

  public static final int activity_my_quan_ceng_list = 0x7f0c00a3;

  public static final int activity_my_quan_ceng_member_info_detail = 0x7f0c00a4;

  public static final int activity_my_quan_ceng_publish_buy_help = 0x7f0c00a5;

  public static final int activity_my_quan_ceng_publish_sale_help = 0x7f0c00a6;

  public static final int activity_my_quan_ceng_sale_buy_help = 0x7f0c00a7;

  public static final int activity_my_quan_ceng_user_info = 0x7f0c00a8;

  public static final int activity_my_shop_main_apply = 0x7f0c00a9;

  public static final int activity_my_shop_offline_print_number = 0x7f0c00aa;

  public static final int activity_my_shop_offline_print_pay_ewm = 0x7f0c00ab;

  public static final int activity_my_vip_card_detail = 0x7f0c00ac;

  public static final int activity_my_vip_fan_fei_choice_good = 0x7f0c00ad;

  public static final int activity_my_vip_fan_fei_info = 0x7f0c00ae;

  public static final int activity_my_vip_jie_chu_info = 0x7f0c00af;

  public static final int activity_my_vip_quan_yi_event = 0x7f0c00b0;

  public static final int activity_my_vip_quan_yi_use_detail = 0x7f0c00b1;

  public static final int activity_my_vip_quan_yi_zhuan_shou = 0x7f0c00b2;

  public static final int activity_my_vip_team_detail_info = 0x7f0c00b3;

  public static final int activity_my_vip_team_invite_join = 0x7f0c00b4;

  public static final int activity_offline_kaxin_list = 0x7f0c00b5;

  public static final int activity_order_chan_pin_detail = 0x7f0c00b6;

  public static final int activity_order_confirm_common = 0x7f0c00b7;

  public static final int activity_order_confirm_send_kaxin = 0x7f0c00b8;

  public static final int activity_order_good_fen_fa = 0x7f0c00b9;

  public static final int activity_order_info = 0x7f0c00ba;

  public static final int activity_order_kaxin_detail = 0x7f0c00bb;

  public static final int activity_order_make_book_detail = 0x7f0c00bc;

  public static final int activity_pager_image_show = 0x7f0c00bd;

  public static final int activity_pdf_display = 0x7f0c00be;

  public static final int activity_photo_rotation = 0x7f0c00bf;

  public static final int activity_play_video = 0x7f0c00c0;

  public static final int activity_qin_xuan_cover_image = 0x7f0c00c1;

  public static final int activity_qin_xuan_dang_an_make = 0x7f0c00c2;

  public static final int activity_qin_xuan_dang_an_make_modify = 0x7f0c00c3;

  public static final int activity_qmk_ywczk = 0x7f0c00c4;

  /**
   * This run shows how a digit orders against an underscore. activity_recyclerview = 0xc5 (197),
   * activity_recyclerview1 = 0xc6, activity_recyclerview_tab = 0xc7 and
   * activity_recyclerview_tab_vp = 0xc8. '1' is 0x31 and '_' is 0x5F, so the numbered variant
   * lands between the bare name and the underscore extensions.
   */
  public static final int activity_recyclerview = 0x7f0c00c5;

  public static final int activity_recyclerview1 = 0x7f0c00c6;

  public static final int activity_recyclerview_tab = 0x7f0c00c7;

  public static final int activity_recyclerview_tab_vp = 0x7f0c00c8;

  public static final int activity_register = 0x7f0c00c9;

  public static final int activity_register_forget_password_mode = 0x7f0c00ca;

  public static final int activity_register_verification = 0x7f0c00cb;

  public static final int activity_reward_pay = 0x7f0c00cc;

  public static final int activity_sale_account_zhusun = 0x7f0c00cd;

  public static final int activity_sale_buy_good_type = 0x7f0c00ce;

  public static final int activity_sale_buy_shop_email = 0x7f0c00cf;

  public static final int activity_sale_cp_order_detail = 0x7f0c00d0;

  public static final int activity_sale_ding_zhi_info = 0x7f0c00d1;

  public static final int activity_sale_event_chang_lin_ji_jin_detail = 0x7f0c00d2;

  public static final int activity_sale_event_detail = 0x7f0c00d3;

  public static final int activity_sale_event_hb_track_search = 0x7f0c00d4;

  public static final int activity_sale_event_hongbao_track = 0x7f0c00d5;

  public static final int activity_sale_event_share_mode = 0x7f0c00d6;

  public static final int activity_sale_event_take_detail = 0x7f0c00d7;

  public static final int activity_sale_event_user_yuyue = 0x7f0c00d8;

  public static final int activity_sale_hb_track_batch = 0x7f0c00d9;

  public static final int activity_sale_ji_shou_base_good_add = 0x7f0c00da;

  public static final int activity_sale_ji_shou_base_good_category = 0x7f0c00db;

  public static final int activity_sale_ji_shou_my_shop = 0x7f0c00dc;

  public static final int activity_sale_ji_shou_my_shop_info = 0x7f0c00dd;

  public static final int activity_sale_ji_shou_shop_detail = 0x7f0c00de;

  /**
   * Index 0xdf = 223. The five activity_sale_ji_shou_shop_* names run from 0xde to 0xe2.
   * "good_check", "good_detail" and "good_shang_jia" stay together because they share "good_"
   * before diverging on 'c' < 'd' < 's'.
   */
  public static final int activity_sale_ji_shou_shop_good_check = 0x7f0c00df;

  public static final int activity_sale_ji_shou_shop_good_detail = 0x7f0c00e0;

  public static final int activity_sale_ji_shou_shop_good_shang_jia = 0x7f0c00e1;

  public static final int activity_sale_ji_shou_shop_list = 0x7f0c00e2;

  public static final int activity_sale_my_shop_ji_dian_account = 0x7f0c00e3;

  public static final int activity_sale_my_shop_school_class_add = 0x7f0c00e4;

  public static final int activity_sale_qualification_apply = 0x7f0c00e5;

  public static final int activity_sale_qualification_apply_submit = 0x7f0c00e6;

  public static final int activity_sale_qualification_good_type = 0x7f0c00e7;

  public static final int activity_sale_qualification_team_order = 0x7f0c00e8;

  public static final int activity_sale_qualification_team_user = 0x7f0c00e9;

  /**
   * activity_sale_shop at 0xea = 234 precedes activity_sale_shop_class_good_shang_jia at 0xeb.
   * That name's long suffix still sorts directly after the shorter stem by the prefix rule.
   */
  public static final int activity_sale_shop = 0x7f0c00ea;

  public static final int activity_sale_shop_class_good_shang_jia = 0x7f0c00eb;

  public static final int activity_sale_shop_good_buy = 0x7f0c00ec;

  public static final int activity_sale_shop_good_detail = 0x7f0c00ed;

  public static final int activity_sale_team_my_bonus = 0x7f0c00ee;

  public static final int activity_sale_team_order_statistical_info = 0x7f0c00ef;

  public static final int activity_sale_team_user_recommend = 0x7f0c00f0;

  public static final int activity_sale_team_user_recommend_order = 0x7f0c00f1;

  public static final int activity_sale_tool_choice_channel = 0x7f0c00f2;

  public static final int activity_sale_tool_event_group_provide = 0x7f0c00f3;

  public static final int activity_sale_tool_normal_provide = 0x7f0c00f4;

  public static final int activity_sale_tool_normal_take = 0x7f0c00f5;

  public static final int activity_sale_tool_provide_detail = 0x7f0c00f6;

  public static final int activity_sale_tool_receive_detail = 0x7f0c00f7;

  public static final int activity_sale_tool_take_detail = 0x7f0c00f8;

  public static final int activity_sale_tools = 0x7f0c00f9;

  public static final int activity_sale_user_id_card_input = 0x7f0c00fa;

  public static final int activity_self_take_photo = 0x7f0c00fb;

  public static final int activity_send_byj_card = 0x7f0c00fc;

  public static final int activity_send_kaxin = 0x7f0c00fd;

  public static final int activity_setting_account = 0x7f0c00fe;

  public static final int activity_setting_member_add = 0x7f0c00ff;

  public static final int activity_setting_modify_password = 0x7f0c0100;

  public static final int activity_setting_other_account_bind = 0x7f0c0101;

  public static final int activity_setting_privacy = 0x7f0c0102;

  public static final int activity_setting_szzt = 0x7f0c0103;

  public static final int activity_setting_update_log = 0x7f0c0104;

  public static final int activity_setting_update_skin = 0x7f0c0105;

  public static final int activity_shopping_cart = 0x7f0c0106;

  public static final int activity_splash = 0x7f0c0107;

  public static final int activity_surface_view = 0x7f0c0108;

  public static final int activity_useragreement = 0x7f0c0109;

  public static final int activity_verify_password = 0x7f0c010a;

  public static final int activity_video_recorder = 0x7f0c010b;

  public static final int activity_video_select = 0x7f0c010c;

  public static final int activity_video_trim = 0x7f0c010d;

  /**
   * Index 0x10e = 270, taken as (0x10e − 0x24) + 36 = 234 + 36. The entry index has crossed one
   * byte, which is harmless because the low half of the id is 16 bits wide and allows up to 65536
   * entries of this type.
   */
  public static final int activity_wdzk_czbc = 0x7f0c010e;

  public static final int activity_wxentry = 0x7f0c010f;

  public static final int activity_zljx_add_face_to_face = 0x7f0c0110;

  /**
   * activity_zlty_add_address is at 0x111 = 273, far from zlty_activity at 0x34e. Ordering is by
   * the whole field name, so names that share the inner word "zlty" are only grouped when they
   * also share the leading "activity_".
   */
  public static final int activity_zlty_add_address = 0x7f0c0111;

  public static final int activity_zlty_add_invoice = 0x7f0c0112;

  public static final int activity_zlty_add_invoice_second = 0x7f0c0113;

  public static final int activity_zlty_add_invoice_states = 0x7f0c0114;

  public static final int activity_zlty_address = 0x7f0c0115;

  public static final int activity_zlty_base_info = 0x7f0c0116;

  public static final int activity_zlty_event_custom_provide = 0x7f0c0117;

  public static final int activity_zlty_event_manager = 0x7f0c0118;

  public static final int activity_zlty_event_manager_custom_create = 0x7f0c0119;

  public static final int activity_zlty_event_manager_custom_create_chan_pin = 0x7f0c011a;

  public static final int activity_zlty_event_manager_take_detail = 0x7f0c011b;

  public static final int activity_zlty_feedback = 0x7f0c011c;

  public static final int activity_zlty_invoice_model = 0x7f0c011d;

  public static final int activity_zlty_main = 0x7f0c011e;

  public static final int activity_zlty_my_class_can_join_class_by_school = 0x7f0c011f;

  public static final int activity_zlty_my_class_can_join_school = 0x7f0c0120;

  public static final int activity_zlty_my_class_has_join_detail = 0x7f0c0121;

  public static final int activity_zlty_my_class_join_add_school = 0x7f0c0122;

  public static final int activity_zlty_pay_password = 0x7f0c0123;

  public static final int activity_zlty_personal_social_data = 0x7f0c0124;

  public static final int activity_zlty_personal_social_hobby = 0x7f0c0125;

  public static final int activity_zlty_personal_social_single = 0x7f0c0126;

  public static final int activity_zlty_sale_bus_manger = 0x7f0c0127;

  public static final int activity_zlty_setting = 0x7f0c0128;

  /**
   * Index 0x129 = 297 is the first entry past the "activity_" run. 'b' (0x62) is above the 'a' of
   * "activity" and below the 'c' of the following "calendar_" and "channel_" names.
   */
  public static final int bottom_navigation_bar_container = 0x7f0c0129;

  public static final int calendar_gridview_item = 0x7f0c012a;

  public static final int channel_activity_kxlist = 0x7f0c012b;

  public static final int channel_answer_question_me_item = 0x7f0c012c;

  public static final int channel_answer_question_other_item = 0x7f0c012d;

  public static final int channel_czqd_item = 0x7f0c012e;

  public static final int channel_dshinfo_activity = 0x7f0c012f;

  public static final int channel_ewm_activity = 0x7f0c0130;

  public static final int channel_frament_sjlb = 0x7f0c0131;

  /**
   * Index 0x132 = 306. channel_homepage_adapter is kept in byte order among the channel_*_item and
   * channel_*_activity names. The trailing word does not affect its position; only the characters
   * up to the first difference do.
   */
  public static final int channel_homepage_adapter = 0x7f0c0132;

  public static final int channel_import_resource_package_item = 0x7f0c0133;

  public static final int channel_member_item = 0x7f0c0134;

  public static final int channel_memberinfo_activity = 0x7f0c0135;

  public static final int channel_memberlist_activity = 0x7f0c0136;

  public static final int channel_membershqd_item = 0x7f0c0137;

  public static final int channel_package_select_activity = 0x7f0c0138;

  public static final int channel_package_select_item = 0x7f0c0139;

  public static final int channel_pdcj_activity = 0x7f0c013a;

  public static final int channel_pdcj_item = 0x7f0c013b;

  public static final int channel_select_address_item = 0x7f0c013c;

  public static final int channel_setting_activity = 0x7f0c013d;

  public static final int channel_source_setting_item = 0x7f0c013e;

  public static final int channel_tools_button = 0x7f0c013f;

  public static final int channel_ts_activity = 0x7f0c0140;

  public static final int channel_ts_item = 0x7f0c0141;

  public static final int channel_tsdx_item = 0x7f0c0142;

  public static final int channel_upload_item = 0x7f0c0143;

  public static final int channel_wallet_activity = 0x7f0c0144;

  public static final int channel_wallet_cz_activity = 0x7f0c0145;

  public static final int channel_wallet_czqd_activity = 0x7f0c0146;

  public static final int channel_wallet_edxd = 0x7f0c0147;

  public static final int channel_wallet_setting_activity = 0x7f0c0148;

  public static final int channel_wallet_syqd_activity = 0x7f0c0149;

  public static final int channel_xgnc_activity = 0x7f0c014a;

  /**
   * common_confirm_popu begins the "common_" entries at 0x14b = 331, which end with
   * common_refresh_header at 0x157 = 343. That gives 13 consecutive indexes. "common_form_item"
   * precedes "common_form_main" because 'i' < 'm'.
   */
  public static final int common_confirm_popu = 0x7f0c014b;

  public static final int common_date_dilog = 0x7f0c014c;

  public static final int common_dsjxz = 0x7f0c014d;

  public static final int common_dsjxz_item = 0x7f0c014e;

  public static final int common_form_item = 0x7f0c014f;

  public static final int common_form_main = 0x7f0c0150;

  public static final int common_form_tsbj_item = 0x7f0c0151;

  public static final int common_header = 0x7f0c0152;

  public static final int common_header_switch = 0x7f0c0153;

  public static final int common_listview_footer = 0x7f0c0154;

  public static final int common_progressdialog = 0x7f0c0155;

  public static final int common_refresh_footer = 0x7f0c0156;

  public static final int common_refresh_header = 0x7f0c0157;

  /**
   * custom_dialog at 0x158 = 344 precedes the "design_" names because 'u' (0x75) is below 'e'? No
   * — the comparison is on the first character, 'c' (0x63) against 'd' (0x64), so every "c…" name
   * precedes every "d…" name regardless of what follows.
   */
  public static final int custom_dialog = 0x7f0c0158;

  public static final int design_bottom_navigation_item = 0x7f0c0159;

  public static final int design_bottom_sheet_dialog = 0x7f0c015a;

  public static final int design_layout_snackbar = 0x7f0c015b;

  public static final int design_layout_snackbar_include = 0x7f0c015c;

  public static final int design_layout_tab_icon = 0x7f0c015d;

  public static final int design_layout_tab_text = 0x7f0c015e;

  public static final int design_menu_item_action_area = 0x7f0c015f;

  public static final int design_navigation_item = 0x7f0c0160;

  public static final int design_navigation_item_header = 0x7f0c0161;

  public static final int design_navigation_item_separator = 0x7f0c0162;

  public static final int design_navigation_item_subheader = 0x7f0c0163;

  public static final int design_navigation_menu = 0x7f0c0164;

  public static final int design_navigation_menu_item = 0x7f0c0165;

  public static final int design_text_input_end_icon = 0x7f0c0166;

  public static final int design_text_input_start_icon = 0x7f0c0167;

  /**
   * dialog_add_text_layout opens the "dialog_" entries at 0x168 = 360. They end with
   * dialog_xspd_popu at 0x1a3 = 419, so 60 dialog layouts are numbered 360 through 419 without
   * gaps.
   */
  public static final int dialog_add_text_layout = 0x7f0c0168;

  public static final int dialog_apply = 0x7f0c0169;

  public static final int dialog_channel_kaxin_group_add = 0x7f0c016a;

  public static final int dialog_channel_package_number_out = 0x7f0c016b;

  public static final int dialog_channel_user_info_perfect = 0x7f0c016c;

  public static final int dialog_ding_zhi_type = 0x7f0c016d;

  public static final int dialog_download_image_update_range = 0x7f0c016e;

  public static final int dialog_download_kx_image = 0x7f0c016f;

  public static final int dialog_edittext_add = 0x7f0c0170;

  public static final int dialog_hongbao_detail = 0x7f0c0171;

  public static final int dialog_hongbao_detail_event = 0x7f0c0172;

  public static final int dialog_hongbao_open = 0x7f0c0173;

  public static final int dialog_hongbao_zhuanshou = 0x7f0c0174;

  public static final int dialog_input = 0x7f0c0175;

  public static final int dialog_invoice_have_filter = 0x7f0c0176;

  public static final int dialog_invoice_notice = 0x7f0c0177;

  public static final int dialog_invoice_send_model = 0x7f0c0178;

  public static final int dialog_kaxin_make_mode = 0x7f0c0179;

  /**
   * Index 0x17a = 378. dialog_keyboard_num and dialog_know_tips compare equal through "dialog_k"
   * and then diverge on 'e' < 'n'. That is why the keyboard entry comes first.
   */
  public static final int dialog_keyboard_num = 0x7f0c017a;

  public static final int dialog_know_tips = 0x7f0c017b;

  public static final int dialog_kx_detail_tools = 0x7f0c017c;

  public static final int dialog_kx_download_add = 0x7f0c017d;

  public static final int dialog_kx_download_reward = 0x7f0c017e;

  public static final int dialog_kx_download_setting = 0x7f0c017f;

  public static final int dialog_kxlist_tools = 0x7f0c0180;

  public static final int dialog_login_agreement_confirm = 0x7f0c0181;

  public static final int dialog_login_user_agreement_tips = 0x7f0c0182;

  public static final int dialog_main_apply_join_channel = 0x7f0c0183;

  public static final int dialog_main_more = 0x7f0c0184;

  public static final int dialog_main_shop_info = 0x7f0c0185;

  public static final int dialog_make_book_list_filter = 0x7f0c0186;

  public static final int dialog_media_record_choice = 0x7f0c0187;

  public static final int dialog_media_video_record_choice = 0x7f0c0188;

  public static final int dialog_message_list_search = 0x7f0c0189;

  public static final int dialog_message_withdraw = 0x7f0c018a;

  public static final int dialog_modify_font_size = 0x7f0c018b;

  public static final int dialog_my_team_manage_cost_ratio_update = 0x7f0c018c;

  public static final int dialog_mychannel_syssm = 0x7f0c018d;

  public static final int dialog_no_permission = 0x7f0c018e;

  public static final int dialog_pay_password = 0x7f0c018f;

  public static final int dialog_psd_input = 0x7f0c0190;

  public static final int dialog_quan_ceng_good_audit = 0x7f0c0191;

  public static final int dialog_sale_group_open = 0x7f0c0192;

  public static final int dialog_sale_ji_shou_good_config_info_shangjia = 0x7f0c0193;

  public static final int dialog_sale_ji_shou_good_config_info_tips = 0x7f0c0194;

  public static final int dialog_sale_ji_shou_good_update_number = 0x7f0c0195;

  public static final int dialog_sale_qualification_apply_tips = 0x7f0c0196;

  public static final int dialog_sale_receive_back = 0x7f0c0197;

  public static final int dialog_sale_send_channel = 0x7f0c0198;

  public static final int dialog_sale_user_yuyue_confirm = 0x7f0c0199;

  public static final int dialog_sale_yuyue_tips = 0x7f0c019a;

  public static final int dialog_sale_zi_ying_good_update_price = 0x7f0c019b;

  public static final int dialog_shop_buy_coupon = 0x7f0c019c;

  public static final int dialog_shop_good_tuan_gou_by_people = 0x7f0c019d;

  public static final int dialog_show_question = 0x7f0c019e;

  public static final int dialog_single_text = 0x7f0c019f;

  public static final int dialog_syspd = 0x7f0c01a0;

  public static final int dialog_tips = 0x7f0c01a1;

  public static final int dialog_upload_photo = 0x7f0c01a2;

  public static final int dialog_xspd_popu = 0x7f0c01a3;

  /**
   * dot_layout at 0x1a4 = 420 falls between dialog_xspd_popu (419) and file_item (421). "dialog"
   * and "dot" differ at the second character, 'i' < 'o'.
   */
  public static final int dot_layout = 0x7f0c01a4;

  public static final int file_item = 0x7f0c01a5;

  /**
   * fixed_bottom_navigation_item at 0x1a6 = 422 and shifting_bottom_navigation_item at 0x301 = 769
   * share every character after their first word. Ordering depends on the leading word only, so
   * the two related names end up 347 indexes apart.
   */
  public static final int fixed_bottom_navigation_item = 0x7f0c01a6;

  public static final int fragment_channel_wallet_save_pay = 0x7f0c01a7;

  public static final int fragment_event_hb_manage = 0x7f0c01a8;

  public static final int fragment_invoice_have = 0x7f0c01a9;

  public static final int fragment_invoice_not = 0x7f0c01aa;

  public static final int fragment_kx_list = 0x7f0c01ab;

  public static final int fragment_main_hot_channel = 0x7f0c01ac;

  public static final int fragment_main_qin_xuan = 0x7f0c01ad;

  public static final int fragment_my_class_member = 0x7f0c01ae;

  public static final int fragment_my_class_setting = 0x7f0c01af;

  public static final int fragment_my_shop_order = 0x7f0c01b0;

  /**
   * fragment_news_edit1 at 0x1b1 = 433 keeps its trailing digit as part of the name. It is
   * followed by fragment_news_send_channel at 0x1b2 because "edit1" and "send" diverge on 'e' <
   * 's'.
   */
  public static final int fragment_news_edit1 = 0x7f0c01b1;

  public static final int fragment_news_send_channel = 0x7f0c01b2;

  public static final int fragment_qin_xuan_video = 0x7f0c01b3;

  public static final int fragment_recyclerview = 0x7f0c01b4;

  public static final int fragment_sale_event_hb_track = 0x7f0c01b5;

  public static final int fragment_sale_ji_shou_my_shop_shang_jia = 0x7f0c01b6;

  public static final int fragment_sale_ji_shou_my_shop_shang_jia_list = 0x7f0c01b7;

  public static final int fragment_sale_ji_shou_shop_base_good = 0x7f0c01b8;

  public static final int fragment_sale_ji_shou_shop_base_good_in_sales = 0x7f0c01b9;

  public static final int fragment_sale_tool_event = 0x7f0c01ba;

  public static final int fragment_sale_tool_has_receive = 0x7f0c01bb;

  public static final int fragment_sale_tool_unreceive = 0x7f0c01bc;

  public static final int fragment_sale_tools_hongbao_normal = 0x7f0c01bd;

  public static final int fragment_zlty_event_manager_custom = 0x7f0c01be;

  public static final int fragment_zlty_order_has_buy = 0x7f0c01bf;

  public static final int include_pickerview_topbar = 0x7f0c01c0;

  /**
   * item_add is at 0x1c1 = 449. Worked through the ordering: 450 names precede it, namely 8
   * underscore entries, 28 "abc_" entries, 261 "activity_" entries and 153 entries from
   * bottom_navigation through include_pickerview_topbar. 8 + 28 + 261 + 153 = 450.
   */
  public static final int item_add = 0x7f0c01c1;

  public static final int item_apply_main_manager = 0x7f0c01c2;

  public static final int item_apply_main_package_choice = 0x7f0c01c3;

  public static final int item_audit_apply_download = 0x7f0c01c4;

  public static final int item_book_elec_page = 0x7f0c01c5;

  public static final int item_channel_gift_event_list = 0x7f0c01c6;

  public static final int item_channel_gift_event_take_good_detail = 0x7f0c01c7;

  public static final int item_channel_gift_event_take_media = 0x7f0c01c8;

  public static final int item_channel_group = 0x7f0c01c9;

  public static final int item_channel_has_make_style = 0x7f0c01ca;

  public static final int item_channel_hongbao_choice_member = 0x7f0c01cb;

  public static final int item_channel_hongbao_take_member = 0x7f0c01cc;

  public static final int item_channel_kaxin_group_manager = 0x7f0c01cd;

  public static final int item_channel_manage = 0x7f0c01ce;

  public static final int item_channel_member = 0x7f0c01cf;

  public static final int item_channel_wallet_save = 0x7f0c01d0;

  public static final int item_chat_me_send_order = 0x7f0c01d1;

  public static final int item_chat_other_send_order = 0x7f0c01d2;

  public static final int item_choice_member = 0x7f0c01d3;

  public static final int item_company_news_list = 0x7f0c01d4;

  public static final int item_event_manager_custom = 0x7f0c01d5;

  public static final int item_event_manager_custom_create_quan = 0x7f0c01d6;

  public static final int item_event_manager_custom_provide = 0x7f0c01d7;

  public static final int item_grid_multiple_choice = 0x7f0c01d8;

  public static final int item_grid_single_choice = 0x7f0c01d9;

  public static final int item_hongbao_event = 0x7f0c01da;

  public static final int item_hongbao_event_track = 0x7f0c01db;

  public static final int item_hongbao_normal = 0x7f0c01dc;

  public static final int item_image_scale = 0x7f0c01dd;

  public static final int item_invoice_company = 0x7f0c01de;

  public static final int item_invoice_have = 0x7f0c01df;

  public static final int item_invoice_not = 0x7f0c01e0;

  public static final int item_ju_hui_xuan = 0x7f0c01e1;

  public static final int item_ju_hui_xuan_event_detail_condition = 0x7f0c01e2;

  public static final int item_kaxin_face = 0x7f0c01e3;

  public static final int item_kaxin_face_match = 0x7f0c01e4;

  public static final int item_kaxin_image = 0x7f0c01e5;

  /**
   * item_kaxin_image (0x1e5 = 485), item_kaxin_image1 (0x1e6) and item_kaxin_image_choice (0x1e7)
   * repeat the digit-before-underscore pattern. A caller switching between these must use the
   * exact field, since the ints differ by only one.
   */
  public static final int item_kaxin_image1 = 0x7f0c01e6;

  public static final int item_kaxin_image_choice = 0x7f0c01e7;

  public static final int item_kaxin_make_electronic_style = 0x7f0c01e8;

  public static final int item_kaxin_make_mode = 0x7f0c01e9;

  public static final int item_kaxin_send_confirm = 0x7f0c01ea;

  public static final int item_kx_choice_book = 0x7f0c01eb;

  public static final int item_kx_download_list = 0x7f0c01ec;

  public static final int item_kx_me_send_hongbao = 0x7f0c01ed;

  public static final int item_kx_other_send_hongbao = 0x7f0c01ee;

  public static final int item_kx_receipt = 0x7f0c01ef;

  public static final int item_kx_receipt_grid = 0x7f0c01f0;

  public static final int item_kx_setting_choice = 0x7f0c01f1;

  public static final int item_kx_setting_people = 0x7f0c01f2;

  public static final int item_live_gift = 0x7f0c01f3;

  public static final int item_main_qin_xuan_apply = 0x7f0c01f4;

  public static final int item_make_book_design = 0x7f0c01f5;

  public static final int item_make_book_detail = 0x7f0c01f6;

  public static final int item_map_address_info = 0x7f0c01f7;

  public static final int item_message_send_multiple_filter = 0x7f0c01f8;

  public static final int item_message_system = 0x7f0c01f9;

  public static final int item_multiple_choice = 0x7f0c01fa;

  public static final int item_my_class_can_join_class_info = 0x7f0c01fb;

  public static final int item_my_class_can_join_school = 0x7f0c01fc;

  public static final int item_my_class_can_join_school_check = 0x7f0c01fd;

  public static final int item_my_class_info = 0x7f0c01fe;

  public static final int item_my_class_member_grid = 0x7f0c01ff;

  /**
   * Index 0x200 = 512. item_my_offline_event precedes its four extended forms: invite_user,
   * point_user, yu_yue_date and yu_yue_point. Those four are ordered 'i' < 'p' < 'y', and then
   * "date" < "point".
   */
  public static final int item_my_offline_event = 0x7f0c0200;

  public static final int item_my_offline_event_invite_user = 0x7f0c0201;

  public static final int item_my_offline_event_point_user = 0x7f0c0202;

  public static final int item_my_offline_event_yu_yue_date = 0x7f0c0203;

  public static final int item_my_offline_event_yu_yue_point = 0x7f0c0204;

  public static final int item_my_order_aftercare_list = 0x7f0c0205;

  public static final int item_my_order_fen_fa_take_detail = 0x7f0c0206;

  public static final int item_my_quan_ceng_apply_audit = 0x7f0c0207;

  public static final int item_my_quan_ceng_channel_choice = 0x7f0c0208;

  public static final int item_my_quan_ceng_detail_menu = 0x7f0c0209;

  public static final int item_my_quan_ceng_event_audit = 0x7f0c020a;

  public static final int item_my_quan_ceng_event_join_user = 0x7f0c020b;

  public static final int item_my_quan_ceng_event_list = 0x7f0c020c;

  public static final int item_my_quan_ceng_info = 0x7f0c020d;

  public static final int item_my_quan_ceng_user = 0x7f0c020e;

  public static final int item_my_shop_offline_print_good = 0x7f0c020f;

  public static final int item_my_shop_offline_print_order = 0x7f0c0210;

  public static final int item_my_user_vip_info = 0x7f0c0211;

  public static final int item_my_vip_depository_info_list = 0x7f0c0212;

  public static final int item_my_vip_detail_quan_yi = 0x7f0c0213;

  public static final int item_my_vip_fan_fei_choice_good = 0x7f0c0214;

  public static final int item_my_vip_huo_ban_list = 0x7f0c0215;

  public static final int item_my_vip_quan_yi_detail = 0x7f0c0216;

  public static final int item_my_vip_quan_yi_fen_fa = 0x7f0c0217;

  public static final int item_my_vip_quan_yi_fen_fa_take = 0x7f0c0218;

  public static final int item_my_vip_quan_yi_has_take_detail = 0x7f0c0219;

  public static final int item_my_vip_quan_yi_use_detail = 0x7f0c021a;

  public static final int item_my_vip_team_join = 0x7f0c021b;

  public static final int item_my_vip_team_user = 0x7f0c021c;

  /**
   * item_mychannel at 0x21d = 541 comes after all item_my_* names because '_' (0x5F) is below 'c'
   * (0x63). "item_my_vip_team_user" therefore precedes "item_mychannel" even though it is longer.
   */
  public static final int item_mychannel = 0x7f0c021d;

  public static final int item_offline_event_point_manager = 0x7f0c021e;

  public static final int item_offline_kx_receipt = 0x7f0c021f;

  public static final int item_order_chan_pin_info = 0x7f0c0220;

  public static final int item_order_check_pay = 0x7f0c0221;

  public static final int item_order_download_image = 0x7f0c0222;

  public static final int item_order_fen_fa_manager = 0x7f0c0223;

  public static final int item_order_kaxin_detail = 0x7f0c0224;

  public static final int item_pager_image_show = 0x7f0c0225;

  public static final int item_person_choice = 0x7f0c0226;

  public static final int item_personal_social_hobby = 0x7f0c0227;

  public static final int item_personal_social_single = 0x7f0c0228;

  public static final int item_pop_grid_filter = 0x7f0c0229;

  public static final int item_popup_menu = 0x7f0c022a;

  public static final int item_quan_ceng_detail_menu_list = 0x7f0c022b;

  public static final int item_quan_ceng_good_manage = 0x7f0c022c;

  public static final int item_quan_ceng_news_list = 0x7f0c022d;

  public static final int item_quan_ceng_sale_help = 0x7f0c022e;

  public static final int item_sale_buy_good_type = 0x7f0c022f;

  public static final int item_sale_buy_good_type_child = 0x7f0c0230;

  public static final int item_sale_chang_lin_detail = 0x7f0c0231;

  public static final int item_sale_choice_channel_kaxin_group = 0x7f0c0232;

  public static final int item_sale_event_prize_info = 0x7f0c0233;

  /**
   * Index 0x234 = 564. The six item_sale_ji_shou_good_config_info_* names occupy 564 to 569, with
   * "check" before "check_list" by the prefix rule. The two text variants order "text_multiline"
   * before "text_single" on 'm' < 's'.
   */
  public static final int item_sale_ji_shou_good_config_info_check = 0x7f0c0234;

  public static final int item_sale_ji_shou_good_config_info_check_list = 0x7f0c0235;

  public static final int item_sale_ji_shou_good_config_info_image = 0x7f0c0236;

  public static final int item_sale_ji_shou_good_config_info_scan = 0x7f0c0237;

  public static final int item_sale_ji_shou_good_config_info_text_multiline = 0x7f0c0238;

  public static final int item_sale_ji_shou_good_config_info_text_single = 0x7f0c0239;

  public static final int item_sale_ji_shou_good_info_shang_jia = 0x7f0c023a;

  public static final int item_sale_ji_shou_my_shop_category = 0x7f0c023b;

  public static final int item_sale_ji_shou_my_shop_good = 0x7f0c023c;

  public static final int item_sale_ji_shou_shop_base_good = 0x7f0c023d;

  public static final int item_sale_ji_shou_shop_base_good_info = 0x7f0c023e;

  public static final int item_sale_ji_shou_shop_base_good_info_config = 0x7f0c023f;

  public static final int item_sale_ji_shou_shop_list = 0x7f0c0240;

  /**
   * item_sale_jishou_good_image_add (0x241 = 577) sorts after every item_sale_ji_shou_* name.
   * After "item_sale_ji" the next characters are 's' in this name and '_' in the others, and '_' <
   * 's'.
   */
  public static final int item_sale_jishou_good_image_add = 0x7f0c0241;

  public static final int item_sale_jishou_good_image_improt = 0x7f0c0242;

  public static final int item_sale_jishou_good_image_show = 0x7f0c0243;

  public static final int item_sale_my_shop_ji_dian_acount = 0x7f0c0244;

  public static final int item_sale_my_shop_school_class_info = 0x7f0c0245;

  public static final int item_sale_my_shop_school_info = 0x7f0c0246;

  public static final int item_sale_order_statistical_info = 0x7f0c0247;

  public static final int item_sale_order_team_user_recommend = 0x7f0c0248;

  public static final int item_sale_qualification_good_type_apply = 0x7f0c0249;

  public static final int item_sale_qualification_good_type_has_get = 0x7f0c024a;

  public static final int item_sale_qualification_image = 0x7f0c024b;

  public static final int item_sale_qualification_order = 0x7f0c024c;

  public static final int item_sale_qualification_team_user = 0x7f0c024d;

  public static final int item_sale_shop_grid = 0x7f0c024e;

  public static final int item_sale_shop_list = 0x7f0c024f;

  public static final int item_sale_team_my_bonus = 0x7f0c0250;

  public static final int item_sale_team_my_bonus_date = 0x7f0c0251;

  public static final int item_sale_tool = 0x7f0c0252;

  public static final int item_sale_tool_detail = 0x7f0c0253;

  public static final int item_sale_tool_event = 0x7f0c0254;

  public static final int item_sale_tool_event_detail_group = 0x7f0c0255;

  public static final int item_sale_tool_event_group_hongbao = 0x7f0c0256;

  public static final int item_sale_tool_event_group_id = 0x7f0c0257;

  public static final int item_sale_tool_normal_has_take = 0x7f0c0258;

  public static final int item_sale_tool_provide_detail = 0x7f0c0259;

  public static final int item_sale_tool_receive_detail = 0x7f0c025a;

  public static final int item_sale_tool_take_detail = 0x7f0c025b;

  public static final int item_send_kaxin_image = 0x7f0c025c;

  public static final int item_setting_update_skin = 0x7f0c025d;

  public static final int item_share_dialog = 0x7f0c025e;

  public static final int item_shop_buy_coupon = 0x7f0c025f;

  public static final int item_shop_good_guige = 0x7f0c0260;

  public static final int item_shop_good_guige_info = 0x7f0c0261;

  public static final int item_shop_good_tuan_gou_good_number = 0x7f0c0262;

  public static final int item_shop_good_tuan_gou_user_number = 0x7f0c0263;

  public static final int item_shopping_cart_good_info = 0x7f0c0264;

  public static final int item_shopping_cart_list = 0x7f0c0265;

  /**
   * item_simple_list (0x266 = 614), item_simple_list1 and item_simple_list2 take consecutive
   * indexes. The following item_single_choice, item_single_choice1 and item_single_choice2 take
   * 617 to 619. "simple" precedes "single" because 'm' < 'n' at the fourth letter.
   */
  public static final int item_simple_list = 0x7f0c0266;

  public static final int item_simple_list1 = 0x7f0c0267;

  public static final int item_simple_list2 = 0x7f0c0268;

  public static final int item_single_choice = 0x7f0c0269;

  public static final int item_single_choice1 = 0x7f0c026a;

  public static final int item_single_choice2 = 0x7f0c026b;

  public static final int item_specification_binding = 0x7f0c026c;

  public static final int item_status_progress = 0x7f0c026d;

  public static final int item_zljx_face_add_people = 0x7f0c026e;

  public static final int item_zlty_bus_manager_yun_ying = 0x7f0c026f;

  public static final int item_zlty_event_manager_custom_create_chan_pin = 0x7f0c0270;

  public static final int item_zlty_event_manager_take_detail = 0x7f0c0271;

  public static final int item_zlty_my_order_has_buy = 0x7f0c0272;

  public static final int item_zlty_sale_bus_manage = 0x7f0c0273;

  public static final int item_zlty_sale_qualification_group = 0x7f0c0274;

  public static final int item_zlty_system_head = 0x7f0c0275;

  /**
   * kxpay_zftg at 0x276 = 630 ends the "item_" names that began at 449, so that group holds 630 −
   * 449 = 181 entries. 'k' falls between 'i' and the 'l' of the following layout_ names.
   */
  public static final int kxpay_zftg = 0x7f0c0276;

  public static final int layout_basepickerview = 0x7f0c0277;

  public static final int layout_channel_manage_center = 0x7f0c0278;

  public static final int layout_channel_manage_left = 0x7f0c0279;

  public static final int layout_channel_manage_right = 0x7f0c027a;

  public static final int layout_list = 0x7f0c027b;

  public static final int layout_number_append = 0x7f0c027c;

  public static final int layout_number_select = 0x7f0c027d;

  public static final int layout_sale_tool_event_detail_header = 0x7f0c027e;

  public static final int list_header = 0x7f0c027f;

  /**
   * Index 0x280 = 640. loginkx_web_acitivity is another name that must be used exactly as spelled
   * here, and it falls between list_header (639) and m3_alert_dialog (641).
   */
  public static final int loginkx_web_acitivity = 0x7f0c0280;

  /**
   * m3_alert_dialog at 0x281 = 641 precedes the material_* names because '3' (0x33) is below 'a'
   * (0x61). The three m3_* entries take 641 to 643.
   */
  public static final int m3_alert_dialog = 0x7f0c0281;

  public static final int m3_alert_dialog_actions = 0x7f0c0282;

  public static final int m3_alert_dialog_title = 0x7f0c0283;

  public static final int material_chip_input_combo = 0x7f0c0284;

  public static final int material_clock_display = 0x7f0c0285;

  public static final int material_clock_display_divider = 0x7f0c0286;

  public static final int material_clock_period_toggle = 0x7f0c0287;

  public static final int material_clock_period_toggle_land = 0x7f0c0288;

  public static final int material_clockface_textview = 0x7f0c0289;

  public static final int material_clockface_view = 0x7f0c028a;

  public static final int material_radial_view_group = 0x7f0c028b;

  public static final int material_textinput_timepicker = 0x7f0c028c;

  public static final int material_time_chip = 0x7f0c028d;

  public static final int material_time_input = 0x7f0c028e;

  public static final int material_timepicker = 0x7f0c028f;

  public static final int material_timepicker_dialog = 0x7f0c0290;

  public static final int material_timepicker_textinput_display = 0x7f0c0291;

  /**
   * mob_authorize_dialog at 0x292 = 658 sits between material_timepicker_textinput_display (657)
   * and mtrl_alert_dialog (659). "ma" < "mo" < "mt" on the second letter.
   */
  public static final int mob_authorize_dialog = 0x7f0c0292;

  public static final int mtrl_alert_dialog = 0x7f0c0293;

  public static final int mtrl_alert_dialog_actions = 0x7f0c0294;

  public static final int mtrl_alert_dialog_title = 0x7f0c0295;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c0296;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0297;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0298;

  public static final int mtrl_calendar_day = 0x7f0c0299;

  public static final int mtrl_calendar_day_of_week = 0x7f0c029a;

  public static final int mtrl_calendar_days_of_week = 0x7f0c029b;

  public static final int mtrl_calendar_horizontal = 0x7f0c029c;

  public static final int mtrl_calendar_month = 0x7f0c029d;

  public static final int mtrl_calendar_month_labeled = 0x7f0c029e;

  public static final int mtrl_calendar_month_navigation = 0x7f0c029f;

  public static final int mtrl_calendar_months = 0x7f0c02a0;

  public static final int mtrl_calendar_vertical = 0x7f0c02a1;

  public static final int mtrl_calendar_year = 0x7f0c02a2;

  public static final int mtrl_layout_snackbar = 0x7f0c02a3;

  public static final int mtrl_layout_snackbar_include = 0x7f0c02a4;

  public static final int mtrl_navigation_rail_item = 0x7f0c02a5;

  public static final int mtrl_picker_actions = 0x7f0c02a6;

  public static final int mtrl_picker_dialog = 0x7f0c02a7;

  public static final int mtrl_picker_fullscreen = 0x7f0c02a8;

  public static final int mtrl_picker_header_dialog = 0x7f0c02a9;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c02aa;

  public static final int mtrl_picker_header_selection_text = 0x7f0c02ab;

  public static final int mtrl_picker_header_title_text = 0x7f0c02ac;

  public static final int mtrl_picker_header_toggle = 0x7f0c02ad;

  public static final int mtrl_picker_text_input_date = 0x7f0c02ae;

  public static final int mtrl_picker_text_input_date_range = 0x7f0c02af;

  /**
   * my_channel_tools_button at 0x2b0 = 688 precedes every mychannel_* name because '_' (0x5F) is
   * below 'c'. The mychannel_* entries then run 689 to 695, followed by the myorder_* entries at
   * 696 to 698.
   */
  public static final int my_channel_tools_button = 0x7f0c02b0;

  public static final int mychannel_addxncy_activity = 0x7f0c02b1;

  public static final int mychannel_edit_activity = 0x7f0c02b2;

  public static final int mychannel_edit_item = 0x7f0c02b3;

  public static final int mychannel_edit_sys_item = 0x7f0c02b4;

  public static final int mychannel_group_item = 0x7f0c02b5;

  public static final int mychannel_member_activity = 0x7f0c02b6;

  public static final int mychannel_mian_activity = 0x7f0c02b7;

  public static final int mychannel_mian_fragment = 0x7f0c02b8;

  public static final int myorder_ddxx_ce_item = 0x7f0c02b9;

  public static final int myorder_ddxx_ka_item = 0x7f0c02ba;

  public static final int myorder_dfkdd_item = 0x7f0c02bb;

  public static final int notification_action = 0x7f0c02bc;

  public static final int notification_action_tombstone = 0x7f0c02bd;

  public static final int notification_media_action = 0x7f0c02be;

  public static final int notification_media_cancel_action = 0x7f0c02bf;

  /**
   * Four notification_template_big_media* names take 0x2c0 to 0x2c3 (704 to 707) in the order
   * bare, _custom, _narrow, _narrow_custom. Each step is decided either by the prefix rule or by
   * 'c' < 'n'.
   */
  public static final int notification_template_big_media = 0x7f0c02c0;

  public static final int notification_template_big_media_custom = 0x7f0c02c1;

  public static final int notification_template_big_media_narrow = 0x7f0c02c2;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c02c3;

  public static final int notification_template_custom_big = 0x7f0c02c4;

  public static final int notification_template_icon_group = 0x7f0c02c5;

  public static final int notification_template_lines_media = 0x7f0c02c6;

  public static final int notification_template_media = 0x7f0c02c7;

  public static final int notification_template_media_custom = 0x7f0c02c8;

  public static final int notification_template_part_chronometer = 0x7f0c02c9;

  public static final int notification_template_part_time = 0x7f0c02ca;

  public static final int permission_description_view = 0x7f0c02cb;

  public static final int pickerview_options = 0x7f0c02cc;

  public static final int pickerview_time = 0x7f0c02cd;

  public static final int player_control_view = 0x7f0c02ce;

  public static final int pop_grid_filter = 0x7f0c02cf;

  public static final int popup_good_share_menu = 0x7f0c02d0;

  public static final int popup_hongbao_menu = 0x7f0c02d1;

  public static final int popup_main_qin_xuan_menu = 0x7f0c02d2;

  public static final int popup_recyclerview = 0x7f0c02d3;

  public static final int popup_sale_my_shop_menu = 0x7f0c02d4;

  public static final int popup_shop_good_more = 0x7f0c02d5;

  public static final int popup_vip_quan_yi_menu = 0x7f0c02d6;

  public static final int popup_vip_team_detail_menu = 0x7f0c02d7;

  /**
   * qmk_add_zhuye opens the "qmk_" entries at 0x2d8 = 728, which run to qmk_zzls_states_qjm at
   * 0x2ea = 746, 19 in all. The "qmui_" entries follow at 747 because 'k' < 'u'.
   */
  public static final int qmk_add_zhuye = 0x7f0c02d8;

  public static final int qmk_byj_addfy = 0x7f0c02d9;

  public static final int qmk_byj_ckzf = 0x7f0c02da;

  public static final int qmk_byj_sjfs = 0x7f0c02db;

  public static final int qmk_byj_zyb = 0x7f0c02dc;

  public static final int qmk_byj_zzls_item = 0x7f0c02dd;

  public static final int qmk_gx_ck = 0x7f0c02de;

  public static final int qmk_gx_xncy = 0x7f0c02df;

  public static final int qmk_hdnr_item = 0x7f0c02e0;

  public static final int qmk_jhx_activity = 0x7f0c02e1;

  public static final int qmk_jhx_item = 0x7f0c02e2;

  public static final int qmk_sysm_acitivity = 0x7f0c02e3;

  public static final int qmk_sysm_fragment = 0x7f0c02e4;

  public static final int qmk_xncy_item = 0x7f0c02e5;

  public static final int qmk_zqzd_item = 0x7f0c02e6;

  public static final int qmk_zqzd_xz = 0x7f0c02e7;

  public static final int qmk_zyb_activity = 0x7f0c02e8;

  public static final int qmk_zydb = 0x7f0c02e9;

  public static final int qmk_zzls_states_qjm = 0x7f0c02ea;

  /**
   * Index 0x2eb = 747. The four qmui_* names take 747 to 750, and qrcode_capture follows at 751
   * because 'm' < 'r' at the second letter.
   */
  public static final int qmui_bottom_sheet_dialog = 0x7f0c02eb;

  public static final int qmui_common_list_item = 0x7f0c02ec;

  public static final int qmui_empty_view = 0x7f0c02ed;

  public static final int qmui_group_list_section_layout = 0x7f0c02ee;

  public static final int qrcode_capture = 0x7f0c02ef;

  public static final int qrcode_title = 0x7f0c02f0;

  public static final int rxffmpeg_player_controller = 0x7f0c02f1;

  public static final int sec_verify_common_alert_dialog = 0x7f0c02f2;

  public static final int sec_verify_common_progress_dialog = 0x7f0c02f3;

  public static final int sec_verify_container = 0x7f0c02f4;

  public static final int sec_verify_page_agreement = 0x7f0c02f5;

  public static final int sec_verify_page_one_key_login = 0x7f0c02f6;

  public static final int sec_verify_page_one_key_login_ctcc = 0x7f0c02f7;

  public static final int sec_verify_popup_dialog = 0x7f0c02f8;

  public static final int sec_verify_title_bar = 0x7f0c02f9;

  public static final int select_dialog_item_material = 0x7f0c02fa;

  public static final int select_dialog_multichoice_material = 0x7f0c02fb;

  public static final int select_dialog_singlechoice_material = 0x7f0c02fc;

  public static final int setting_szzt_item = 0x7f0c02fd;

  public static final int share_dialog_layout = 0x7f0c02fe;

  public static final int share_layout = 0x7f0c02ff;

  public static final int sharesdk_agreement_dialog = 0x7f0c0300;

  public static final int shifting_bottom_navigation_item = 0x7f0c0301;

  /**
   * simple_spinner_dropdown_item (0x302 = 770) and support_simple_spinner_dropdown_item (0x30e =
   * 782) differ only by a leading word. Ordering on that word puts them 12 indexes apart, so
   * neither can be located from the other's value.
   */
  public static final int simple_spinner_dropdown_item = 0x7f0c0302;

  public static final int simple_spinner_item = 0x7f0c0303;

  public static final int skin_alert_dialog = 0x7f0c0304;

  public static final int skin_alert_dialog_button_bar = 0x7f0c0305;

  public static final int skin_alert_dialog_title = 0x7f0c0306;

  public static final int skin_select_dialog = 0x7f0c0307;

  public static final int skin_select_dialog_item = 0x7f0c0308;

  public static final int skin_select_dialog_multichoice = 0x7f0c0309;

  public static final int skin_select_dialog_singlechoice = 0x7f0c030a;

  public static final int spring_dot_layout = 0x7f0c030b;

  public static final int srl_classics_footer = 0x7f0c030c;

  public static final int srl_classics_header = 0x7f0c030d;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c030e;

  /**
   * test_action_chip begins the ten "test_" names at 0x30f = 783, ending with test_toolbar_surface
   * at 0x318 = 792. test_toolbar precedes its three extensions by the prefix rule.
   */
  public static final int test_action_chip = 0x7f0c030f;

  public static final int test_chip_zero_corner_radius = 0x7f0c0310;

  public static final int test_design_checkbox = 0x7f0c0311;

  public static final int test_design_radiobutton = 0x7f0c0312;

  public static final int test_navigation_bar_item_layout = 0x7f0c0313;

  public static final int test_reflow_chipgroup = 0x7f0c0314;

  public static final int test_toolbar = 0x7f0c0315;

  public static final int test_toolbar_custom_background = 0x7f0c0316;

  public static final int test_toolbar_elevation = 0x7f0c0317;

  public static final int test_toolbar_surface = 0x7f0c0318;

  /**
   * Index 0x319 = 793. The five text_view_with* names end with text_view_without_line_height at
   * 797, because "with_" diverges from "without" on '_' < 'o'. Every "with_…" name therefore comes
   * first.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0c0319;

  public static final int text_view_with_line_height_from_layout = 0x7f0c031a;

  public static final int text_view_with_line_height_from_style = 0x7f0c031b;

  public static final int text_view_with_theme_line_height = 0x7f0c031c;

  public static final int text_view_without_line_height = 0x7f0c031d;

  /**
   * ucrop_activity_photobox at 0x31e = 798 starts seven consecutive ucrop_* entries, ending with
   * ucrop_view at 804. ucrop_layout_rotate_wheel precedes ucrop_layout_scale_wheel on 'r' < 's'.
   */
  public static final int ucrop_activity_photobox = 0x7f0c031e;

  public static final int ucrop_aspect_ratio = 0x7f0c031f;

  public static final int ucrop_controls = 0x7f0c0320;

  public static final int ucrop_fragment_photobox = 0x7f0c0321;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c0322;

  public static final int ucrop_layout_scale_wheel = 0x7f0c0323;

  public static final int ucrop_view = 0x7f0c0324;

  public static final int user_jilian = 0x7f0c0325;

  public static final int user_register_tk_popu = 0x7f0c0326;

  public static final int video_select_gridview_item = 0x7f0c0327;

  public static final int video_thumb_item_layout = 0x7f0c0328;

  public static final int video_trimmer_view = 0x7f0c0329;

  public static final int view_com_list_item = 0x7f0c032a;

  public static final int view_editor_align = 0x7f0c032b;

  public static final int view_editor_font_bg_color = 0x7f0c032c;

  public static final int view_editor_font_color = 0x7f0c032d;

  public static final int view_editor_font_size = 0x7f0c032e;

  public static final int view_editor_font_style = 0x7f0c032f;

  public static final int view_editor_font_title = 0x7f0c0330;

  public static final int view_kaxin_face_list = 0x7f0c0331;

  public static final int view_keyboard_number = 0x7f0c0332;

  public static final int view_order_confirm = 0x7f0c0333;

  public static final int view_order_confirm_buy_good = 0x7f0c0334;

  public static final int view_order_confirm_buy_good_mult_address = 0x7f0c0335;

  public static final int view_order_confirm_buy_shop_offline_print = 0x7f0c0336;

  public static final int view_order_confirm_make_book_channel_wallet = 0x7f0c0337;

  public static final int view_order_confirm_make_book_upgrade = 0x7f0c0338;

  public static final int view_order_mai_song_mult_address = 0x7f0c0339;

  public static final int view_order_make_book_detail = 0x7f0c033a;

  public static final int view_order_shopping_cart_wait_pay = 0x7f0c033b;

  public static final int view_play_audio_control = 0x7f0c033c;

  public static final int view_search = 0x7f0c033d;

  public static final int view_zhu_ye_other_info = 0x7f0c033e;

  /**
   * The four viewstub_* names occupy 0x33f to 0x342 (831 to 834). viewstub_channel_setting_item
   * precedes viewstub_double_title and the two sale entries on 'c' < 'd' < 's'.
   */
  public static final int viewstub_channel_setting_item = 0x7f0c033f;

  public static final int viewstub_double_title = 0x7f0c0340;

  public static final int viewstub_sale_event_detail_alone = 0x7f0c0341;

  public static final int viewstub_sale_event_detail_group = 0x7f0c0342;

  public static final int viewstub_sale_ji_shou_good_detail_shen_he = 0x7f0c0343;

  public static final int widget_audio_record = 0x7f0c0344;

  public static final int widget_video_record = 0x7f0c0345;

  public static final int widget_voice_record_decibel = 0x7f0c0346;

  public static final int worm_dot_layout = 0x7f0c0347;

  public static final int xzgx_item = 0x7f0c0348;

  public static final int zljx_contacts_activity = 0x7f0c0349;

  /**
   * zljx_main at 0x34a = 842 follows zljx_contacts_activity (841) and precedes zljx_ren_xz (843)
   * and zljx_renlist_item (844). "ren_" precedes "renlist" because '_' < 'l'.
   */
  public static final int zljx_main = 0x7f0c034a;

  public static final int zljx_ren_xz = 0x7f0c034b;

  public static final int zljx_renlist_item = 0x7f0c034c;

  public static final int zljx_zhuye = 0x7f0c034d;

  /**
   * zlty_activity opens the final "zlty_" run at 0x34e = 846, reaching 0x377 = 887. That run holds
   * 42 names, from 846 through 887.
   */
  public static final int zlty_activity = 0x7f0c034e;

  public static final int zlty_address_item = 0x7f0c034f;

  public static final int zlty_dzzk_activity = 0x7f0c0350;

  public static final int zlty_grzl_qtlxfs_xgbysjh = 0x7f0c0351;

  public static final int zlty_myaccount_main = 0x7f0c0352;

  public static final int zlty_myaccount_ydbb = 0x7f0c0353;

  public static final int zlty_myorder_dczdd = 0x7f0c0354;

  public static final int zlty_myorder_dfkdd = 0x7f0c0355;

  public static final int zlty_myorder_yfkdd = 0x7f0c0356;

  public static final int zlty_myzh_djmx = 0x7f0c0357;

  public static final int zlty_myzh_djmx_xxlb = 0x7f0c0358;

  public static final int zlty_myzh_djmx_zdqd = 0x7f0c0359;

  public static final int zlty_myzh_fhzh = 0x7f0c035a;

  public static final int zlty_myzh_fhzh_fhmx = 0x7f0c035b;

  public static final int zlty_myzh_jbzh = 0x7f0c035c;

  public static final int zlty_myzh_jbzh_item = 0x7f0c035d;

  public static final int zlty_myzh_jlzh = 0x7f0c035e;

  public static final int zlty_myzh_xxlb_item = 0x7f0c035f;

  public static final int zlty_myzh_zdqd_item = 0x7f0c0360;

  public static final int zlty_personal_head_cut = 0x7f0c0361;

  public static final int zlty_setting_gykx = 0x7f0c0362;

  public static final int zlty_setting_setshare = 0x7f0c0363;

  public static final int zlty_wddd_fkqd = 0x7f0c0364;

  public static final int zlty_wddd_fkqdmx_list = 0x7f0c0365;

  public static final int zlty_wdjf_activity = 0x7f0c0366;

  public static final int zlty_wdjf_item = 0x7f0c0367;

  public static final int zlty_wdzh_cz = 0x7f0c0368;

  public static final int zlty_wdzh_czzf = 0x7f0c0369;

  public static final int zlty_wdzh_fhzh_item = 0x7f0c036a;

  public static final int zlty_wdzh_fhzhmx_item = 0x7f0c036b;

  public static final int zlty_wdzh_jlzh_item = 0x7f0c036c;

  public static final int zlty_wdzk_activity = 0x7f0c036d;

  public static final int zlty_wdzk_item = 0x7f0c036e;

  public static final int zlty_wdzk_jzz_fragment = 0x7f0c036f;

  public static final int zlty_wdzk_kcz_fragment = 0x7f0c0370;

  public static final int zlty_wdzkmx_activity = 0x7f0c0371;

  public static final int zlty_znx_autolistview = 0x7f0c0372;

  public static final int zlty_znx_details = 0x7f0c0373;

  public static final int zlty_znx_item_delete = 0x7f0c0374;

  public static final int zlty_znx_main = 0x7f0c0375;

  public static final int zlty_znx_write_letter = 0x7f0c0376;

  /**
   * This last field at index 0x377 = 887 confirms the total. Indexes 0 through 887 give 888
   * fields, one per entry, with no gaps. Android does not guarantee these ids stay the same across
   * builds, so a stored int should not be expected to identify the same layout later.
   */
  public static final int zlty_znxlist_item = 0x7f0c0377;

  /**
   * The private constructor means no instance of this class can be created from outside it. The
   * fields are only ever read statically.
   */
  private R$layout() {}
}
