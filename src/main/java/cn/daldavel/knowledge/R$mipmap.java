package cn.daldavel.knowledge;

/**
 * Resource reference to a resource in the "mipmap" class. Every
 * resource has an int constant defined here, which you can use in the code
 * to load the resource.
 */
public final class R$mipmap {

	/**
	 * Resource ID for resource <code>bg_company_home</code>
	 */
	public static final int bg_company_home = 0x7f0e0006;
	/**
	 * Resource ID for resource <code>bg_dialog_upgrade</code>
	 */
	public static final int bg_dialog_upgrade = 0x7f0e0007;
	/**
	 * Resource ID for resource <code>bg_module_main_loading</code>
	 */
	public static final int bg_module_main_loading = 0x7f0e000b;
	/**
	 * Resource ID for resource <code>bg_report_panel</code>
	 */
	public static final int bg_report_panel = 0x7f0e000e;
	/**
	 * Resource ID for resource <code>btn_add_white</code>
	 */
	public static final int btn_add_white = 0x7f0e0013;
	/**
	 * Resource ID for resource <code>btn_back_gray</code>
	 */
	public static final int btn_back_gray;
	/**
	 * Resource ID for resource <code>btn_back_white</code>
	 */
	public static final int btn_back_white = 0x7f0e0015;
	/**
	 * Resource ID for resource <code>btn_cancel_page</code>
	 */
	public static final int btn_cancel_page = 0x7f0e0016;
	/**
	 * Resource ID for resource <code>btn_clear_white</code>
	 */
	public static final int btn_clear_white = 0x7f0e0017;
	/**
	 * Resource ID for resource <code>btn_close_dialog</code>
	 */
	public static final int btn_close_dialog = 0x7f0e0018;
	/**
	 * Resource ID for resource <code>btn_collection_blue_normal</code>
	 */
	public static final int btn_collection_blue_normal = 0x7f0e0019;
	/**
	 * Resource ID for resource <code>btn_collection_blue_selected</code>
	 */
	public static final int btn_collection_blue_selected = 0x7f0e001a;
	/**
	 * Resource ID for resource <code>btn_collection_white_normal</code>
	 */
	public static final int btn_collection_white_normal = 0x7f0e001b;
	/**
	 * Resource ID for resource <code>btn_collection_white_selected</code>
	 */
	public static final int btn_collection_white_selected = 0x7f0e001c;
	/**
	 * Resource ID for resource <code>btn_del_search_history</code>
	 */
	public static final int btn_del_search_history = 0x7f0e001d;
	/**
	 * Resource ID for resource <code>btn_go_home</code>
	 */
	public static final int btn_go_home = 0x7f0e0020;
	/**
	 * Resource ID for resource <code>btn_html_marketing</code>
	 */
	public static final int btn_html_marketing = 0x7f0e0021;
	/**
	 * Resource ID for resource <code>btn_id_check_add</code>
	 */
	public static final int btn_id_check_add = 0x7f0e0022;
	/**
	 * Resource ID for resource <code>btn_id_check_edit</code>
	 */
	public static final int btn_id_check_edit = 0x7f0e0023;
	/**
	 * Resource ID for resource <code>btn_menu_gray</code>
	 */
	public static final int btn_menu_gray = 0x7f0e0025;
	/**
	 * Resource ID for resource <code>btn_menu_white</code>
	 */
	public static final int btn_menu_white = 0x7f0e0026;
	/**
	 * Resource ID for resource <code>btn_refreshing</code>
	 */
	public static final int btn_refreshing = 0x7f0e0027;
	/**
	 * Resource ID for resource <code>btn_scroll_top</code>
	 */
	public static final int btn_scroll_top = 0x7f0e002a;
	/**
	 * Resource ID for resource <code>btn_search_gray</code>
	 */
	public static final int btn_search_gray = 0x7f0e002b;
	/**
	 * Resource ID for resource <code>btn_search_white</code>
	 */
	public static final int btn_search_white = 0x7f0e002c;
	/**
	 * Resource ID for resource <code>empty_history</code>
	 */
	public static final int empty_history = 0x7f0e002d;
	/**
	 * Resource ID for resource <code>empty_search</code>
	 */
	public static final int empty_search = 0x7f0e002f;
	/**
	 * Resource ID for resource <code>error_abnormal</code>
	 */
	public static final int error_abnormal = 0x7f0e0030;
	/**
	 * Resource ID for resource <code>error_disconnected_network</code>
	 */
	public static final int error_disconnected_network = 0x7f0e0031;
	/**
	 * Resource ID for resource <code>ic_anti_fraud</code>
	 */
	public static final int ic_anti_fraud = 0x7f0e0043;
	/**
	 * Resource ID for resource <code>ic_anti_fraud_home</code>
	 */
	public static final int ic_anti_fraud_home = 0x7f0e004c;
	/**
	 * Resource ID for resource <code>ic_arrow_actual_controller</code>
	 */
	public static final int ic_arrow_actual_controller = 0x7f0e0058;
	/**
	 * Resource ID for resource <code>ic_arrow_down</code>
	 */
	public static final int ic_arrow_down = 0x7f0e0059;
	/**
	 * Resource ID for resource <code>ic_arrow_down_blue_small</code>
	 */
	public static final int ic_arrow_down_blue_small = 0x7f0e005a;
	/**
	 * Resource ID for resource <code>ic_arrow_down_expand</code>
	 */
	public static final int ic_arrow_down_expand = 0x7f0e005b;
	/**
	 * Resource ID for resource <code>ic_arrow_down_red</code>
	 */
	public static final int ic_arrow_down_red = 0x7f0e005c;
	/**
	 * Resource ID for resource <code>ic_arrow_gray</code>
	 */
	public static final int ic_arrow_gray = 0x7f0e005d;
	/**
	 * Resource ID for resource <code>ic_arrow_left_white</code>
	 */
	public static final int ic_arrow_left_white = 0x7f0e005e;
	/**
	 * Resource ID for resource <code>ic_arrow_right</code>
	 */
	public static final int ic_arrow_right = 0x7f0e005f;
	/**
	 * Resource ID for resource <code>ic_arrow_right_blue</code>
	 */
	public static final int ic_arrow_right_blue = 0x7f0e0060;
	/**
	 * Resource ID for resource <code>ic_arrow_right_darker</code>
	 */
	public static final int ic_arrow_right_darker = 0x7f0e0061;
	/**
	 * Resource ID for resource <code>ic_arrow_right_red</code>
	 */
	public static final int ic_arrow_right_red = 0x7f0e0063;
	/**
	 * Resource ID for resource <code>ic_arrow_right_red_big</code>
	 */
	public static final int ic_arrow_right_red_big = 0x7f0e0064;
	/**
	 * Resource ID for resource <code>ic_arrow_right_white</code>
	 */
	public static final int ic_arrow_right_white = 0x7f0e0065;
	/**
	 * Resource ID for resource <code>ic_arrow_up</code>
	 */
	public static final int ic_arrow_up = 0x7f0e0066;
	/**
	 * Resource ID for resource <code>ic_arrow_up_blue_small</code>
	 */
	public static final int ic_arrow_up_blue_small = 0x7f0e0067;
	/**
	 * Resource ID for resource <code>ic_arrow_up_expand</code>
	 */
	public static final int ic_arrow_up_expand = 0x7f0e0068;
	/**
	 * Resource ID for resource <code>ic_arrow_up_white</code>
	 */
	public static final int ic_arrow_up_white = 0x7f0e0069;
	/**
	 * Resource ID for resource <code>ic_auth</code>
	 */
	public static final int ic_auth = 0x7f0e006a;
	/**
	 * Resource ID for resource <code>ic_blue_close</code>
	 */
	public static final int ic_blue_close = 0x7f0e006d;
	/**
	 * Resource ID for resource <code>ic_blue_down_hook_item</code>
	 */
	public static final int ic_blue_down_hook_item = 0x7f0e006f;
	/**
	 * Resource ID for resource <code>ic_car_check</code>
	 */
	public static final int ic_car_check = 0x7f0e007b;
	/**
	 * Resource ID for resource <code>ic_chose_plus</code>
	 */
	public static final int ic_chose_plus = 0x7f0e0082;
	/**
	 * Resource ID for resource <code>ic_company_report</code>
	 */
	public static final int ic_company_report = 0x7f0e0086;
	/**
	 * Resource ID for resource <code>ic_company_report_home</code>
	 */
	public static final int ic_company_report_home = 0x7f0e0087;
	/**
	 * Resource ID for resource <code>ic_complete</code>
	 */
	public static final int ic_complete = 0x7f0e0088;
	/**
	 * Resource ID for resource <code>ic_del_password</code>
	 */
	public static final int ic_del_password = 0x7f0e0095;
	/**
	 * Resource ID for resource <code>ic_detail_email</code>
	 */
	public static final int ic_detail_email = 0x7f0e0096;
	/**
	 * Resource ID for resource <code>ic_detail_location</code>
	 */
	public static final int ic_detail_location = 0x7f0e0097;
	/**
	 * Resource ID for resource <code>ic_detail_phone</code>
	 */
	public static final int ic_detail_phone = 0x7f0e0098;
	/**
	 * Resource ID for resource <code>ic_detail_website</code>
	 */
	public static final int ic_detail_website = 0x7f0e0099;
	/**
	 * Resource ID for resource <code>ic_dotted_line</code>
	 */
	public static final int ic_dotted_line = 0x7f0e009e;
	/**
	 * Resource ID for resource <code>ic_early_warn_company</code>
	 */
	public static final int ic_early_warn_company = 0x7f0e00a5;
	/**
	 * Resource ID for resource <code>ic_early_warn_rule</code>
	 */
	public static final int ic_early_warn_rule = 0x7f0e00a6;
	/**
	 * Resource ID for resource <code>ic_empty_personal</code>
	 */
	public static final int ic_empty_personal = 0x7f0e00a7;
	/**
	 * Resource ID for resource <code>ic_filter_blue</code>
	 */
	public static final int ic_filter_blue = 0x7f0e00ab;
	/**
	 * Resource ID for resource <code>ic_filter_selected</code>
	 */
	public static final int ic_filter_selected = 0x7f0e00ac;
	/**
	 * Resource ID for resource <code>ic_filter_white</code>
	 */
	public static final int ic_filter_white = 0x7f0e00ad;
	/**
	 * Resource ID for resource <code>ic_group_normal</code>
	 */
	public static final int ic_group_normal = 0x7f0e00b0;
	/**
	 * Resource ID for resource <code>ic_group_selected</code>
	 */
	public static final int ic_group_selected = 0x7f0e00b1;
	/**
	 * Resource ID for resource <code>ic_high_quality_ent</code>
	 */
	public static final int ic_high_quality_ent = 0x7f0e00b2;
	/**
	 * Resource ID for resource <code>ic_high_quality_ent_home</code>
	 */
	public static final int ic_high_quality_ent_home = 0x7f0e00b3;
	/**
	 * Resource ID for resource <code>ic_id_check_asterisk</code>
	 */
	public static final int ic_id_check_asterisk = 0x7f0e00bd;
	/**
	 * Resource ID for resource <code>ic_id_check_history</code>
	 */
	public static final int ic_id_check_history = 0x7f0e00be;
	/**
	 * Resource ID for resource <code>ic_id_check_info</code>
	 */
	public static final int ic_id_check_info = 0x7f0e00bf;
	/**
	 * Resource ID for resource <code>ic_identity</code>
	 */
	public static final int ic_identity = 0x7f0e00c2;
	/**
	 * Resource ID for resource <code>ic_investigation</code>
	 */
	public static final int ic_investigation = 0x7f0e00c6;
	/**
	 * Resource ID for resource <code>ic_investigation_empty</code>
	 */
	public static final int ic_investigation_empty = 0x7f0e00c7;
	/**
	 * Resource ID for resource <code>ic_launcher</code>
	 */
	public static final int ic_launcher = 0x7f0e00ca;
	/**
	 * Resource ID for resource <code>ic_load_pic_error</code>
	 */
	public static final int ic_load_pic_error = 0x7f0e00cd;
	/**
	 * Resource ID for resource <code>ic_loading</code>
	 */
	public static final int ic_loading = 0x7f0e00ce;
	/**
	 * Resource ID for resource <code>ic_loading_gray</code>
	 */
	public static final int ic_loading_gray = 0x7f0e00cf;
	/**
	 * Resource ID for resource <code>ic_location_corp</code>
	 */
	public static final int ic_location_corp = 0x7f0e00d0;
	/**
	 * Resource ID for resource <code>ic_logo</code>
	 */
	public static final int ic_logo = 0x7f0e00d1;
	/**
	 * Resource ID for resource <code>ic_match</code>
	 */
	public static final int ic_match = 0x7f0e00df;
	/**
	 * Resource ID for resource <code>ic_modify_hide</code>
	 */
	public static final int ic_modify_hide = 0x7f0e00ef;
	/**
	 * Resource ID for resource <code>ic_modify_show</code>
	 */
	public static final int ic_modify_show = 0x7f0e00f0;
	/**
	 * Resource ID for resource <code>ic_moments</code>
	 */
	public static final int ic_moments = 0x7f0e00f1;
	/**
	 * Resource ID for resource <code>ic_moments_logo</code>
	 */
	public static final int ic_moments_logo = 0x7f0e00f2;
	/**
	 * Resource ID for resource <code>ic_monitor_company</code>
	 */
	public static final int ic_monitor_company = 0x7f0e00f4;
	/**
	 * Resource ID for resource <code>ic_monitor_expired</code>
	 */
	public static final int ic_monitor_expired = 0x7f0e00f6;
	/**
	 * Resource ID for resource <code>ic_monitor_setting</code>
	 */
	public static final int ic_monitor_setting = 0x7f0e00fa;
	/**
	 * Resource ID for resource <code>ic_monitoring</code>
	 */
	public static final int ic_monitoring = 0x7f0e00fe;
	/**
	 * Resource ID for resource <code>ic_near_ent</code>
	 */
	public static final int ic_near_ent = 0x7f0e0103;
	/**
	 * Resource ID for resource <code>ic_near_ent_home</code>
	 */
	public static final int ic_near_ent_home = 0x7f0e0104;
	/**
	 * Resource ID for resource <code>ic_network_chart</code>
	 */
	public static final int ic_network_chart = 0x7f0e0105;
	/**
	 * Resource ID for resource <code>ic_network_chart_home</code>
	 */
	public static final int ic_network_chart_home = 0x7f0e0106;
	/**
	 * Resource ID for resource <code>ic_new_ent</code>
	 */
	public static final int ic_new_ent = 0x7f0e0108;
	/**
	 * Resource ID for resource <code>ic_new_ent_home</code>
	 */
	public static final int ic_new_ent_home = 0x7f0e0109;
	/**
	 * Resource ID for resource <code>ic_personal_check</code>
	 */
	public static final int ic_personal_check = 0x7f0e0115;
	/**
	 * Resource ID for resource <code>ic_qq</code>
	 */
	public static final int ic_qq = 0x7f0e011d;
	/**
	 * Resource ID for resource <code>ic_question_mark</code>
	 */
	public static final int ic_question_mark = 0x7f0e011e;
	/**
	 * Resource ID for resource <code>ic_refresh_home</code>
	 */
	public static final int ic_refresh_home = 0x7f0e0120;
	/**
	 * Resource ID for resource <code>ic_repository_content_business</code>
	 */
	public static final int ic_repository_content_business = 0x7f0e0123;
	/**
	 * Resource ID for resource <code>ic_repository_content_industry</code>
	 */
	public static final int ic_repository_content_industry = 0x7f0e0124;
	/**
	 * Resource ID for resource <code>ic_repository_content_market</code>
	 */
	public static final int ic_repository_content_market = 0x7f0e0125;
	/**
	 * Resource ID for resource <code>ic_repository_individual_business</code>
	 */
	public static final int ic_repository_individual_business = 0x7f0e0126;
	/**
	 * Resource ID for resource <code>ic_screen_logo</code>
	 */
	public static final int ic_screen_logo = 0x7f0e012a;
	/**
	 * Resource ID for resource <code>ic_screen_logo_name</code>
	 */
	public static final int ic_screen_logo_name = 0x7f0e012b;
	/**
	 * Resource ID for resource <code>ic_screen_qrcode</code>
	 */
	public static final int ic_screen_qrcode = 0x7f0e012c;
	/**
	 * Resource ID for resource <code>ic_screen_top_bg</code>
	 */
	public static final int ic_screen_top_bg = 0x7f0e012d;
	/**
	 * Resource ID for resource <code>ic_search_clear</code>
	 */
	public static final int ic_search_clear = 0x7f0e012e;
	/**
	 * Resource ID for resource <code>ic_search_history</code>
	 */
	public static final int ic_search_history = 0x7f0e012f;
	/**
	 * Resource ID for resource <code>ic_search_home</code>
	 */
	public static final int ic_search_home = 0x7f0e0130;
	/**
	 * Resource ID for resource <code>ic_search_more_normal</code>
	 */
	public static final int ic_search_more_normal = 0x7f0e0131;
	/**
	 * Resource ID for resource <code>ic_search_more_select</code>
	 */
	public static final int ic_search_more_select = 0x7f0e0132;
	/**
	 * Resource ID for resource <code>ic_strategy_map</code>
	 */
	public static final int ic_strategy_map = 0x7f0e014d;
	/**
	 * Resource ID for resource <code>ic_tax_analysis</code>
	 */
	public static final int ic_tax_analysis = 0x7f0e0154;
	/**
	 * Resource ID for resource <code>ic_tax_check</code>
	 */
	public static final int ic_tax_check = 0x7f0e0155;
	/**
	 * Resource ID for resource <code>ic_text</code>
	 */
	public static final int ic_text = 0x7f0e015d;
	/**
	 * Resource ID for resource <code>ic_trade_area_portrait</code>
	 */
	public static final int ic_trade_area_portrait = 0x7f0e015e;
	/**
	 * Resource ID for resource <code>ic_trade_area_portrait_home</code>
	 */
	public static final int ic_trade_area_portrait_home = 0x7f0e015f;
	/**
	 * Resource ID for resource <code>ic_wechat</code>
	 */
	public static final int ic_wechat = 0x7f0e0164;
	/**
	 * Resource ID for resource <code>icon_gray_close</code>
	 */
	public static final int icon_gray_close = 0x7f0e0165;
	/**
	 * Resource ID for resource <code>label_scan</code>
	 */
	public static final int label_scan = 0x7f0e0166;
	/**
	 * Resource ID for resource <code>label_share_holder</code>
	 */
	public static final int label_share_holder = 0x7f0e0167;
	/**
	 * Resource ID for resource <code>map_cover</code>
	 */
	public static final int map_cover = 0x7f0e0168;
	/**
	 * Resource ID for resource <code>map_marker</code>
	 */
	public static final int map_marker = 0x7f0e0169;

	static {
		btn_back_gray = 0x7f0e0014;
	}
}
