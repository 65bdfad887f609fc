/*
 * Maps each image name to a fixed int handle, following the Android R-class convention. Callers
 * pass these handles to Android resource APIs instead of file paths. Every field is a public
 * static final int set to a literal, so it is a compile-time constant that javac copies into each
 * class that reads it. No field holds state or depends on another, so nothing needs to be called
 * or set up in any order. The values rise strictly from top to bottom, so no two names in this
 * class share an ID.
 */
package com.dorlania.module_monitor;

/**
 * All members are static, so the class works as a namespace and is never instantiated for use. The
 * handles are only meaningful if they match the resource table packaged with the app: a value with
 * no matching resource makes lookups such as Resources.getDrawable throw
 * Resources.NotFoundException.
 */
public final class R$mipmap {
	/**
	 * The bg_ entries are background images. Their IDs are not contiguous (2131623943 jumps to
	 * 2131623947), and nothing here relies on the spacing between values.
	 */
	public static final int bg_company_home = 2131623942;
	public static final int bg_dialog_upgrade = 2131623943;
	public static final int bg_module_main_loading = 2131623947;
	public static final int bg_monitor_head = 2131623948;
	public static final int bg_monitor_statistics_loading = 2131623949;
	public static final int bg_report_panel = 2131623950;
	/**
	 * The btn_ entries come in colour variants such as gray and white, and each variant has its
	 * own ID. A caller picks one constant per look; nothing in this class switches between them.
	 */
	public static final int btn_add_white = 2131623955;
	public static final int btn_back_gray = 2131623956;
	public static final int btn_back_white = 2131623957;
	public static final int btn_cancel_page = 2131623958;
	public static final int btn_clear_white = 2131623959;
	public static final int btn_close_dialog = 2131623960;
	/**
	 * Normal and selected states of the same button are separate IDs. Code that toggles a
	 * selection has to swap between these two constants itself; one constant does not change its
	 * image with view state.
	 */
	public static final int btn_collection_blue_normal = 2131623961;
	public static final int btn_collection_blue_selected = 2131623962;
	public static final int btn_collection_white_normal = 2131623963;
	public static final int btn_collection_white_selected = 2131623964;
	public static final int btn_del_search_history = 2131623965;
	public static final int btn_go_home = 2131623968;
	public static final int btn_html_marketing = 2131623969;
	public static final int btn_id_check_add = 2131623970;
	public static final int btn_id_check_edit = 2131623971;
	public static final int btn_menu_gray = 2131623973;
	public static final int btn_menu_white = 2131623974;
	public static final int btn_refreshing = 2131623975;
	public static final int btn_scroll_top = 2131623978;
	public static final int btn_search_gray = 2131623979;
	public static final int btn_search_white = 2131623980;
	/**
	 * The empty_ and error_ images sit next to each other but are independent IDs. Using an empty_
	 * ID where an error_ one is meant still resolves without error, because the int type does not
	 * encode any category.
	 */
	public static final int empty_history = 2131623981;
	public static final int empty_monitor_statistics = 2131623982;
	public static final int empty_search = 2131623983;
	public static final int error_abnormal = 2131623984;
	public static final int error_disconnected_network = 2131623985;
	/**
	 * The ic_ icons start here. The step from error_disconnected_network (2131623985) to this
	 * entry (2131623991) is 6, another gap that callers must not fill by arithmetic on
	 * neighbouring IDs.
	 */
	public static final int ic_add_monitor = 2131623991;
	public static final int ic_alert_warn = 2131623993;
	public static final int ic_anti_fraud = 2131624003;
	public static final int ic_anti_fraud_home = 2131624012;
	/**
	 * Directional arrow variants (down, up, right, left, in several colours and sizes) each have a
	 * distinct ID. Rotating one arrow at runtime and loading a different arrow are separate
	 * choices, and this class offers only the second.
	 */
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
	public static final int ic_arrow_right_gray = 2131624034;
	public static final int ic_arrow_right_red = 2131624035;
	public static final int ic_arrow_right_red_big = 2131624036;
	public static final int ic_arrow_right_white = 2131624037;
	public static final int ic_arrow_up = 2131624038;
	public static final int ic_arrow_up_blue_small = 2131624039;
	public static final int ic_arrow_up_expand = 2131624040;
	public static final int ic_arrow_up_white = 2131624041;
	public static final int ic_auth = 2131624042;
	public static final int ic_blue_close = 2131624045;
	public static final int ic_blue_down_hook_item = 2131624047;
	public static final int ic_car_check = 2131624059;
	public static final int ic_chose_plus = 2131624066;
	public static final int ic_company_report = 2131624070;
	public static final int ic_company_report_home = 2131624071;
	public static final int ic_complete = 2131624072;
	public static final int ic_default_trademark = 2131624084;
	public static final int ic_del_password = 2131624085;
	public static final int ic_detail_email = 2131624086;
	public static final int ic_detail_location = 2131624087;
	public static final int ic_detail_phone = 2131624088;
	public static final int ic_detail_website = 2131624089;
	public static final int ic_dotted_line = 2131624094;
	public static final int ic_early_point = 2131624098;
	public static final int ic_early_rule_down = 2131624099;
	public static final int ic_early_rule_up = 2131624100;
	public static final int ic_early_warn_company = 2131624101;
	public static final int ic_early_warn_rule = 2131624102;
	public static final int ic_empty_personal = 2131624103;
	public static final int ic_filter_blue = 2131624107;
	public static final int ic_filter_selected = 2131624108;
	public static final int ic_filter_white = 2131624109;
	public static final int ic_group_normal = 2131624112;
	public static final int ic_group_selected = 2131624113;
	public static final int ic_high_quality_ent = 2131624114;
	public static final int ic_high_quality_ent_home = 2131624115;
	public static final int ic_id_check_asterisk = 2131624125;
	public static final int ic_id_check_history = 2131624126;
	public static final int ic_id_check_info = 2131624127;
	public static final int ic_identity = 2131624130;
	public static final int ic_investigation = 2131624134;
	public static final int ic_investigation_empty = 2131624135;
	/**
	 * ic_launcher follows the conventional Android name for an app launcher icon. Like every other
	 * entry here, it is only an int; what is drawn comes from the packaged resource.
	 */
	public static final int ic_launcher = 2131624138;
	public static final int ic_load_pic_error = 2131624141;
	public static final int ic_loading = 2131624142;
	public static final int ic_loading_gray = 2131624143;
	public static final int ic_location_corp = 2131624144;
	public static final int ic_logo = 2131624145;
	/**
	 * The ID jumps from 2131624145 to 2131624159 between these two neighbouring names, which again
	 * shows the values are not a dense index.
	 */
	public static final int ic_match = 2131624159;
	public static final int ic_modify_hide = 2131624175;
	public static final int ic_modify_show = 2131624176;
	public static final int ic_moments = 2131624177;
	public static final int ic_moments_logo = 2131624178;
	/**
	 * The ic_monitor_ icons form one group with distinct IDs. Because the fields are inlined into
	 * callers at compile time, changing one of these values has no effect on callers that are
	 * already compiled until they are rebuilt.
	 */
	public static final int ic_monitor_alert = 2131624179;
	public static final int ic_monitor_company = 2131624180;
	public static final int ic_monitor_edit = 2131624181;
	public static final int ic_monitor_expired = 2131624182;
	public static final int ic_monitor_point = 2131624183;
	public static final int ic_monitor_push_set = 2131624184;
	public static final int ic_monitor_rule = 2131624185;
	public static final int ic_monitor_setting = 2131624186;
	public static final int ic_monitor_timeline = 2131624187;
	public static final int ic_monitor_trends = 2131624188;
	public static final int ic_monitor_trends_date = 2131624189;
	public static final int ic_monitoring = 2131624190;
	public static final int ic_near_ent = 2131624195;
	public static final int ic_near_ent_home = 2131624196;
	public static final int ic_network_chart = 2131624197;
	public static final int ic_network_chart_home = 2131624198;
	public static final int ic_new_ent = 2131624200;
	public static final int ic_new_ent_home = 2131624201;
	public static final int ic_personal_check = 2131624213;
	public static final int ic_qq = 2131624221;
	public static final int ic_question_mark = 2131624222;
	public static final int ic_refresh_home = 2131624224;
	/**
	 * The repository icons are keyed by suffix (business, industry, market, individual_business),
	 * and each suffix is a separate constant. A caller chooses by exact field name; there is no
	 * lookup by suffix string.
	 */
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
	public static final int ic_shadow_vertical = 2131624243;
	public static final int ic_strategy_map = 2131624269;
	public static final int ic_tax_analysis = 2131624276;
	public static final int ic_tax_check = 2131624277;
	public static final int ic_template_down = 2131624281;
	public static final int ic_template_normal = 2131624282;
	public static final int ic_template_selected = 2131624283;
	public static final int ic_template_up = 2131624284;
	public static final int ic_text = 2131624285;
	public static final int ic_trade_area_portrait = 2131624286;
	public static final int ic_trade_area_portrait_home = 2131624287;
	public static final int ic_wechat = 2131624292;
	/**
	 * icon_gray_close uses the prefix icon_ rather than ic_, so a search or sort by the ic_ prefix
	 * misses it. Field names are matched literally.
	 */
	public static final int icon_gray_close = 2131624293;
	public static final int label_scan = 2131624294;
	public static final int label_share_holder = 2131624295;
	public static final int map_cover = 2131624296;
	/**
	 * map_marker is the last and largest ID here, 2131624297. That is below the smallest ID in
	 * R$string (2131689472), so image and string handles from these two classes never coincide.
	 */
	public static final int map_marker = 2131624297;
}
