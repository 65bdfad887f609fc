/*
 * Binds each name below to one fixed int, so other code in cn.daldavel.investigation can refer to
 * an id by name through R$id.name rather than by its raw number. The class has no methods, and
 * nothing here changes at run time. Values rise strictly from the first field to the last, so no
 * two fields share a number. Names sit in character-code order, with capitals sorting before the
 * underscore. Gaps between neighbours are common, so the numbers do not form one unbroken range.
 */
package cn.daldavel.investigation;

/**
 * Holds int ids for the package cn.daldavel.investigation. The class is final and holds no
 * instance state. Every field is a static final int set to a literal, so each is a compile-time
 * constant. javac copies the value itself into every class that reads it. If a number here
 * changes, every user must be recompiled, or it keeps using the old number.
 */
public final class R$id {
    /**
     * This is the lowest value in the class, 2131296265. It and the next twenty-two fields run
     * with no gap, each exactly one above the field before, ending at activity_header with
     * 2131296287. Every value is positive and distinct, so any mix of these fields can be case
     * labels in one switch without a duplicate-label error. None of them equals 0 or -1 if calling
     * code uses those as markers.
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
     * actionbarLayoutId sorts after action_text because the underscore (code 95) comes before the
     * letter b (code 98). The numbers follow the same order, 2131296281 then 2131296282.
     */
    public static final int actionbarLayoutId = 2131296282;
    public static final int actions = 2131296283;
    public static final int activity_base_panel = 2131296284;
    public static final int activity_center_panel = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int activity_header = 2131296287;
    /**
     * This is the first gap: add holds 2131296288 and alertTitle holds 2131296290, so no field
     * here has 2131296289. Code that maps a number back to a name must handle numbers with no
     * match. It must not step from one field to the next by adding 1.
     */
    public static final int add = 2131296288;
    public static final int alertTitle = 2131296290;
    public static final int alignBounds = 2131296291;
    public static final int alignMargins = 2131296292;
    public static final int always = 2131296295;
    public static final int anim_panel = 2131296296;
    public static final int async = 2131296298;
    public static final int auto = 2131296299;
    public static final int barrier = 2131296303;
    public static final int basic_stick_header = 2131296305;
    public static final int beginning = 2131296306;
    public static final int blocking = 2131296308;
    public static final int bottom = 2131296309;
    public static final int bottom_panel = 2131296311;
    public static final int bottom_progress_bar = 2131296312;
    /**
     * Gaps can be wide. bottom_progress_bar is 2131296312 and btn_back is 2131296317, leaving four
     * numbers unused. The btn_ fields that follow are spread from 2131296317 to 2131296419, so 25
     * fields cover a range of 103 numbers.
     */
    public static final int btn_back = 2131296317;
    public static final int btn_basic = 2131296318;
    public static final int btn_cancel = 2131296325;
    public static final int btn_check = 2131296326;
    public static final int btn_close = 2131296327;
    public static final int btn_contact = 2131296334;
    public static final int btn_delete_selected = 2131296338;
    public static final int btn_filter = 2131296347;
    public static final int btn_fix = 2131296352;
    public static final int btn_left = 2131296359;
    public static final int btn_login = 2131296360;
    public static final int btn_moments = 2131296376;
    public static final int btn_qq = 2131296387;
    public static final int btn_reset = 2131296393;
    public static final int btn_right = 2131296395;
    public static final int btn_risk = 2131296396;
    public static final int btn_save = 2131296397;
    public static final int btn_scroll_top = 2131296399;
    public static final int btn_send = 2131296401;
    public static final int btn_send_again = 2131296402;
    public static final int btn_share = 2131296405;
    public static final int btn_type_add = 2131296412;
    public static final int btn_type_refresh = 2131296413;
    public static final int btn_upgrade = 2131296415;
    public static final int btn_wechat = 2131296419;
    public static final int buttonPanel = 2131296421;
    public static final int captcha_image = 2131296422;
    public static final int center = 2131296428;
    public static final int chains = 2131296431;
    public static final int checkbox = 2131296433;
    public static final int chronometer = 2131296434;
    public static final int collapseActionView = 2131296437;
    public static final int company_info = 2131296442;
    public static final int container = 2131296453;
    public static final int container_bottom = 2131296454;
    public static final int container_selected = 2131296455;
    public static final int content = 2131296456;
    /**
     * contentPanel and content_panel below are separate ids, 2131296457 and 2131296459, and their
     * names differ only in case and an underscore. The capital P (code 80) sorts before the
     * underscore, which is why the camel-case form comes first. Both are plain ints, so using one
     * in place of the other compiles without complaint.
     */
    public static final int contentPanel = 2131296457;
    public static final int content_panel = 2131296459;
    public static final int coordinator = 2131296463;
    public static final int custom = 2131296464;
    /**
     * custom, customPanel and custom_panel follow the same pattern and take three consecutive
     * values, 2131296464, 2131296465 and 2131296466. Only the name decides which number a caller
     * gets.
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
    public static final int edit_query = 2131296491;
    public static final int edt_captcha = 2131296502;
    public static final int edt_card_id = 2131296503;
    public static final int edt_email = 2131296506;
    public static final int edt_name = 2131296511;
    public static final int edt_password = 2131296512;
    public static final int edt_phone = 2131296514;
    public static final int edt_search = 2131296516;
    public static final int end = 2131296522;
    public static final int error_layout = 2131296525;
    public static final int expand_activities_button = 2131296527;
    public static final int expanded_menu = 2131296528;
    public static final int fill = 2131296529;
    public static final int filled = 2131296532;
    public static final int filter_panel = 2131296534;
    public static final int filter_recycler = 2131296535;
    public static final int filter_status_panel = 2131296536;
    public static final int filter_type_name = 2131296537;
    public static final int fixed = 2131296540;
    public static final int forever = 2131296549;
    public static final int fullWebView = 2131296552;
    public static final int ghost_view = 2131296553;
    public static final int gone = 2131296554;
    public static final int group_divider = 2131296556;
    public static final int guide = 2131296558;
    public static final int guideline = 2131296564;
    /**
     * The digit suffixes on the guideline fields do not track the values. guideline0 is
     * 2131296565, but guideline1 is 2131296568, three higher, and no field holds 2131296566 or
     * 2131296567. guideline1 to guideline3 then rise by one each. Computing guidelineN as
     * guideline0 + N would give 2131296566 for N = 1, a number no field holds.
     */
    public static final int guideline0 = 2131296565;
    public static final int guideline1 = 2131296568;
    public static final int guideline2 = 2131296569;
    public static final int guideline3 = 2131296570;
    public static final int home = 2131296580;
    public static final int homeAsUp = 2131296581;
    public static final int horizontal = 2131296582;
    public static final int icon = 2131296584;
    public static final int icon_group = 2131296585;
    public static final int ifRoom = 2131296588;
    public static final int image = 2131296589;
    public static final int image_error = 2131296597;
    public static final int image_selected = 2131296606;
    public static final int imgRichpushBtnBack = 2131296610;
    public static final int imgView = 2131296611;
    public static final int img_arrow = 2131296614;
    public static final int img_auth = 2131296616;
    public static final int img_loading = 2131296626;
    public static final int img_name = 2131296630;
    public static final int img_photo = 2131296632;
    public static final int img_qrcode = 2131296635;
    public static final int img_right = 2131296637;
    public static final int info = 2131296646;
    public static final int invisible = 2131296650;
    public static final int italic = 2131296651;
    public static final int item_selected_recycler = 2131296653;
    public static final int item_touch_helper_previous_elevation = 2131296654;
    public static final int labeled = 2131296657;
    public static final int largeLabel = 2131296658;
    public static final int left = 2131296659;
    public static final int line1 = 2131296661;
    /**
     * line1 and line3 hold consecutive values, 2131296661 and 2131296662, and no line2 field
     * exists.
     */
    public static final int line3 = 2131296662;
    public static final int listMode = 2131296672;
    public static final int list_footer = 2131296673;
    public static final int list_item = 2131296674;
    public static final int list_panel = 2131296675;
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
    /**
     * panel_00 to panel_10 are eleven fields on the unbroken run 2131296734 to 2131296744, so
     * panel_00 + 7 gives 2131296741, the value of panel_07. This holds only while the run stays
     * unbroken, and the guideline fields above show that suffixes and values can part. Reading the
     * named field does not depend on the run. panel itself, at 2131296731, is not part of it.
     */
    public static final int panel_00 = 2131296734;
    public static final int panel_01 = 2131296735;
    public static final int panel_02 = 2131296736;
    public static final int panel_03 = 2131296737;
    public static final int panel_04 = 2131296738;
    public static final int panel_05 = 2131296739;
    public static final int panel_06 = 2131296740;
    public static final int panel_07 = 2131296741;
    public static final int panel_08 = 2131296742;
    public static final int panel_09 = 2131296743;
    public static final int panel_10 = 2131296744;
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
    public static final int report_panel = 2131296788;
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
    public static final int scrollView = 2131296809;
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
    public static final int send_panel = 2131296826;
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
    /**
     * These three tag_ fields hold consecutive values, 2131296870 to 2131296872, in the same order
     * as their names.
     */
    public static final int tag_transition_group = 2131296870;
    public static final int tag_unhandled_key_event_manager = 2131296871;
    public static final int tag_unhandled_key_listeners = 2131296872;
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
    public static final int title = 2131296887;
    public static final int titleDividerNoCustom = 2131296888;
    public static final int title_panel = 2131296890;
    public static final int title_template = 2131296891;
    public static final int toolbar = 2131296893;
    public static final int top = 2131296895;
    public static final int topPanel = 2131296896;
    public static final int top_item_view = 2131296899;
    /**
     * topPanel at 2131296896 and top_panel at 2131296901 are another pair that differs only in
     * case and an underscore, with different values. top_item_view, at 2131296899, sorts between
     * them.
     */
    public static final int top_panel = 2131296901;
    public static final int touch_outside = 2131296902;
    public static final int transition_current_scene = 2131296903;
    public static final int transition_layout_save = 2131296904;
    public static final int transition_position = 2131296905;
    public static final int transition_scene_layoutid_cache = 2131296906;
    public static final int transition_transform = 2131296907;
    /**
     * tvRichpushTitle at 2131296908 and tv_map_address at 2131296943 are neighbours in the file
     * but 35 apart in value.
     */
    public static final int tvRichpushTitle = 2131296908;
    public static final int tv_map_address = 2131296943;
    public static final int txt = 2131296957;
    /**
     * txt_0 is 2131296960, three above txt at 2131296957. It is unrelated to the txt_content_0 and
     * txt_title_0 groups below, each of which starts from its own base.
     */
    public static final int txt_0 = 2131296960;
    public static final int txt_action = 2131296962;
    public static final int txt_add_action = 2131296964;
    public static final int txt_add_time = 2131296967;
    /**
     * txt_add_time holds 2131296967, and the next field, txt_company_name, jumps to 2131297022.
     * That gap of 55 is the widest between neighbouring fields in this class.
     */
    public static final int txt_company_name = 2131297022;
    public static final int txt_company_title = 2131297024;
    public static final int txt_content = 2131297030;
    /**
     * txt_content_0 to txt_content_3 run from 2131297031 to 2131297034. Within this group the
     * suffix equals the offset from txt_content_0, but the guideline fields show that this is not
     * a rule for the class.
     */
    public static final int txt_content_0 = 2131297031;
    public static final int txt_content_1 = 2131297032;
    public static final int txt_content_2 = 2131297033;
    public static final int txt_content_3 = 2131297034;
    public static final int txt_create = 2131297037;
    public static final int txt_create_time = 2131297040;
    public static final int txt_desc = 2131297051;
    public static final int txt_detail = 2131297052;
    public static final int txt_divider = 2131297056;
    public static final int txt_divider_1 = 2131297057;
    public static final int txt_education_create_ts = 2131297071;
    public static final int txt_education_degree = 2131297072;
    public static final int txt_education_degree_style = 2131297073;
    public static final int txt_education_graduate_status = 2131297074;
    public static final int txt_education_graduate_time = 2131297075;
    public static final int txt_education_major = 2131297076;
    public static final int txt_education_school = 2131297077;
    public static final int txt_empty = 2131297085;
    public static final int txt_error_info = 2131297088;
    public static final int txt_error_tip = 2131297089;
    public static final int txt_expand = 2131297094;
    public static final int txt_filter_status = 2131297110;
    public static final int txt_filter_type = 2131297111;
    public static final int txt_hint = 2131297126;
    public static final int txt_id_no = 2131297133;
    public static final int txt_index = 2131297136;
    public static final int txt_info_load = 2131297143;
    public static final int txt_item = 2131297150;
    public static final int txt_level_value = 2131297162;
    public static final int txt_more = 2131297184;
    public static final int txt_name = 2131297188;
    public static final int txt_new_version = 2131297193;
    public static final int txt_pack_up = 2131297205;
    public static final int txt_phone = 2131297220;
    public static final int txt_progress = 2131297231;
    public static final int txt_refresh_tip = 2131297244;
    public static final int txt_search_title = 2131297286;
    public static final int txt_selected_name = 2131297289;
    public static final int txt_send = 2131297291;
    public static final int txt_shadow = 2131297294;
    public static final int txt_status = 2131297303;
    public static final int txt_status_reason = 2131297305;
    public static final int txt_title = 2131297331;
    /**
     * txt_title_0 to txt_title_3 run from 2131297332 to 2131297335. txt_title_left and
     * txt_title_right, at 2131297340 and 2131297344, fall outside that run.
     */
    public static final int txt_title_0 = 2131297332;
    public static final int txt_title_1 = 2131297333;
    public static final int txt_title_2 = 2131297334;
    public static final int txt_title_3 = 2131297335;
    public static final int txt_title_left = 2131297340;
    public static final int txt_title_right = 2131297344;
    public static final int txt_type = 2131297356;
    public static final int txt_type_num = 2131297364;
    public static final int uniform = 2131297381;
    public static final int unlabeled = 2131297382;
    public static final int up = 2131297384;
    public static final int upgrade_content = 2131297385;
    public static final int useLogo = 2131297386;
    public static final int v = 2131297387;
    public static final int vertical = 2131297390;
    public static final int view_divider = 2131297396;
    public static final int view_empty = 2131297403;
    public static final int view_four = 2131297404;
    public static final int view_line = 2131297405;
    public static final int view_offset_helper = 2131297410;
    public static final int view_one = 2131297411;
    public static final int view_pager = 2131297412;
    public static final int view_three = 2131297415;
    public static final int view_two = 2131297420;
    public static final int visible = 2131297422;
    /**
     * webView at 2131297424 and web_view at 2131297425 differ by one in value and by one character
     * in name. Picking the wrong name still compiles, since the compiler sees only two int
     * constants.
     */
    public static final int webView = 2131297424;
    public static final int web_view = 2131297425;
    public static final int withText = 2131297427;
    public static final int wrap = 2131297428;
    public static final int wrap_content = 2131297429;
    /**
     * This is the highest value, 2131297431. From action_bar at 2131296265 the span is 1166, so
     * the 371 fields here use 371 of the 1167 numbers in that range. The top value is 16186216
     * below Integer.MAX_VALUE, yet adding two ids overflows. For example, action_bar + action_bar
     * is 4262592530, which wraps to -32374766 in int arithmetic, so code that sums or averages ids
     * must widen to long first.
     */
    public static final int wvPopwin = 2131297431;
}
