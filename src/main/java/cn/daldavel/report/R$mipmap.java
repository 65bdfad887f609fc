/*
 * Holds a fixed table of named int identifiers for image assets, one public static final int per
 * name, with no methods and no state that changes at run time. Callers read a field by name and
 * pass its number on as a key; nothing here checks or resolves that number. The names run in
 * alphabetical order and the numbers rise strictly with them, from 2131623942 at the first field
 * to 2131624297 at the last. Because every field is a constant, reading them in any order or from
 * any thread gives the same values.
 */
package cn.daldavel.report;

/**
 * The class is final, so it can't be subclassed, and it declares no constructor, so Java supplies
 * a public no-argument one; an instance would carry nothing, since every member is static. Java
 * treats each field as a constant variable: a class that reads one copies the literal into itself
 * when it is compiled. Editing a number here therefore leaves already-built callers on the old
 * value until they are recompiled. The same rule lets these fields serve as case labels in a
 * switch.
 */
public final class R$mipmap {
    /**
     * Smallest value in the table. The 220 constants spread over a range of 356 numbers
     * (2131624297 − 2131623942 = 355, plus one), so the numbers are not consecutive. For example,
     * bg_dialog_upgrade at 2131623943 is followed by bg_module_main_loading at 2131623947, and a
     * field's value can't be worked out by adding one to its neighbour's.
     */
    public static final int bg_company_home = 2131623942;
    public static final int bg_dialog_upgrade = 2131623943;
    public static final int bg_module_main_loading = 2131623947;
    public static final int bg_report_panel = 2131623950;
    /**
     * The btn_ names continue the rising sequence, here from 2131623955 up to 2131623980. Values
     * must stay distinct: if two fields shared a number, a switch using both as case labels would
     * fail to compile, and code comparing against either could not tell them apart.
     */
    public static final int btn_add_white = 2131623955;
    public static final int btn_back_gray = 2131623956;
    public static final int btn_back_white = 2131623957;
    public static final int btn_cancel_page = 2131623958;
    public static final int btn_clear_white = 2131623959;
    public static final int btn_close_dialog = 2131623960;
    /**
     * These names come in _normal and _selected pairs, and here each state has its own number,
     * 2131623961 and 2131623962. Nothing in the class links a pair, so code that switches between
     * two states must name both fields itself.
     */
    public static final int btn_collection_blue_normal = 2131623961;
    public static final int btn_collection_blue_selected = 2131623962;
    public static final int btn_collection_white_normal = 2131623963;
    public static final int btn_collection_white_selected = 2131623964;
    public static final int btn_del_search_history = 2131623965;
    public static final int btn_download = 2131623966;
    public static final int btn_go_home = 2131623968;
    public static final int btn_html_marketing = 2131623969;
    public static final int btn_id_check_add = 2131623970;
    public static final int btn_id_check_edit = 2131623971;
    public static final int btn_menu_gray = 2131623973;
    public static final int btn_menu_white = 2131623974;
    public static final int btn_refreshing = 2131623975;
    public static final int btn_restore = 2131623976;
    public static final int btn_screen_print = 2131623977;
    public static final int btn_scroll_top = 2131623978;
    public static final int btn_search_gray = 2131623979;
    public static final int btn_search_white = 2131623980;
    /**
     * empty_history is 2131623981 and empty_search is 2131623983, a gap of two. This is another
     * place where adjacent names don't hold adjacent numbers.
     */
    public static final int empty_history = 2131623981;
    public static final int empty_search = 2131623983;
    public static final int error_abnormal = 2131623984;
    public static final int error_disconnected_network = 2131623985;
    /**
     * The ic_ names form the largest run, 183 of the 220 fields, and they keep the same rule that
     * alphabetical order matches rising numbers.
     */
    public static final int ic_abnormal_normal = 2131623987;
    public static final int ic_abnormal_selected = 2131623988;
    public static final int ic_actual_controller = 2131623989;
    public static final int ic_alter_normal = 2131623994;
    public static final int ic_alter_selected = 2131623995;
    public static final int ic_announcement_normal = 2131623999;
    public static final int ic_announcement_selected = 2131624000;
    public static final int ic_annual_report_normal = 2131624001;
    public static final int ic_annual_report_selected = 2131624002;
    public static final int ic_anti_fraud = 2131624003;
    /**
     * A _home variant is a separate constant with its own number. ic_anti_fraud is 2131624003 and
     * ic_anti_fraud_home is 2131624012, nine apart, so neither value can be derived from the
     * other.
     */
    public static final int ic_anti_fraud_home = 2131624012;
    public static final int ic_arrow_actual_controller = 2131624024;
    public static final int ic_arrow_down = 2131624025;
    public static final int ic_arrow_down_blue_small = 2131624026;
    public static final int ic_arrow_down_expand = 2131624027;
    public static final int ic_arrow_down_red = 2131624028;
    public static final int ic_arrow_gray = 2131624029;
    public static final int ic_arrow_left_white = 2131624030;
    public static final int ic_arrow_right = 2131624031;
    public static final int ic_arrow_right_blue = 2131624032;
    public static final int ic_arrow_right_darker = 2131624033;
    public static final int ic_arrow_right_red = 2131624035;
    public static final int ic_arrow_right_red_big = 2131624036;
    public static final int ic_arrow_right_white = 2131624037;
    public static final int ic_arrow_up = 2131624038;
    public static final int ic_arrow_up_blue_small = 2131624039;
    public static final int ic_arrow_up_expand = 2131624040;
    public static final int ic_arrow_up_white = 2131624041;
    public static final int ic_auth = 2131624042;
    public static final int ic_bidding_normal = 2131624043;
    public static final int ic_bidding_selected = 2131624044;
    public static final int ic_blue_close = 2131624045;
    public static final int ic_blue_down_hook_item = 2131624047;
    public static final int ic_bond_announcement_normal = 2131624048;
    public static final int ic_bond_announcement_selected = 2131624049;
    public static final int ic_bond_info_normal = 2131624050;
    public static final int ic_bond_info_selected = 2131624051;
    public static final int ic_car_check = 2131624059;
    public static final int ic_chattel_finance_normal = 2131624062;
    public static final int ic_chattel_finance_selected = 2131624063;
    public static final int ic_check_normal = 2131624064;
    public static final int ic_check_selected = 2131624065;
    public static final int ic_chose_plus = 2131624066;
    public static final int ic_company_report = 2131624070;
    public static final int ic_company_report_home = 2131624071;
    public static final int ic_complete = 2131624072;
    public static final int ic_contact_info_email = 2131624073;
    public static final int ic_contact_info_location = 2131624074;
    public static final int ic_contact_info_tel = 2131624075;
    public static final int ic_contact_info_web = 2131624076;
    public static final int ic_corp_external_guarantee_normal = 2131624077;
    public static final int ic_corp_external_guarantee_selected = 2131624078;
    public static final int ic_corp_normal = 2131624079;
    public static final int ic_corp_selected = 2131624080;
    public static final int ic_court_case_scan_normal = 2131624081;
    public static final int ic_court_case_scan_selected = 2131624082;
    public static final int ic_del_password = 2131624085;
    public static final int ic_detail_email = 2131624086;
    public static final int ic_detail_location = 2131624087;
    public static final int ic_detail_phone = 2131624088;
    public static final int ic_detail_website = 2131624089;
    public static final int ic_dishonesty_normal = 2131624090;
    public static final int ic_dishonesty_selected = 2131624091;
    public static final int ic_dotted_line = 2131624094;
    public static final int ic_early_warn_company = 2131624101;
    public static final int ic_early_warn_rule = 2131624102;
    public static final int ic_empty_personal = 2131624103;
    public static final int ic_execute_normal = 2131624104;
    public static final int ic_execute_selected = 2131624105;
    public static final int ic_expand = 2131624106;
    public static final int ic_filter_blue = 2131624107;
    public static final int ic_filter_selected = 2131624108;
    public static final int ic_filter_white = 2131624109;
    public static final int ic_group_normal = 2131624112;
    public static final int ic_group_selected = 2131624113;
    public static final int ic_high_quality_ent = 2131624114;
    public static final int ic_high_quality_ent_home = 2131624115;
    /**
     * The ic_id_check_ names sort before ic_identity because the underscore character sorts before
     * the letter e. A new name placed out of alphabetical order here would break the match between
     * name order and number order that the whole table keeps.
     */
    public static final int ic_id_check_asterisk = 2131624125;
    public static final int ic_id_check_history = 2131624126;
    public static final int ic_id_check_info = 2131624127;
    public static final int ic_identity = 2131624130;
    public static final int ic_individual_abnormal_selected = 2131624131;
    public static final int ic_invest_office_normal = 2131624132;
    public static final int ic_invest_office_selected = 2131624133;
    public static final int ic_investigation = 2131624134;
    public static final int ic_investigation_empty = 2131624135;
    public static final int ic_judge_normal = 2131624136;
    public static final int ic_judge_selected = 2131624137;
    public static final int ic_launcher = 2131624138;
    /**
     * Callers must use this name exactly as spelled. Java resolves field names when code is
     * compiled, so a differently spelled reference fails to build rather than picking up some
     * other constant.
     */
    public static final int ic_ligigation_normal = 2131624139;
    public static final int ic_ligigation_selected = 2131624140;
    public static final int ic_load_pic_error = 2131624141;
    public static final int ic_loading = 2131624142;
    public static final int ic_loading_gray = 2131624143;
    public static final int ic_location_corp = 2131624144;
    public static final int ic_logo = 2131624145;
    public static final int ic_management_normal = 2131624153;
    public static final int ic_management_selected = 2131624154;
    public static final int ic_match = 2131624159;
    public static final int ic_modify_hide = 2131624175;
    public static final int ic_modify_show = 2131624176;
    public static final int ic_moments = 2131624177;
    public static final int ic_moments_logo = 2131624178;
    public static final int ic_monitor_company = 2131624180;
    public static final int ic_monitor_expired = 2131624182;
    public static final int ic_monitor_setting = 2131624186;
    public static final int ic_monitoring = 2131624190;
    public static final int ic_movables_normal = 2131624192;
    public static final int ic_movables_selected = 2131624193;
    public static final int ic_near_ent = 2131624195;
    public static final int ic_near_ent_home = 2131624196;
    public static final int ic_network_chart = 2131624197;
    public static final int ic_network_chart_home = 2131624198;
    public static final int ic_new_ent = 2131624200;
    public static final int ic_new_ent_home = 2131624201;
    public static final int ic_news_normal = 2131624202;
    public static final int ic_news_selected = 2131624203;
    public static final int ic_notice_normal = 2131624204;
    public static final int ic_notice_selected = 2131624205;
    public static final int ic_patent_normal = 2131624207;
    public static final int ic_patent_selected = 2131624208;
    public static final int ic_peccancy_record_normal = 2131624209;
    public static final int ic_peccancy_record_selected = 2131624210;
    public static final int ic_person_invest_detail = 2131624212;
    public static final int ic_personal_check = 2131624213;
    public static final int ic_pick_up = 2131624216;
    public static final int ic_point = 2131624218;
    public static final int ic_punish_normal = 2131624219;
    public static final int ic_punish_selected = 2131624220;
    public static final int ic_qq = 2131624221;
    public static final int ic_question_mark = 2131624222;
    public static final int ic_refresh_home = 2131624224;
    public static final int ic_repository_content_business = 2131624227;
    public static final int ic_repository_content_industry = 2131624228;
    public static final int ic_repository_content_market = 2131624229;
    public static final int ic_repository_individual_business = 2131624230;
    public static final int ic_screen_logo = 2131624234;
    public static final int ic_screen_logo_name = 2131624235;
    public static final int ic_screen_qrcode = 2131624236;
    public static final int ic_screen_top_bg = 2131624237;
    public static final int ic_search_clear = 2131624238;
    public static final int ic_search_history = 2131624239;
    public static final int ic_search_home = 2131624240;
    public static final int ic_search_more_normal = 2131624241;
    public static final int ic_search_more_select = 2131624242;
    public static final int ic_share_holder_normal = 2131624244;
    public static final int ic_share_holder_selected = 2131624245;
    public static final int ic_shares_impawn_normal = 2131624246;
    public static final int ic_shares_impawn_selected = 2131624247;
    public static final int ic_shares_transfer_normal = 2131624248;
    public static final int ic_shares_transfer_selected = 2131624249;
    public static final int ic_sharing_structure_normal = 2131624250;
    /**
     * This trio shows that a _selected value is not always its _normal value plus one. The
     * not_found entry sits between the two, giving 2131624250, 2131624251 and 2131624252.
     */
    public static final int ic_sharing_structure_not_found = 2131624251;
    public static final int ic_sharing_structure_selected = 2131624252;
    public static final int ic_stock_basic_normal = 2131624254;
    public static final int ic_stock_basic_selected = 2131624255;
    public static final int ic_stock_circle_holder_normal = 2131624256;
    public static final int ic_stock_circle_holder_selected = 2131624257;
    public static final int ic_stock_empty = 2131624258;
    public static final int ic_stock_finance_normal = 2131624259;
    public static final int ic_stock_finance_selected = 2131624260;
    public static final int ic_stock_manager_normal = 2131624261;
    public static final int ic_stock_manager_selected = 2131624262;
    public static final int ic_stock_notice_normal = 2131624263;
    public static final int ic_stock_notice_selected = 2131624264;
    public static final int ic_stock_report_normal = 2131624265;
    public static final int ic_stock_report_selected = 2131624266;
    public static final int ic_stock_share_holder_normal = 2131624267;
    public static final int ic_stock_share_holder_selected = 2131624268;
    public static final int ic_strategy_map = 2131624269;
    public static final int ic_structure_controller = 2131624270;
    public static final int ic_structure_holder = 2131624271;
    public static final int ic_structure_invest = 2131624272;
    public static final int ic_structure_line = 2131624273;
    public static final int ic_structure_loading = 2131624274;
    public static final int ic_tax_analysis = 2131624276;
    public static final int ic_tax_check = 2131624277;
    public static final int ic_taxation_normal = 2131624279;
    public static final int ic_taxation_selected = 2131624280;
    public static final int ic_text = 2131624285;
    public static final int ic_trade_area_portrait = 2131624286;
    public static final int ic_trade_area_portrait_home = 2131624287;
    public static final int ic_wechat = 2131624292;
    /**
     * icon_ sorts after every ic_ name because the underscore sorts before the letter o. Its
     * number, 2131624293, follows ic_wechat at 2131624292.
     */
    public static final int icon_gray_close = 2131624293;
    public static final int label_scan = 2131624294;
    public static final int label_share_holder = 2131624295;
    /**
     * map_cover and map_marker close the table, and map_marker at 2131624297 is its largest value.
     * That is 15859350 below Integer.MAX_VALUE (2147483647), so every value in the table is a
     * positive int.
     */
    public static final int map_cover = 2131624296;
    public static final int map_marker = 2131624297;
}
