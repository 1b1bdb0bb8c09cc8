/*
 * Maps drawable resource names to int identifiers so that code can name an image or drawable by a
 * constant rather than by a raw number. Every member is a public static final int, and the class
 * holds no methods except an empty constructor and no mutable state. Fields are listed in
 * alphabetical order of name, and the values mostly rise with that order, with gaps and one pair
 * out of sequence. No two fields in the class share a value, so each name resolves to a distinct
 * identifier.
 */
package com.adcolony.adcolonysdk;

/**
 * Declared final so it cannot be subclassed; it serves only as a namespace for the constants
 * below, and code reads them as R$drawable.name without ever needing an instance.
 */
public final class R$drawable {
    /**
     * The hex literal 0x7f020001 equals 2130837505 in decimal, exactly one below the next field's
     * 2130837506, so the run continues unbroken even though the notation changes from here on.
     * Each field is a constant variable under the Java language rules, so the compiler copies its
     * value into every class that reads it; editing a value here has no effect on classes already
     * compiled against the old one until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020001;
    public static final int abc_action_bar_item_background_material = 2130837506;
    public static final int abc_btn_borderless_material = 2130837507;
    public static final int abc_btn_check_material = 2130837508;
    /**
     * These paired names ending in _000 and _015 take adjacent values, 2130837509 and 2130837510,
     * matching their alphabetical neighbours; nothing in the class links the two beyond their
     * names and that adjacency.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
    public static final int abc_btn_colored_material = 2130837511;
    public static final int abc_btn_default_mtrl_shape = 2130837512;
    public static final int abc_btn_radio_material = 2130837513;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837516;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837517;
    public static final int abc_cab_background_internal_bg = 2130837518;
    public static final int abc_cab_background_top_material = 2130837519;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837520;
    public static final int abc_control_background_material = 2130837521;
    public static final int abc_dialog_material_background = 2130837522;
    public static final int abc_edit_text_material = 2130837523;
    /**
     * The value 2130837524 is skipped between the previous field and this one, and 2130837526 and
     * 2130837528 are skipped just after, so not every number inside the covered range belongs to a
     * field here; code must not step through the range by adding one to an identifier.
     */
    public static final int abc_ic_ab_back_material = 2130837525;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2130837527;
    public static final int abc_ic_clear_material = 2130837529;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_go_search_api_material = 2130837531;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837532;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_overflow_material = 2130837534;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837535;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837536;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837537;
    public static final int abc_ic_search_api_material = 2130837538;
    public static final int abc_ic_star_black_16dp = 2130837539;
    public static final int abc_ic_star_black_36dp = 2130837540;
    public static final int abc_ic_star_black_48dp = 2130837541;
    public static final int abc_ic_star_half_black_16dp = 2130837542;
    public static final int abc_ic_star_half_black_36dp = 2130837543;
    public static final int abc_ic_star_half_black_48dp = 2130837544;
    /**
     * The three star sizes and their half-star forms run 2130837539 through 2130837544 in name
     * order, so the 16dp, 36dp and 48dp variants of each shape sit next to one another.
     */
    public static final int abc_ic_voice_search_api_material = 2130837545;
    public static final int abc_item_background_holo_dark = 2130837546;
    public static final int abc_item_background_holo_light = 2130837547;
    public static final int abc_list_divider_mtrl_alpha = 2130837548;
    public static final int abc_list_focused_holo = 2130837549;
    public static final int abc_list_longpressed_holo = 2130837550;
    public static final int abc_list_pressed_holo_dark = 2130837551;
    public static final int abc_list_pressed_holo_light = 2130837552;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837553;
    public static final int abc_list_selector_background_transition_holo_light = 2130837554;
    public static final int abc_list_selector_disabled_holo_dark = 2130837555;
    public static final int abc_list_selector_disabled_holo_light = 2130837556;
    public static final int abc_list_selector_holo_dark = 2130837557;
    public static final int abc_list_selector_holo_light = 2130837558;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837559;
    public static final int abc_popup_background_mtrl_mult = 2130837560;
    public static final int abc_ratingbar_indicator_material = 2130837561;
    public static final int abc_ratingbar_material = 2130837562;
    public static final int abc_ratingbar_small_material = 2130837563;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837564;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837565;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837566;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837567;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837568;
    public static final int abc_seekbar_thumb_material = 2130837569;
    public static final int abc_seekbar_tick_mark_material = 2130837570;
    public static final int abc_seekbar_track_material = 2130837571;
    public static final int abc_spinner_mtrl_am_alpha = 2130837572;
    public static final int abc_spinner_textfield_background_material = 2130837573;
    public static final int abc_switch_thumb_material = 2130837574;
    public static final int abc_switch_track_mtrl_alpha = 2130837575;
    public static final int abc_tab_indicator_material = 2130837576;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837577;
    public static final int abc_text_cursor_material = 2130837578;
    public static final int abc_text_select_handle_left_mtrl_dark = 2130837579;
    public static final int abc_text_select_handle_left_mtrl_light = 2130837580;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2130837581;
    public static final int abc_text_select_handle_middle_mtrl_light = 2130837582;
    public static final int abc_text_select_handle_right_mtrl_dark = 2130837583;
    public static final int abc_text_select_handle_right_mtrl_light = 2130837584;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837585;
    public static final int abc_textfield_default_mtrl_alpha = 2130837586;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837587;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837588;
    public static final int abc_textfield_search_material = 2130837589;
    /**
     * Last field of the abc_ run, which spans 2130837505 through 2130837590 with only the three
     * gaps noted above.
     */
    public static final int abc_vector_test = 2130837590;
    /**
     * The value jumps from 2130837590 to 2130837648 here, a gap of 57 numbers with no field, and
     * the cast_ run then continues without gaps up to 2130837701.
     */
    public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2130837648;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2130837649;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2130837650;
    public static final int cast_abc_scrubber_primary_mtrl_alpha = 2130837651;
    public static final int cast_album_art_placeholder = 2130837652;
    public static final int cast_album_art_placeholder_large = 2130837653;
    public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2130837654;
    public static final int cast_expanded_controller_bg_gradient_light = 2130837655;
    public static final int cast_expanded_controller_seekbar_thumb = 2130837656;
    public static final int cast_expanded_controller_seekbar_track = 2130837657;
    public static final int cast_ic_expanded_controller_closed_caption = 2130837658;
    public static final int cast_ic_expanded_controller_forward30 = 2130837659;
    public static final int cast_ic_expanded_controller_mute = 2130837660;
    public static final int cast_ic_expanded_controller_pause = 2130837661;
    public static final int cast_ic_expanded_controller_play = 2130837662;
    public static final int cast_ic_expanded_controller_rewind30 = 2130837663;
    public static final int cast_ic_expanded_controller_skip_next = 2130837664;
    public static final int cast_ic_expanded_controller_skip_previous = 2130837665;
    public static final int cast_ic_expanded_controller_stop = 2130837666;
    public static final int cast_ic_mini_controller_closed_caption = 2130837667;
    public static final int cast_ic_mini_controller_forward30 = 2130837668;
    public static final int cast_ic_mini_controller_mute = 2130837669;
    public static final int cast_ic_mini_controller_pause = 2130837670;
    public static final int cast_ic_mini_controller_pause_large = 2130837671;
    public static final int cast_ic_mini_controller_play = 2130837672;
    public static final int cast_ic_mini_controller_play_large = 2130837673;
    public static final int cast_ic_mini_controller_rewind30 = 2130837674;
    public static final int cast_ic_mini_controller_skip_next = 2130837675;
    public static final int cast_ic_mini_controller_skip_prev = 2130837676;
    public static final int cast_ic_mini_controller_stop = 2130837677;
    public static final int cast_ic_mini_controller_stop_large = 2130837678;
    /**
     * The three numbered notification names take consecutive values 2130837679, 2130837680 and
     * 2130837681, in the same order as their suffixes 0, 1 and 2.
     */
    public static final int cast_ic_notification_0 = 2130837679;
    public static final int cast_ic_notification_1 = 2130837680;
    public static final int cast_ic_notification_2 = 2130837681;
    public static final int cast_ic_notification_connecting = 2130837682;
    public static final int cast_ic_notification_disconnect = 2130837683;
    public static final int cast_ic_notification_forward = 2130837684;
    public static final int cast_ic_notification_forward10 = 2130837685;
    public static final int cast_ic_notification_forward30 = 2130837686;
    public static final int cast_ic_notification_on = 2130837687;
    public static final int cast_ic_notification_pause = 2130837688;
    public static final int cast_ic_notification_play = 2130837689;
    public static final int cast_ic_notification_rewind = 2130837690;
    public static final int cast_ic_notification_rewind10 = 2130837691;
    public static final int cast_ic_notification_rewind30 = 2130837692;
    public static final int cast_ic_notification_skip_next = 2130837693;
    public static final int cast_ic_notification_skip_prev = 2130837694;
    public static final int cast_ic_notification_small_icon = 2130837695;
    public static final int cast_ic_notification_stop_live_stream = 2130837696;
    public static final int cast_ic_stop_circle_filled_grey600 = 2130837697;
    public static final int cast_ic_stop_circle_filled_white = 2130837698;
    public static final int cast_mini_controller_gradient_light = 2130837699;
    public static final int cast_mini_controller_progress_drawable = 2130837700;
    public static final int cast_skip_ad_label_border = 2130837701;
    /**
     * Another gap: the previous field ends at 2130837701 and this one starts at 2130837715,
     * leaving thirteen values unused here. The common_ run that follows is contiguous up to
     * 2130837733.
     */
    public static final int common_full_open_on_phone = 2130837715;
    /**
     * For each sign-in button style, the base, focused, normal and normal_background names follow
     * one another in alphabetical order with consecutive values.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837716;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837717;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837718;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2130837719;
    public static final int common_google_signin_btn_icon_disabled = 2130837720;
    public static final int common_google_signin_btn_icon_light = 2130837721;
    public static final int common_google_signin_btn_icon_light_focused = 2130837722;
    public static final int common_google_signin_btn_icon_light_normal = 2130837723;
    public static final int common_google_signin_btn_icon_light_normal_background = 2130837724;
    public static final int common_google_signin_btn_text_dark = 2130837725;
    public static final int common_google_signin_btn_text_dark_focused = 2130837726;
    public static final int common_google_signin_btn_text_dark_normal = 2130837727;
    public static final int common_google_signin_btn_text_dark_normal_background = 2130837728;
    public static final int common_google_signin_btn_text_disabled = 2130837729;
    public static final int common_google_signin_btn_text_light = 2130837730;
    public static final int common_google_signin_btn_text_light_focused = 2130837731;
    public static final int common_google_signin_btn_text_light_normal = 2130837732;
    public static final int common_google_signin_btn_text_light_normal_background = 2130837733;
    /**
     * Two fields at 2130837765 and 2130837766, after a gap of 31 values from 2130837733.
     */
    public static final int googleg_disabled_color_18 = 2130837765;
    public static final int googleg_standard_color_18 = 2130837766;
    /**
     * The four plusone names occupy 2130837985 through 2130837988, well above the previous field,
     * so consecutive fields can differ by hundreds.
     */
    public static final int ic_plusone_medium_off_client = 2130837985;
    public static final int ic_plusone_small_off_client = 2130837986;
    public static final int ic_plusone_standard_off_client = 2130837987;
    public static final int ic_plusone_tall_off_client = 2130837988;
    /**
     * The notification fields from here to notification_icon_background run contiguously from
     * 2130838063 to 2130838070.
     */
    public static final int notification_action_background = 2130838063;
    public static final int notification_bg = 2130838064;
    public static final int notification_bg_low = 2130838065;
    public static final int notification_bg_low_normal = 2130838066;
    public static final int notification_bg_low_pressed = 2130838067;
    public static final int notification_bg_normal = 2130838068;
    public static final int notification_bg_normal_pressed = 2130838069;
    public static final int notification_icon_background = 2130838070;
    /**
     * These two fields, 2130838218 and 2130838219, break the rising order: they are larger than
     * every other field in the class, and the field after them drops back to 2130838071. Field
     * order follows names, not values, so a lookup that assumes sorted values, such as a binary
     * search, or one that subtracts neighbouring identifiers, would give wrong answers here.
     */
    public static final int notification_template_icon_bg = 2130838218;
    public static final int notification_template_icon_low_bg = 2130838219;
    /**
     * Resumes the earlier sequence right after 2130838070, the value of
     * notification_icon_background, so the two template fields above sit outside the main
     * numbering while appearing between these names.
     */
    public static final int notification_tile_bg = 2130838071;
    public static final int notify_panel_notification_icon_bg = 2130838072;
    /**
     * Skips 2130838073 through 2130838076 after the previous field's 2130838072; the places_ and
     * powered_by_google_ fields then take 2130838077 through 2130838080 with no gap.
     */
    public static final int places_ic_clear = 2130838077;
    public static final int places_ic_search = 2130838078;
    public static final int powered_by_google_dark = 2130838079;
    public static final int powered_by_google_light = 2130838080;
    /**
     * The quantum_ run spans 2130838081 through 2130838121 with no gaps, 41 fields in all:
     * 2130838121 minus 2130838081 is 40, plus one for the first field.
     */
    public static final int quantum_ic_art_track_grey600_48 = 2130838081;
    public static final int quantum_ic_bigtop_updates_white_24 = 2130838082;
    public static final int quantum_ic_cast_connected_white_24 = 2130838083;
    public static final int quantum_ic_cast_white_36 = 2130838084;
    public static final int quantum_ic_clear_white_24 = 2130838085;
    public static final int quantum_ic_closed_caption_grey600_36 = 2130838086;
    public static final int quantum_ic_closed_caption_white_36 = 2130838087;
    public static final int quantum_ic_forward_10_white_24 = 2130838088;
    public static final int quantum_ic_forward_30_grey600_36 = 2130838089;
    public static final int quantum_ic_forward_30_white_24 = 2130838090;
    public static final int quantum_ic_forward_30_white_36 = 2130838091;
    public static final int quantum_ic_keyboard_arrow_down_white_36 = 2130838092;
    /**
     * Names that differ only in colour or size suffix, such as the grey600_36 and white_36 forms
     * here, are separate fields with separate values; code choosing a variant must pick the
     * matching field, since no value can be computed from another.
     */
    public static final int quantum_ic_pause_circle_filled_grey600_36 = 2130838093;
    public static final int quantum_ic_pause_circle_filled_white_36 = 2130838094;
    public static final int quantum_ic_pause_grey600_36 = 2130838095;
    public static final int quantum_ic_pause_grey600_48 = 2130838096;
    public static final int quantum_ic_pause_white_24 = 2130838097;
    public static final int quantum_ic_play_arrow_grey600_36 = 2130838098;
    public static final int quantum_ic_play_arrow_grey600_48 = 2130838099;
    public static final int quantum_ic_play_arrow_white_24 = 2130838100;
    public static final int quantum_ic_play_circle_filled_grey600_36 = 2130838101;
    public static final int quantum_ic_play_circle_filled_white_36 = 2130838102;
    public static final int quantum_ic_refresh_white_24 = 2130838103;
    public static final int quantum_ic_replay_10_white_24 = 2130838104;
    public static final int quantum_ic_replay_30_grey600_36 = 2130838105;
    public static final int quantum_ic_replay_30_white_24 = 2130838106;
    public static final int quantum_ic_replay_30_white_36 = 2130838107;
    public static final int quantum_ic_replay_white_24 = 2130838108;
    public static final int quantum_ic_skip_next_grey600_36 = 2130838109;
    public static final int quantum_ic_skip_next_white_24 = 2130838110;
    public static final int quantum_ic_skip_next_white_36 = 2130838111;
    public static final int quantum_ic_skip_previous_grey600_36 = 2130838112;
    public static final int quantum_ic_skip_previous_white_24 = 2130838113;
    public static final int quantum_ic_skip_previous_white_36 = 2130838114;
    public static final int quantum_ic_stop_grey600_36 = 2130838115;
    public static final int quantum_ic_stop_grey600_48 = 2130838116;
    public static final int quantum_ic_stop_white_24 = 2130838117;
    public static final int quantum_ic_volume_off_grey600_36 = 2130838118;
    public static final int quantum_ic_volume_off_white_36 = 2130838119;
    public static final int quantum_ic_volume_up_grey600_36 = 2130838120;
    /**
     * Last and highest value in the quantum_ run, yet still below the two template fields placed
     * earlier, so it is not the largest identifier in the class.
     */
    public static final int quantum_ic_volume_up_white_36 = 2130838121;

    /**
     * Empty public no-argument constructor. Every field is static, so an instance carries no data
     * of its own, and reading a field needs no instance.
     */
    public R$drawable() {
    }
}
