/*
 * Holds a fixed table of 233 named int constants, each a distinct value that other code reads by
 * name instead of writing the number itself. Every value lies between 0x7F080006 and 0x7F08014A,
 * so all of them share the upper sixteen bits 0x7F08 and differ only in the low sixteen. The
 * fields appear in ASCII order of their names, and the values rise strictly down that list, which
 * keeps every value unique. There is no state, no method and no required call order: reading a
 * field is the whole interface.
 */
package cn.daldavel.business;

/**
 * The class is final and declares no constructor, so it cannot be subclassed, but Java still
 * supplies a public no-argument constructor; an instance would carry nothing, since every field is
 * static. Each field is a public static final int set from a constant expression, which makes it a
 * compile-time constant: Java inlines the number into every class that reads it, so a changed
 * value here reaches those classes only when they are rebuilt as well. Such constants can also
 * serve as switch case labels.
 */
public final class R$drawable {
    /**
     * Lowest value in the table. Worked number: 0x7F080006 is 0x7F080000 plus 6, that is
     * 2,131,230,720 + 6 = 2,131,230,726 in decimal. The top byte 0x7F is below 0x80, so the sign
     * bit is clear, and this value and each one after it is a positive int that compares as
     * expected with < and >.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080006;
    public static final int abc_action_bar_item_background_material = 0x7F080007;
    public static final int abc_btn_borderless_material = 0x7F080008;
    public static final int abc_btn_check_material = 0x7F080009;
    /**
     * This name and the next differ only in their trailing digits, 000 against 015. Digit
     * characters sort in numeric order, so 000 comes first and takes 0x7F08000A, one below the
     * 0x7F08000B of the next line.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08000A;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08000B;
    public static final int abc_btn_colored_material = 0x7F08000C;
    public static final int abc_btn_default_mtrl_shape = 0x7F08000D;
    public static final int abc_btn_radio_material = 0x7F08000E;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F08000F;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080010;
    /**
     * Names are compared character by character, not as numbers. Here 00001 and 00012 first differ
     * at their fifth character, '0' against '1', so this name sorts first and holds 0x7F080011
     * while the next holds 0x7F080012.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080012;
    public static final int abc_cab_background_internal_bg = 0x7F080013;
    public static final int abc_cab_background_top_material = 0x7F080014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080015;
    public static final int abc_control_background_material = 0x7F080016;
    public static final int abc_dialog_material_background = 0x7F080017;
    public static final int abc_edit_text_material = 0x7F080018;
    public static final int abc_ic_ab_back_material = 0x7F080019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08001A;
    public static final int abc_ic_clear_material = 0x7F08001B;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08001C;
    public static final int abc_ic_go_search_api_material = 0x7F08001D;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08001E;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F08001F;
    public static final int abc_ic_menu_overflow_material = 0x7F080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080023;
    public static final int abc_ic_search_api_material = 0x7F080024;
    public static final int abc_ic_star_black_16dp = 0x7F080025;
    public static final int abc_ic_star_black_36dp = 0x7F080026;
    public static final int abc_ic_star_black_48dp = 0x7F080027;
    public static final int abc_ic_star_half_black_16dp = 0x7F080028;
    public static final int abc_ic_star_half_black_36dp = 0x7F080029;
    public static final int abc_ic_star_half_black_48dp = 0x7F08002A;
    public static final int abc_ic_voice_search_api_material = 0x7F08002B;
    public static final int abc_item_background_holo_dark = 0x7F08002C;
    public static final int abc_item_background_holo_light = 0x7F08002D;
    public static final int abc_list_divider_material = 0x7F08002E;
    public static final int abc_list_divider_mtrl_alpha = 0x7F08002F;
    public static final int abc_list_focused_holo = 0x7F080030;
    public static final int abc_list_longpressed_holo = 0x7F080031;
    public static final int abc_list_pressed_holo_dark = 0x7F080032;
    public static final int abc_list_pressed_holo_light = 0x7F080033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080036;
    public static final int abc_list_selector_disabled_holo_light = 0x7F080037;
    public static final int abc_list_selector_holo_dark = 0x7F080038;
    public static final int abc_list_selector_holo_light = 0x7F080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08003A;
    public static final int abc_popup_background_mtrl_mult = 0x7F08003B;
    public static final int abc_ratingbar_indicator_material = 0x7F08003C;
    public static final int abc_ratingbar_material = 0x7F08003D;
    public static final int abc_ratingbar_small_material = 0x7F08003E;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F08003F;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F080043;
    public static final int abc_seekbar_thumb_material = 0x7F080044;
    public static final int abc_seekbar_tick_mark_material = 0x7F080045;
    public static final int abc_seekbar_track_material = 0x7F080046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F080047;
    public static final int abc_spinner_textfield_background_material = 0x7F080048;
    public static final int abc_switch_thumb_material = 0x7F080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7F08004A;
    public static final int abc_tab_indicator_material = 0x7F08004B;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F08004C;
    public static final int abc_text_cursor_material = 0x7F08004D;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F08004E;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F08004F;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F080050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F080051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F080052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F080053;
    /**
     * Every abc_textfield name sorts after all abc_text_ names. At the ninth character '_' (0x5F)
     * is below 'f' (0x66), so this value, 0x7F080054, directly follows the 0x7F080053 of
     * abc_text_select_handle_right_mtrl_light.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080057;
    public static final int abc_textfield_search_material = 0x7F080058;
    public static final int abc_vector_test = 0x7F080059;
    /**
     * The move from abc_ names to avd_ names is decided at the second character, where 'b' sorts
     * before 'v'. That is why abc_vector_test ends at 0x7F080059 and this entry continues at
     * 0x7F08005A.
     */
    public static final int avd_hide_password = 0x7F08005A;
    public static final int avd_show_password = 0x7F08005B;
    public static final int background_btn_disable = 0x7F08005D;
    public static final int background_btn_red_disable = 0x7F08005E;
    public static final int background_circle_red = 0x7F080060;
    public static final int background_error_layout_refresh = 0x7F080063;
    public static final int background_gradient_bottom = 0x7F080066;
    public static final int background_gradient_top = 0x7F080067;
    public static final int background_pressed_circle_white_gray = 0x7F08006B;
    public static final int background_pressed_white_gray = 0x7F08006C;
    public static final int background_second_level_first = 0x7F08006E;
    public static final int background_selector_btn_float = 0x7F080072;
    public static final int background_selector_company_type = 0x7F080074;
    public static final int background_selector_filter_button = 0x7F080076;
    public static final int background_selector_normal_button_circle = 0x7F080079;
    public static final int background_selector_point = 0x7F08007A;
    public static final int background_solid_tab_indicator_white = 0x7F08007B;
    public static final int background_solid_white = 0x7F08007C;
    /**
     * A name that is a whole prefix of another sorts first. So background_white holds 0x7F08007E
     * and the longer background_white_eee on the next line holds 0x7F08007F.
     */
    public static final int background_white = 0x7F08007E;
    public static final int background_white_eee = 0x7F08007F;
    public static final int bg_infowindow = 0x7F080086;
    public static final int bg_marketing = 0x7F080089;
    public static final int bg_shadow_item = 0x7F08008F;
    public static final int btn_collection_blue_selector = 0x7F080091;
    public static final int btn_collection_white_selector = 0x7F080092;
    public static final int btn_menu_selector = 0x7F080093;
    public static final int circle_rectangle_blue_full = 0x7F080094;
    public static final int circle_rectangle_white_big = 0x7F080097;
    public static final int default_scroll_handle_bottom = 0x7F080098;
    public static final int default_scroll_handle_left = 0x7F080099;
    public static final int default_scroll_handle_right = 0x7F08009A;
    public static final int default_scroll_handle_top = 0x7F08009B;
    public static final int design_bottom_navigation_item_background = 0x7F08009C;
    public static final int design_fab_background = 0x7F08009D;
    public static final int design_ic_visibility = 0x7F08009E;
    public static final int design_ic_visibility_off = 0x7F08009F;
    public static final int design_password_eye = 0x7F0800A0;
    public static final int design_snackbar_background = 0x7F0800A1;
    public static final int drawable_abnormal_add = 0x7F0800A2;
    public static final int ic_arrow_down_black = 0x7F0800A7;
    public static final int ic_arrow_down_gray_small = 0x7F0800A8;
    public static final int ic_arrow_top = 0x7F0800A9;
    public static final int ic_arrow_up_gray_small = 0x7F0800AA;
    public static final int ic_blue_oval = 0x7F0800AC;
    public static final int ic_blue_point_6dp = 0x7F0800AD;
    public static final int ic_circle_close_15dp_big = 0x7F0800AE;
    public static final int ic_filter_arrow_down = 0x7F0800AF;
    public static final int ic_filter_arrow_up_blue = 0x7F0800B0;
    public static final int ic_filter_selected_14dp = 0x7F0800B2;
    public static final int ic_font_label = 0x7F0800B3;
    public static final int ic_font_label_blue = 0x7F0800B4;
    public static final int ic_font_label_green = 0x7F0800B5;
    public static final int ic_font_label_green_lighter = 0x7F0800B6;
    public static final int ic_font_label_hint = 0x7F0800B7;
    public static final int ic_font_label_orange = 0x7F0800B8;
    public static final int ic_font_label_purple = 0x7F0800B9;
    public static final int ic_font_label_red = 0x7F0800BA;
    public static final int ic_mtrl_chip_checked_black = 0x7F0800BC;
    public static final int ic_mtrl_chip_checked_circle = 0x7F0800BD;
    public static final int ic_mtrl_chip_close_circle = 0x7F0800BE;
    public static final int ic_multi_selected_14dp = 0x7F0800BF;
    /**
     * All ic_ names sort before icon_ names, because at the third character '_' (0x5F) is below
     * 'o' (0x6F). That is why this entry's 0x7F0800C3 lies above every ic_ value, the last being
     * 0x7F0800BF.
     */
    public static final int icon_line = 0x7F0800C3;
    public static final int icon_solid_blue = 0x7F0800C6;
    public static final int icon_solid_green = 0x7F0800C7;
    public static final int icon_solid_green_lighter = 0x7F0800C8;
    public static final int icon_solid_hint = 0x7F0800C9;
    public static final int icon_solid_orange = 0x7F0800CA;
    public static final int icon_solid_purple = 0x7F0800CB;
    public static final int icon_solid_red = 0x7F0800CC;
    public static final int jpush_ic_richpush_actionbar_back = 0x7F0800CD;
    public static final int jpush_ic_richpush_actionbar_divider = 0x7F0800CE;
    public static final int jpush_richpush_btn_selector = 0x7F0800CF;
    public static final int jpush_richpush_progressbar = 0x7F0800D0;
    public static final int label_info_type = 0x7F0800D3;
    public static final int line_gray_bottom_top = 0x7F0800D5;
    public static final int line_white_bottom = 0x7F0800D6;
    /**
     * After the shared prefix line_white_bottom_, the digit '1' (0x31) sorts before the letter
     * 'l'. So this name, 0x7F0800D7, sits between line_white_bottom (0x7F0800D6) and
     * line_white_bottom_left (0x7F0800D8).
     */
    public static final int line_white_bottom_10dp = 0x7F0800D7;
    public static final int line_white_bottom_left = 0x7F0800D8;
    public static final int line_white_bottom_left_right = 0x7F0800D9;
    public static final int line_white_bottom_right = 0x7F0800DA;
    public static final int line_white_bottom_tab_indicator = 0x7F0800DB;
    public static final int line_white_left = 0x7F0800DC;
    public static final int line_white_top = 0x7F0800DD;
    public static final int line_white_top_left = 0x7F0800DE;
    public static final int line_white_top_left_right = 0x7F0800DF;
    public static final int line_white_top_tiny = 0x7F0800E0;
    public static final int mtrl_snackbar_background = 0x7F0800E1;
    public static final int mtrl_tabs_default_indicator = 0x7F0800E2;
    public static final int navigation_empty_icon = 0x7F0800E3;
    public static final int notification_action_background = 0x7F0800E4;
    public static final int notification_bg = 0x7F0800E5;
    public static final int notification_bg_low = 0x7F0800E6;
    public static final int notification_bg_low_normal = 0x7F0800E7;
    public static final int notification_bg_low_pressed = 0x7F0800E8;
    public static final int notification_bg_normal = 0x7F0800E9;
    public static final int notification_bg_normal_pressed = 0x7F0800EA;
    public static final int notification_icon_background = 0x7F0800EB;
    public static final int notification_template_icon_bg = 0x7F0800EC;
    public static final int notification_template_icon_low_bg = 0x7F0800ED;
    public static final int notification_tile_bg = 0x7F0800EE;
    public static final int notify_panel_notification_icon_bg = 0x7F0800EF;
    /**
     * The names progressbar_h1 and progressbar_h_shape1 first differ at their fourteenth
     * character, '1' (0x31) against '_' (0x5F). The digit sorts lower, so this entry holds
     * 0x7F0800F1 and the next 0x7F0800F2.
     */
    public static final int progressbar_h1 = 0x7F0800F1;
    public static final int progressbar_h_shape1 = 0x7F0800F2;
    public static final int round_rectangle_black = 0x7F0800F3;
    public static final int round_rectangle_blue_selector = 0x7F0800F4;
    public static final int round_rectangle_red_selector = 0x7F0800F6;
    public static final int round_rectangle_top_white = 0x7F0800FA;
    public static final int round_solid_blue = 0x7F0800FB;
    public static final int round_solid_blue_10 = 0x7F0800FC;
    public static final int round_solid_f6 = 0x7F0800FD;
    public static final int round_solid_gray = 0x7F0800FE;
    /**
     * The value after this one, 0x7F080100, follows 0x7F0800FF, so the low sixteen bits carry from
     * 0x00FF to 0x0100 while the upper 0x7F08 stays the same. Taking only the lowest byte would
     * turn 0xFF into 0x00 and invert the order, so these values keep their order only when
     * compared as whole ints.
     */
    public static final int round_solid_green = 0x7F0800FF;
    public static final int round_solid_orange = 0x7F080100;
    public static final int round_solid_purple = 0x7F080101;
    public static final int round_solid_white = 0x7F080103;
    public static final int round_solid_white_gray = 0x7F080104;
    public static final int round_solid_white_huge = 0x7F080105;
    /**
     * Both select_new_company_filter names sort before every selector_ name. At the seventh
     * character '_' sorts below 'o', so these two hold 0x7F080107 and 0x7F080108, both below the
     * 0x7F08010B of selector_arrow_down_up.
     */
    public static final int select_new_company_filter_blue = 0x7F080107;
    public static final int select_new_company_filter_gray = 0x7F080108;
    public static final int selector_arrow_down_up = 0x7F08010B;
    public static final int selector_attention_memo = 0x7F08010D;
    public static final int selector_bg_multi_tags = 0x7F08010F;
    public static final int selector_btn_back = 0x7F080110;
    public static final int selector_btn_id_check = 0x7F080111;
    public static final int selector_filter_item_defalut_bg_color = 0x7F080114;
    public static final int selector_group_select = 0x7F080115;
    public static final int selector_label_company_apps = 0x7F08011B;
    public static final int selector_label_company_status = 0x7F08011C;
    public static final int shape_attention_tab = 0x7F080128;
    public static final int shape_bg_top_line = 0x7F08012B;
    public static final int shape_blue_dot = 0x7F08012D;
    public static final int shape_business_join = 0x7F080130;
    public static final int shape_business_join_normal = 0x7F080131;
    public static final int shape_error_refresh = 0x7F080133;
    public static final int shape_gray_dot = 0x7F080134;
    public static final int shape_loading = 0x7F080137;
    public static final int shape_round_white = 0x7F08013B;
    /**
     * Names are used exactly as written. soild_white follows shape_round_white because at the
     * second character 'o' sorts after 'h', which gives it 0x7F08013F.
     */
    public static final int soild_white = 0x7F08013F;
    public static final int stroke_blue = 0x7F080140;
    public static final int stroke_blue_circle = 0x7F080141;
    public static final int stroke_red = 0x7F080142;
    /**
     * The three switch_thumb names show both ordering rules. The bare prefix comes first at
     * 0x7F080143. The suffixes _off and _on then differ at their third character, 'f' before 'n',
     * so they take 0x7F080144 and 0x7F080145. The switch_track names that follow repeat the same
     * pattern.
     */
    public static final int switch_thumb = 0x7F080143;
    public static final int switch_thumb_off = 0x7F080144;
    public static final int switch_thumb_on = 0x7F080145;
    public static final int switch_track = 0x7F080146;
    public static final int switch_track_off = 0x7F080147;
    public static final int switch_track_on = 0x7F080148;
    public static final int tooltip_frame_dark = 0x7F080149;
    /**
     * Highest value in the table: 0x7F08014A is 2,131,230,720 + 330 = 2,131,231,050 in decimal.
     * Any int below 0x7F080006 or above this one is not among these constants, so a range check
     * against these two ends can reject such values without a lookup.
     */
    public static final int tooltip_frame_light = 0x7F08014A;
}
