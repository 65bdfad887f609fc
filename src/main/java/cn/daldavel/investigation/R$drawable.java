/*
 * Maps each drawable name to a fixed int id, so other code can refer to a drawable by a named
 * field instead of a bare number. The class has no methods, no instance state and nothing mutable:
 * every field is public static final with a literal initializer, so all values are fixed at
 * compile time. Names run in ascending lexical order and the values rise strictly with them, from
 * 2131230726 to 2131231050, so no two constants share a value and each value names exactly one
 * field. The values have gaps, so callers should only compare ids for equality and never do
 * arithmetic on them.
 */
package cn.daldavel.investigation;

/**
 * Final, so it cannot be subclassed. Its implicit public constructor builds an object with no
 * state, so fields are read through the class name. Each field is a compile-time constant, so
 * javac copies its number into every class that reads it. Changing a value here therefore leaves
 * already-compiled readers holding the old number until they are rebuilt too. The values never
 * change after class initialization, so readers on any thread see the same numbers without
 * locking.
 */
public final class R$drawable {
  /**
   * Lowest id in the class. From here the values climb by exactly one per field through
   * avd_show_password at 2131230811: a run of 86 constants with no holes.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

  public static final int abc_action_bar_item_background_material = 2131230727;

  public static final int abc_btn_borderless_material = 2131230728;

  public static final int abc_btn_check_material = 2131230729;

  /**
   * Like every field here, this is a constant expression, so it can serve as a case label in a
   * switch over an id. A switch with two labels of equal value would not compile, and the strictly
   * rising values rule that out.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

  public static final int abc_btn_colored_material = 2131230732;

  public static final int abc_btn_default_mtrl_shape = 2131230733;

  public static final int abc_btn_radio_material = 2131230734;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

  public static final int abc_cab_background_internal_bg = 2131230739;

  public static final int abc_cab_background_top_material = 2131230740;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

  public static final int abc_control_background_material = 2131230742;

  public static final int abc_dialog_material_background = 2131230743;

  public static final int abc_edit_text_material = 2131230744;

  public static final int abc_ic_ab_back_material = 2131230745;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

  public static final int abc_ic_clear_material = 2131230747;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

  public static final int abc_ic_go_search_api_material = 2131230749;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

  public static final int abc_ic_menu_overflow_material = 2131230752;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

  public static final int abc_ic_search_api_material = 2131230756;

  public static final int abc_ic_star_black_16dp = 2131230757;

  public static final int abc_ic_star_black_36dp = 2131230758;

  public static final int abc_ic_star_black_48dp = 2131230759;

  public static final int abc_ic_star_half_black_16dp = 2131230760;

  public static final int abc_ic_star_half_black_36dp = 2131230761;

  public static final int abc_ic_star_half_black_48dp = 2131230762;

  public static final int abc_ic_voice_search_api_material = 2131230763;

  public static final int abc_item_background_holo_dark = 2131230764;

  public static final int abc_item_background_holo_light = 2131230765;

  public static final int abc_list_divider_material = 2131230766;

  public static final int abc_list_divider_mtrl_alpha = 2131230767;

  public static final int abc_list_focused_holo = 2131230768;

  public static final int abc_list_longpressed_holo = 2131230769;

  public static final int abc_list_pressed_holo_dark = 2131230770;

  public static final int abc_list_pressed_holo_light = 2131230771;

  /**
   * The dark and light variants sit one apart here, at 2131230772 and 2131230773. Deriving one
   * from the other by adding one would still be wrong: if a name sorting between them were added
   * and the values shifted with it, the offset would change.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

  public static final int abc_list_selector_background_transition_holo_light = 2131230773;

  public static final int abc_list_selector_disabled_holo_dark = 2131230774;

  public static final int abc_list_selector_disabled_holo_light = 2131230775;

  public static final int abc_list_selector_holo_dark = 2131230776;

  public static final int abc_list_selector_holo_light = 2131230777;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

  public static final int abc_popup_background_mtrl_mult = 2131230779;

  public static final int abc_ratingbar_indicator_material = 2131230780;

  public static final int abc_ratingbar_material = 2131230781;

  public static final int abc_ratingbar_small_material = 2131230782;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

  public static final int abc_seekbar_thumb_material = 2131230788;

  public static final int abc_seekbar_tick_mark_material = 2131230789;

  public static final int abc_seekbar_track_material = 2131230790;

  public static final int abc_spinner_mtrl_am_alpha = 2131230791;

  public static final int abc_spinner_textfield_background_material = 2131230792;

  public static final int abc_switch_thumb_material = 2131230793;

  public static final int abc_switch_track_mtrl_alpha = 2131230794;

  public static final int abc_tab_indicator_material = 2131230795;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

  public static final int abc_text_cursor_material = 2131230797;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

  public static final int abc_textfield_default_mtrl_alpha = 2131230805;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

  public static final int abc_textfield_search_material = 2131230808;

  public static final int abc_vector_test = 2131230809;

  public static final int avd_hide_password = 2131230810;

  public static final int avd_show_password = 2131230811;

  /**
   * First hole in the sequence. avd_show_password is 2131230811 but this field is 2131230813, so
   * 2131230812 matches no name in the class. Stepping from one id to the next by adding one fails
   * at holes like this.
   */
  public static final int background_btn_disable = 2131230813;

  public static final int background_btn_red_disable = 2131230814;

  public static final int background_circle_red = 2131230816;

  public static final int background_education_photo = 2131230818;

  public static final int background_error_layout_refresh = 2131230819;

  /**
   * background_error_layout_refresh is 2131230819 and this is 2131230827, so the seven values
   * 2131230820 through 2131230826 belong to no field here.
   */
  public static final int background_pressed_circle_white_gray = 2131230827;

  public static final int background_pressed_white_gray = 2131230828;

  public static final int background_selector_btn_float = 2131230834;

  public static final int background_selector_company_type = 2131230836;

  public static final int background_selector_filter_button = 2131230838;

  public static final int background_selector_normal_button_circle = 2131230841;

  public static final int background_selector_point = 2131230842;

  public static final int background_solid_tab_indicator_white = 2131230843;

  public static final int background_solid_white = 2131230844;

  public static final int background_white = 2131230846;

  public static final int background_white_eee = 2131230847;

  /**
   * Follows background_white_eee at 2131230847, leaving nine values unassigned, and is followed by
   * bg_shadow_item at 2131230863, another hole of five.
   */
  public static final int bg_marketing = 2131230857;

  public static final int bg_shadow_item = 2131230863;

  public static final int btn_collection_blue_selector = 2131230865;

  public static final int btn_collection_white_selector = 2131230866;

  public static final int btn_menu_selector = 2131230867;

  public static final int circle_rectangle_blue_full = 2131230868;

  public static final int circle_rectangle_white_big = 2131230871;

  public static final int default_scroll_handle_bottom = 2131230872;

  public static final int default_scroll_handle_left = 2131230873;

  public static final int default_scroll_handle_right = 2131230874;

  public static final int default_scroll_handle_top = 2131230875;

  public static final int design_bottom_navigation_item_background = 2131230876;

  public static final int design_fab_background = 2131230877;

  public static final int design_ic_visibility = 2131230878;

  public static final int design_ic_visibility_off = 2131230879;

  public static final int design_password_eye = 2131230880;

  public static final int design_snackbar_background = 2131230881;

  public static final int drawable_abnormal_add = 2131230882;

  /**
   * drawable_abnormal_add is 2131230882, so 2131230883 and 2131230884 are skipped before this
   * value.
   */
  public static final int gradient_round_top_blue = 2131230885;

  public static final int gradient_round_top_yellow = 2131230886;

  public static final int ic_arrow_down_black = 2131230887;

  public static final int ic_arrow_down_gray_small = 2131230888;

  public static final int ic_arrow_top = 2131230889;

  public static final int ic_arrow_up_gray_small = 2131230890;

  public static final int ic_blue_oval = 2131230892;

  public static final int ic_blue_point_6dp = 2131230893;

  public static final int ic_circle_close_15dp_big = 2131230894;

  public static final int ic_filter_arrow_down = 2131230895;

  public static final int ic_filter_arrow_up_blue = 2131230896;

  public static final int ic_filter_selected_14dp = 2131230898;

  public static final int ic_font_label = 2131230899;

  public static final int ic_font_label_blue = 2131230900;

  public static final int ic_font_label_green = 2131230901;

  public static final int ic_font_label_green_lighter = 2131230902;

  public static final int ic_font_label_hint = 2131230903;

  public static final int ic_font_label_orange = 2131230904;

  public static final int ic_font_label_purple = 2131230905;

  public static final int ic_font_label_red = 2131230906;

  public static final int ic_mtrl_chip_checked_black = 2131230908;

  public static final int ic_mtrl_chip_checked_circle = 2131230909;

  public static final int ic_mtrl_chip_close_circle = 2131230910;

  public static final int ic_multi_selected_14dp = 2131230911;

  public static final int icon_line = 2131230915;

  /**
   * Starts a hole-free run after icon_line at 2131230915. Eleven fields from here through
   * jpush_richpush_progressbar take the consecutive values 2131230918 to 2131230928.
   */
  public static final int icon_solid_blue = 2131230918;

  public static final int icon_solid_green = 2131230919;

  public static final int icon_solid_green_lighter = 2131230920;

  public static final int icon_solid_hint = 2131230921;

  public static final int icon_solid_orange = 2131230922;

  public static final int icon_solid_purple = 2131230923;

  public static final int icon_solid_red = 2131230924;

  public static final int jpush_ic_richpush_actionbar_back = 2131230925;

  public static final int jpush_ic_richpush_actionbar_divider = 2131230926;

  public static final int jpush_richpush_btn_selector = 2131230927;

  public static final int jpush_richpush_progressbar = 2131230928;

  public static final int label_info_type = 2131230931;

  /**
   * Begins the longest consecutive run after the opening one. Twenty-seven fields from 2131230933
   * here to notify_panel_notification_icon_bg at 2131230959 take 27 consecutive values.
   */
  public static final int line_gray_bottom_top = 2131230933;

  public static final int line_white_bottom = 2131230934;

  public static final int line_white_bottom_10dp = 2131230935;

  public static final int line_white_bottom_left = 2131230936;

  public static final int line_white_bottom_left_right = 2131230937;

  public static final int line_white_bottom_right = 2131230938;

  public static final int line_white_bottom_tab_indicator = 2131230939;

  public static final int line_white_left = 2131230940;

  public static final int line_white_top = 2131230941;

  /**
   * Sits exactly one above line_white_top at 2131230941. A new name sorting between these two
   * would have no free number unless the values that follow were shifted, and any shifted value
   * affects every compiled reader.
   */
  public static final int line_white_top_left = 2131230942;

  public static final int line_white_top_left_right = 2131230943;

  public static final int line_white_top_tiny = 2131230944;

  public static final int mtrl_snackbar_background = 2131230945;

  public static final int mtrl_tabs_default_indicator = 2131230946;

  public static final int navigation_empty_icon = 2131230947;

  public static final int notification_action_background = 2131230948;

  public static final int notification_bg = 2131230949;

  public static final int notification_bg_low = 2131230950;

  public static final int notification_bg_low_normal = 2131230951;

  public static final int notification_bg_low_pressed = 2131230952;

  public static final int notification_bg_normal = 2131230953;

  public static final int notification_bg_normal_pressed = 2131230954;

  public static final int notification_icon_background = 2131230955;

  public static final int notification_template_icon_bg = 2131230956;

  public static final int notification_template_icon_low_bg = 2131230957;

  public static final int notification_tile_bg = 2131230958;

  public static final int notify_panel_notification_icon_bg = 2131230959;

  public static final int progressbar_h1 = 2131230961;

  public static final int progressbar_h_shape1 = 2131230962;

  public static final int round_rectangle_black = 2131230963;

  public static final int round_rectangle_blue_selector = 2131230964;

  public static final int round_rectangle_bottom_white = 2131230965;

  public static final int round_rectangle_red_selector = 2131230966;

  /**
   * round_rectangle_red_selector is 2131230966, so 2131230967 through 2131230969 are skipped
   * before this value.
   */
  public static final int round_rectangle_top_white = 2131230970;

  public static final int round_solid_blue = 2131230971;

  public static final int round_solid_blue_10 = 2131230972;

  public static final int round_solid_f6 = 2131230973;

  public static final int round_solid_gray = 2131230974;

  public static final int round_solid_green = 2131230975;

  public static final int round_solid_orange = 2131230976;

  public static final int round_solid_purple = 2131230977;

  public static final int round_solid_white = 2131230979;

  public static final int round_solid_white_gray = 2131230980;

  public static final int round_solid_white_huge = 2131230981;

  public static final int round_top_black_lightest = 2131230982;

  /**
   * Lies between two holes: round_top_black_lightest is 2131230982 and selector_btn_back is
   * 2131230992. That makes this the only assigned value from 2131230983 to 2131230991.
   */
  public static final int selector_arrow_down_up = 2131230987;

  public static final int selector_btn_back = 2131230992;

  public static final int selector_btn_id_check = 2131230993;

  public static final int selector_filter_item_defalut_bg_color = 2131230996;

  public static final int selector_group_select = 2131230997;

  public static final int selector_label_company_apps = 2131231003;

  public static final int selector_label_company_status = 2131231004;

  /**
   * The widest hole in the class comes just before this field. selector_label_company_status is
   * 2131231004, so the 14 values 2131231005 through 2131231018 match no name.
   */
  public static final int shape_bg_top_line = 2131231019;

  public static final int shape_error_refresh = 2131231027;

  public static final int shape_loading = 2131231031;

  public static final int shape_round_white = 2131231035;

  /**
   * From here to the end, 13 fields take the consecutive values 2131231038 through 2131231050 with
   * no holes.
   */
  public static final int soild_gray = 2131231038;

  public static final int soild_white = 2131231039;

  public static final int stroke_blue = 2131231040;

  public static final int stroke_blue_circle = 2131231041;

  public static final int stroke_red = 2131231042;

  public static final int switch_thumb = 2131231043;

  public static final int switch_thumb_off = 2131231044;

  public static final int switch_thumb_on = 2131231045;

  public static final int switch_track = 2131231046;

  public static final int switch_track_off = 2131231047;

  public static final int switch_track_on = 2131231048;

  public static final int tooltip_frame_dark = 2131231049;

  /**
   * Highest id. The span from 2131230726 to 2131231050 covers 325 numbers but holds only 226
   * constants, so 99 numbers in it match no name. A reverse lookup from an int must therefore
   * allow for a miss. This value sits 16252597 below Integer.MAX_VALUE, so adding any larger
   * offset would wrap to a negative int.
   */
  public static final int tooltip_frame_light = 2131231050;
}
