/*
 * Holds one int resource ID for each string resource of the cn.daldavel.marketing package, letting
 * code refer to text by a constant instead of a raw number. Each value has the Android 0xPPTTEEEE
 * layout: package byte 0x7F and type byte 0x0F, shared by every field here, followed by a 16-bit
 * entry index. Names are sorted, and indices climb with them in runs of consecutive values broken
 * by gaps. The class keeps no state and has no methods. Reading the actual text is left to
 * platform resource APIs such as Resources.getString.
 */
package cn.daldavel.marketing;

/**
 * The class is final and made only of static final int compile-time constants, so Java inlines
 * each value into the classes that read it, and a changed ID takes effect there only after those
 * classes are rebuilt. The fields are plain ints, so the compiler cannot tell a string ID from a
 * mipmap ID. Passing one where the other is expected still compiles, and the mix-up shows only
 * when the ID is resolved.
 */
public final class R$string {
    /**
     * The first entry, 2131689472, is exactly 0x7F0F0000, entry index 0. Subtracting this value
     * from any field here gives that field's index. For example, app_name is 2131689583 −
     * 2131689472 = 111 (0x6F).
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    /**
     * The abc_ entries run without a gap from 2131689472 to 2131689510, 39 values for 39 names.
     * This is the longest unbroken run in the class.
     */
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    public static final int abc_menu_alt_shortcut_label = 2131689492;
    public static final int abc_menu_ctrl_shortcut_label = 2131689493;
    public static final int abc_menu_delete_shortcut_label = 2131689494;
    public static final int abc_menu_enter_shortcut_label = 2131689495;
    public static final int abc_menu_function_shortcut_label = 2131689496;
    public static final int abc_menu_meta_shortcut_label = 2131689497;
    public static final int abc_menu_shift_shortcut_label = 2131689498;
    public static final int abc_menu_space_shortcut_label = 2131689499;
    public static final int abc_menu_sym_shortcut_label = 2131689500;
    public static final int abc_prepend_shortcut_label = 2131689501;
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * After abc_toolbar_collapse_description at 2131689510, the next value is 2131689516, so
     * indices skip. Never derive one ID from another by arithmetic.
     */
    public static final int action_area_setting_dialog_add = 2131689516;
    public static final int action_area_setting_dialog_complete = 2131689517;
    public static final int action_area_setting_dialog_manager = 2131689518;
    public static final int action_check_upgrade = 2131689522;
    public static final int action_click_add_investigation = 2131689523;
    public static final int action_click_back = 2131689524;
    public static final int action_click_cancel = 2131689526;
    public static final int action_click_cancel_investigation = 2131689527;
    public static final int action_click_check = 2131689528;
    public static final int action_click_confirm = 2131689532;
    /**
     * action_click_confirm_2 sorts after action_click_confirm because a name sorts after any name
     * that is its prefix. Their IDs, 2131689532 and 2131689534, differ by two, not one.
     */
    public static final int action_click_confirm_2 = 2131689534;
    public static final int action_click_create_investigation = 2131689535;
    public static final int action_click_delete = 2131689536;
    public static final int action_click_go_home = 2131689538;
    public static final int action_click_home = 2131689539;
    public static final int action_click_refresh = 2131689542;
    public static final int action_click_search = 2131689545;
    public static final int action_click_try_again = 2131689547;
    public static final int action_click_view_1 = 2131689550;
    public static final int action_complete = 2131689551;
    public static final int action_contact_us = 2131689553;
    public static final int action_download = 2131689556;
    public static final int action_filter_fix = 2131689560;
    public static final int action_filter_reset = 2131689561;
    public static final int action_history = 2131689562;
    public static final int action_logout = 2131689566;
    public static final int action_refresh = 2131689569;
    public static final int action_restore = 2131689572;
    public static final int action_save = 2131689573;
    public static final int action_share = 2131689574;
    public static final int action_share_moments = 2131689575;
    public static final int action_share_qq = 2131689576;
    public static final int action_share_wechat = 2131689577;
    public static final int action_upgrade = 2131689578;
    public static final int app_name = 2131689583;
    public static final int appbar_scrolling_view_behavior = 2131689584;
    public static final int bottom_sheet_behavior = 2131689585;
    public static final int character_counter_content_description = 2131689586;
    public static final int character_counter_pattern = 2131689587;
    public static final int check_ing = 2131689588;
    /**
     * The code_ entries from 2131689589 to 2131689596 are consecutive. Here
     * code_action_click_confirm and its _2 variant are exactly one apart, unlike the action_click
     * pair above.
     */
    public static final int code_action_click_add = 2131689589;
    public static final int code_action_click_confirm = 2131689590;
    public static final int code_action_click_confirm_2 = 2131689591;
    public static final int code_action_click_view = 2131689592;
    public static final int code_error_unknown = 2131689593;
    public static final int code_info_bottom_all = 2131689594;
    public static final int code_open_camera_fail = 2131689595;
    public static final int code_photo_save_fail = 2131689596;
    public static final int company_annual_reports = 2131689599;
    public static final int company_no_corp = 2131689634;
    public static final int create_ing = 2131689653;
    public static final int fab_transformation_scrim_behavior = 2131689654;
    public static final int fab_transformation_sheet_behavior = 2131689655;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689656;
    public static final int hint_msg_captcha = 2131689658;
    /**
     * The info_app_ names form an unbroken run from 2131689683 to 2131689712: 30 values for 30
     * names, entries 211 to 240.
     */
    public static final int info_app_all = 2131689683;
    public static final int info_app_anti_fraud = 2131689684;
    public static final int info_app_bond = 2131689685;
    public static final int info_app_business = 2131689686;
    public static final int info_app_car_check = 2131689687;
    public static final int info_app_client_manager = 2131689688;
    public static final int info_app_company_report = 2131689689;
    public static final int info_app_early_warn_company = 2131689690;
    public static final int info_app_early_warn_rule = 2131689691;
    public static final int info_app_high_quality_ent = 2131689692;
    public static final int info_app_identity = 2131689693;
    public static final int info_app_individual_business = 2131689694;
    public static final int info_app_investigation = 2131689695;
    public static final int info_app_monitor = 2131689696;
    public static final int info_app_monitor_company = 2131689697;
    public static final int info_app_monitor_setting = 2131689698;
    public static final int info_app_near_ent = 2131689699;
    public static final int info_app_network_chart = 2131689700;
    public static final int info_app_new_ent_scan = 2131689701;
    public static final int info_app_personal_check = 2131689702;
    public static final int info_app_repository_content = 2131689703;
    public static final int info_app_repository_content_business = 2131689704;
    public static final int info_app_repository_content_industry = 2131689705;
    public static final int info_app_repository_content_market = 2131689706;
    public static final int info_app_role_manager = 2131689707;
    public static final int info_app_strategy_map = 2131689708;
    public static final int info_app_tax_analysis = 2131689709;
    public static final int info_app_tax_check = 2131689710;
    public static final int info_app_trade_area_portrait = 2131689711;
    public static final int info_app_user_manager = 2131689712;
    public static final int info_bind_hint = 2131689716;
    public static final int info_business_account_expired = 2131689721;
    public static final int info_business_forbidden_tax = 2131689722;
    public static final int info_code = 2131689726;
    public static final int info_company_certify = 2131689728;
    public static final int info_company_certify_main = 2131689729;
    public static final int info_company_executives = 2131689732;
    public static final int info_company_invest = 2131689733;
    public static final int info_company_shareholder = 2131689736;
    public static final int info_contact_phone = 2131689737;
    public static final int info_creating_report = 2131689744;
    public static final int info_error = 2131689754;
    public static final int info_filter_province = 2131689758;
    public static final int info_force_upgrade = 2131689759;
    public static final int info_frname = 2131689768;
    public static final int info_hint_empty = 2131689772;
    public static final int info_hint_non_available = 2131689775;
    public static final int info_history_alter = 2131689781;
    public static final int info_home_anti_fraud_desc = 2131689788;
    public static final int info_home_anti_fraud_search = 2131689789;
    public static final int info_home_anti_fraud_search_history = 2131689790;
    public static final int info_individual_can_not_create = 2131689793;
    public static final int info_map_router = 2131689802;
    public static final int info_map_title = 2131689803;
    public static final int info_name = 2131689806;
    public static final int info_non_business_error = 2131689809;
    public static final int info_normal_upgrade_title = 2131689810;
    public static final int info_operate_scope = 2131689811;
    public static final int info_org_name = 2131689812;
    public static final int info_original = 2131689813;
    public static final int info_pack_up = 2131689814;
    /**
     * The info_person_ and info_personal_ names interleave by sort. info_person_truth (2131689825)
     * comes directly before info_personal_add_time (2131689826) because the underscore sorts
     * before the letter a.
     */
    public static final int info_person_card_id = 2131689818;
    public static final int info_person_deadbeat = 2131689819;
    public static final int info_person_dishonest = 2131689820;
    public static final int info_person_execute = 2131689821;
    public static final int info_person_fail = 2131689822;
    public static final int info_person_more = 2131689823;
    public static final int info_person_success = 2131689824;
    public static final int info_person_truth = 2131689825;
    public static final int info_personal_add_time = 2131689826;
    public static final int info_personal_card_id = 2131689827;
    public static final int info_personal_name = 2131689828;
    public static final int info_personal_phone = 2131689829;
    public static final int info_personal_send_again = 2131689830;
    public static final int info_personal_shareholder = 2131689831;
    public static final int info_personal_title = 2131689832;
    public static final int info_print_screen_download = 2131689835;
    public static final int info_print_screen_logo = 2131689836;
    public static final int info_recommend_anti_fraud = 2131689837;
    public static final int info_recommend_monitor = 2131689838;
    public static final int info_recommend_report = 2131689839;
    public static final int info_register_address = 2131689840;
    public static final int info_register_capital = 2131689841;
    public static final int info_register_company_type = 2131689842;
    public static final int info_register_date = 2131689843;
    public static final int info_register_no = 2131689845;
    public static final int info_register_open_to_from = 2131689846;
    public static final int info_register_org = 2131689847;
    public static final int info_register_state = 2131689848;
    /**
     * The info_search_hint_ entries (2131689853 to 2131689859) come before info_search_history
     * (2131689860) because "hin" sorts before "his".
     */
    public static final int info_search_hint_all = 2131689853;
    public static final int info_search_hint_code = 2131689854;
    public static final int info_search_hint_collection = 2131689855;
    public static final int info_search_hint_company = 2131689856;
    public static final int info_search_hint_fr = 2131689857;
    public static final int info_search_hint_home = 2131689858;
    public static final int info_search_hint_individual = 2131689859;
    public static final int info_search_history = 2131689860;
    /**
     * The digit suffixes sort as text, so 01 comes before 02 and gets the lower ID: 2131689862
     * before 2131689863.
     */
    public static final int info_setting_01 = 2131689862;
    public static final int info_setting_02 = 2131689863;
    public static final int info_shot = 2131689864;
    public static final int info_structure_hint = 2131689868;
    public static final int info_title_management = 2131689880;
    public static final int info_title_share_holder = 2131689881;
    public static final int info_update_time = 2131689889;
    public static final int info_uploading = 2131689891;
    /**
     * The investigation_ names run without a gap from 2131689894 to 2131689931, 38 entries. The
     * education and salary sub-groups are ordered inside that run by the same name sort.
     */
    public static final int investigation_basic = 2131689894;
    public static final int investigation_cert = 2131689895;
    public static final int investigation_cert_date = 2131689896;
    public static final int investigation_cert_id = 2131689897;
    public static final int investigation_cert_level = 2131689898;
    public static final int investigation_cert_name = 2131689899;
    public static final int investigation_cert_org = 2131689900;
    public static final int investigation_company = 2131689901;
    public static final int investigation_company_name = 2131689902;
    public static final int investigation_currency = 2131689903;
    public static final int investigation_education = 2131689904;
    public static final int investigation_education_create = 2131689905;
    public static final int investigation_education_degree = 2131689906;
    public static final int investigation_education_degree_style = 2131689907;
    public static final int investigation_education_graduate_status = 2131689908;
    public static final int investigation_education_graduate_time = 2131689909;
    public static final int investigation_education_major = 2131689910;
    public static final int investigation_education_photo = 2131689911;
    public static final int investigation_education_school = 2131689912;
    public static final int investigation_empty = 2131689913;
    public static final int investigation_invest_amount = 2131689914;
    public static final int investigation_invest_currency = 2131689915;
    public static final int investigation_invest_form = 2131689916;
    public static final int investigation_invest_rate = 2131689917;
    public static final int investigation_legal = 2131689918;
    public static final int investigation_more = 2131689919;
    public static final int investigation_organization_nature = 2131689920;
    public static final int investigation_position = 2131689921;
    public static final int investigation_position_pos = 2131689922;
    public static final int investigation_reg_capital = 2131689923;
    public static final int investigation_reg_number = 2131689924;
    public static final int investigation_risk = 2131689925;
    public static final int investigation_salary = 2131689926;
    public static final int investigation_salary_avg_national_salary = 2131689927;
    public static final int investigation_salary_avg_province_salary = 2131689928;
    public static final int investigation_salary_avg_salary = 2131689929;
    public static final int investigation_salary_city_name = 2131689930;
    public static final int investigation_state = 2131689931;
    public static final int login_tip = 2131689936;
    /**
     * The menu_ entries continue the run that login_tip begins at 2131689936 and go unbroken to
     * 2131689948.
     */
    public static final int menu_all_expenses = 2131689937;
    public static final int menu_collect = 2131689938;
    public static final int menu_expenses_record = 2131689939;
    public static final int menu_group = 2131689940;
    public static final int menu_login_record = 2131689941;
    public static final int menu_message = 2131689942;
    public static final int menu_mine = 2131689943;
    public static final int menu_monitor_record = 2131689944;
    public static final int menu_profile = 2131689945;
    public static final int menu_protocol = 2131689946;
    public static final int menu_settings = 2131689947;
    public static final int menu_share = 2131689948;
    /**
     * mtrl_chip_close_icon_content_description (2131689954) and
     * password_toggle_content_description (2131689956) have a skipped index between them. The
     * patent_ and path_password_ names that follow run unbroken from 2131689957 to 2131689969.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131689954;
    public static final int password_toggle_content_description = 2131689956;
    public static final int patent_apply_date = 2131689957;
    public static final int patent_apply_num = 2131689958;
    public static final int patent_category = 2131689959;
    public static final int patent_category_no = 2131689960;
    public static final int patent_desc = 2131689961;
    public static final int patent_empower_date = 2131689962;
    public static final int patent_empower_num = 2131689963;
    public static final int patent_inventor = 2131689964;
    public static final int patent_type = 2131689965;
    /**
     * path_password_eye comes before its longer _mask_ variants because a shorter name sorts
     * before the names it prefixes.
     */
    public static final int path_password_eye = 2131689966;
    public static final int path_password_eye_mask_strike_through = 2131689967;
    public static final int path_password_eye_mask_visible = 2131689968;
    public static final int path_password_strike_through = 2131689969;
    public static final int search_filter_more = 2131689989;
    public static final int search_menu_title = 2131689991;
    public static final int share_download_desc = 2131689996;
    public static final int share_download_title = 2131689997;
    public static final int status_bar_notification_info_overflow = 2131689998;
    /**
     * The decimal values roll over here, from 2131689998 to 2131690005, while the hex form stays
     * in type 0x0F. tax_check_history is entry 533, or 0x7F0F0215.
     */
    public static final int tax_check_history = 2131690005;
    public static final int trademark_progress = 2131690006;
    public static final int trademark_register_num = 2131690007;
    public static final int trademark_type = 2131690008;
    public static final int txt_area_setting_dialog_title = 2131690009;
    public static final int txt_case_reason = 2131690010;
    public static final int txt_map_search = 2131690015;
    public static final int txt_marketing_area_confirm_hint = 2131690016;
    /**
     * unRead is the only mixed-case name, and it sorts last because u follows t. Its value
     * 2131690049 is 0x7F0F0241, entry 577, the highest string index in this class. Java field
     * names are case-sensitive, so a reference must spell unRead exactly.
     */
    public static final int unRead = 2131690049;
}
