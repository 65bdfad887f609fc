/*
 * Holds the integer IDs of the app's string resources as public static final int constants, one
 * per text entry, letting code refer to a piece of text by field name. Every value uses Android's
 * packed layout 0xPPTTEEEE with package byte 0x7f, type byte 0x0f and a 16-bit entry index. That
 * type byte keeps this set apart from the mipmap IDs, whose type byte is 0x0e. The class has no
 * methods or mutable state: the text lives in the resource table and is fetched by passing one of
 * these ints to an Android resource lookup such as Context.getString. Values ascend strictly
 * through the listing, so each name maps to a distinct ID.
 */
package cn.daldavel.search;

/**
 * All fields are compile-time constants, so their numbers are inlined into referencing classes
 * when those classes compile. Regenerating this file with new values requires recompiling every
 * class that uses it, or those classes keep stale IDs that may point at different text.
 */
public final class R$string {
  /**
   * The first field has entry index 0x0000. The abc_ run continues without a gap through 0x0026 at
   * abc_toolbar_collapse_description, 39 consecutive entries in all.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0000;
  public static final int abc_action_bar_up_description = 0x7f0f0001;
  public static final int abc_action_menu_overflow_description = 0x7f0f0002;
  public static final int abc_action_mode_done = 0x7f0f0003;
  public static final int abc_activity_chooser_view_see_all = 0x7f0f0004;
  public static final int abc_activitychooserview_choose_application = 0x7f0f0005;
  public static final int abc_capital_off = 0x7f0f0006;
  public static final int abc_capital_on = 0x7f0f0007;
  /**
   * The font family names form their own contiguous block of twelve entries, from 0x0008 to
   * 0x0013.
   */
  public static final int abc_font_family_body_1_material = 0x7f0f0008;
  public static final int abc_font_family_body_2_material = 0x7f0f0009;
  public static final int abc_font_family_button_material = 0x7f0f000a;
  public static final int abc_font_family_caption_material = 0x7f0f000b;
  public static final int abc_font_family_display_1_material = 0x7f0f000c;
  public static final int abc_font_family_display_2_material = 0x7f0f000d;
  public static final int abc_font_family_display_3_material = 0x7f0f000e;
  public static final int abc_font_family_display_4_material = 0x7f0f000f;
  public static final int abc_font_family_headline_material = 0x7f0f0010;
  public static final int abc_font_family_menu_material = 0x7f0f0011;
  public static final int abc_font_family_subhead_material = 0x7f0f0012;
  public static final int abc_font_family_title_material = 0x7f0f0013;
  /**
   * The nine menu shortcut labels take 0x0014 through 0x001c, and the prepend label follows
   * directly at 0x001d.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f0f0014;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0015;
  public static final int abc_menu_delete_shortcut_label = 0x7f0f0016;
  public static final int abc_menu_enter_shortcut_label = 0x7f0f0017;
  public static final int abc_menu_function_shortcut_label = 0x7f0f0018;
  public static final int abc_menu_meta_shortcut_label = 0x7f0f0019;
  public static final int abc_menu_shift_shortcut_label = 0x7f0f001a;
  public static final int abc_menu_space_shortcut_label = 0x7f0f001b;
  public static final int abc_menu_sym_shortcut_label = 0x7f0f001c;
  public static final int abc_prepend_shortcut_label = 0x7f0f001d;
  public static final int abc_search_hint = 0x7f0f001e;
  public static final int abc_searchview_description_clear = 0x7f0f001f;
  public static final int abc_searchview_description_query = 0x7f0f0020;
  public static final int abc_searchview_description_search = 0x7f0f0021;
  public static final int abc_searchview_description_submit = 0x7f0f0022;
  public static final int abc_searchview_description_voice = 0x7f0f0023;
  public static final int abc_shareactionprovider_share_with = 0x7f0f0024;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0f0025;
  public static final int abc_toolbar_collapse_description = 0x7f0f0026;
  /**
   * After 0x0026 the next listed index is 0x0032, a step of 12, so neighbouring IDs here cannot be
   * computed from one another. The named field is the only reliable way to reach each string.
   */
  public static final int action_check_upgrade = 0x7f0f0032;
  public static final int action_click_add_investigation = 0x7f0f0033;
  public static final int action_click_back = 0x7f0f0034;
  public static final int action_click_cancel = 0x7f0f0036;
  public static final int action_click_cancel_investigation = 0x7f0f0037;
  public static final int action_click_check = 0x7f0f0038;
  public static final int action_click_clear = 0x7f0f0039;
  public static final int action_click_clear_search_history = 0x7f0f003a;
  public static final int action_click_confirm = 0x7f0f003c;
  /**
   * A name with a numeric suffix such as _2 is a separate entry, here 0x3e against 0x3c for the
   * plain confirm action, not a variant chosen at run time.
   */
  public static final int action_click_confirm_2 = 0x7f0f003e;
  public static final int action_click_create_investigation = 0x7f0f003f;
  public static final int action_click_delete = 0x7f0f0040;
  public static final int action_click_go_home = 0x7f0f0042;
  public static final int action_click_home = 0x7f0f0043;
  public static final int action_click_refresh = 0x7f0f0046;
  public static final int action_click_search = 0x7f0f0049;
  public static final int action_click_try_again = 0x7f0f004b;
  public static final int action_click_view_1 = 0x7f0f004e;
  public static final int action_complete = 0x7f0f004f;
  public static final int action_contact_us = 0x7f0f0051;
  public static final int action_download = 0x7f0f0054;
  public static final int action_filter_fix = 0x7f0f0058;
  public static final int action_filter_reset = 0x7f0f0059;
  public static final int action_history = 0x7f0f005a;
  public static final int action_logout = 0x7f0f005e;
  public static final int action_refresh = 0x7f0f0061;
  public static final int action_restore = 0x7f0f0064;
  public static final int action_save = 0x7f0f0065;
  public static final int action_share = 0x7f0f0066;
  public static final int action_share_moments = 0x7f0f0067;
  public static final int action_share_qq = 0x7f0f0068;
  public static final int action_share_wechat = 0x7f0f0069;
  public static final int action_upgrade = 0x7f0f006a;
  /**
   * app_name sits at index 0x006f, which is 111. It is an ordinary entry in the same sequence,
   * with no position reserved for it.
   */
  public static final int app_name = 0x7f0f006f;
  public static final int appbar_scrolling_view_behavior = 0x7f0f0070;
  public static final int bottom_sheet_behavior = 0x7f0f0071;
  public static final int character_counter_content_description = 0x7f0f0072;
  public static final int character_counter_pattern = 0x7f0f0073;
  public static final int check_ing = 0x7f0f0074;
  /**
   * The code_ prefixed names occupy 0x0075 to 0x007c without gaps, eight entries. They have IDs
   * distinct from the action_ names of the same wording, for example code_action_click_confirm
   * 0x76 against action_click_confirm 0x3c, so the two cannot be swapped.
   */
  public static final int code_action_click_add = 0x7f0f0075;
  public static final int code_action_click_confirm = 0x7f0f0076;
  public static final int code_action_click_confirm_2 = 0x7f0f0077;
  public static final int code_action_click_view = 0x7f0f0078;
  public static final int code_error_unknown = 0x7f0f0079;
  public static final int code_info_bottom_all = 0x7f0f007a;
  public static final int code_open_camera_fail = 0x7f0f007b;
  public static final int code_photo_save_fail = 0x7f0f007c;
  public static final int company_annual_reports = 0x7f0f007f;
  /**
   * The two company_ names are far apart, at 0x7f and 0xa2, even though they share a prefix. A
   * common prefix here says nothing about adjacency of the IDs.
   */
  public static final int company_no_corp = 0x7f0f00a2;
  public static final int create_ing = 0x7f0f00b5;
  public static final int fab_transformation_scrim_behavior = 0x7f0f00b6;
  public static final int fab_transformation_sheet_behavior = 0x7f0f00b7;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f00b8;
  public static final int hint_msg_captcha = 0x7f0f00ba;
  /**
   * The info_app_ names from info_app_all to info_app_user_manager are contiguous, 0x00d3 through
   * 0x00f0. That is 0xf0 minus 0xd3, which is 29, plus one: 30 entries.
   */
  public static final int info_app_all = 0x7f0f00d3;
  public static final int info_app_anti_fraud = 0x7f0f00d4;
  public static final int info_app_bond = 0x7f0f00d5;
  public static final int info_app_business = 0x7f0f00d6;
  public static final int info_app_car_check = 0x7f0f00d7;
  public static final int info_app_client_manager = 0x7f0f00d8;
  public static final int info_app_company_report = 0x7f0f00d9;
  public static final int info_app_early_warn_company = 0x7f0f00da;
  public static final int info_app_early_warn_rule = 0x7f0f00db;
  public static final int info_app_high_quality_ent = 0x7f0f00dc;
  public static final int info_app_identity = 0x7f0f00dd;
  public static final int info_app_individual_business = 0x7f0f00de;
  public static final int info_app_investigation = 0x7f0f00df;
  public static final int info_app_monitor = 0x7f0f00e0;
  public static final int info_app_monitor_company = 0x7f0f00e1;
  public static final int info_app_monitor_setting = 0x7f0f00e2;
  public static final int info_app_near_ent = 0x7f0f00e3;
  public static final int info_app_network_chart = 0x7f0f00e4;
  public static final int info_app_new_ent_scan = 0x7f0f00e5;
  public static final int info_app_personal_check = 0x7f0f00e6;
  public static final int info_app_repository_content = 0x7f0f00e7;
  public static final int info_app_repository_content_business = 0x7f0f00e8;
  public static final int info_app_repository_content_industry = 0x7f0f00e9;
  public static final int info_app_repository_content_market = 0x7f0f00ea;
  public static final int info_app_role_manager = 0x7f0f00eb;
  public static final int info_app_strategy_map = 0x7f0f00ec;
  public static final int info_app_tax_analysis = 0x7f0f00ed;
  public static final int info_app_tax_check = 0x7f0f00ee;
  public static final int info_app_trade_area_portrait = 0x7f0f00ef;
  public static final int info_app_user_manager = 0x7f0f00f0;
  public static final int info_bind_hint = 0x7f0f00f4;
  /**
   * The two info_business_ entries are adjacent at 0xf9 and 0xfa, but the block around them is
   * not. The next field, info_code, jumps to 0xfe.
   */
  public static final int info_business_account_expired = 0x7f0f00f9;
  public static final int info_business_forbidden_tax = 0x7f0f00fa;
  public static final int info_code = 0x7f0f00fe;
  public static final int info_company_certify = 0x7f0f0100;
  public static final int info_company_certify_main = 0x7f0f0101;
  public static final int info_company_executives = 0x7f0f0104;
  public static final int info_company_invest = 0x7f0f0105;
  public static final int info_company_shareholder = 0x7f0f0108;
  public static final int info_contact_phone = 0x7f0f0109;
  public static final int info_creating_report = 0x7f0f0110;
  public static final int info_error = 0x7f0f011a;
  public static final int info_filter_province = 0x7f0f011e;
  public static final int info_force_upgrade = 0x7f0f011f;
  public static final int info_frname = 0x7f0f0128;
  public static final int info_hint_empty = 0x7f0f012c;
  public static final int info_hint_non_available = 0x7f0f012f;
  public static final int info_history_alter = 0x7f0f0135;
  public static final int info_home_anti_fraud_desc = 0x7f0f013c;
  public static final int info_home_anti_fraud_search = 0x7f0f013d;
  public static final int info_home_anti_fraud_search_history = 0x7f0f013e;
  public static final int info_individual_can_not_create = 0x7f0f0141;
  public static final int info_map_router = 0x7f0f014a;
  public static final int info_map_title = 0x7f0f014b;
  public static final int info_name = 0x7f0f014e;
  public static final int info_non_business_error = 0x7f0f0151;
  public static final int info_normal_upgrade_title = 0x7f0f0152;
  public static final int info_operate_scope = 0x7f0f0153;
  public static final int info_org_name = 0x7f0f0154;
  public static final int info_original = 0x7f0f0155;
  public static final int info_pack_up = 0x7f0f0156;
  /**
   * info_person_card_id at 0x15a and info_personal_card_id at 0x163 differ by only a few letters
   * but are distinct entries. Referencing the wrong one compiles fine and silently shows the other
   * text.
   */
  public static final int info_person_card_id = 0x7f0f015a;
  public static final int info_person_deadbeat = 0x7f0f015b;
  public static final int info_person_dishonest = 0x7f0f015c;
  public static final int info_person_execute = 0x7f0f015d;
  public static final int info_person_fail = 0x7f0f015e;
  public static final int info_person_more = 0x7f0f015f;
  public static final int info_person_success = 0x7f0f0160;
  public static final int info_person_truth = 0x7f0f0161;
  public static final int info_personal_add_time = 0x7f0f0162;
  public static final int info_personal_card_id = 0x7f0f0163;
  public static final int info_personal_name = 0x7f0f0164;
  public static final int info_personal_phone = 0x7f0f0165;
  public static final int info_personal_send_again = 0x7f0f0166;
  public static final int info_personal_shareholder = 0x7f0f0167;
  public static final int info_personal_title = 0x7f0f0168;
  public static final int info_print_screen_download = 0x7f0f016b;
  public static final int info_print_screen_logo = 0x7f0f016c;
  public static final int info_recommend_anti_fraud = 0x7f0f016d;
  public static final int info_recommend_monitor = 0x7f0f016e;
  public static final int info_recommend_report = 0x7f0f016f;
  public static final int info_register_address = 0x7f0f0170;
  public static final int info_register_capital = 0x7f0f0171;
  public static final int info_register_company_type = 0x7f0f0172;
  public static final int info_register_date = 0x7f0f0173;
  public static final int info_register_no = 0x7f0f0175;
  public static final int info_register_open_to_from = 0x7f0f0176;
  public static final int info_register_org = 0x7f0f0177;
  public static final int info_register_state = 0x7f0f0178;
  /**
   * The seven info_search_hint_ names run consecutively from 0x017d to 0x0183, and
   * info_search_history follows at 0x0184.
   */
  public static final int info_search_hint_all = 0x7f0f017d;
  public static final int info_search_hint_code = 0x7f0f017e;
  public static final int info_search_hint_collection = 0x7f0f017f;
  public static final int info_search_hint_company = 0x7f0f0180;
  public static final int info_search_hint_fr = 0x7f0f0181;
  public static final int info_search_hint_home = 0x7f0f0182;
  public static final int info_search_hint_individual = 0x7f0f0183;
  public static final int info_search_history = 0x7f0f0184;
  public static final int info_shot = 0x7f0f0188;
  public static final int info_structure_hint = 0x7f0f018c;
  public static final int info_title_management = 0x7f0f0198;
  public static final int info_title_share_holder = 0x7f0f0199;
  public static final int info_update_time = 0x7f0f01a1;
  public static final int info_uploading = 0x7f0f01a3;
  /**
   * The investigation_ names run through 38 consecutive indices: 0x1cb minus 0x1a6 is 0x25, which
   * is 37, plus one.
   */
  public static final int investigation_basic = 0x7f0f01a6;
  public static final int investigation_cert = 0x7f0f01a7;
  public static final int investigation_cert_date = 0x7f0f01a8;
  public static final int investigation_cert_id = 0x7f0f01a9;
  public static final int investigation_cert_level = 0x7f0f01aa;
  public static final int investigation_cert_name = 0x7f0f01ab;
  public static final int investigation_cert_org = 0x7f0f01ac;
  public static final int investigation_company = 0x7f0f01ad;
  public static final int investigation_company_name = 0x7f0f01ae;
  public static final int investigation_currency = 0x7f0f01af;
  public static final int investigation_education = 0x7f0f01b0;
  public static final int investigation_education_create = 0x7f0f01b1;
  public static final int investigation_education_degree = 0x7f0f01b2;
  public static final int investigation_education_degree_style = 0x7f0f01b3;
  public static final int investigation_education_graduate_status = 0x7f0f01b4;
  public static final int investigation_education_graduate_time = 0x7f0f01b5;
  public static final int investigation_education_major = 0x7f0f01b6;
  public static final int investigation_education_photo = 0x7f0f01b7;
  public static final int investigation_education_school = 0x7f0f01b8;
  public static final int investigation_empty = 0x7f0f01b9;
  public static final int investigation_invest_amount = 0x7f0f01ba;
  public static final int investigation_invest_currency = 0x7f0f01bb;
  public static final int investigation_invest_form = 0x7f0f01bc;
  public static final int investigation_invest_rate = 0x7f0f01bd;
  public static final int investigation_legal = 0x7f0f01be;
  public static final int investigation_more = 0x7f0f01bf;
  public static final int investigation_organization_nature = 0x7f0f01c0;
  public static final int investigation_position = 0x7f0f01c1;
  public static final int investigation_position_pos = 0x7f0f01c2;
  public static final int investigation_reg_capital = 0x7f0f01c3;
  public static final int investigation_reg_number = 0x7f0f01c4;
  public static final int investigation_risk = 0x7f0f01c5;
  /**
   * The five salary entries are contiguous from 0x1c6 to 0x1ca. investigation_state closes the
   * investigation_ run at 0x1cb.
   */
  public static final int investigation_salary = 0x7f0f01c6;
  public static final int investigation_salary_avg_national_salary = 0x7f0f01c7;
  public static final int investigation_salary_avg_province_salary = 0x7f0f01c8;
  public static final int investigation_salary_avg_salary = 0x7f0f01c9;
  public static final int investigation_salary_city_name = 0x7f0f01ca;
  public static final int investigation_state = 0x7f0f01cb;
  public static final int login_tip = 0x7f0f01d0;
  /**
   * The twelve menu_ names take 0x1d1 through 0x1dc without a gap.
   */
  public static final int menu_all_expenses = 0x7f0f01d1;
  public static final int menu_collect = 0x7f0f01d2;
  public static final int menu_expenses_record = 0x7f0f01d3;
  public static final int menu_group = 0x7f0f01d4;
  public static final int menu_login_record = 0x7f0f01d5;
  public static final int menu_message = 0x7f0f01d6;
  public static final int menu_mine = 0x7f0f01d7;
  public static final int menu_monitor_record = 0x7f0f01d8;
  public static final int menu_profile = 0x7f0f01d9;
  public static final int menu_protocol = 0x7f0f01da;
  public static final int menu_settings = 0x7f0f01db;
  public static final int menu_share = 0x7f0f01dc;
  public static final int mtrl_chip_close_icon_content_description = 0x7f0f01e2;
  public static final int password_toggle_content_description = 0x7f0f01e4;
  /**
   * The nine patent_ names span 0x1e5 to 0x1ed. The path_password_ entries continue straight on
   * from 0x1ee to 0x1f1.
   */
  public static final int patent_apply_date = 0x7f0f01e5;
  public static final int patent_apply_num = 0x7f0f01e6;
  public static final int patent_category = 0x7f0f01e7;
  public static final int patent_category_no = 0x7f0f01e8;
  public static final int patent_desc = 0x7f0f01e9;
  public static final int patent_empower_date = 0x7f0f01ea;
  public static final int patent_empower_num = 0x7f0f01eb;
  public static final int patent_inventor = 0x7f0f01ec;
  public static final int patent_type = 0x7f0f01ed;
  public static final int path_password_eye = 0x7f0f01ee;
  public static final int path_password_eye_mask_strike_through = 0x7f0f01ef;
  public static final int path_password_eye_mask_visible = 0x7f0f01f0;
  public static final int path_password_strike_through = 0x7f0f01f1;
  /**
   * The four search_ names occupy 0x204 through 0x207 in a row, after a jump from 0x1f1 on the
   * line above.
   */
  public static final int search_filter_industry = 0x7f0f0204;
  public static final int search_filter_more = 0x7f0f0205;
  public static final int search_filter_province = 0x7f0f0206;
  public static final int search_menu_title = 0x7f0f0207;
  public static final int share_download_desc = 0x7f0f020c;
  public static final int share_download_title = 0x7f0f020d;
  public static final int status_bar_notification_info_overflow = 0x7f0f020e;
  /**
   * tax_check_history at 0x215 is followed directly by the three trademark_ entries at 0x216 to
   * 0x218.
   */
  public static final int tax_check_history = 0x7f0f0215;
  public static final int trademark_progress = 0x7f0f0216;
  public static final int trademark_register_num = 0x7f0f0217;
  public static final int trademark_type = 0x7f0f0218;
  public static final int txt_case_reason = 0x7f0f021a;
  /**
   * unRead is the only field in this class whose name has an uppercase letter, so callers must use
   * that exact casing. Its index 0x0241, which is 577, is the largest here.
   */
  public static final int unRead = 0x7f0f0241;
}
