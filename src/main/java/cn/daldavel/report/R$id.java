/*
 * Declares a fixed table of named int constants and nothing else: one public static final field
 * per name, no methods, and no state that can change at run time. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it when that class is compiled,
 * and a changed value reaches a caller only after the caller is recompiled. Values rise strictly
 * from the first field to the last, from 2131296262 to 2131297431, so no two names share a value.
 * Callers work by field name, and nothing here maps a number back to a name.
 */
package cn.daldavel.report;

/**
 * Final, so no subclass can add entries or shadow them through this type. No constructor is
 * declared, so Java supplies a public no-argument one, but an instance reaches nothing beyond the
 * static fields, which are read as R$id.name. Every field is a constant variable, so callers may
 * use these fields as case labels in a switch on an int. Because all values are distinct, labels
 * taken from different fields here never clash.
 */
public final class R$id {
    /**
     * The two abnormal_ entries sit one apart, at 2131296262 and 2131296263. Neighbouring values
     * like these are common in the table but not guaranteed, as the next entry shows.
     */
    public static final int abnormal_add = 2131296262;
    public static final int abnormal_remove = 2131296263;
    /**
     * The value 2131296264 belongs to no field here, so action_bar is abnormal_remove plus 2, not
     * plus 1. Stepping from one constant to another by adding a fixed offset can land on a number
     * that no name carries.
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
     * actionbarLayoutId holds 2131296282, one above action_text. Camel-case names and underscore
     * names mix freely in this table and never share a value.
     */
    public static final int actionbarLayoutId = 2131296282;
    public static final int actions = 2131296283;
    public static final int activity_base_panel = 2131296284;
    public static final int activity_center_panel = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int activity_header = 2131296287;
    public static final int add = 2131296288;
    public static final int address_panel = 2131296289;
    public static final int alertTitle = 2131296290;
    public static final int alignBounds = 2131296291;
    public static final int alignMargins = 2131296292;
    public static final int alter_panel = 2131296294;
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
     * The btn_ names run from 2131296313 up to btn_wechat at 2131296419, with uneven steps. For
     * example, btn_back is 2131296317, four above btn_actual_controller, and btn_cancel jumps a
     * further eight. Where a name falls in the listing says nothing about how far apart the values
     * lie.
     */
    public static final int btn_actual_controller = 2131296313;
    public static final int btn_back = 2131296317;
    public static final int btn_cancel = 2131296325;
    public static final int btn_confirm = 2131296333;
    public static final int btn_contact = 2131296334;
    public static final int btn_delete_selected = 2131296338;
    public static final int btn_download = 2131296340;
    public static final int btn_filter = 2131296347;
    public static final int btn_fix = 2131296352;
    public static final int btn_invest = 2131296358;
    public static final int btn_left = 2131296359;
    public static final int btn_login = 2131296360;
    public static final int btn_moments = 2131296376;
    public static final int btn_qq = 2131296387;
    public static final int btn_reset = 2131296393;
    public static final int btn_restore = 2131296394;
    public static final int btn_right = 2131296395;
    public static final int btn_save = 2131296397;
    public static final int btn_scroll_top = 2131296399;
    public static final int btn_share = 2131296405;
    public static final int btn_share_holder = 2131296406;
    public static final int btn_type_add = 2131296412;
    public static final int btn_type_refresh = 2131296413;
    public static final int btn_upgrade = 2131296415;
    public static final int btn_view = 2131296417;
    public static final int btn_wechat = 2131296419;
    public static final int buttonPanel = 2131296421;
    public static final int captcha_image = 2131296422;
    public static final int center = 2131296428;
    public static final int chains = 2131296431;
    public static final int change_container = 2131296432;
    public static final int checkbox = 2131296433;
    public static final int chronometer = 2131296434;
    public static final int collapseActionView = 2131296437;
    public static final int company_info = 2131296442;
    public static final int company_menu = 2131296443;
    /**
     * constraintLayout1 to constraintLayout3 hold 2131296446, 2131296447 and 2131296448, so here
     * the suffix and the value move in step. This does not hold for every numbered series below.
     */
    public static final int constraintLayout1 = 2131296446;
    public static final int constraintLayout2 = 2131296447;
    public static final int constraintLayout3 = 2131296448;
    public static final int container = 2131296453;
    public static final int container_bottom = 2131296454;
    public static final int container_selected = 2131296455;
    /**
     * content, contentPanel and content_panel are three separate constants: 2131296456, 2131296457
     * and 2131296459. The last two differ only in spelling style, so picking the wrong one still
     * compiles and yields a different int.
     */
    public static final int content = 2131296456;
    public static final int contentPanel = 2131296457;
    public static final int content_panel = 2131296459;
    public static final int coordinator = 2131296463;
    /**
     * custom, customPanel and custom_panel follow the same pattern, with consecutive values
     * 2131296464 to 2131296466. Each is matched only by its exact spelling.
     */
    public static final int custom = 2131296464;
    public static final int customPanel = 2131296465;
    public static final int custom_panel = 2131296466;
    public static final int decor_content_parent = 2131296467;
    public static final int default_activity_button = 2131296468;
    public static final int design_bottom_sheet = 2131296469;
    public static final int design_menu_item_action_area = 2131296470;
    public static final int design_menu_item_action_area_stub = 2131296471;
    public static final int design_menu_item_text = 2131296472;
    public static final int design_navigation_view = 2131296473;
    public static final int detail_panel = 2131296475;
    public static final int dimensions = 2131296477;
    public static final int direct = 2131296478;
    public static final int disableHome = 2131296479;
    public static final int edit_query = 2131296491;
    public static final int edt_captcha = 2131296502;
    /**
     * edt_email, line_email, txt_email and txt_email_hint all end in the same word but are four
     * unrelated values. They are 2131296506, 2131296664, 2131297078 and 2131297079, and only the
     * last two are adjacent.
     */
    public static final int edt_email = 2131296506;
    public static final int edt_password = 2131296512;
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
    public static final int firm_name_container = 2131296539;
    public static final int fixed = 2131296540;
    public static final int forever = 2131296549;
    public static final int fullWebView = 2131296552;
    public static final int ghost_view = 2131296553;
    /**
     * gone, invisible and visible are scattered across the table at 2131296554, 2131296650 and
     * 2131297422. Their values follow only where each name falls, not any ranking among the three.
     */
    public static final int gone = 2131296554;
    public static final int group_divider = 2131296556;
    public static final int guide = 2131296558;
    /**
     * guideline is 2131296564 and guideline0 takes the next value, but guideline1 is 2131296568,
     * three above guideline0. Numbered suffixes therefore cannot be turned into values by
     * arithmetic on the first entry of the series.
     */
    public static final int guideline = 2131296564;
    public static final int guideline0 = 2131296565;
    public static final int guideline1 = 2131296568;
    public static final int guideline2 = 2131296569;
    public static final int guideline3 = 2131296570;
    public static final int header_panel = 2131296578;
    public static final int holders_panel = 2131296579;
    public static final int home = 2131296580;
    public static final int homeAsUp = 2131296581;
    public static final int horizontal = 2131296582;
    public static final int icon = 2131296584;
    public static final int icon_group = 2131296585;
    public static final int ifRoom = 2131296588;
    public static final int image = 2131296589;
    public static final int image_arrow = 2131296591;
    public static final int image_error = 2131296597;
    public static final int image_label = 2131296599;
    public static final int image_point = 2131296603;
    public static final int image_selected = 2131296606;
    public static final int img = 2131296609;
    public static final int imgRichpushBtnBack = 2131296610;
    public static final int imgView = 2131296611;
    public static final int img_action_type = 2131296612;
    public static final int img_address = 2131296613;
    public static final int img_arrow = 2131296614;
    public static final int img_arrow_right = 2131296615;
    public static final int img_big = 2131296618;
    public static final int img_center = 2131296619;
    public static final int img_center_Top = 2131296620;
    public static final int img_empty = 2131296623;
    public static final int img_line = 2131296625;
    public static final int img_loading = 2131296626;
    public static final int img_name = 2131296630;
    public static final int img_patent = 2131296631;
    public static final int img_qrcode = 2131296635;
    public static final int img_right = 2131296637;
    public static final int img_small = 2131296640;
    public static final int img_type = 2131296642;
    public static final int include_contact_info = 2131296643;
    public static final int info = 2131296646;
    public static final int info_container = 2131296647;
    public static final int info_end = 2131296648;
    public static final int info_first = 2131296649;
    public static final int invisible = 2131296650;
    public static final int italic = 2131296651;
    public static final int item_container = 2131296652;
    public static final int item_selected_recycler = 2131296653;
    public static final int item_touch_helper_previous_elevation = 2131296654;
    public static final int label_panel = 2131296656;
    public static final int labeled = 2131296657;
    public static final int largeLabel = 2131296658;
    public static final int left = 2131296659;
    public static final int line = 2131296660;
    /**
     * line1 is 2131296661 and line3 is 2131296662. These values are adjacent even though the
     * suffixes skip a digit, another case where a name's number and its value do not agree.
     */
    public static final int line1 = 2131296661;
    public static final int line3 = 2131296662;
    public static final int line_diver = 2131296663;
    public static final int line_email = 2131296664;
    public static final int line_empNum = 2131296665;
    /**
     * line_isgmgq, line_isgqzr and line_shxydm share trailing tokens with txt_isgmgq, txt_isgqzr
     * and txt_shxydm further down. Each of the six is still a separate constant; for example, the
     * isgmgq pair holds 2131296666 against 2131297146.
     */
    public static final int line_isgmgq = 2131296666;
    public static final int line_isgqzr = 2131296667;
    public static final int line_shxydm = 2131296668;
    public static final int line_status = 2131296669;
    public static final int line_tel = 2131296670;
    public static final int ling_panel = 2131296671;
    public static final int listMode = 2131296672;
    public static final int list_footer = 2131296673;
    public static final int list_item = 2131296674;
    public static final int ll_container = 2131296678;
    public static final int ll_error_container = 2131296679;
    public static final int ll_selected_container = 2131296682;
    /**
     * loading, loading_recycle_view and loading_view take three consecutive values from
     * 2131296687. The names are close, but the ints are not interchangeable.
     */
    public static final int loading = 2131296687;
    public static final int loading_recycle_view = 2131296688;
    public static final int loading_view = 2131296689;
    public static final int main_container = 2131296690;
    public static final int managements_panel = 2131296691;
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
    public static final int not_found = 2131296718;
    public static final int notification_background = 2131296719;
    public static final int notification_main_column = 2131296720;
    public static final int notification_main_column_container = 2131296721;
    public static final int other_view_container = 2131296725;
    public static final int outline = 2131296726;
    public static final int packed = 2131296730;
    public static final int panel = 2131296731;
    /**
     * panel0 and panel1 are consecutive at 2131296732 and 2131296733, with the plain panel just
     * below them at 2131296731. parallax then jumps to 2131296747.
     */
    public static final int panel0 = 2131296732;
    public static final int panel1 = 2131296733;
    public static final int parallax = 2131296747;
    /**
     * parent, parentPanel, parent_content, parent_layout and parent_matrix occupy five consecutive
     * values, 2131296748 to 2131296752.
     */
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
    /**
     * recycler_view, recycler_view_0 and recycler_view_1 take three consecutive values starting at
     * 2131296774. The plain name is one below the _0 entry, not equal to it.
     */
    public static final int recycler_view_0 = 2131296775;
    public static final int recycler_view_1 = 2131296776;
    public static final int register_capital = 2131296781;
    public static final int register_no = 2131296782;
    public static final int register_panel = 2131296783;
    public static final int right = 2131296791;
    public static final int right_icon = 2131296792;
    public static final int right_side = 2131296793;
    public static final int rlRichpushTitleBar = 2131296794;
    public static final int rl_container = 2131296796;
    /**
     * The three save_ entries are consecutive, from 2131296802 to 2131296804, and screen follows
     * directly at 2131296805.
     */
    public static final int save_image_matrix = 2131296802;
    public static final int save_non_transition_alpha = 2131296803;
    public static final int save_scale_type = 2131296804;
    public static final int screen = 2131296805;
    public static final int scrollIndicatorDown = 2131296807;
    public static final int scrollIndicatorUp = 2131296808;
    /**
     * scrollView and scroll_view are distinct constants, 2131296809 and 2131296810, and scrollable
     * follows at 2131296811. The three names look alike, but none of them can stand in for
     * another.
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
    /**
     * showCustom, showHome and showTitle hold three consecutive values from 2131296829.
     */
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
    /**
     * stick_header, at 2131296849, is far from basic_stick_header at 2131296305. Sharing a name
     * suffix gives neither a shared nor a nearby number.
     */
    public static final int stick_header = 2131296849;
    public static final int stretch = 2131296851;
    public static final int structure_controller = 2131296852;
    public static final int structure_holder = 2131296853;
    public static final int structure_invest = 2131296854;
    public static final int sub_view_content = 2131296858;
    public static final int submenuarrow = 2131296859;
    public static final int submit_area = 2131296860;
    public static final int swipe_refresh_layout = 2131296861;
    public static final int tabMode = 2131296863;
    public static final int tab_indicator = 2131296867;
    public static final int tag_transition_group = 2131296870;
    public static final int tag_unhandled_key_event_manager = 2131296871;
    public static final int tag_unhandled_key_listeners = 2131296872;
    /**
     * text and text2 are adjacent at 2131296875 and 2131296876. The similar txt and txt_0 sit much
     * later, at 2131296957 and 2131296960.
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
    public static final int title = 2131296887;
    public static final int titleDividerNoCustom = 2131296888;
    public static final int title_container = 2131296889;
    public static final int title_panel = 2131296890;
    public static final int title_template = 2131296891;
    public static final int toolbar = 2131296893;
    public static final int top = 2131296895;
    /**
     * topPanel and top_panel are separate entries, 2131296896 and 2131296901, five apart, with
     * top_item_view at 2131296899 between them.
     */
    public static final int topPanel = 2131296896;
    public static final int top_item_view = 2131296899;
    public static final int top_panel = 2131296901;
    public static final int touch_outside = 2131296902;
    /**
     * The five transition_ entries run consecutively from 2131296903 to 2131296907, and
     * tvRichpushTitle takes the next value.
     */
    public static final int transition_current_scene = 2131296903;
    public static final int transition_layout_save = 2131296904;
    public static final int transition_position = 2131296905;
    public static final int transition_scene_layoutid_cache = 2131296906;
    public static final int transition_transform = 2131296907;
    public static final int tvRichpushTitle = 2131296908;
    public static final int tv_case_deal_time = 2131296919;
    public static final int tv_case_event = 2131296920;
    public static final int tv_case_number = 2131296921;
    /**
     * tv_change_af, tv_change_af_content, tv_change_be and tv_change_bf_content take four
     * consecutive values starting at 2131296922. Each is reached only by its exact spelling.
     */
    public static final int tv_change_af = 2131296922;
    public static final int tv_change_af_content = 2131296923;
    public static final int tv_change_be = 2131296924;
    public static final int tv_change_bf_content = 2131296925;
    public static final int tv_change_matter = 2131296926;
    public static final int tv_change_time = 2131296927;
    public static final int tv_map_address = 2131296943;
    public static final int tv_more = 2131296944;
    public static final int txt = 2131296957;
    public static final int txt_0 = 2131296960;
    public static final int txt_action = 2131296962;
    public static final int txt_add = 2131296963;
    public static final int txt_add_action = 2131296964;
    public static final int txt_add_time = 2131296967;
    public static final int txt_address = 2131296968;
    public static final int txt_address_title = 2131296969;
    public static final int txt_alert_date = 2131296974;
    public static final int txt_alter_after = 2131296980;
    public static final int txt_alter_before = 2131296981;
    public static final int txt_alter_time = 2131296983;
    public static final int txt_alter_time_1 = 2131296984;
    public static final int txt_alter_type = 2131296985;
    public static final int txt_apply_date = 2131296986;
    public static final int txt_arrow = 2131296987;
    public static final int txt_assignee = 2131296988;
    public static final int txt_bottom_divider = 2131296993;
    public static final int txt_breviary = 2131297000;
    public static final int txt_category = 2131297006;
    public static final int txt_category_no = 2131297007;
    public static final int txt_category_title = 2131297008;
    public static final int txt_change_after = 2131297009;
    public static final int txt_change_after_percent = 2131297010;
    public static final int txt_change_before = 2131297011;
    public static final int txt_change_before_percent = 2131297012;
    public static final int txt_change_year = 2131297017;
    public static final int txt_code = 2131297019;
    public static final int txt_code_title = 2131297021;
    public static final int txt_company_name = 2131297022;
    public static final int txt_company_status = 2131297023;
    public static final int txt_company_title = 2131297024;
    public static final int txt_company_type = 2131297025;
    public static final int txt_content = 2131297030;
    /**
     * txt_content is 2131297030, and txt_content_0 through txt_content_3 follow at 2131297031 to
     * 2131297034. So txt_content_2 is 2131297033, three above txt_content, but that relation holds
     * within this series only.
     */
    public static final int txt_content_0 = 2131297031;
    public static final int txt_content_1 = 2131297032;
    public static final int txt_content_2 = 2131297033;
    public static final int txt_content_3 = 2131297034;
    public static final int txt_controller = 2131297035;
    public static final int txt_date = 2131297043;
    public static final int txt_decorg = 2131297047;
    public static final int txt_desc = 2131297051;
    public static final int txt_detail = 2131297052;
    public static final int txt_divider = 2131297056;
    public static final int txt_divider_right = 2131297058;
    public static final int txt_divider_top = 2131297059;
    public static final int txt_email = 2131297078;
    public static final int txt_email_hint = 2131297079;
    public static final int txt_empNum = 2131297081;
    public static final int txt_empNum_hint = 2131297082;
    public static final int txt_empower_date = 2131297083;
    public static final int txt_empower_no = 2131297084;
    public static final int txt_empty = 2131297085;
    public static final int txt_error_info = 2131297088;
    public static final int txt_error_tip = 2131297089;
    public static final int txt_expand = 2131297094;
    public static final int txt_filter_type = 2131297111;
    public static final int txt_firm_name = 2131297113;
    public static final int txt_fr_name = 2131297119;
    public static final int txt_fr_name_title = 2131297120;
    public static final int txt_hint = 2131297126;
    public static final int txt_icon = 2131297130;
    public static final int txt_income = 2131297134;
    public static final int txt_income_hint = 2131297135;
    public static final int txt_info = 2131297140;
    public static final int txt_info_end = 2131297141;
    public static final int txt_info_first = 2131297142;
    public static final int txt_info_load = 2131297143;
    public static final int txt_inventor = 2131297144;
    public static final int txt_is_bond = 2131297145;
    public static final int txt_isgmgq = 2131297146;
    public static final int txt_isgmgq_hint = 2131297147;
    public static final int txt_isgqzr = 2131297148;
    public static final int txt_isgqzr_hint = 2131297149;
    public static final int txt_item = 2131297150;
    public static final int txt_label = 2131297153;
    public static final int txt_left_hint = 2131297157;
    public static final int txt_level_value = 2131297162;
    public static final int txt_line = 2131297163;
    /**
     * txt_line_0 and txt_line_1 are adjacent at 2131297164 and 2131297165, one above txt_line,
     * while txt_line_bottom follows at 2131297166.
     */
    public static final int txt_line_0 = 2131297164;
    public static final int txt_line_1 = 2131297165;
    public static final int txt_line_bottom = 2131297166;
    public static final int txt_money = 2131297174;
    public static final int txt_money_hint = 2131297175;
    public static final int txt_more = 2131297184;
    public static final int txt_name = 2131297188;
    public static final int txt_name_title = 2131297190;
    public static final int txt_new_version = 2131297193;
    public static final int txt_num = 2131297196;
    public static final int txt_num_hint = 2131297197;
    public static final int txt_operate_scope = 2131297202;
    public static final int txt_org_name = 2131297203;
    public static final int txt_original = 2131297204;
    public static final int txt_pack_up = 2131297205;
    public static final int txt_paid_con_money = 2131297206;
    public static final int txt_paid_time = 2131297207;
    public static final int txt_paid_type = 2131297208;
    public static final int txt_patent_category = 2131297211;
    public static final int txt_patent_desc = 2131297212;
    public static final int txt_patent_name = 2131297213;
    public static final int txt_phone = 2131297220;
    public static final int txt_pledge_amount = 2131297225;
    public static final int txt_pledge_date = 2131297226;
    public static final int txt_positions = 2131297229;
    public static final int txt_post_code = 2131297230;
    public static final int txt_progress = 2131297231;
    public static final int txt_ratio = 2131297240;
    public static final int txt_ratio_hint = 2131297241;
    public static final int txt_refresh_tip = 2131297244;
    public static final int txt_register_date = 2131297248;
    public static final int txt_register_money = 2131297250;
    public static final int txt_register_no = 2131297253;
    public static final int txt_register_open = 2131297256;
    public static final int txt_register_org = 2131297257;
    public static final int txt_related_count = 2131297263;
    public static final int txt_related_count_title = 2131297264;
    public static final int txt_remove = 2131297268;
    public static final int txt_remove_time = 2131297269;
    public static final int txt_result = 2131297270;
    public static final int txt_right = 2131297274;
    public static final int txt_search_title = 2131297286;
    public static final int txt_selected_name = 2131297289;
    public static final int txt_shadow = 2131297294;
    public static final int txt_share_holder_name = 2131297295;
    public static final int txt_shxydm = 2131297298;
    public static final int txt_shxydm_hint = 2131297299;
    public static final int txt_status = 2131297303;
    public static final int txt_status_hint = 2131297304;
    public static final int txt_stick_title = 2131297306;
    public static final int txt_stock_type = 2131297307;
    public static final int txt_sub_con_type = 2131297308;
    public static final int txt_sub_conam = 2131297309;
    public static final int txt_sub_date = 2131297311;
    public static final int txt_taxes = 2131297317;
    public static final int txt_taxes_hint = 2131297318;
    public static final int txt_tel = 2131297319;
    public static final int txt_tel_hint = 2131297320;
    public static final int txt_time = 2131297328;
    public static final int txt_title = 2131297331;
    /**
     * txt_title_0 to txt_title_2 are consecutive from 2131297332, directly after txt_title at
     * 2131297331. txt_title_bottom then jumps to 2131297336.
     */
    public static final int txt_title_0 = 2131297332;
    public static final int txt_title_1 = 2131297333;
    public static final int txt_title_2 = 2131297334;
    public static final int txt_title_bottom = 2131297336;
    public static final int txt_title_end = 2131297338;
    public static final int txt_title_first = 2131297339;
    public static final int txt_title_left = 2131297340;
    /**
     * txt_title_paid_con_money, at 2131297341, and txt_paid_con_money, at 2131297206, share a tail
     * but are unrelated numbers. The same holds for the other txt_title_paid_ and txt_title_sub_
     * entries and their plain txt_ counterparts.
     */
    public static final int txt_title_paid_con_money = 2131297341;
    public static final int txt_title_paid_time = 2131297342;
    public static final int txt_title_paid_type = 2131297343;
    public static final int txt_title_right = 2131297344;
    public static final int txt_title_sub_con_type = 2131297345;
    public static final int txt_title_sub_conam = 2131297346;
    public static final int txt_title_sub_date = 2131297347;
    public static final int txt_title_top = 2131297348;
    public static final int txt_top_divider = 2131297351;
    public static final int txt_transfer_ratio = 2131297353;
    public static final int txt_transfer_type = 2131297354;
    public static final int txt_type = 2131297356;
    /**
     * txt_type, txt_type_1 and txt_type_2 hold 2131297356 to 2131297358. txt_type_add follows at
     * 2131297359, so the numbered entries sit between the plain name and its other variants.
     */
    public static final int txt_type_1 = 2131297357;
    public static final int txt_type_2 = 2131297358;
    public static final int txt_type_add = 2131297359;
    public static final int txt_type_count = 2131297360;
    public static final int txt_type_hint = 2131297362;
    public static final int txt_type_name = 2131297363;
    public static final int txt_type_num = 2131297364;
    public static final int txt_type_remove = 2131297365;
    public static final int txt_website = 2131297377;
    public static final int uniform = 2131297381;
    public static final int unlabeled = 2131297382;
    public static final int up = 2131297384;
    public static final int upgrade_content = 2131297385;
    public static final int useLogo = 2131297386;
    public static final int v = 2131297387;
    public static final int v_line = 2131297389;
    public static final int vertical = 2131297390;
    public static final int view_bottom = 2131297392;
    public static final int view_dev = 2131297395;
    public static final int view_divider = 2131297396;
    public static final int view_divider_dev = 2131297401;
    public static final int view_empty = 2131297403;
    public static final int view_four = 2131297404;
    public static final int view_line = 2131297405;
    public static final int view_offset_helper = 2131297410;
    /**
     * view_one, view_two, view_three and view_four hold 2131297411, 2131297420, 2131297415 and
     * 2131297404. Ranked by value, they come four, one, three, two, so these word-numbered names
     * carry no order of their own.
     */
    public static final int view_one = 2131297411;
    public static final int view_pager = 2131297412;
    public static final int view_point_bottom = 2131297413;
    public static final int view_point_top = 2131297414;
    public static final int view_three = 2131297415;
    public static final int view_two = 2131297420;
    public static final int view_vertical_line = 2131297421;
    public static final int visible = 2131297422;
    /**
     * webView and web_view are two constants, 2131297424 and 2131297425, differing only in
     * spelling style. Confusing them compiles and silently selects the other value.
     */
    public static final int webView = 2131297424;
    public static final int web_view = 2131297425;
    public static final int withText = 2131297427;
    /**
     * wrap and wrap_content are adjacent at 2131297428 and 2131297429, and like every pair here
     * they never compare equal with ==.
     */
    public static final int wrap = 2131297428;
    public static final int wrap_content = 2131297429;
    /**
     * wvPopwin is the last field and holds the largest value, 2131297431, which is 16186216 below
     * Integer.MAX_VALUE. Every value in the table is therefore positive and fits in an int.
     */
    public static final int wvPopwin = 2131297431;
}
