/*
 * Maps each mipmap drawable name to the int resource ID that Android resource APIs take. Every
 * field is public static final, so callers read them without an instance. Most fields are
 * compile-time constants; btn_back_gray and ic_my_location are blank finals that the static
 * initializer fills when the class is initialized. There are no methods and no mutable state, so
 * no call order matters beyond the JVM initializing the class on first access to one of those two
 * fields.
 */
package cn.daldavel.portrait;

/**
 * Final and holding only static fields, so the class acts purely as a namespace of IDs; its name
 * is used as it stands.
 */
public final class R$mipmap {
    /**
     * Each ID follows the packed Android layout 0xPPTTEEEE: 0x7f is the package byte, 0x0e is the
     * type byte shared by every field in this class, and the low two bytes are the entry index.
     * For example, bg_dialog_upgrade at 0x7f0e0007 is entry 7 of the same type as this field's
     * entry 6.
     */
    public static final int bg_company_home = 0x7f0e0006;
    public static final int bg_dialog_upgrade = 0x7f0e0007;
    public static final int bg_module_main_loading = 0x7f0e000b;
    public static final int bg_report_panel = 0x7f0e000e;
    public static final int bg_search_map_header = 0x7f0e0010;
    public static final int btn_add_white = 0x7f0e0013;
    /**
     * Declared without an initializer, so this is a blank final rather than a compile-time
     * constant. Other classes read its value at run time instead of inlining it, and it cannot
     * appear as a switch case label. Its value comes from the static block at the end of the
     * class.
     */
    public static final int btn_back_gray;
    /**
     * The blank final above gets 0x0014, which sits between btn_add_white at 0x0013 and this
     * 0x0015, so it still fills the next index in sequence.
     */
    public static final int btn_back_white = 0x7f0e0015;
    public static final int btn_cancel_page = 0x7f0e0016;
    public static final int btn_clear_white = 0x7f0e0017;
    public static final int btn_close_dialog = 0x7f0e0018;
    public static final int btn_collection_blue_normal = 0x7f0e0019;
    public static final int btn_collection_blue_selected = 0x7f0e001a;
    public static final int btn_collection_white_normal = 0x7f0e001b;
    public static final int btn_collection_white_selected = 0x7f0e001c;
    public static final int btn_del_search_history = 0x7f0e001d;
    /**
     * Entry indexes need not be contiguous: btn_del_search_history at 0x001d is followed by this
     * 0x0020, so indexes 0x001e and 0x001f belong to no field in this class.
     */
    public static final int btn_go_home = 0x7f0e0020;
    public static final int btn_html_marketing = 0x7f0e0021;
    public static final int btn_id_check_add = 0x7f0e0022;
    public static final int btn_id_check_edit = 0x7f0e0023;
    public static final int btn_menu_gray = 0x7f0e0025;
    public static final int btn_menu_white = 0x7f0e0026;
    public static final int btn_refreshing = 0x7f0e0027;
    public static final int btn_scroll_top = 0x7f0e002a;
    public static final int btn_search_gray = 0x7f0e002b;
    public static final int btn_search_white = 0x7f0e002c;
    public static final int empty_history = 0x7f0e002d;
    public static final int empty_search = 0x7f0e002f;
    public static final int error_abnormal = 0x7f0e0030;
    public static final int error_disconnected_network = 0x7f0e0031;
    public static final int ic_anti_fraud = 0x7f0e0043;
    public static final int ic_anti_fraud_home = 0x7f0e004c;
    public static final int ic_arrow_actual_controller = 0x7f0e0058;
    public static final int ic_arrow_down = 0x7f0e0059;
    public static final int ic_arrow_down_blue_small = 0x7f0e005a;
    public static final int ic_arrow_down_expand = 0x7f0e005b;
    public static final int ic_arrow_down_red = 0x7f0e005c;
    public static final int ic_arrow_gray = 0x7f0e005d;
    public static final int ic_arrow_left_white = 0x7f0e005e;
    public static final int ic_arrow_right = 0x7f0e005f;
    public static final int ic_arrow_right_blue = 0x7f0e0060;
    public static final int ic_arrow_right_darker = 0x7f0e0061;
    public static final int ic_arrow_right_red = 0x7f0e0063;
    public static final int ic_arrow_right_red_big = 0x7f0e0064;
    public static final int ic_arrow_right_white = 0x7f0e0065;
    public static final int ic_arrow_up = 0x7f0e0066;
    public static final int ic_arrow_up_blue_small = 0x7f0e0067;
    public static final int ic_arrow_up_expand = 0x7f0e0068;
    public static final int ic_arrow_up_white = 0x7f0e0069;
    public static final int ic_auth = 0x7f0e006a;
    public static final int ic_blue_close = 0x7f0e006d;
    public static final int ic_blue_down_hook_item = 0x7f0e006f;
    public static final int ic_build_scan = 0x7f0e0074;
    public static final int ic_car_check = 0x7f0e007b;
    public static final int ic_chose_plus = 0x7f0e0082;
    public static final int ic_company_report = 0x7f0e0086;
    public static final int ic_company_report_home = 0x7f0e0087;
    public static final int ic_complete = 0x7f0e0088;
    public static final int ic_del_password = 0x7f0e0095;
    public static final int ic_detail_email = 0x7f0e0096;
    public static final int ic_detail_location = 0x7f0e0097;
    public static final int ic_detail_phone = 0x7f0e0098;
    public static final int ic_detail_website = 0x7f0e0099;
    public static final int ic_dotted_line = 0x7f0e009e;
    public static final int ic_early_warn_company = 0x7f0e00a5;
    public static final int ic_early_warn_rule = 0x7f0e00a6;
    public static final int ic_empty_personal = 0x7f0e00a7;
    public static final int ic_filter_blue = 0x7f0e00ab;
    public static final int ic_filter_selected = 0x7f0e00ac;
    public static final int ic_filter_white = 0x7f0e00ad;
    public static final int ic_flow_people = 0x7f0e00ae;
    public static final int ic_group_normal = 0x7f0e00b0;
    public static final int ic_group_selected = 0x7f0e00b1;
    public static final int ic_high_quality_ent = 0x7f0e00b2;
    public static final int ic_high_quality_ent_home = 0x7f0e00b3;
    public static final int ic_id_check_asterisk = 0x7f0e00bd;
    public static final int ic_id_check_history = 0x7f0e00be;
    public static final int ic_id_check_info = 0x7f0e00bf;
    public static final int ic_identity = 0x7f0e00c2;
    public static final int ic_investigation = 0x7f0e00c6;
    public static final int ic_investigation_empty = 0x7f0e00c7;
    public static final int ic_launcher = 0x7f0e00ca;
    public static final int ic_load_pic_error = 0x7f0e00cd;
    public static final int ic_loading = 0x7f0e00ce;
    public static final int ic_loading_gray = 0x7f0e00cf;
    public static final int ic_location_corp = 0x7f0e00d0;
    public static final int ic_logo = 0x7f0e00d1;
    public static final int ic_market_addr = 0x7f0e00dc;
    public static final int ic_match = 0x7f0e00df;
    public static final int ic_modify_hide = 0x7f0e00ef;
    public static final int ic_modify_show = 0x7f0e00f0;
    public static final int ic_moments = 0x7f0e00f1;
    public static final int ic_moments_logo = 0x7f0e00f2;
    public static final int ic_monitor_company = 0x7f0e00f4;
    public static final int ic_monitor_expired = 0x7f0e00f6;
    public static final int ic_monitor_setting = 0x7f0e00fa;
    public static final int ic_monitoring = 0x7f0e00fe;
    /**
     * Another blank final. The value 0x7f0e0102 that the static block assigns keeps the ascending
     * sequence, falling between ic_monitoring at 0x00fe and ic_near_ent at 0x0103.
     */
    public static final int ic_my_location;
    public static final int ic_near_ent = 0x7f0e0103;
    public static final int ic_near_ent_home = 0x7f0e0104;
    public static final int ic_network_chart = 0x7f0e0105;
    public static final int ic_network_chart_home = 0x7f0e0106;
    public static final int ic_new_ent = 0x7f0e0108;
    public static final int ic_new_ent_home = 0x7f0e0109;
    public static final int ic_per_people = 0x7f0e0113;
    public static final int ic_personal_check = 0x7f0e0115;
    public static final int ic_qq = 0x7f0e011d;
    public static final int ic_question_mark = 0x7f0e011e;
    public static final int ic_refresh_home = 0x7f0e0120;
    public static final int ic_repository_content_business = 0x7f0e0123;
    public static final int ic_repository_content_industry = 0x7f0e0124;
    public static final int ic_repository_content_market = 0x7f0e0125;
    public static final int ic_repository_individual_business = 0x7f0e0126;
    public static final int ic_screen_logo = 0x7f0e012a;
    public static final int ic_screen_logo_name = 0x7f0e012b;
    public static final int ic_screen_qrcode = 0x7f0e012c;
    public static final int ic_screen_top_bg = 0x7f0e012d;
    public static final int ic_search_clear = 0x7f0e012e;
    public static final int ic_search_history = 0x7f0e012f;
    public static final int ic_search_home = 0x7f0e0130;
    public static final int ic_search_more_normal = 0x7f0e0131;
    public static final int ic_search_more_select = 0x7f0e0132;
    public static final int ic_strategy_map = 0x7f0e014d;
    public static final int ic_tax_analysis = 0x7f0e0154;
    public static final int ic_tax_check = 0x7f0e0155;
    public static final int ic_text = 0x7f0e015d;
    public static final int ic_trade_area_portrait = 0x7f0e015e;
    public static final int ic_trade_area_portrait_home = 0x7f0e015f;
    public static final int ic_wechat = 0x7f0e0164;
    public static final int icon_gray_close = 0x7f0e0165;
    public static final int label_scan = 0x7f0e0166;
    public static final int label_share_holder = 0x7f0e0167;
    public static final int map_cover = 0x7f0e0168;
    /**
     * Highest entry in the class at 0x0169. Across all fields, including the two blank finals, the
     * values rise in the same order as the alphabetically sorted names.
     */
    public static final int map_marker = 0x7f0e0169;

    static {
        // Java requires each blank final static to be assigned exactly once before class
        // initialization completes. Deleting either assignment is a compile error, and so is
        // adding a second assignment to the same field.
        btn_back_gray = 0x7f0e0014;
        // Runs during class initialization; the constant fields are already fixed at compile time.
        // A read of ic_my_location or btn_back_gray from another class triggers initialization, so
        // this block has run before that read returns.
        ic_my_location = 0x7f0e0102;
    }
}
