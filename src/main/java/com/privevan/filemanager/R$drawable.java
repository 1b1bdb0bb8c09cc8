/*
 * Holds the integer IDs of the app's drawable resources, one public static final int per drawable,
 * so code can pass a number such as R$drawable.fab_add to Android calls like getDrawable or
 * setImageResource instead of naming an image file. There are no methods or mutable state; every
 * member is a compile-time constant whose value starts with 0x7f02 and differs only in its low 16
 * bits. Because each value is a constant expression, Java copies the number into every class that
 * reads it at compile time, so a changed value here reaches other classes only when they are
 * compiled again.
 */
package com.privevan.filemanager;

/**
 * Declared final so it cannot be subclassed, and all members are static, so callers read them
 * directly through the class; for example R$drawable.bg evaluates to 0x7f02005e with no object
 * created.
 */
public final class R$drawable {
  /**
   * Under Android's resource ID layout, 0x7f is the application's package byte and 0x02 is the
   * type byte shared by every entry in this table. The last four hex digits are the entry index,
   * so this first constant is entry 0x0001.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020001;
  public static final int abc_action_bar_item_background_material = 0x7f020002;
  public static final int abc_btn_borderless_material = 0x7f020003;
  public static final int abc_btn_check_material = 0x7f020004;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020005;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020006;
  public static final int abc_btn_colored_material = 0x7f020007;
  public static final int abc_btn_default_mtrl_shape = 0x7f020008;
  public static final int abc_btn_radio_material = 0x7f020009;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000a;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000b;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000c;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000d;
  public static final int abc_cab_background_internal_bg = 0x7f02000e;
  public static final int abc_cab_background_top_material = 0x7f02000f;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f020010;
  public static final int abc_control_background_material = 0x7f020011;
  /**
   * Entry 0x0012 is skipped between abc_control_background_material (0x7f020011) and this one
   * (0x7f020013). Indices here are therefore not contiguous, and an ID cannot be computed by
   * adding one to its neighbour's value.
   */
  public static final int abc_edit_text_material = 0x7f020013;
  public static final int abc_ic_ab_back_holo_dark = 0x7f020014;
  /**
   * This constant jumps from 0x14 to 0x16, and the next few lines also step by two. Any code that
   * loops over a numeric range to reach these drawables would hit values with no constant behind
   * them.
   */
  public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020016;
  public static final int abc_ic_cab_done_holo_dark = 0x7f020018;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f02001a;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001c;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001d;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001f;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020020;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020021;
  public static final int abc_ic_star_black_16dp = 0x7f020023;
  public static final int abc_ic_star_black_36dp = 0x7f020024;
  public static final int abc_ic_star_half_black_16dp = 0x7f020026;
  public static final int abc_ic_star_half_black_36dp = 0x7f020027;
  public static final int abc_item_background_holo_dark = 0x7f02002a;
  public static final int abc_item_background_holo_light = 0x7f02002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f02002c;
  public static final int abc_list_focused_holo = 0x7f02002d;
  public static final int abc_list_longpressed_holo = 0x7f02002e;
  public static final int abc_list_pressed_holo_dark = 0x7f02002f;
  public static final int abc_list_pressed_holo_light = 0x7f020030;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f020031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f020032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f020033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f020034;
  public static final int abc_list_selector_holo_dark = 0x7f020035;
  public static final int abc_list_selector_holo_light = 0x7f020036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020037;
  public static final int abc_popup_background_mtrl_mult = 0x7f020038;
  public static final int abc_ratingbar_indicator_material = 0x7f020039;
  public static final int abc_ratingbar_small_material = 0x7f02003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f02003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f020040;
  public static final int abc_seekbar_thumb_material = 0x7f020041;
  public static final int abc_seekbar_track_material = 0x7f020043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f020044;
  public static final int abc_spinner_textfield_background_material = 0x7f020045;
  public static final int abc_switch_thumb_material = 0x7f020046;
  public static final int abc_switch_track_mtrl_alpha = 0x7f020047;
  public static final int abc_tab_indicator_material = 0x7f020048;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f020049;
  public static final int abc_text_cursor_material = 0x7f02004a;
  /**
   * The index jumps from 0x4a to 0x51. Numbers are looked up by name only, and no member of this
   * class covers the values in between.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f020051;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f020052;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020053;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020054;
  public static final int abc_textfield_search_material = 0x7f020055;
  /**
   * action_bar (0x5a) and action_bar_dark (0x5b) happen to be adjacent. Code should still choose a
   * dark or light variant by naming its constant, since the gaps elsewhere in this table show that
   * no fixed offset links related names.
   */
  public static final int action_bar = 0x7f02005a;
  public static final int action_bar_dark = 0x7f02005b;
  public static final int bg = 0x7f02005e;
  public static final int bg_card = 0x7f02005f;
  public static final int bg_card_normal = 0x7f020060;
  public static final int bg_card_pressed = 0x7f020061;
  /**
   * The index jumps from bg_card_pressed at 0x61 to circle at 0xc7. This is the largest gap in the
   * first half of the table, so neighbouring names can sit far apart numerically.
   */
  public static final int circle = 0x7f0200c7;
  public static final int circle_shape = 0x7f0200c8;
  public static final int drawer_bg = 0x7f0200ec;
  public static final int fab_add = 0x7f0200fe;
  public static final int fab_label_background = 0x7f0200ff;
  public static final int folder_fab = 0x7f020102;
  public static final int gray_circle = 0x7f020108;
  public static final int ic_action_about = 0x7f02010f;
  public static final int ic_action_about_dark = 0x7f020110;
  public static final int ic_action_cancel = 0x7f020111;
  public static final int ic_action_cancel_light = 0x7f020112;
  public static final int ic_action_data_usage = 0x7f020113;
  public static final int ic_action_expand = 0x7f020114;
  public static final int ic_action_new = 0x7f020115;
  public static final int ic_action_not_important = 0x7f020116;
  public static final int ic_action_not_important_light = 0x7f020117;
  public static final int ic_action_overflow = 0x7f020118;
  public static final int ic_action_save = 0x7f020119;
  public static final int ic_action_save_light = 0x7f02011a;
  public static final int ic_action_sd_storage = 0x7f02011b;
  public static final int ic_action_sd_storage_light = 0x7f02011c;
  public static final int ic_action_search = 0x7f02011d;
  public static final int ic_action_time = 0x7f02011e;
  public static final int ic_action_view_as_grid = 0x7f02011f;
  public static final int ic_action_view_as_grid_light = 0x7f020120;
  public static final int ic_arrow_back_white_36dp = 0x7f020121;
  public static final int ic_arrow_back_white_48dp = 0x7f020122;
  public static final int ic_content_copy_white_36dp = 0x7f020126;
  public static final int ic_content_cut_white_36dp = 0x7f020127;
  public static final int ic_content_paste_white_36dp = 0x7f020128;
  public static final int ic_delete_white_36dp = 0x7f020129;
  public static final int ic_dir_shadow = 0x7f02012c;
  public static final int ic_dir_shadow_am = 0x7f02012d;
  public static final int ic_doc_album = 0x7f02012e;
  public static final int ic_doc_apk = 0x7f02012f;
  public static final int ic_doc_apk_grid = 0x7f020130;
  public static final int ic_doc_apk_white = 0x7f020131;
  public static final int ic_doc_audio_am = 0x7f020132;
  public static final int ic_doc_certificate = 0x7f020133;
  public static final int ic_doc_codes = 0x7f020134;
  public static final int ic_doc_compressed = 0x7f020135;
  public static final int ic_doc_compressed_black = 0x7f020136;
  public static final int ic_doc_contact_am = 0x7f020137;
  public static final int ic_doc_doc_am = 0x7f020138;
  public static final int ic_doc_event_am = 0x7f020139;
  public static final int ic_doc_font = 0x7f02013a;
  public static final int ic_doc_generic_am = 0x7f02013b;
  public static final int ic_doc_image = 0x7f02013c;
  public static final int ic_doc_image_dark = 0x7f02013d;
  public static final int ic_doc_image_grid = 0x7f02013e;
  public static final int ic_doc_pdf = 0x7f02013f;
  public static final int ic_doc_presentation = 0x7f020140;
  public static final int ic_doc_spreadsheet_am = 0x7f020141;
  public static final int ic_doc_text_am = 0x7f020142;
  public static final int ic_doc_video_am = 0x7f020143;
  public static final int ic_doc_video_dark = 0x7f020144;
  /**
   * The three ic_drawer constants run 0x145 to 0x147, and the grid entries that follow resume at
   * 0x14e. The values are unique per name but are not laid out by prefix.
   */
  public static final int ic_drawer_l = 0x7f020145;
  public static final int ic_drawer_root = 0x7f020146;
  public static final int ic_drawer_root_white = 0x7f020147;
  public static final int ic_grid_card_background = 0x7f02014e;
  public static final int ic_grid_card_background_dark = 0x7f02014f;
  public static final int ic_grid_card_focused = 0x7f020150;
  public static final int ic_grid_card_pressed = 0x7f020151;
  public static final int ic_grid_folder_new = 0x7f020152;
  public static final int ic_grid_gradient_bg = 0x7f020153;
  /**
   * The index jumps from 0x153 to 0x174 here, and again from 0x17d to 0x1e5 two lines later. A
   * switch statement over these IDs must list each constant it handles rather than assume a range.
   */
  public static final int ic_history_white_48dp = 0x7f020174;
  public static final int ic_home_white_48dp = 0x7f020175;
  public static final int ic_insert_drive_file_white_36dp = 0x7f020176;
  public static final int ic_insert_drive_file_white_48dp = 0x7f020177;
  public static final int ic_more_vert_black_48dp = 0x7f02017d;
  public static final int ic_refresh_white_48dp = 0x7f0201e5;
  public static final int ic_sd_storage_white_56dp = 0x7f0201e6;
  public static final int ic_select_all_black_36dp = 0x7f0201e7;
  public static final int ic_select_all_white_36dp = 0x7f0201e8;
  public static final int ic_settings_bluetooth_black_24dp = 0x7f0201e9;
  public static final int ic_settings_bluetooth_white_36dp = 0x7f0201ea;
  public static final int ic_settings_grey600_48dp = 0x7f0201eb;
  public static final int ic_settings_remote_white_48dp = 0x7f0201ec;
  public static final int ic_settings_white_48dp = 0x7f0201ed;
  public static final int ic_sort_white_48dp = 0x7f0201ee;
  /**
   * The identifier item_backgrund is used exactly as spelled. Java references and any XML that
   * names this drawable must match that spelling character for character, or the reference will
   * not resolve.
   */
  public static final int item_backgrund = 0x7f0201fd;
  public static final int item_doc_grid = 0x7f0201fe;
  public static final int listitem1 = 0x7f020200;
  public static final int md_btn_selected = 0x7f020208;
  public static final int md_btn_selected_dark = 0x7f020209;
  public static final int md_btn_selector = 0x7f02020a;
  public static final int md_btn_selector_dark = 0x7f02020b;
  public static final int md_btn_selector_ripple = 0x7f02020c;
  public static final int md_btn_selector_ripple_dark = 0x7f02020d;
  public static final int md_btn_shape = 0x7f02020e;
  public static final int md_item_selected = 0x7f02020f;
  public static final int md_item_selected_dark = 0x7f020210;
  public static final int md_nav_back = 0x7f020211;
  public static final int md_selector = 0x7f020212;
  public static final int md_selector_dark = 0x7f020213;
  public static final int md_transparent = 0x7f02021a;
  /**
   * notification_template_icon_bg holds 0x7f0202ca, which is larger than ripple at 0x7f02026d on
   * the next line. Members are listed alphabetically, not by value, so sorting or binary search by
   * ID cannot rely on source order.
   */
  public static final int notification_template_icon_bg = 0x7f0202ca;
  /**
   * ripple (0x26d) and root (0x26e) come right after the highest value in the table. Declaration
   * order and numeric order diverge from here on.
   */
  public static final int ripple = 0x7f02026d;
  public static final int root = 0x7f02026e;
  /**
   * The constants saf, sas and the two safr_ripple entries hold 0x271 through 0x274, with 0x26f
   * and 0x270 unassigned in this class. As elsewhere, they are identified only by these names.
   */
  public static final int saf = 0x7f020271;
  public static final int safr_ripple_black = 0x7f020272;
  public static final int safr_ripple_white = 0x7f020273;
  public static final int sas = 0x7f020274;
  /**
   * sd_operate_step is 0x277, and shadow follows at 0x27b, leaving three indices between them with
   * no constant. A value in that gap would not match any member here.
   */
  public static final int sd_operate_step = 0x7f020277;
  public static final int shadow = 0x7f02027b;
  public static final int shadow_dark = 0x7f02027c;
  public static final int spinner_row_dark = 0x7f02027f;
  public static final int spinner_row_light = 0x7f020280;
  /**
   * spinner_triangle is declared last, but its index 0x281 is not the table's maximum; that is
   * notification_template_icon_bg at 0x2ca. Code that needs the highest ID must compare values
   * instead of taking the final member.
   */
  public static final int spinner_triangle = 0x7f020281;
}
