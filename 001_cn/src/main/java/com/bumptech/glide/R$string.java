/*
 * Maps string resource names to integer identifiers through static constants; the class has no
 * state or behaviour beyond these values.
 */
package com.bumptech.glide;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated and is reached only
 * through its static fields.
 */
public final class R$string {
    /**
     * These are compile-time constants, so Java inlines them into callers; changing a value here
     * reaches only code compiled again against this class.
     */
    public static final int abc_action_bar_home_description = 0x7f110095;
    public static final int abc_action_bar_up_description = 0x7f110096;
    public static final int abc_action_menu_overflow_description = 0x7f110097;
    public static final int abc_action_mode_done = 0x7f110098;
    public static final int abc_activity_chooser_view_see_all = 0x7f110099;
    public static final int abc_activitychooserview_choose_application = 0x7f11009a;
    public static final int abc_capital_off = 0x7f11009b;
    public static final int abc_capital_on = 0x7f11009c;
    public static final int abc_menu_alt_shortcut_label = 0x7f11009d;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11009e;
    public static final int abc_menu_delete_shortcut_label = 0x7f11009f;
    public static final int abc_menu_enter_shortcut_label = 0x7f1100a0;
    public static final int abc_menu_function_shortcut_label = 0x7f1100a1;
    public static final int abc_menu_meta_shortcut_label = 0x7f1100a2;
    public static final int abc_menu_shift_shortcut_label = 0x7f1100a3;
    public static final int abc_menu_space_shortcut_label = 0x7f1100a4;
    public static final int abc_menu_sym_shortcut_label = 0x7f1100a5;
    public static final int abc_prepend_shortcut_label = 0x7f1100a6;
    public static final int abc_search_hint = 0x7f1100a7;
    public static final int abc_searchview_description_clear = 0x7f1100a8;
    public static final int abc_searchview_description_query = 0x7f1100a9;
    public static final int abc_searchview_description_search = 0x7f1100aa;
    public static final int abc_searchview_description_submit = 0x7f1100ab;
    public static final int abc_searchview_description_voice = 0x7f1100ac;
    public static final int abc_shareactionprovider_share_with = 0x7f1100ad;
    public static final int abc_shareactionprovider_share_with_application = 0x7f1100ae;
    public static final int abc_toolbar_collapse_description = 0x7f1100af;
    /**
     * Identifiers leave gaps here, from 0x7f1100af to 0x7f11052a and then to 0x7f110698, so
     * lookups must use the field names rather than arithmetic on neighbouring values.
     */
    public static final int search_menu_title = 0x7f11052a;
    public static final int status_bar_notification_info_overflow = 0x7f110698;

    /**
     * Private and empty so no instance can be made from outside; the fields need no setup before
     * use.
     */
    private R$string() {
    }
}
