/*
 * Holds integer identifiers for layout resources as named constants, so code can refer to a layout
 * by a field name instead of a raw number; the class exposes only these values and keeps no state
 * or behaviour.
 */
package com.bumptech.glide;

/**
 * Final with a private constructor, so it can neither be extended nor instantiated; it is used
 * only through its static fields.
 */
public final class R$layout {
    /**
     * Each field is static final with a constant initializer, so it is a compile-time constant
     * that Java copies into any class using it; a changed value reaches only code compiled again
     * against this class.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0008;
    public static final int abc_action_bar_up_container = 0x7f0c0009;
    public static final int abc_action_menu_item_layout = 0x7f0c000a;
    public static final int abc_action_menu_layout = 0x7f0c000b;
    public static final int abc_action_mode_bar = 0x7f0c000c;
    public static final int abc_action_mode_close_item_material = 0x7f0c000d;
    public static final int abc_activity_chooser_view = 0x7f0c000e;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c000f;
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
    public static final int abc_screen_simple = 0x7f0c001d;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c001e;
    public static final int abc_screen_toolbar = 0x7f0c001f;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0020;
    public static final int abc_search_view = 0x7f0c0021;
    public static final int abc_select_dialog_material = 0x7f0c0022;
    public static final int abc_tooltip = 0x7f0c0023;
    /**
     * Values are not contiguous: the run ending at 0x7f0c0023 jumps to 0x7f0c0158 here, and later
     * fields skip further, so no code should compute one identifier from another by adding
     * offsets.
     */
    public static final int custom_dialog = 0x7f0c0158;
    public static final int notification_action = 0x7f0c02bc;
    public static final int notification_action_tombstone = 0x7f0c02bd;
    public static final int notification_template_custom_big = 0x7f0c02c4;
    public static final int notification_template_icon_group = 0x7f0c02c5;
    public static final int notification_template_part_chronometer = 0x7f0c02c9;
    public static final int notification_template_part_time = 0x7f0c02ca;
    public static final int select_dialog_item_material = 0x7f0c02fa;
    public static final int select_dialog_multichoice_material = 0x7f0c02fb;
    public static final int select_dialog_singlechoice_material = 0x7f0c02fc;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c030e;

    /**
     * Private and empty, blocking instances from outside the class; nothing needs to run before
     * the fields are read.
     */
    private R$layout() {
    }
}
