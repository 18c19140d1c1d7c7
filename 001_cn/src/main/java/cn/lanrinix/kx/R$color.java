/*
 * Gives each named color resource a fixed int identifier that Android resource lookups such as
 * Resources.getColor or ContextCompat.getColor accept in place of the color itself. All fields are
 * static final ints with no shared state, no methods and no required call order. The ids run from
 * 0x7f060000 to 0x7f060315, one per field, 790 in all. The fields are declared in ascending
 * code-point order of their names, and the values rise by exactly one from each field to the next,
 * so a name's position in the sorted list fixes its id. Callers read a field and pass it to a
 * lookup. That lookup returns the actual color.
 */
package cn.lanrinix.kx;

/**
 * Final with a private constructor, so it is neither subclassed nor instantiated and serves only
 * as a namespace for constants. The `$` is a legal Java identifier character, so callers name
 * fields as R$color.white. Each field is a compile-time constant, so code that reads one gets the
 * number copied in where it is used. Changing a value here without rebuilding every reader leaves
 * those readers holding the old id. The same rule lets the fields serve as switch case labels.
 */
public final class R$color {
  /**
   * The first entry, with entry index 0x0000. Names starting with underscores come before every
   * letter because '_' (0x5f) sorts below 'a' (0x61). The id splits into a top byte 0x7f, a type
   * byte 0x06 that every field here shares, and a 16-bit entry index in the low half. That index
   * is 0 here and 0x315 on the last field. No field holds 0, so a caller can use 0 to mean "no
   * color chosen" without clashing with any id here.
   */
  public static final int __picker_item_photo_border_n = 0x7f060000;

  public static final int __picker_item_photo_border_selected = 0x7f060001;

  public static final int __picker_pager_bg = 0x7f060002;

  public static final int __picker_text_40 = 0x7f060003;

  public static final int __picker_text_80 = 0x7f060004;

  /**
   * Entry 5 begins a run of names with a common prefix. The run stays contiguous only because
   * sorting puts shared prefixes next to each other. Ids inside the run still step by one, from
   * 0x7f060005 to 0x7f06001d.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060005;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060006;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060007;

  public static final int abc_btn_colored_text_material = 0x7f060008;

  public static final int abc_color_highlight_material = 0x7f060009;

  public static final int abc_decor_view_status_guard = 0x7f06000a;

  public static final int abc_decor_view_status_guard_light = 0x7f06000b;

  public static final int abc_hint_foreground_material_dark = 0x7f06000c;

  public static final int abc_hint_foreground_material_light = 0x7f06000d;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000e;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000f;

  public static final int abc_primary_text_material_dark = 0x7f060010;

  public static final int abc_primary_text_material_light = 0x7f060011;

  public static final int abc_search_url_text = 0x7f060012;

  public static final int abc_search_url_text_normal = 0x7f060013;

  public static final int abc_search_url_text_pressed = 0x7f060014;

  public static final int abc_search_url_text_selected = 0x7f060015;

  public static final int abc_secondary_text_material_dark = 0x7f060016;

  public static final int abc_secondary_text_material_light = 0x7f060017;

  public static final int abc_tint_btn_checkable = 0x7f060018;

  public static final int abc_tint_default = 0x7f060019;

  public static final int abc_tint_edittext = 0x7f06001a;

  public static final int abc_tint_seek_thumb = 0x7f06001b;

  public static final int abc_tint_spinner = 0x7f06001c;

  public static final int abc_tint_switch_track = 0x7f06001d;

  /**
   * The run ends at 0x7f06001d, and this next name takes 0x7f06001e. Comparing "abc_" with "acc"
   * at the second character, 'b' < 'c', is what places it directly after.
   */
  public static final int accent_material_dark = 0x7f06001e;

  public static final int accent_material_light = 0x7f06001f;

  public static final int androidx_core_ripple_material_light = 0x7f060020;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060021;

  public static final int background_floating_material_dark = 0x7f060022;

  public static final int background_floating_material_light = 0x7f060023;

  public static final int background_material_dark = 0x7f060024;

  public static final int background_material_light = 0x7f060025;

  /**
   * Names that share the text "background_" are split by the next differing character. "floating"
   * and "material" come before "progress" and "video" here, giving ids 0x22 through 0x27 in the
   * low byte.
   */
  public static final int background_progress_color = 0x7f060026;

  public static final int background_video_color = 0x7f060027;

  public static final int black_translucent = 0x7f060028;

  public static final int bright_foreground_disabled_material_dark = 0x7f060029;

  public static final int bright_foreground_disabled_material_light = 0x7f06002a;

  public static final int bright_foreground_inverse_material_dark = 0x7f06002b;

  public static final int bright_foreground_inverse_material_light = 0x7f06002c;

  public static final int bright_foreground_material_dark = 0x7f06002d;

  public static final int bright_foreground_material_light = 0x7f06002e;

  public static final int btn_filled_blue_bg_disabled = 0x7f06002f;

  public static final int btn_filled_blue_bg_normal = 0x7f060030;

  public static final int btn_filled_blue_bg_pressed = 0x7f060031;

  public static final int btn_ghost_blue_border_disabled = 0x7f060032;

  public static final int btn_ghost_blue_border_normal = 0x7f060033;

  public static final int btn_ghost_blue_border_pressed = 0x7f060034;

  public static final int btn_ghost_blue_text_disabled = 0x7f060035;

  public static final int btn_ghost_blue_text_normal = 0x7f060036;

  public static final int btn_ghost_blue_text_pressed = 0x7f060037;

  public static final int button_material_dark = 0x7f060038;

  public static final int button_material_light = 0x7f060039;

  public static final int cardview_dark_background = 0x7f06003a;

  public static final int cardview_light_background = 0x7f06003b;

  public static final int cardview_shadow_end_color = 0x7f06003c;

  public static final int cardview_shadow_start_color = 0x7f06003d;

  public static final int checkbox_themeable_attribute_color = 0x7f06003e;

  /**
   * The number after "color" is compared as text, not as a value. color10 (0x3f) is followed by
   * color11, color14, color15, color16 and color19 (0x44), and only then by color1_ (0x45),
   * because '0' through '9' all sort below '_'. Reordering these fields by numeric value would
   * break the one-step rise from field to field.
   */
  public static final int color10_00000000 = 0x7f06003f;

  public static final int color11_00ed60 = 0x7f060040;

  public static final int color14_9fa5a5 = 0x7f060041;

  public static final int color15_cecece = 0x7f060042;

  public static final int color16_545454 = 0x7f060043;

  public static final int color19_EAEAEA = 0x7f060044;

  /**
   * Gets 0x7f060045, one past color19_EAEAEA at 0x44. The character after "color1" is '_' here and
   * '9' there, and '9' (0x39) is lower.
   */
  public static final int color1_2e3635 = 0x7f060045;

  public static final int color2_9d1e2e = 0x7f060046;

  public static final int color3_989898 = 0x7f060047;

  public static final int color4_cbcccc = 0x7f060048;

  public static final int color5_f23c0a = 0x7f060049;

  public static final int color6_6b6d6a = 0x7f06004a;

  public static final int color7_f8f8f8 = 0x7f06004b;

  public static final int color8_ffffff = 0x7f06004c;

  public static final int color9_000000 = 0x7f06004d;

  /**
   * The hex-looking text in a name is only part of the name. This field's value is the lookup id
   * 0x7f06004e, not a color. Passing the field straight to an API that expects a packed ARGB int
   * would paint with the id's own bits instead of the resource's color.
   */
  public static final int color_006124 = 0x7f06004e;

  public static final int color_106dbe = 0x7f06004f;

  public static final int color_13ba56 = 0x7f060050;

  public static final int color_333333 = 0x7f060051;

  public static final int color_666666 = 0x7f060052;

  public static final int color_78BA12 = 0x7f060053;

  public static final int color_999999 = 0x7f060054;

  public static final int color_AEB2B0 = 0x7f060055;

  public static final int color_C0E67C = 0x7f060056;

  public static final int color_C5555E = 0x7f060057;

  public static final int color_E6E9E7 = 0x7f060058;

  public static final int color_EEFFD9 = 0x7f060059;

  public static final int color_F2FEE6 = 0x7f06005a;

  /**
   * Uppercase sorts before lowercase in code-point order. color_FA800A gets 0x7f06005b and the
   * lowercase-suffixed color_aebebo right after it gets 0x7f06005c, because 'F' is 0x46 and 'a' is
   * 0x61.
   */
  public static final int color_FA800A = 0x7f06005b;

  public static final int color_aebebo = 0x7f06005c;

  public static final int color_answer_question_me = 0x7f06005d;

  public static final int color_bnb_active_color = 0x7f06005e;

  public static final int color_bnb_inactive_color = 0x7f06005f;

  public static final int color_btn_bg_cancel = 0x7f060060;

  public static final int color_btn_bg_confirm = 0x7f060061;

  /**
   * Entry 0x62. It falls after color_btn_bg_confirm (0x61) because "btn" and "but" first differ at
   * 'n' versus 'u'.
   */
  public static final int color_button_bg = 0x7f060062;

  /**
   * Digits come before letters, so color_c5c5c5 (0x63) precedes color_can_click (0x64). Both
   * follow color_button_bg, since 'b' < 'c'.
   */
  public static final int color_c5c5c5 = 0x7f060063;

  public static final int color_can_click = 0x7f060064;

  public static final int color_cccccc = 0x7f060065;

  public static final int color_cfd1cf = 0x7f060066;

  public static final int color_content_background = 0x7f060067;

  public static final int color_d2f205 = 0x7f060068;

  public static final int color_e10012 = 0x7f060069;

  public static final int color_eeeeee = 0x7f06006a;

  public static final int color_f1f1f1 = 0x7f06006b;

  public static final int color_f3f3f3 = 0x7f06006c;

  public static final int color_f63c32 = 0x7f06006d;

  public static final int color_ffffcc = 0x7f06006e;

  /**
   * Entry 0x6f, directly after color_ffffcc at 0x6e. The two names first differ at the second
   * character after "color_f", where 'f' < 'g'.
   */
  public static final int color_fgx = 0x7f06006f;

  public static final int color_gray_background = 0x7f060070;

  public static final int color_hint = 0x7f060071;

  public static final int color_jsxwz = 0x7f060072;

  public static final int color_nav_bar_background = 0x7f060073;

  public static final int color_primary = 0x7f060074;

  public static final int color_primary_dark = 0x7f060075;

  public static final int color_qlszt = 0x7f060076;

  public static final int color_skin_black = 0x7f060077;

  public static final int color_skin_default = 0x7f060078;

  public static final int color_skin_red = 0x7f060079;

  public static final int color_status_color = 0x7f06007a;

  public static final int color_title = 0x7f06007b;

  public static final int color_title_center_text = 0x7f06007c;

  public static final int color_title_center_text_sub = 0x7f06007d;

  /**
   * Longer names that extend a shorter one follow it directly. color_title is 0x7b, and the
   * color_title_center_text... and color_title_double_... entries take 0x7c through 0x81.
   * color_title_end then takes 0x82, because "c" and "d" sort before "e".
   */
  public static final int color_title_double_background_checked = 0x7f06007e;

  public static final int color_title_double_background_unchecked = 0x7f06007f;

  public static final int color_title_double_text_checked = 0x7f060080;

  public static final int color_title_double_text_unchecked = 0x7f060081;

  public static final int color_title_end = 0x7f060082;

  public static final int color_title_left_text = 0x7f060083;

  public static final int color_title_right_text = 0x7f060084;

  public static final int color_title_right_text_disable = 0x7f060085;

  public static final int color_tsxwz = 0x7f060086;

  public static final int color_upload_image = 0x7f060087;

  public static final int color_zywz = 0x7f060088;

  /**
   * Another prefix run starts at 0x89. Inside it, "dark_default" comes before "default" because
   * 'a' < 'e' at the first difference. That places design_dark_default_color_background at 0x8b
   * and design_default_color_background at 0x98.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060089;

  public static final int design_box_stroke_color = 0x7f06008a;

  public static final int design_dark_default_color_background = 0x7f06008b;

  public static final int design_dark_default_color_error = 0x7f06008c;

  public static final int design_dark_default_color_on_background = 0x7f06008d;

  public static final int design_dark_default_color_on_error = 0x7f06008e;

  public static final int design_dark_default_color_on_primary = 0x7f06008f;

  public static final int design_dark_default_color_on_secondary = 0x7f060090;

  public static final int design_dark_default_color_on_surface = 0x7f060091;

  public static final int design_dark_default_color_primary = 0x7f060092;

  public static final int design_dark_default_color_primary_dark = 0x7f060093;

  public static final int design_dark_default_color_primary_variant = 0x7f060094;

  public static final int design_dark_default_color_secondary = 0x7f060095;

  public static final int design_dark_default_color_secondary_variant = 0x7f060096;

  public static final int design_dark_default_color_surface = 0x7f060097;

  public static final int design_default_color_background = 0x7f060098;

  public static final int design_default_color_error = 0x7f060099;

  public static final int design_default_color_on_background = 0x7f06009a;

  public static final int design_default_color_on_error = 0x7f06009b;

  public static final int design_default_color_on_primary = 0x7f06009c;

  public static final int design_default_color_on_secondary = 0x7f06009d;

  public static final int design_default_color_on_surface = 0x7f06009e;

  public static final int design_default_color_primary = 0x7f06009f;

  public static final int design_default_color_primary_dark = 0x7f0600a0;

  public static final int design_default_color_primary_variant = 0x7f0600a1;

  public static final int design_default_color_secondary = 0x7f0600a2;

  public static final int design_default_color_secondary_variant = 0x7f0600a3;

  public static final int design_default_color_surface = 0x7f0600a4;

  public static final int design_error = 0x7f0600a5;

  public static final int design_fab_shadow_end_color = 0x7f0600a6;

  public static final int design_fab_shadow_mid_color = 0x7f0600a7;

  public static final int design_fab_shadow_start_color = 0x7f0600a8;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600a9;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600aa;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600ab;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600ac;

  public static final int design_icon_tint = 0x7f0600ad;

  public static final int design_snackbar_background_color = 0x7f0600ae;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600af;

  public static final int dim_foreground_disabled_material_light = 0x7f0600b0;

  public static final int dim_foreground_material_dark = 0x7f0600b1;

  public static final int dim_foreground_material_light = 0x7f0600b2;

  /**
   * editor_text_color_0 through editor_text_color_9 form an unbroken run of ten ids, 0x7f0600b3 to
   * 0x7f0600bc. For n from 0 to 9, the field ending in n equals editor_text_color_0 + n. For
   * example, editor_text_color_4 is 0x7f0600b3 + 4 = 0x7f0600b7. Single-digit suffixes keep text
   * order and numeric order the same here.
   */
  public static final int editor_text_color_0 = 0x7f0600b3;

  public static final int editor_text_color_1 = 0x7f0600b4;

  public static final int editor_text_color_2 = 0x7f0600b5;

  public static final int editor_text_color_3 = 0x7f0600b6;

  public static final int editor_text_color_4 = 0x7f0600b7;

  public static final int editor_text_color_5 = 0x7f0600b8;

  public static final int editor_text_color_6 = 0x7f0600b9;

  public static final int editor_text_color_7 = 0x7f0600ba;

  public static final int editor_text_color_8 = 0x7f0600bb;

  public static final int editor_text_color_9 = 0x7f0600bc;

  public static final int error_color_material_dark = 0x7f0600bd;

  public static final int error_color_material_light = 0x7f0600be;

  public static final int foreground_material_dark = 0x7f0600bf;

  public static final int foreground_material_light = 0x7f0600c0;

  public static final int highlighted_text_material_dark = 0x7f0600c1;

  public static final int highlighted_text_material_light = 0x7f0600c2;

  public static final int line_button = 0x7f0600c3;

  public static final int line_color = 0x7f0600c4;

  /**
   * Names starting "m3_" come before every name starting "material" because '3' (0x33) sorts below
   * 'a'. This block therefore runs from 0xc5 through 0x1ff before any "material_" entry.
   */
  public static final int m3_appbar_overlay_color = 0x7f0600c5;

  public static final int m3_assist_chip_icon_tint_color = 0x7f0600c6;

  public static final int m3_assist_chip_stroke_color = 0x7f0600c7;

  public static final int m3_button_background_color_selector = 0x7f0600c8;

  public static final int m3_button_foreground_color_selector = 0x7f0600c9;

  public static final int m3_button_outline_color_selector = 0x7f0600ca;

  public static final int m3_button_ripple_color = 0x7f0600cb;

  public static final int m3_button_ripple_color_selector = 0x7f0600cc;

  public static final int m3_calendar_item_disabled_text = 0x7f0600cd;

  public static final int m3_calendar_item_stroke_color = 0x7f0600ce;

  public static final int m3_card_foreground_color = 0x7f0600cf;

  public static final int m3_card_ripple_color = 0x7f0600d0;

  public static final int m3_card_stroke_color = 0x7f0600d1;

  public static final int m3_chip_assist_text_color = 0x7f0600d2;

  public static final int m3_chip_background_color = 0x7f0600d3;

  public static final int m3_chip_ripple_color = 0x7f0600d4;

  public static final int m3_chip_stroke_color = 0x7f0600d5;

  public static final int m3_chip_text_color = 0x7f0600d6;

  public static final int m3_dark_default_color_primary_text = 0x7f0600d7;

  public static final int m3_dark_default_color_secondary_text = 0x7f0600d8;

  public static final int m3_dark_highlighted_text = 0x7f0600d9;

  public static final int m3_dark_hint_foreground = 0x7f0600da;

  public static final int m3_dark_primary_text_disable_only = 0x7f0600db;

  public static final int m3_default_color_primary_text = 0x7f0600dc;

  public static final int m3_default_color_secondary_text = 0x7f0600dd;

  public static final int m3_dynamic_dark_default_color_primary_text = 0x7f0600de;

  public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f0600df;

  public static final int m3_dynamic_dark_highlighted_text = 0x7f0600e0;

  public static final int m3_dynamic_dark_hint_foreground = 0x7f0600e1;

  public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f0600e2;

  public static final int m3_dynamic_default_color_primary_text = 0x7f0600e3;

  public static final int m3_dynamic_default_color_secondary_text = 0x7f0600e4;

  public static final int m3_dynamic_highlighted_text = 0x7f0600e5;

  public static final int m3_dynamic_hint_foreground = 0x7f0600e6;

  public static final int m3_dynamic_primary_text_disable_only = 0x7f0600e7;

  public static final int m3_elevated_chip_background_color = 0x7f0600e8;

  public static final int m3_highlighted_text = 0x7f0600e9;

  public static final int m3_hint_foreground = 0x7f0600ea;

  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0600eb;

  public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0600ec;

  public static final int m3_navigation_bar_ripple_color_selector = 0x7f0600ed;

  public static final int m3_navigation_item_background_color = 0x7f0600ee;

  public static final int m3_navigation_item_icon_tint = 0x7f0600ef;

  public static final int m3_navigation_item_text_color = 0x7f0600f0;

  public static final int m3_popupmenu_overlay_color = 0x7f0600f1;

  public static final int m3_primary_text_disable_only = 0x7f0600f2;

  public static final int m3_radiobutton_ripple_tint = 0x7f0600f3;

  /**
   * Within these numbered palette series, the numbers sort as text. neutral0 is 0x7f0600f4,
   * neutral10 is 0xf5, neutral100 is 0xf6 and neutral20 is 0xf7. A prefix of another name always
   * sorts before it, which is why "10" lands before "100". The same 0, 10, 100, 20 … 95, 99
   * pattern repeats in every series below.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 0x7f0600f4;

  public static final int m3_ref_palette_dynamic_neutral10 = 0x7f0600f5;

  public static final int m3_ref_palette_dynamic_neutral100 = 0x7f0600f6;

  public static final int m3_ref_palette_dynamic_neutral20 = 0x7f0600f7;

  public static final int m3_ref_palette_dynamic_neutral30 = 0x7f0600f8;

  public static final int m3_ref_palette_dynamic_neutral40 = 0x7f0600f9;

  public static final int m3_ref_palette_dynamic_neutral50 = 0x7f0600fa;

  public static final int m3_ref_palette_dynamic_neutral60 = 0x7f0600fb;

  public static final int m3_ref_palette_dynamic_neutral70 = 0x7f0600fc;

  public static final int m3_ref_palette_dynamic_neutral80 = 0x7f0600fd;

  public static final int m3_ref_palette_dynamic_neutral90 = 0x7f0600fe;

  public static final int m3_ref_palette_dynamic_neutral95 = 0x7f0600ff;

  /**
   * The entry index passes a byte boundary here. neutral95 is 0x7f0600ff, and neutral99 is
   * 0x7f060100. The carry stays inside the 16-bit entry field, so the type byte 0x06 and the top
   * byte 0x7f are unchanged.
   */
  public static final int m3_ref_palette_dynamic_neutral99 = 0x7f060100;

  /**
   * "neutral_variant" sorts after every "neutral" followed by a digit, because '_' is above '9'.
   * The variant series therefore begins at 0x101, only after neutral99 at 0x100.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060101;

  public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060102;

  public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060103;

  public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060104;

  public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060105;

  public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f060106;

  public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f060107;

  public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f060108;

  public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f060109;

  public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06010a;

  public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f06010b;

  public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f06010c;

  public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f06010d;

  public static final int m3_ref_palette_dynamic_primary0 = 0x7f06010e;

  public static final int m3_ref_palette_dynamic_primary10 = 0x7f06010f;

  public static final int m3_ref_palette_dynamic_primary100 = 0x7f060110;

  public static final int m3_ref_palette_dynamic_primary20 = 0x7f060111;

  public static final int m3_ref_palette_dynamic_primary30 = 0x7f060112;

  public static final int m3_ref_palette_dynamic_primary40 = 0x7f060113;

  public static final int m3_ref_palette_dynamic_primary50 = 0x7f060114;

  public static final int m3_ref_palette_dynamic_primary60 = 0x7f060115;

  public static final int m3_ref_palette_dynamic_primary70 = 0x7f060116;

  public static final int m3_ref_palette_dynamic_primary80 = 0x7f060117;

  public static final int m3_ref_palette_dynamic_primary90 = 0x7f060118;

  public static final int m3_ref_palette_dynamic_primary95 = 0x7f060119;

  public static final int m3_ref_palette_dynamic_primary99 = 0x7f06011a;

  public static final int m3_ref_palette_dynamic_secondary0 = 0x7f06011b;

  public static final int m3_ref_palette_dynamic_secondary10 = 0x7f06011c;

  public static final int m3_ref_palette_dynamic_secondary100 = 0x7f06011d;

  public static final int m3_ref_palette_dynamic_secondary20 = 0x7f06011e;

  public static final int m3_ref_palette_dynamic_secondary30 = 0x7f06011f;

  public static final int m3_ref_palette_dynamic_secondary40 = 0x7f060120;

  public static final int m3_ref_palette_dynamic_secondary50 = 0x7f060121;

  public static final int m3_ref_palette_dynamic_secondary60 = 0x7f060122;

  public static final int m3_ref_palette_dynamic_secondary70 = 0x7f060123;

  public static final int m3_ref_palette_dynamic_secondary80 = 0x7f060124;

  public static final int m3_ref_palette_dynamic_secondary90 = 0x7f060125;

  public static final int m3_ref_palette_dynamic_secondary95 = 0x7f060126;

  public static final int m3_ref_palette_dynamic_secondary99 = 0x7f060127;

  public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f060128;

  public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f060129;

  public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f06012a;

  public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f06012b;

  public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f06012c;

  public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f06012d;

  public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f06012e;

  public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f06012f;

  public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f060130;

  public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f060131;

  public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f060132;

  public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f060133;

  public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f060134;

  /**
   * The non-dynamic palettes follow all the "dynamic_" ones because 'd' < 'e'. The error series
   * starts at 0x135, immediately after dynamic_tertiary99 at 0x134.
   */
  public static final int m3_ref_palette_error0 = 0x7f060135;

  public static final int m3_ref_palette_error10 = 0x7f060136;

  public static final int m3_ref_palette_error100 = 0x7f060137;

  public static final int m3_ref_palette_error20 = 0x7f060138;

  public static final int m3_ref_palette_error30 = 0x7f060139;

  public static final int m3_ref_palette_error40 = 0x7f06013a;

  public static final int m3_ref_palette_error50 = 0x7f06013b;

  public static final int m3_ref_palette_error60 = 0x7f06013c;

  public static final int m3_ref_palette_error70 = 0x7f06013d;

  public static final int m3_ref_palette_error80 = 0x7f06013e;

  public static final int m3_ref_palette_error90 = 0x7f06013f;

  public static final int m3_ref_palette_error95 = 0x7f060140;

  public static final int m3_ref_palette_error99 = 0x7f060141;

  public static final int m3_ref_palette_neutral0 = 0x7f060142;

  public static final int m3_ref_palette_neutral10 = 0x7f060143;

  public static final int m3_ref_palette_neutral100 = 0x7f060144;

  public static final int m3_ref_palette_neutral20 = 0x7f060145;

  public static final int m3_ref_palette_neutral30 = 0x7f060146;

  public static final int m3_ref_palette_neutral40 = 0x7f060147;

  public static final int m3_ref_palette_neutral50 = 0x7f060148;

  public static final int m3_ref_palette_neutral60 = 0x7f060149;

  public static final int m3_ref_palette_neutral70 = 0x7f06014a;

  public static final int m3_ref_palette_neutral80 = 0x7f06014b;

  public static final int m3_ref_palette_neutral90 = 0x7f06014c;

  public static final int m3_ref_palette_neutral95 = 0x7f06014d;

  public static final int m3_ref_palette_neutral99 = 0x7f06014e;

  public static final int m3_ref_palette_neutral_variant0 = 0x7f06014f;

  public static final int m3_ref_palette_neutral_variant10 = 0x7f060150;

  public static final int m3_ref_palette_neutral_variant100 = 0x7f060151;

  public static final int m3_ref_palette_neutral_variant20 = 0x7f060152;

  public static final int m3_ref_palette_neutral_variant30 = 0x7f060153;

  public static final int m3_ref_palette_neutral_variant40 = 0x7f060154;

  public static final int m3_ref_palette_neutral_variant50 = 0x7f060155;

  public static final int m3_ref_palette_neutral_variant60 = 0x7f060156;

  public static final int m3_ref_palette_neutral_variant70 = 0x7f060157;

  public static final int m3_ref_palette_neutral_variant80 = 0x7f060158;

  public static final int m3_ref_palette_neutral_variant90 = 0x7f060159;

  public static final int m3_ref_palette_neutral_variant95 = 0x7f06015a;

  public static final int m3_ref_palette_neutral_variant99 = 0x7f06015b;

  public static final int m3_ref_palette_primary0 = 0x7f06015c;

  public static final int m3_ref_palette_primary10 = 0x7f06015d;

  public static final int m3_ref_palette_primary100 = 0x7f06015e;

  public static final int m3_ref_palette_primary20 = 0x7f06015f;

  public static final int m3_ref_palette_primary30 = 0x7f060160;

  public static final int m3_ref_palette_primary40 = 0x7f060161;

  public static final int m3_ref_palette_primary50 = 0x7f060162;

  public static final int m3_ref_palette_primary60 = 0x7f060163;

  public static final int m3_ref_palette_primary70 = 0x7f060164;

  public static final int m3_ref_palette_primary80 = 0x7f060165;

  public static final int m3_ref_palette_primary90 = 0x7f060166;

  public static final int m3_ref_palette_primary95 = 0x7f060167;

  public static final int m3_ref_palette_primary99 = 0x7f060168;

  public static final int m3_ref_palette_secondary0 = 0x7f060169;

  public static final int m3_ref_palette_secondary10 = 0x7f06016a;

  public static final int m3_ref_palette_secondary100 = 0x7f06016b;

  public static final int m3_ref_palette_secondary20 = 0x7f06016c;

  public static final int m3_ref_palette_secondary30 = 0x7f06016d;

  public static final int m3_ref_palette_secondary40 = 0x7f06016e;

  public static final int m3_ref_palette_secondary50 = 0x7f06016f;

  public static final int m3_ref_palette_secondary60 = 0x7f060170;

  public static final int m3_ref_palette_secondary70 = 0x7f060171;

  public static final int m3_ref_palette_secondary80 = 0x7f060172;

  public static final int m3_ref_palette_secondary90 = 0x7f060173;

  public static final int m3_ref_palette_secondary95 = 0x7f060174;

  public static final int m3_ref_palette_secondary99 = 0x7f060175;

  public static final int m3_ref_palette_tertiary0 = 0x7f060176;

  public static final int m3_ref_palette_tertiary10 = 0x7f060177;

  public static final int m3_ref_palette_tertiary100 = 0x7f060178;

  public static final int m3_ref_palette_tertiary20 = 0x7f060179;

  public static final int m3_ref_palette_tertiary30 = 0x7f06017a;

  public static final int m3_ref_palette_tertiary40 = 0x7f06017b;

  public static final int m3_ref_palette_tertiary50 = 0x7f06017c;

  public static final int m3_ref_palette_tertiary60 = 0x7f06017d;

  public static final int m3_ref_palette_tertiary70 = 0x7f06017e;

  public static final int m3_ref_palette_tertiary80 = 0x7f06017f;

  public static final int m3_ref_palette_tertiary90 = 0x7f060180;

  public static final int m3_ref_palette_tertiary95 = 0x7f060181;

  public static final int m3_ref_palette_tertiary99 = 0x7f060182;

  public static final int m3_selection_control_button_tint = 0x7f060183;

  public static final int m3_selection_control_ripple_color_selector = 0x7f060184;

  public static final int m3_slider_active_track_color = 0x7f060185;

  public static final int m3_slider_halo_color = 0x7f060186;

  public static final int m3_slider_inactive_track_color = 0x7f060187;

  public static final int m3_slider_thumb_color = 0x7f060188;

  public static final int m3_switch_thumb_tint = 0x7f060189;

  public static final int m3_switch_track_tint = 0x7f06018a;

  /**
   * Three families of system colors follow in the order dark, dynamic_dark/dynamic_light, then
   * light, decided by "dar" < "dyn" < "lig". They start at 0x18b, 0x1a5 and 0x1d1 respectively.
   * The dynamic groups hold fewer names than the plain dark and light groups, so matching names
   * sit at different distances apart in each group.
   */
  public static final int m3_sys_color_dark_background = 0x7f06018b;

  public static final int m3_sys_color_dark_error = 0x7f06018c;

  public static final int m3_sys_color_dark_error_container = 0x7f06018d;

  public static final int m3_sys_color_dark_inverse_on_surface = 0x7f06018e;

  public static final int m3_sys_color_dark_inverse_primary = 0x7f06018f;

  public static final int m3_sys_color_dark_inverse_surface = 0x7f060190;

  public static final int m3_sys_color_dark_on_background = 0x7f060191;

  public static final int m3_sys_color_dark_on_error = 0x7f060192;

  public static final int m3_sys_color_dark_on_error_container = 0x7f060193;

  public static final int m3_sys_color_dark_on_primary = 0x7f060194;

  public static final int m3_sys_color_dark_on_primary_container = 0x7f060195;

  public static final int m3_sys_color_dark_on_secondary = 0x7f060196;

  public static final int m3_sys_color_dark_on_secondary_container = 0x7f060197;

  public static final int m3_sys_color_dark_on_surface = 0x7f060198;

  public static final int m3_sys_color_dark_on_surface_variant = 0x7f060199;

  public static final int m3_sys_color_dark_on_tertiary = 0x7f06019a;

  public static final int m3_sys_color_dark_on_tertiary_container = 0x7f06019b;

  public static final int m3_sys_color_dark_outline = 0x7f06019c;

  public static final int m3_sys_color_dark_primary = 0x7f06019d;

  public static final int m3_sys_color_dark_primary_container = 0x7f06019e;

  public static final int m3_sys_color_dark_secondary = 0x7f06019f;

  public static final int m3_sys_color_dark_secondary_container = 0x7f0601a0;

  public static final int m3_sys_color_dark_surface = 0x7f0601a1;

  public static final int m3_sys_color_dark_surface_variant = 0x7f0601a2;

  public static final int m3_sys_color_dark_tertiary = 0x7f0601a3;

  public static final int m3_sys_color_dark_tertiary_container = 0x7f0601a4;

  public static final int m3_sys_color_dynamic_dark_background = 0x7f0601a5;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0601a6;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0601a7;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0601a8;

  public static final int m3_sys_color_dynamic_dark_on_background = 0x7f0601a9;

  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f0601aa;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0601ab;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f0601ac;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0601ad;

  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f0601ae;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0601af;

  public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0601b0;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0601b1;

  public static final int m3_sys_color_dynamic_dark_outline = 0x7f0601b2;

  public static final int m3_sys_color_dynamic_dark_primary = 0x7f0601b3;

  public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f0601b4;

  public static final int m3_sys_color_dynamic_dark_secondary = 0x7f0601b5;

  public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f0601b6;

  public static final int m3_sys_color_dynamic_dark_surface = 0x7f0601b7;

  public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f0601b8;

  public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f0601b9;

  public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0601ba;

  public static final int m3_sys_color_dynamic_light_background = 0x7f0601bb;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0601bc;

  public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f0601bd;

  public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f0601be;

  public static final int m3_sys_color_dynamic_light_on_background = 0x7f0601bf;

  public static final int m3_sys_color_dynamic_light_on_primary = 0x7f0601c0;

  public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f0601c1;

  public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f0601c2;

  public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0601c3;

  public static final int m3_sys_color_dynamic_light_on_surface = 0x7f0601c4;

  public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0601c5;

  public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f0601c6;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0601c7;

  public static final int m3_sys_color_dynamic_light_outline = 0x7f0601c8;

  public static final int m3_sys_color_dynamic_light_primary = 0x7f0601c9;

  public static final int m3_sys_color_dynamic_light_primary_container = 0x7f0601ca;

  public static final int m3_sys_color_dynamic_light_secondary = 0x7f0601cb;

  public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f0601cc;

  public static final int m3_sys_color_dynamic_light_surface = 0x7f0601cd;

  public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f0601ce;

  public static final int m3_sys_color_dynamic_light_tertiary = 0x7f0601cf;

  public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f0601d0;

  public static final int m3_sys_color_light_background = 0x7f0601d1;

  public static final int m3_sys_color_light_error = 0x7f0601d2;

  public static final int m3_sys_color_light_error_container = 0x7f0601d3;

  public static final int m3_sys_color_light_inverse_on_surface = 0x7f0601d4;

  public static final int m3_sys_color_light_inverse_primary = 0x7f0601d5;

  public static final int m3_sys_color_light_inverse_surface = 0x7f0601d6;

  public static final int m3_sys_color_light_on_background = 0x7f0601d7;

  public static final int m3_sys_color_light_on_error = 0x7f0601d8;

  public static final int m3_sys_color_light_on_error_container = 0x7f0601d9;

  public static final int m3_sys_color_light_on_primary = 0x7f0601da;

  public static final int m3_sys_color_light_on_primary_container = 0x7f0601db;

  public static final int m3_sys_color_light_on_secondary = 0x7f0601dc;

  public static final int m3_sys_color_light_on_secondary_container = 0x7f0601dd;

  public static final int m3_sys_color_light_on_surface = 0x7f0601de;

  public static final int m3_sys_color_light_on_surface_variant = 0x7f0601df;

  public static final int m3_sys_color_light_on_tertiary = 0x7f0601e0;

  public static final int m3_sys_color_light_on_tertiary_container = 0x7f0601e1;

  public static final int m3_sys_color_light_outline = 0x7f0601e2;

  public static final int m3_sys_color_light_primary = 0x7f0601e3;

  public static final int m3_sys_color_light_primary_container = 0x7f0601e4;

  public static final int m3_sys_color_light_secondary = 0x7f0601e5;

  public static final int m3_sys_color_light_secondary_container = 0x7f0601e6;

  public static final int m3_sys_color_light_surface = 0x7f0601e7;

  public static final int m3_sys_color_light_surface_variant = 0x7f0601e8;

  public static final int m3_sys_color_light_tertiary = 0x7f0601e9;

  public static final int m3_sys_color_light_tertiary_container = 0x7f0601ea;

  public static final int m3_tabs_icon_color = 0x7f0601eb;

  public static final int m3_tabs_ripple_color = 0x7f0601ec;

  /**
   * "text_button" sorts before "textfield" because '_' (0x5f) is below 'f' (0x66). That puts the
   * three text_button entries at 0x1ed to 0x1ef, ahead of the textfield entries at 0x1f0 onward.
   */
  public static final int m3_text_button_background_color_selector = 0x7f0601ed;

  public static final int m3_text_button_foreground_color_selector = 0x7f0601ee;

  public static final int m3_text_button_ripple_color_selector = 0x7f0601ef;

  public static final int m3_textfield_filled_background_color = 0x7f0601f0;

  public static final int m3_textfield_indicator_text_color = 0x7f0601f1;

  public static final int m3_textfield_input_text_color = 0x7f0601f2;

  public static final int m3_textfield_label_color = 0x7f0601f3;

  public static final int m3_textfield_stroke_color = 0x7f0601f4;

  public static final int m3_timepicker_button_background_color = 0x7f0601f5;

  public static final int m3_timepicker_button_ripple_color = 0x7f0601f6;

  public static final int m3_timepicker_button_text_color = 0x7f0601f7;

  public static final int m3_timepicker_clock_text_color = 0x7f0601f8;

  public static final int m3_timepicker_display_background_color = 0x7f0601f9;

  public static final int m3_timepicker_display_ripple_color = 0x7f0601fa;

  public static final int m3_timepicker_display_stroke_color = 0x7f0601fb;

  public static final int m3_timepicker_display_text_color = 0x7f0601fc;

  public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f0601fd;

  public static final int m3_timepicker_secondary_text_button_text_color = 0x7f0601fe;

  public static final int m3_tonal_button_ripple_color_selector = 0x7f0601ff;

  /**
   * First "material_" entry at 0x200. It sits right after the last "m3_" name at 0x1ff, and the
   * entry index crosses another byte boundary without touching the type byte.
   */
  public static final int material_blue_grey_800 = 0x7f060200;

  public static final int material_blue_grey_900 = 0x7f060201;

  public static final int material_blue_grey_950 = 0x7f060202;

  public static final int material_cursor_color = 0x7f060203;

  public static final int material_deep_teal_200 = 0x7f060204;

  public static final int material_deep_teal_500 = 0x7f060205;

  public static final int material_divider_color = 0x7f060206;

  public static final int material_dynamic_neutral0 = 0x7f060207;

  public static final int material_dynamic_neutral10 = 0x7f060208;

  public static final int material_dynamic_neutral100 = 0x7f060209;

  public static final int material_dynamic_neutral20 = 0x7f06020a;

  public static final int material_dynamic_neutral30 = 0x7f06020b;

  public static final int material_dynamic_neutral40 = 0x7f06020c;

  public static final int material_dynamic_neutral50 = 0x7f06020d;

  public static final int material_dynamic_neutral60 = 0x7f06020e;

  public static final int material_dynamic_neutral70 = 0x7f06020f;

  public static final int material_dynamic_neutral80 = 0x7f060210;

  public static final int material_dynamic_neutral90 = 0x7f060211;

  public static final int material_dynamic_neutral95 = 0x7f060212;

  public static final int material_dynamic_neutral99 = 0x7f060213;

  public static final int material_dynamic_neutral_variant0 = 0x7f060214;

  public static final int material_dynamic_neutral_variant10 = 0x7f060215;

  public static final int material_dynamic_neutral_variant100 = 0x7f060216;

  public static final int material_dynamic_neutral_variant20 = 0x7f060217;

  public static final int material_dynamic_neutral_variant30 = 0x7f060218;

  public static final int material_dynamic_neutral_variant40 = 0x7f060219;

  public static final int material_dynamic_neutral_variant50 = 0x7f06021a;

  public static final int material_dynamic_neutral_variant60 = 0x7f06021b;

  public static final int material_dynamic_neutral_variant70 = 0x7f06021c;

  public static final int material_dynamic_neutral_variant80 = 0x7f06021d;

  public static final int material_dynamic_neutral_variant90 = 0x7f06021e;

  public static final int material_dynamic_neutral_variant95 = 0x7f06021f;

  public static final int material_dynamic_neutral_variant99 = 0x7f060220;

  public static final int material_dynamic_primary0 = 0x7f060221;

  public static final int material_dynamic_primary10 = 0x7f060222;

  public static final int material_dynamic_primary100 = 0x7f060223;

  public static final int material_dynamic_primary20 = 0x7f060224;

  public static final int material_dynamic_primary30 = 0x7f060225;

  public static final int material_dynamic_primary40 = 0x7f060226;

  public static final int material_dynamic_primary50 = 0x7f060227;

  public static final int material_dynamic_primary60 = 0x7f060228;

  public static final int material_dynamic_primary70 = 0x7f060229;

  public static final int material_dynamic_primary80 = 0x7f06022a;

  public static final int material_dynamic_primary90 = 0x7f06022b;

  public static final int material_dynamic_primary95 = 0x7f06022c;

  public static final int material_dynamic_primary99 = 0x7f06022d;

  public static final int material_dynamic_secondary0 = 0x7f06022e;

  public static final int material_dynamic_secondary10 = 0x7f06022f;

  public static final int material_dynamic_secondary100 = 0x7f060230;

  public static final int material_dynamic_secondary20 = 0x7f060231;

  public static final int material_dynamic_secondary30 = 0x7f060232;

  public static final int material_dynamic_secondary40 = 0x7f060233;

  public static final int material_dynamic_secondary50 = 0x7f060234;

  public static final int material_dynamic_secondary60 = 0x7f060235;

  public static final int material_dynamic_secondary70 = 0x7f060236;

  public static final int material_dynamic_secondary80 = 0x7f060237;

  public static final int material_dynamic_secondary90 = 0x7f060238;

  public static final int material_dynamic_secondary95 = 0x7f060239;

  public static final int material_dynamic_secondary99 = 0x7f06023a;

  public static final int material_dynamic_tertiary0 = 0x7f06023b;

  public static final int material_dynamic_tertiary10 = 0x7f06023c;

  public static final int material_dynamic_tertiary100 = 0x7f06023d;

  public static final int material_dynamic_tertiary20 = 0x7f06023e;

  public static final int material_dynamic_tertiary30 = 0x7f06023f;

  public static final int material_dynamic_tertiary40 = 0x7f060240;

  public static final int material_dynamic_tertiary50 = 0x7f060241;

  public static final int material_dynamic_tertiary60 = 0x7f060242;

  public static final int material_dynamic_tertiary70 = 0x7f060243;

  public static final int material_dynamic_tertiary80 = 0x7f060244;

  public static final int material_dynamic_tertiary90 = 0x7f060245;

  public static final int material_dynamic_tertiary95 = 0x7f060246;

  public static final int material_dynamic_tertiary99 = 0x7f060247;

  /**
   * Number suffixes are again compared as text. grey_100 is 0x248 and grey_300 is 0x249, while
   * grey_50 comes next at 0x24a, after 300, because '3' < '5'. grey_600 then follows at 0x24b.
   */
  public static final int material_grey_100 = 0x7f060248;

  public static final int material_grey_300 = 0x7f060249;

  public static final int material_grey_50 = 0x7f06024a;

  public static final int material_grey_600 = 0x7f06024b;

  public static final int material_grey_800 = 0x7f06024c;

  public static final int material_grey_850 = 0x7f06024d;

  public static final int material_grey_900 = 0x7f06024e;

  public static final int material_on_background_disabled = 0x7f06024f;

  public static final int material_on_background_emphasis_high_type = 0x7f060250;

  public static final int material_on_background_emphasis_medium = 0x7f060251;

  public static final int material_on_primary_disabled = 0x7f060252;

  public static final int material_on_primary_emphasis_high_type = 0x7f060253;

  public static final int material_on_primary_emphasis_medium = 0x7f060254;

  public static final int material_on_surface_disabled = 0x7f060255;

  public static final int material_on_surface_emphasis_high_type = 0x7f060256;

  public static final int material_on_surface_emphasis_medium = 0x7f060257;

  public static final int material_on_surface_stroke = 0x7f060258;

  /**
   * "tick" sorts before "track", so for both active and inactive sliders the tick-mark entry takes
   * the lower id. active_tick_marks_color is 0x259 and active_track_color is 0x25a.
   */
  public static final int material_slider_active_tick_marks_color = 0x7f060259;

  public static final int material_slider_active_track_color = 0x7f06025a;

  public static final int material_slider_halo_color = 0x7f06025b;

  public static final int material_slider_inactive_tick_marks_color = 0x7f06025c;

  public static final int material_slider_inactive_track_color = 0x7f06025d;

  public static final int material_slider_thumb_color = 0x7f06025e;

  public static final int material_timepicker_button_background = 0x7f06025f;

  public static final int material_timepicker_button_stroke = 0x7f060260;

  public static final int material_timepicker_clock_text_color = 0x7f060261;

  public static final int material_timepicker_clockface = 0x7f060262;

  public static final int material_timepicker_modebutton_tint = 0x7f060263;

  /**
   * Entry 0x264, following material_timepicker_modebutton_tint at 0x263. Comparing "ma" with "mt"
   * at the second character, 'a' < 't', places every "material_" name ahead.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060264;

  public static final int mtrl_btn_ripple_color = 0x7f060265;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060266;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060267;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060268;

  public static final int mtrl_btn_text_color_disabled = 0x7f060269;

  /**
   * Names extending "mtrl_btn_text_" sort by the next character. btn_bg_color_selector and
   * btn_ripple_color come first at 0x267 and 0x268, then color_disabled (0x269) and color_selector
   * (0x26a). mtrl_btn_transparent_bg_color follows at 0x26b because "te" < "tr".
   */
  public static final int mtrl_btn_text_color_selector = 0x7f06026a;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06026b;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06026c;

  public static final int mtrl_calendar_selected_range = 0x7f06026d;

  public static final int mtrl_card_view_foreground = 0x7f06026e;

  public static final int mtrl_card_view_ripple = 0x7f06026f;

  public static final int mtrl_chip_background_color = 0x7f060270;

  public static final int mtrl_chip_close_icon_tint = 0x7f060271;

  public static final int mtrl_chip_surface_color = 0x7f060272;

  public static final int mtrl_chip_text_color = 0x7f060273;

  public static final int mtrl_choice_chip_background_color = 0x7f060274;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060275;

  public static final int mtrl_choice_chip_text_color = 0x7f060276;

  public static final int mtrl_error = 0x7f060277;

  public static final int mtrl_fab_bg_color_selector = 0x7f060278;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060279;

  public static final int mtrl_fab_ripple_color = 0x7f06027a;

  public static final int mtrl_filled_background_color = 0x7f06027b;

  public static final int mtrl_filled_icon_tint = 0x7f06027c;

  public static final int mtrl_filled_stroke_color = 0x7f06027d;

  public static final int mtrl_indicator_text_color = 0x7f06027e;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f06027f;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060280;

  public static final int mtrl_navigation_bar_item_tint = 0x7f060281;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f060282;

  public static final int mtrl_navigation_item_background_color = 0x7f060283;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060284;

  public static final int mtrl_navigation_item_text_color = 0x7f060285;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060286;

  public static final int mtrl_on_surface_ripple_color = 0x7f060287;

  public static final int mtrl_outlined_icon_tint = 0x7f060288;

  public static final int mtrl_outlined_stroke_color = 0x7f060289;

  public static final int mtrl_popupmenu_overlay_color = 0x7f06028a;

  public static final int mtrl_scrim_color = 0x7f06028b;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f06028c;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06028d;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06028e;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06028f;

  public static final int mtrl_tabs_ripple_color = 0x7f060290;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060291;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060292;

  public static final int mtrl_textinput_disabled_color = 0x7f060293;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060294;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060295;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060296;

  public static final int notification_action_color_filter = 0x7f060297;

  public static final int notification_icon_bg_color = 0x7f060298;

  public static final int notification_material_background_media_default_color = 0x7f060299;

  /**
   * A capital letter inside a name sorts below the underscore. pickerview_bgColor_default (0x29a)
   * and pickerview_bgColor_overlay (0x29b) precede pickerview_bg_topbar (0x29c), because 'C' is
   * 0x43 and '_' is 0x5f.
   */
  public static final int pickerview_bgColor_default = 0x7f06029a;

  public static final int pickerview_bgColor_overlay = 0x7f06029b;

  public static final int pickerview_bg_topbar = 0x7f06029c;

  public static final int pickerview_timebtn_nor = 0x7f06029d;

  public static final int pickerview_timebtn_pre = 0x7f06029e;

  public static final int pickerview_topbar_title = 0x7f06029f;

  public static final int pickerview_wheelview_textcolor_center = 0x7f0602a0;

  public static final int pickerview_wheelview_textcolor_divider = 0x7f0602a1;

  public static final int pickerview_wheelview_textcolor_out = 0x7f0602a2;

  public static final int possible_result_points = 0x7f0602a3;

  public static final int primary_dark_material_dark = 0x7f0602a4;

  public static final int primary_dark_material_light = 0x7f0602a5;

  public static final int primary_material_dark = 0x7f0602a6;

  public static final int primary_material_light = 0x7f0602a7;

  public static final int primary_text_default_material_dark = 0x7f0602a8;

  public static final int primary_text_default_material_light = 0x7f0602a9;

  public static final int primary_text_disabled_material_dark = 0x7f0602aa;

  public static final int primary_text_disabled_material_light = 0x7f0602ab;

  /**
   * Entry 0x2ac. "pro" sorts after every "pri..." name and before the "qmui" run that begins at
   * 0x2ad.
   */
  public static final int progress_color = 0x7f0602ac;

  public static final int qmui_btn_blue_bg = 0x7f0602ad;

  public static final int qmui_btn_blue_border = 0x7f0602ae;

  public static final int qmui_btn_blue_text = 0x7f0602af;

  /**
   * Two-digit number prefixes in this run happen to sort correctly as text, because all of them
   * are two digits long: 10, 15, 25, 50, 60, 75. The last of them, 75_white, is 0x2bb. The words
   * start at background (0x2bc), since any digit is below any letter.
   */
  public static final int qmui_config_color_10_pure_black = 0x7f0602b0;

  public static final int qmui_config_color_10_white = 0x7f0602b1;

  public static final int qmui_config_color_15_pure_black = 0x7f0602b2;

  public static final int qmui_config_color_15_white = 0x7f0602b3;

  public static final int qmui_config_color_25_pure_black = 0x7f0602b4;

  public static final int qmui_config_color_25_white = 0x7f0602b5;

  public static final int qmui_config_color_50_blue = 0x7f0602b6;

  public static final int qmui_config_color_50_pure_black = 0x7f0602b7;

  public static final int qmui_config_color_50_white = 0x7f0602b8;

  public static final int qmui_config_color_60_pure_black = 0x7f0602b9;

  public static final int qmui_config_color_75_pure_black = 0x7f0602ba;

  public static final int qmui_config_color_75_white = 0x7f0602bb;

  public static final int qmui_config_color_background = 0x7f0602bc;

  public static final int qmui_config_color_background_pressed = 0x7f0602bd;

  public static final int qmui_config_color_black = 0x7f0602be;

  public static final int qmui_config_color_blue = 0x7f0602bf;

  /**
   * gray_1 through gray_9 take nine consecutive ids, 0x7f0602c0 to 0x7f0602c8. So gray_n equals
   * 0x7f0602bf + n for n from 1 to 9. A suffix of 10 or more would sort between 1 and 2 and break
   * that relation.
   */
  public static final int qmui_config_color_gray_1 = 0x7f0602c0;

  public static final int qmui_config_color_gray_2 = 0x7f0602c1;

  public static final int qmui_config_color_gray_3 = 0x7f0602c2;

  public static final int qmui_config_color_gray_4 = 0x7f0602c3;

  public static final int qmui_config_color_gray_5 = 0x7f0602c4;

  public static final int qmui_config_color_gray_6 = 0x7f0602c5;

  public static final int qmui_config_color_gray_7 = 0x7f0602c6;

  public static final int qmui_config_color_gray_8 = 0x7f0602c7;

  public static final int qmui_config_color_gray_9 = 0x7f0602c8;

  public static final int qmui_config_color_link = 0x7f0602c9;

  public static final int qmui_config_color_pressed = 0x7f0602ca;

  public static final int qmui_config_color_pure_black = 0x7f0602cb;

  public static final int qmui_config_color_red = 0x7f0602cc;

  public static final int qmui_config_color_separator = 0x7f0602cd;

  public static final int qmui_config_color_separator_darken = 0x7f0602ce;

  public static final int qmui_config_color_transparent = 0x7f0602cf;

  public static final int qmui_config_color_white = 0x7f0602d0;

  public static final int qmui_drawable_color_list_pressed = 0x7f0602d1;

  public static final int qmui_drawable_color_list_separator = 0x7f0602d2;

  public static final int qmui_s_link_color = 0x7f0602d3;

  public static final int qmui_s_list_item_text_color = 0x7f0602d4;

  public static final int qmui_s_switch_text_color = 0x7f0602d5;

  public static final int qmui_s_transparent = 0x7f0602d6;

  public static final int qmui_topbar_text_color = 0x7f0602d7;

  public static final int radiobutton_themeable_attribute_color = 0x7f0602d8;

  /**
   * Entry 0x2d9. The next two fields, registerTextcolor (0x2da) and result_view (0x2db), follow by
   * comparing the third character: 'd' < 'g' < 's'.
   */
  public static final int red = 0x7f0602d9;

  public static final int registerTextcolor = 0x7f0602da;

  public static final int result_view = 0x7f0602db;

  public static final int ripple_material_dark = 0x7f0602dc;

  public static final int ripple_material_light = 0x7f0602dd;

  /**
   * "sec_verify" names come before "secondary" names because '_' (0x5f) is below 'o' (0x6f). The
   * run covers 0x2de to 0x2e7, and secondary_text_default_material_dark follows at 0x2e8.
   */
  public static final int sec_verify_background_transparent = 0x7f0602de;

  public static final int sec_verify_common_bg = 0x7f0602df;

  public static final int sec_verify_gui_text_color_common_gray_lighter = 0x7f0602e0;

  public static final int sec_verify_main_color = 0x7f0602e1;

  public static final int sec_verify_text_color_blue = 0x7f0602e2;

  public static final int sec_verify_text_color_common_black = 0x7f0602e3;

  public static final int sec_verify_text_color_common_gray = 0x7f0602e4;

  public static final int sec_verify_text_color_common_gray_light = 0x7f0602e5;

  public static final int sec_verify_text_color_common_red = 0x7f0602e6;

  public static final int sec_verify_text_color_common_white = 0x7f0602e7;

  public static final int secondary_text_default_material_dark = 0x7f0602e8;

  public static final int secondary_text_default_material_light = 0x7f0602e9;

  public static final int secondary_text_disabled_material_dark = 0x7f0602ea;

  public static final int secondary_text_disabled_material_light = 0x7f0602eb;

  public static final int shadow_color = 0x7f0602ec;

  public static final int switch_thumb_disabled_material_dark = 0x7f0602ed;

  public static final int switch_thumb_disabled_material_light = 0x7f0602ee;

  public static final int switch_thumb_material_dark = 0x7f0602ef;

  public static final int switch_thumb_material_light = 0x7f0602f0;

  public static final int switch_thumb_normal_material_dark = 0x7f0602f1;

  public static final int switch_thumb_normal_material_light = 0x7f0602f2;

  public static final int test_color = 0x7f0602f3;

  public static final int test_mtrl_calendar_day = 0x7f0602f4;

  public static final int test_mtrl_calendar_day_selected = 0x7f0602f5;

  public static final int tooltip_background_dark = 0x7f0602f6;

  public static final int tooltip_background_light = 0x7f0602f7;

  /**
   * Entry 0x2f8. It follows tooltip_background_light at 0x2f7, because "too" sorts before "top".
   */
  public static final int top_bottom = 0x7f0602f8;

  /**
   * Final prefix run, 0x2f9 to 0x310. The extra name ucrop_scale_text_view_selector lands after
   * all ucrop_color_ names at 0x311, because 'c' < 's'.
   */
  public static final int ucrop_color_active_aspect_ratio = 0x7f0602f9;

  public static final int ucrop_color_active_controls_color = 0x7f0602fa;

  public static final int ucrop_color_black = 0x7f0602fb;

  public static final int ucrop_color_blaze_orange = 0x7f0602fc;

  public static final int ucrop_color_crop_background = 0x7f0602fd;

  public static final int ucrop_color_default_crop_frame = 0x7f0602fe;

  public static final int ucrop_color_default_crop_grid = 0x7f0602ff;

  public static final int ucrop_color_default_dimmed = 0x7f060300;

  public static final int ucrop_color_default_logo = 0x7f060301;

  public static final int ucrop_color_ebony_clay = 0x7f060302;

  public static final int ucrop_color_heather = 0x7f060303;

  public static final int ucrop_color_inactive_aspect_ratio = 0x7f060304;

  public static final int ucrop_color_inactive_controls_color = 0x7f060305;

  public static final int ucrop_color_progress_wheel_line = 0x7f060306;

  public static final int ucrop_color_statusbar = 0x7f060307;

  public static final int ucrop_color_toolbar = 0x7f060308;

  public static final int ucrop_color_toolbar_widget = 0x7f060309;

  public static final int ucrop_color_white = 0x7f06030a;

  public static final int ucrop_color_widget = 0x7f06030b;

  public static final int ucrop_color_widget_active = 0x7f06030c;

  public static final int ucrop_color_widget_background = 0x7f06030d;

  public static final int ucrop_color_widget_rotate_angle = 0x7f06030e;

  public static final int ucrop_color_widget_rotate_mid_line = 0x7f06030f;

  public static final int ucrop_color_widget_text = 0x7f060310;

  public static final int ucrop_scale_text_view_selector = 0x7f060311;

  public static final int viewfinder_frame = 0x7f060312;

  public static final int viewfinder_laser = 0x7f060313;

  public static final int viewfinder_mask = 0x7f060314;

  /**
   * Last id, 0x7f060315, so the entry index here is 789. That makes 790 fields in total, numbered
   * 0 through 789 with no gaps and no repeats. Java rejects two fields with the same name in one
   * class, so a duplicate name cannot reach a reader.
   */
  public static final int white = 0x7f060315;

  /**
   * The only constructor. Being private, it lets no code outside this class create an instance,
   * and the class body never calls it.
   */
  private R$color() {}
}
