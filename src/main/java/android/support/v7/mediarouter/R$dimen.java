/*
 * Holds named int constants that identify dimension resources for the media router support
 * package, so code can ask the Android resource system for a size by id instead of hard-coding
 * pixels. The class has no methods and no state beyond these constants. Callers read a field, for
 * example R$dimen.mr_dialog_fixed_width_major, and pass it to a resources lookup that returns the
 * measured value. Nothing here needs to be called in any order or initialised first.
 */
package android.support.v7.mediarouter;

/**
 * Declared final with only static fields, so it is never subclassed and there is no reason to
 * create an instance. The dollar sign is a legal identifier character and callers must spell the
 * name exactly as R$dimen. A nested class dimen inside a class R in this same package would
 * compile to the same R$dimen.class file name and clash with this one.
 */
public final class R$dimen
{
  /**
   * Fields are ordered by name, not by value. For example, this first constant is 2131492889,
   * while abc_action_bar_default_height_material two lines below is 2131492868, so adjacent names
   * say nothing about adjacent ids. Being static final ints with literal values, these are
   * compile-time constants that javac copies into any class that reads them, so a changed value
   * only reaches callers that are recompiled.
   */
  public static final int abc_action_bar_content_inset_material = 2131492889;
  public static final int abc_action_bar_content_inset_with_nav = 2131492890;
  public static final int abc_action_bar_default_height_material = 2131492868;
  public static final int abc_action_bar_default_padding_end_material = 2131492891;
  public static final int abc_action_bar_default_padding_start_material = 2131492892;
  public static final int abc_action_bar_elevation_material = 2131492909;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131492910;
  public static final int abc_action_bar_overflow_padding_end_material = 2131492911;
  public static final int abc_action_bar_overflow_padding_start_material = 2131492912;
  public static final int abc_action_bar_progress_bar_size = 2131492869;
  public static final int abc_action_bar_stacked_max_height = 2131492913;
  public static final int abc_action_bar_stacked_tab_max_width = 2131492914;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131492915;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131492916;
  public static final int abc_action_button_min_height_material = 2131492917;
  public static final int abc_action_button_min_width_material = 2131492918;
  public static final int abc_action_button_min_width_overflow_material = 2131492919;
  /**
   * This is the smallest value in the class, 2131492864, yet it sits partway down the list, which
   * again shows that declaration order and id order are unrelated.
   */
  public static final int abc_alert_dialog_button_bar_height = 2131492864;
  public static final int abc_button_inset_horizontal_material = 2131492920;
  public static final int abc_button_inset_vertical_material = 2131492921;
  public static final int abc_button_padding_horizontal_material = 2131492922;
  public static final int abc_button_padding_vertical_material = 2131492923;
  public static final int abc_cascading_menus_min_smallest_width = 2131492924;
  public static final int abc_config_prefDialogWidth = 2131492881;
  public static final int abc_control_corner_material = 2131492925;
  public static final int abc_control_inset_material = 2131492926;
  public static final int abc_control_padding_material = 2131492927;
  public static final int abc_dialog_fixed_height_major = 2131492882;
  public static final int abc_dialog_fixed_height_minor = 2131492883;
  public static final int abc_dialog_fixed_width_major = 2131492884;
  public static final int abc_dialog_fixed_width_minor = 2131492885;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131492928;
  public static final int abc_dialog_list_padding_top_no_title = 2131492929;
  public static final int abc_dialog_min_width_major = 2131492886;
  public static final int abc_dialog_min_width_minor = 2131492887;
  public static final int abc_dialog_padding_material = 2131492930;
  public static final int abc_dialog_padding_top_material = 2131492931;
  public static final int abc_dialog_title_divider_material = 2131492932;
  /**
   * The int is only an id to be resolved through resources; it is not the alpha or size itself.
   * Code that used this number directly as an opacity or pixel count would get a meaningless huge
   * value.
   */
  public static final int abc_disabled_alpha_material_dark = 2131492933;
  public static final int abc_disabled_alpha_material_light = 2131492934;
  public static final int abc_dropdownitem_icon_width = 2131492935;
  public static final int abc_dropdownitem_text_padding_left = 2131492936;
  public static final int abc_dropdownitem_text_padding_right = 2131492937;
  public static final int abc_edit_text_inset_bottom_material = 2131492938;
  public static final int abc_edit_text_inset_horizontal_material = 2131492939;
  public static final int abc_edit_text_inset_top_material = 2131492940;
  public static final int abc_floating_window_z = 2131492941;
  public static final int abc_list_item_padding_horizontal_material = 2131492942;
  public static final int abc_panel_menu_list_width = 2131492943;
  public static final int abc_progress_bar_height_material = 2131492944;
  public static final int abc_search_view_preferred_height = 2131492945;
  public static final int abc_search_view_preferred_width = 2131492946;
  public static final int abc_seekbar_track_background_height_material = 2131492947;
  public static final int abc_seekbar_track_progress_height_material = 2131492948;
  public static final int abc_select_dialog_padding_start_material = 2131492949;
  public static final int abc_switch_padding = 2131492905;
  public static final int abc_text_size_body_1_material = 2131492950;
  public static final int abc_text_size_body_2_material = 2131492951;
  public static final int abc_text_size_button_material = 2131492952;
  public static final int abc_text_size_caption_material = 2131492953;
  public static final int abc_text_size_display_1_material = 2131492954;
  public static final int abc_text_size_display_2_material = 2131492955;
  public static final int abc_text_size_display_3_material = 2131492956;
  public static final int abc_text_size_display_4_material = 2131492957;
  public static final int abc_text_size_headline_material = 2131492958;
  public static final int abc_text_size_large_material = 2131492959;
  public static final int abc_text_size_medium_material = 2131492960;
  public static final int abc_text_size_menu_header_material = 2131492961;
  public static final int abc_text_size_menu_material = 2131492962;
  public static final int abc_text_size_small_material = 2131492963;
  public static final int abc_text_size_subhead_material = 2131492964;
  public static final int abc_text_size_subtitle_material_toolbar = 2131492870;
  public static final int abc_text_size_title_material = 2131492965;
  public static final int abc_text_size_title_material_toolbar = 2131492871;
  /**
   * These unprefixed alpha constants are distinct from the abc_ prefixed ones above. For example,
   * disabled_alpha_material_dark is 2131493027 while abc_disabled_alpha_material_dark is
   * 2131492933, so the two names cannot be swapped without changing which resource is looked up.
   */
  public static final int disabled_alpha_material_dark = 2131493027;
  public static final int disabled_alpha_material_light = 2131493028;
  public static final int highlight_alpha_material_colored = 2131493035;
  public static final int highlight_alpha_material_dark = 2131493036;
  public static final int highlight_alpha_material_light = 2131493037;
  public static final int hint_alpha_material_dark = 2131493038;
  public static final int hint_alpha_material_light = 2131493039;
  public static final int hint_pressed_alpha_material_dark = 2131493040;
  public static final int hint_pressed_alpha_material_light = 2131493041;
  /**
   * The mr_ constants are the sizes named for the media router controller and dialog. Their ids
   * are not contiguous: the padding_top entry is 2131493089, far from its neighbours at 2131492878
   * through 2131492880.
   */
  public static final int mr_controller_volume_group_list_item_height = 2131492878;
  public static final int mr_controller_volume_group_list_item_icon_size = 2131492879;
  public static final int mr_controller_volume_group_list_max_height = 2131492880;
  public static final int mr_controller_volume_group_list_padding_top = 2131493089;
  public static final int mr_dialog_fixed_width_major = 2131492901;
  public static final int mr_dialog_fixed_width_minor = 2131492902;
  /**
   * The notification_ constants are interleaved in value with the rest, for example 2131492906
   * here next to 2131493090 just above. Any range check that assumes one block per name prefix
   * would therefore be wrong.
   */
  public static final int notification_action_icon_size = 2131493090;
  public static final int notification_action_text_size = 2131493091;
  public static final int notification_big_circle_margin = 2131493092;
  public static final int notification_content_margin_start = 2131492906;
  public static final int notification_large_icon_height = 2131493093;
  public static final int notification_large_icon_width = 2131493094;
  public static final int notification_main_column_padding_top = 2131492907;
  public static final int notification_media_narrow_margin = 2131492908;
  public static final int notification_right_icon_size = 2131493095;
  public static final int notification_right_side_padding_top = 2131492904;
  public static final int notification_small_icon_background_padding = 2131493096;
  public static final int notification_small_icon_size_as_large = 2131493097;
  public static final int notification_subtext_size = 2131493098;
  public static final int notification_top_pad = 2131493099;
  public static final int notification_top_pad_large_text = 2131493100;
}
