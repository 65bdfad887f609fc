/*
 * Holds named integer identifiers as public static final int constants, one value per name, with
 * no methods and no other state. The names run in character order, uppercase before underscore and
 * underscore before lowercase, and the values rise down the list, so every value is distinct. Code
 * elsewhere refers to an identifier by its symbol, and must not derive one identifier from another
 * by arithmetic, because the values are not evenly spaced.
 */
package com.dorlania.module_monitor;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java gives it an
 * implicit public no-argument one, although an instance has nothing to hold. Each field is a
 * compile-time constant, so Java copies its value into any class that reads it. Changing a number
 * here has no effect on already-built referencing classes until they are rebuilt. Because the
 * values are distinct constants, any set of them can serve as case labels in one switch without a
 * duplicate-label error.
 */
public final class R$id {
    /**
     * This is the smallest value in the list, 2131296265. Each later entry is larger, so a lookup
     * by range or by sorted search over these values would find them in the order written.
     */
    public static final int action_bar = 2131296265;
    public static final int action_bar_activity_content = 2131296266;
    public static final int action_bar_container = 2131296267;
    public static final int action_bar_root = 2131296268;
    public static final int action_bar_spinner = 2131296269;
    public static final int action_bar_subtitle = 2131296270;
    public static final int action_bar_title = 2131296271;
    public static final int action_container = 2131296272;
    public static final int action_context_bar = 2131296273;
    public static final int action_divider = 2131296274;
    public static final int action_image = 2131296275;
    public static final int action_menu_divider = 2131296276;
    public static final int action_menu_presenter = 2131296277;
    public static final int action_mode_bar = 2131296278;
    public static final int action_mode_bar_stub = 2131296279;
    public static final int action_mode_close_button = 2131296280;
    public static final int action_text = 2131296281;
    /**
     * The name sorts after action_text because underscore (code 95) comes before lowercase b (code
     * 98). Its value, 2131296282, is one more than action_text's, 2131296281, which keeps value
     * order matching name order.
     */
    public static final int actionbarLayoutId = 2131296282;
    public static final int actions = 2131296283;
    public static final int activity_base_panel = 2131296284;
    public static final int activity_center_panel = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int activity_header = 2131296287;
    /**
     * Next values are not contiguous: add is 2131296288 and alertTitle is 2131296290, so add + 1
     * matches no name here.
     */
    public static final int add = 2131296288;
    public static final int alertTitle = 2131296290;
    public static final int alignBounds = 2131296291;
    public static final int alignMargins = 2131296292;
    public static final int alter_panel = 2131296294;
    public static final int always = 2131296295;
    public static final int anim_panel = 2131296296;
    public static final int async = 2131296298;
    public static final int auto = 2131296299;
    public static final int background_shadow = 2131296301;
    public static final int barrier = 2131296303;
    public static final int basic_stick_header = 2131296305;
    public static final int beginning = 2131296306;
    public static final int blocking = 2131296308;
    public static final int bottom = 2131296309;
    public static final int bottom_panel = 2131296311;
    public static final int bottom_progress_bar = 2131296312;
    /**
     * btn_alert (2131296316) and btn_back (2131296317) are adjacent, but btn_cancel jumps to
     * 2131296325, eight higher. A loop stepping by one from btn_alert would reach no other btn_
     * name after btn_back.
     */
    public static final int btn_alert = 2131296316;
    public static final int btn_back = 2131296317;
    public static final int btn_cancel = 2131296325;
    public static final int btn_confirm = 2131296333;
    public static final int btn_contact = 2131296334;
    public static final int btn_delete_selected = 2131296338;
    public static final int btn_edit = 2131296341;
    public static final int btn_expand = 2131296346;
    public static final int btn_filter = 2131296347;
    public static final int btn_fix = 2131296352;
    public static final int btn_go_report = 2131296355;
    public static final int btn_left = 2131296359;
    public static final int btn_login = 2131296360;
    public static final int btn_moments = 2131296376;
    public static final int btn_qq = 2131296387;
    public static final int btn_reset = 2131296393;
    public static final int btn_right = 2131296395;
    public static final int btn_save = 2131296397;
    public static final int btn_scroll_top = 2131296399;
    public static final int btn_setting = 2131296404;
    public static final int btn_share = 2131296405;
    public static final int btn_submit = 2131296408;
    public static final int btn_switch = 2131296409;
    public static final int btn_time_line = 2131296410;
    public static final int btn_type_add = 2131296412;
    public static final int btn_type_refresh = 2131296413;
    public static final int btn_upgrade = 2131296415;
    public static final int btn_wechat = 2131296419;
    public static final int buttonPanel = 2131296421;
    public static final int captcha_image = 2131296422;
    public static final int cases_info = 2131296427;
    public static final int center = 2131296428;
    public static final int chains = 2131296431;
    public static final int checkbox = 2131296433;
    public static final int chronometer = 2131296434;
    public static final int collapseActionView = 2131296437;
    public static final int company_container = 2131296440;
    public static final int company_info = 2131296442;
    public static final int constraintLayout = 2131296445;
    public static final int container = 2131296453;
    public static final int container_bottom = 2131296454;
    public static final int container_selected = 2131296455;
    public static final int content = 2131296456;
    /**
     * contentPanel (2131296457) and content_panel (2131296459) are different values. A lookup
     * using one will not match an element registered under the other, so the exact spelling
     * matters when editing callers.
     */
    public static final int contentPanel = 2131296457;
    public static final int content_container = 2131296458;
    public static final int content_panel = 2131296459;
    public static final int content_parent = 2131296460;
    public static final int coordinator = 2131296463;
    public static final int custom = 2131296464;
    /**
     * customPanel (2131296465) and custom_panel (2131296466) differ by one but are separate
     * identifiers, in the same way as the contentPanel pair.
     */
    public static final int customPanel = 2131296465;
    public static final int custom_panel = 2131296466;
    public static final int decor_content_parent = 2131296467;
    public static final int default_activity_button = 2131296468;
    public static final int design_bottom_sheet = 2131296469;
    public static final int design_menu_item_action_area = 2131296470;
    public static final int design_menu_item_action_area_stub = 2131296471;
    public static final int design_menu_item_text = 2131296472;
    public static final int design_navigation_view = 2131296473;
    public static final int dimensions = 2131296477;
    public static final int direct = 2131296478;
    public static final int disableHome = 2131296479;
    public static final int drawer_layout = 2131296481;
    public static final int early_container = 2131296482;
    public static final int edit_group = 2131296485;
    public static final int edit_monitor_dimension = 2131296487;
    public static final int edit_query = 2131296491;
    public static final int edit_related_company = 2131296493;
    public static final int edt_captcha = 2131296502;
    public static final int edt_email = 2131296506;
    public static final int edt_password = 2131296512;
    public static final int edt_phone = 2131296514;
    public static final int edt_search = 2131296516;
    public static final int empower_panel = 2131296520;
    public static final int end = 2131296522;
    public static final int error_layout = 2131296525;
    public static final int expand_activities_button = 2131296527;
    public static final int expanded_menu = 2131296528;
    public static final int fill = 2131296529;
    public static final int filled = 2131296532;
    public static final int filter_panel = 2131296534;
    public static final int filter_recycler = 2131296535;
    public static final int filter_type_name = 2131296537;
    public static final int fixed = 2131296540;
    public static final int forever = 2131296549;
    public static final int fullWebView = 2131296552;
    public static final int ghost_view = 2131296553;
    public static final int gone = 2131296554;
    public static final int grid_layout = 2131296555;
    public static final int group_divider = 2131296556;
    public static final int group_panel = 2131296557;
    public static final int guide = 2131296558;
    /**
     * The numbered guidelines are not evenly spaced: guideline0 is 2131296565, guideline1 is
     * 2131296568 (+3), then guideline2 and guideline3 step by one. Index-based access such as
     * guideline0 + n would give a wrong value for n = 1.
     */
    public static final int guideline = 2131296564;
    public static final int guideline0 = 2131296565;
    public static final int guideline1 = 2131296568;
    public static final int guideline2 = 2131296569;
    public static final int guideline3 = 2131296570;
    public static final int header_container = 2131296577;
    public static final int header_panel = 2131296578;
    public static final int home = 2131296580;
    public static final int homeAsUp = 2131296581;
    public static final int horizontal = 2131296582;
    public static final int icon = 2131296584;
    public static final int icon_group = 2131296585;
    public static final int icon_panel = 2131296586;
    public static final int ifRoom = 2131296588;
    public static final int image = 2131296589;
    public static final int image_error = 2131296597;
    public static final int image_select = 2131296605;
    public static final int image_selected = 2131296606;
    public static final int image_type = 2131296608;
    public static final int imgRichpushBtnBack = 2131296610;
    public static final int imgView = 2131296611;
    public static final int img_arrow = 2131296614;
    public static final int img_loading = 2131296626;
    public static final int img_name = 2131296630;
    public static final int img_patent = 2131296631;
    public static final int img_qrcode = 2131296635;
    public static final int img_right = 2131296637;
    public static final int img_selected = 2131296639;
    public static final int img_time = 2131296641;
    public static final int info = 2131296646;
    public static final int info_container = 2131296647;
    public static final int invisible = 2131296650;
    public static final int italic = 2131296651;
    public static final int item_selected_recycler = 2131296653;
    public static final int item_touch_helper_previous_elevation = 2131296654;
    public static final int labeled = 2131296657;
    public static final int largeLabel = 2131296658;
    public static final int left = 2131296659;
    /**
     * line1 (2131296661) and line3 (2131296662) hold adjacent values, so a numeric suffix in a
     * name says nothing about its distance from a neighbor.
     */
    public static final int line1 = 2131296661;
    public static final int line3 = 2131296662;
    public static final int listMode = 2131296672;
    public static final int list_footer = 2131296673;
    public static final int list_item = 2131296674;
    public static final int ll_error_container = 2131296679;
    public static final int ll_selected_container = 2131296682;
    public static final int loading = 2131296687;
    public static final int loading_recycle_view = 2131296688;
    public static final int loading_view = 2131296689;
    public static final int main_container = 2131296690;
    public static final int map = 2131296692;
    public static final int masked = 2131296693;
    public static final int message = 2131296694;
    public static final int middle = 2131296695;
    public static final int mini = 2131296696;
    public static final int monitor_container = 2131296698;
    public static final int monitor_dimension_panel = 2131296699;
    public static final int monitor_dimension_template = 2131296700;
    public static final int monitor_status = 2131296701;
    public static final int months = 2131296702;
    public static final int more_panel = 2131296703;
    public static final int mtrl_child_content_container = 2131296705;
    public static final int mtrl_internal_children_alpha_tag = 2131296706;
    public static final int multiply = 2131296707;
    public static final int name = 2131296708;
    public static final int navigation_header_container = 2131296710;
    public static final int never = 2131296711;
    public static final int none = 2131296715;
    public static final int normal = 2131296716;
    public static final int notification_background = 2131296719;
    public static final int notification_main_column = 2131296720;
    public static final int notification_main_column_container = 2131296721;
    public static final int other_view_container = 2131296725;
    public static final int outline = 2131296726;
    public static final int packed = 2131296730;
    public static final int panel = 2131296731;
    public static final int parallax = 2131296747;
    public static final int parent = 2131296748;
    public static final int parentPanel = 2131296749;
    public static final int parent_content = 2131296750;
    public static final int parent_layout = 2131296751;
    public static final int parent_matrix = 2131296752;
    public static final int pdfView = 2131296754;
    public static final int percent = 2131296755;
    public static final int photo_view = 2131296758;
    public static final int pin = 2131296765;
    public static final int popLayoutId = 2131296766;
    public static final int progress_circular = 2131296768;
    public static final int progress_container = 2131296769;
    public static final int progress_horizontal = 2131296770;
    public static final int pushPrograssBar = 2131296771;
    public static final int radio = 2131296772;
    public static final int recycler_view = 2131296774;
    public static final int register_panel = 2131296783;
    public static final int related_company_panel = 2131296786;
    public static final int related_company_template = 2131296787;
    public static final int right = 2131296791;
    public static final int right_icon = 2131296792;
    public static final int right_side = 2131296793;
    public static final int rlRichpushTitleBar = 2131296794;
    public static final int rl_container = 2131296796;
    public static final int save_image_matrix = 2131296802;
    public static final int save_non_transition_alpha = 2131296803;
    public static final int save_scale_type = 2131296804;
    public static final int screen = 2131296805;
    public static final int scrollIndicatorDown = 2131296807;
    public static final int scrollIndicatorUp = 2131296808;
    /**
     * scrollView (2131296809) and scroll_view (2131296810) are distinct identifiers despite the
     * similar names.
     */
    public static final int scrollView = 2131296809;
    public static final int scroll_view = 2131296810;
    public static final int scrollable = 2131296811;
    public static final int search_badge = 2131296812;
    public static final int search_bar = 2131296813;
    public static final int search_button = 2131296814;
    public static final int search_close_btn = 2131296815;
    public static final int search_edit_frame = 2131296816;
    public static final int search_go_btn = 2131296818;
    public static final int search_mag_icon = 2131296819;
    public static final int search_plate = 2131296821;
    public static final int search_src_text = 2131296822;
    public static final int search_voice_btn = 2131296823;
    public static final int select_dialog_listview = 2131296824;
    public static final int selected = 2131296825;
    public static final int share_panel = 2131296827;
    public static final int shortcut = 2131296828;
    public static final int showCustom = 2131296829;
    public static final int showHome = 2131296830;
    public static final int showTitle = 2131296831;
    public static final int smallLabel = 2131296833;
    public static final int snackbar_action = 2131296834;
    public static final int snackbar_text = 2131296835;
    public static final int spacer = 2131296840;
    public static final int split_action_bar = 2131296841;
    public static final int spread = 2131296842;
    public static final int spread_inside = 2131296843;
    public static final int src_atop = 2131296844;
    public static final int src_in = 2131296845;
    public static final int src_over = 2131296846;
    public static final int standard = 2131296847;
    public static final int start = 2131296848;
    public static final int stick_header = 2131296849;
    public static final int stretch = 2131296851;
    public static final int sub_view_content = 2131296858;
    public static final int submenuarrow = 2131296859;
    public static final int submit_area = 2131296860;
    public static final int swipe_refresh_layout = 2131296861;
    public static final int tabMode = 2131296863;
    public static final int tab_indicator = 2131296867;
    public static final int tag_transition_group = 2131296870;
    public static final int tag_unhandled_key_event_manager = 2131296871;
    public static final int tag_unhandled_key_listeners = 2131296872;
    public static final int template_content = 2131296874;
    /**
     * text (2131296875) and text2 (2131296876) are adjacent, but this is the only such pair shown
     * for text, so it is not a pattern to rely on.
     */
    public static final int text = 2131296875;
    public static final int text2 = 2131296876;
    public static final int textSpacerNoButtons = 2131296877;
    public static final int textSpacerNoTitle = 2131296878;
    public static final int text_input_password_toggle = 2131296880;
    public static final int textinput_counter = 2131296881;
    public static final int textinput_error = 2131296882;
    public static final int textinput_helper_text = 2131296883;
    public static final int time = 2131296884;
    public static final int time_line_panel = 2131296885;
    public static final int time_panel = 2131296886;
    public static final int title = 2131296887;
    public static final int titleDividerNoCustom = 2131296888;
    /**
     * title_panel (2131296890) is separate from topPanel (2131296896) and top_panel (2131296901).
     * topPanel and top_panel are also distinct from each other, by five.
     */
    public static final int title_panel = 2131296890;
    public static final int title_template = 2131296891;
    public static final int toolbar = 2131296893;
    public static final int top = 2131296895;
    public static final int topPanel = 2131296896;
    public static final int top_item_view = 2131296899;
    public static final int top_line = 2131296900;
    public static final int top_panel = 2131296901;
    public static final int touch_outside = 2131296902;
    public static final int transition_current_scene = 2131296903;
    public static final int transition_layout_save = 2131296904;
    public static final int transition_position = 2131296905;
    public static final int transition_scene_layoutid_cache = 2131296906;
    public static final int transition_transform = 2131296907;
    public static final int tvRichpushTitle = 2131296908;
    public static final int tv_delete_collect = 2131296938;
    public static final int tv_map_address = 2131296943;
    public static final int tv_move_collect = 2131296945;
    public static final int tv_select_all = 2131296951;
    public static final int txt = 2131296957;
    /**
     * txt_0 (2131296960) is unrelated in value to txt_one (2131297201) and txt_two (2131297355).
     * Digit and word suffixes are separate names with separate numbers.
     */
    public static final int txt_0 = 2131296960;
    public static final int txt_abstract = 2131296961;
    public static final int txt_action = 2131296962;
    public static final int txt_add_action = 2131296964;
    public static final int txt_alert_content = 2131296972;
    public static final int txt_alert_count = 2131296973;
    public static final int txt_alert_date = 2131296974;
    public static final int txt_alert_key = 2131296975;
    public static final int txt_alert_time = 2131296976;
    public static final int txt_alert_type = 2131296977;
    public static final int txt_already_monitor = 2131296979;
    public static final int txt_alter_after = 2131296980;
    public static final int txt_alter_before = 2131296981;
    public static final int txt_alter_count = 2131296982;
    public static final int txt_alter_time = 2131296983;
    public static final int txt_alter_time_1 = 2131296984;
    public static final int txt_alter_type = 2131296985;
    public static final int txt_category = 2131297006;
    public static final int txt_category_no = 2131297007;
    /**
     * Here a _hint name sits one above its base: txt_change_content is 2131297013 and
     * txt_change_content_hint is 2131297014. The same holds for txt_change_date and its hint.
     */
    public static final int txt_change_content = 2131297013;
    public static final int txt_change_content_hint = 2131297014;
    public static final int txt_change_date = 2131297015;
    public static final int txt_change_date_hint = 2131297016;
    public static final int txt_company_name = 2131297022;
    public static final int txt_company_title = 2131297024;
    public static final int txt_company_type = 2131297025;
    public static final int txt_content = 2131297030;
    public static final int txt_count = 2131297036;
    public static final int txt_create_monitor = 2131297038;
    public static final int txt_create_monitor_time = 2131297039;
    public static final int txt_date = 2131297043;
    public static final int txt_desc = 2131297051;
    public static final int txt_detail = 2131297052;
    public static final int txt_divider = 2131297056;
    public static final int txt_divider_top = 2131297059;
    public static final int txt_early_company = 2131297060;
    public static final int txt_early_hint = 2131297061;
    public static final int txt_early_num = 2131297062;
    public static final int txt_early_range = 2131297063;
    public static final int txt_early_reason = 2131297064;
    public static final int txt_email = 2131297078;
    public static final int txt_empower_date = 2131297083;
    public static final int txt_empower_no = 2131297084;
    public static final int txt_end_date = 2131297086;
    public static final int txt_end_date_hint = 2131297087;
    public static final int txt_error_info = 2131297088;
    public static final int txt_error_tip = 2131297089;
    public static final int txt_event_company = 2131297092;
    public static final int txt_expand = 2131297094;
    public static final int txt_expenses_account = 2131297095;
    public static final int txt_expenses_account_hint = 2131297096;
    public static final int txt_expenses_date = 2131297097;
    public static final int txt_expenses_date_hint = 2131297098;
    public static final int txt_expenses_id = 2131297099;
    public static final int txt_expenses_id_hint = 2131297100;
    public static final int txt_expenses_info = 2131297101;
    public static final int txt_expenses_info_hint = 2131297102;
    public static final int txt_expenses_type = 2131297105;
    public static final int txt_expenses_type_hint = 2131297106;
    public static final int txt_filter_type = 2131297111;
    public static final int txt_group = 2131297122;
    public static final int txt_group_title = 2131297124;
    public static final int txt_hint = 2131297126;
    public static final int txt_info_load = 2131297143;
    public static final int txt_inventor = 2131297144;
    public static final int txt_item = 2131297150;
    public static final int txt_label = 2131297153;
    public static final int txt_last_modify_time = 2131297156;
    public static final int txt_level_value = 2131297162;
    public static final int txt_line = 2131297163;
    public static final int txt_line_bottom = 2131297166;
    public static final int txt_line_top = 2131297167;
    public static final int txt_location = 2131297168;
    public static final int txt_monitor = 2131297176;
    public static final int txt_monitor_desc = 2131297177;
    public static final int txt_monitor_detail = 2131297178;
    public static final int txt_monitor_dimension = 2131297179;
    public static final int txt_monitor_during = 2131297180;
    /**
     * txt_monitor_hint (2131297181) is five above txt_monitor (2131297176), with other
     * txt_monitor_ names in between. So base + 1 does not give the hint in general, even though it
     * does for several pairs above.
     */
    public static final int txt_monitor_hint = 2131297181;
    public static final int txt_monitor_num = 2131297182;
    public static final int txt_monitor_status = 2131297183;
    public static final int txt_more = 2131297184;
    public static final int txt_name = 2131297188;
    public static final int txt_new_version = 2131297193;
    public static final int txt_office = 2131297200;
    public static final int txt_one = 2131297201;
    public static final int txt_original = 2131297204;
    public static final int txt_pack_up = 2131297205;
    public static final int txt_patent_desc = 2131297212;
    public static final int txt_patent_name = 2131297213;
    public static final int txt_person_name = 2131297218;
    public static final int txt_person_name_hint = 2131297219;
    public static final int txt_phone = 2131297220;
    public static final int txt_progress = 2131297231;
    public static final int txt_public_date = 2131297232;
    public static final int txt_public_date_hint = 2131297233;
    public static final int txt_push_status = 2131297235;
    public static final int txt_push_status_hint = 2131297236;
    public static final int txt_refresh_tip = 2131297244;
    public static final int txt_register_date = 2131297248;
    public static final int txt_register_date_hint = 2131297249;
    public static final int txt_register_more_name = 2131297251;
    public static final int txt_register_more_name_hint = 2131297252;
    public static final int txt_register_no = 2131297253;
    public static final int txt_register_number = 2131297254;
    /**
     * txt_register_number (2131297254) and its hint (2131297255) are adjacent, while
     * txt_register_no (2131297253) is a third, separate identifier just below them.
     */
    public static final int txt_register_number_hint = 2131297255;
    public static final int txt_register_place = 2131297258;
    public static final int txt_register_place_hint = 2131297259;
    public static final int txt_register_status = 2131297260;
    public static final int txt_register_status_hint = 2131297261;
    public static final int txt_related_company = 2131297262;
    public static final int txt_related_ship = 2131297265;
    public static final int txt_remain_days = 2131297266;
    public static final int txt_remain_monitor = 2131297267;
    public static final int txt_rule_create_time = 2131297278;
    public static final int txt_rule_name = 2131297279;
    public static final int txt_salary = 2131297280;
    public static final int txt_search_title = 2131297286;
    public static final int txt_selected_name = 2131297289;
    public static final int txt_selected_year = 2131297290;
    public static final int txt_shadow = 2131297294;
    public static final int txt_show_more = 2131297297;
    public static final int txt_start_time = 2131297301;
    public static final int txt_start_time_hint = 2131297302;
    public static final int txt_status = 2131297303;
    public static final int txt_status_hint = 2131297304;
    public static final int txt_template_content_title = 2131297321;
    public static final int txt_template_name = 2131297322;
    public static final int txt_template_name_title = 2131297323;
    public static final int txt_time = 2131297328;
    public static final int txt_title = 2131297331;
    /**
     * txt_title_0 to txt_title_2 are consecutive (2131297332, 2131297333, 2131297334), unlike the
     * guideline series. Any code indexing them as txt_title_0 + n works only for n from 0 to 2,
     * and relies on this spacing staying unchanged.
     */
    public static final int txt_title_0 = 2131297332;
    public static final int txt_title_1 = 2131297333;
    public static final int txt_title_2 = 2131297334;
    /**
     * The directional title names are four apart: txt_title_bottom 2131297336, txt_title_left
     * 2131297340, txt_title_right 2131297344 and txt_title_top 2131297348. Their value order
     * follows name order, not a spatial order.
     */
    public static final int txt_title_bottom = 2131297336;
    public static final int txt_title_left = 2131297340;
    public static final int txt_title_right = 2131297344;
    public static final int txt_title_top = 2131297348;
    public static final int txt_top_divider = 2131297351;
    public static final int txt_two = 2131297355;
    public static final int txt_type = 2131297356;
    public static final int txt_type_desc = 2131297361;
    public static final int txt_type_num = 2131297364;
    public static final int txt_type_title = 2131297367;
    public static final int txt_update_time = 2131297371;
    public static final int uniform = 2131297381;
    public static final int unlabeled = 2131297382;
    public static final int up = 2131297384;
    public static final int upgrade_content = 2131297385;
    public static final int useLogo = 2131297386;
    public static final int v = 2131297387;
    public static final int vertical = 2131297390;
    public static final int view_bg = 2131297391;
    public static final int view_content = 2131297394;
    public static final int view_divider = 2131297396;
    public static final int view_empty = 2131297403;
    /**
     * The word-numbered views do not rise in numeric-word order: view_four 2131297404, view_one
     * 2131297411, view_three 2131297415 and view_two 2131297420. Code that walks one, two, three,
     * four must name each constant rather than assume increasing values.
     */
    public static final int view_four = 2131297404;
    public static final int view_line = 2131297405;
    public static final int view_offset_helper = 2131297410;
    public static final int view_one = 2131297411;
    public static final int view_pager = 2131297412;
    public static final int view_three = 2131297415;
    public static final int view_two = 2131297420;
    public static final int visible = 2131297422;
    /**
     * webView (2131297424) and web_view (2131297425) are two distinct identifiers, one apart. A
     * caller using the wrong spelling gets a valid but different value rather than an error.
     */
    public static final int webView = 2131297424;
    public static final int web_view = 2131297425;
    public static final int withText = 2131297427;
    public static final int wrap = 2131297428;
    /**
     * wrap (2131297428) and wrap_content (2131297429) are separate adjacent values. The shared
     * prefix does not make one a variant of the other here.
     */
    public static final int wrap_content = 2131297429;
    public static final int wvPopwin = 2131297431;
    /**
     * This is the largest value, 2131297432. It leaves 16186215 below Integer.MAX_VALUE
     * (2147483647), so every entry fits in a positive int with room to spare.
     */
    public static final int years = 2131297432;
}
