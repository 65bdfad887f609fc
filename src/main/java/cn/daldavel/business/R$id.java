/*
 * Declares named int constants, one per view or layout identifier, so Java code can refer to a
 * view by a symbolic name instead of a raw number. Every value shares the 0x7f09 upper half. In
 * Android's resource-ID layout the top byte 0x7f marks the app's own package, the next byte the
 * resource type, and the low 16 bits the entry index. The class has no state or logic to call:
 * callers read the fields directly, for example passing one to View.findViewById or comparing it
 * with View.getId() in a click handler. Values rise strictly line by line, so each name maps to a
 * distinct number.
 */
package cn.daldavel.business;

/**
 * The class is final and holds only static fields, so nothing is gained by creating or extending
 * it, and all use goes through the qualified constant name. The dollar sign is a legal identifier
 * character, so other Java code must spell the class name exactly as R$id.
 */
public final class R$id {
    /**
     * Each field is a static final int initialised with a literal, which makes it a compile-time
     * constant: javac copies the number into every class that reads it, and the value may appear
     * in switch case labels. Changing a value here therefore does not update callers compiled
     * earlier. Worked example: 0x7f090009 splits into package 0x7f, type 0x09 and entry 0x0009,
     * which is entry index 9.
     */
    public static final int action_bar = 0x7f090009;
    public static final int action_bar_activity_content = 0x7f09000a;
    public static final int action_bar_container = 0x7f09000b;
    public static final int action_bar_root = 0x7f09000c;
    public static final int action_bar_spinner = 0x7f09000d;
    public static final int action_bar_subtitle = 0x7f09000e;
    public static final int action_bar_title = 0x7f09000f;
    public static final int action_container = 0x7f090010;
    public static final int action_context_bar = 0x7f090011;
    public static final int action_divider = 0x7f090012;
    public static final int action_image = 0x7f090013;
    public static final int action_menu_divider = 0x7f090014;
    public static final int action_menu_presenter = 0x7f090015;
    public static final int action_mode_bar = 0x7f090016;
    public static final int action_mode_bar_stub = 0x7f090017;
    public static final int action_mode_close_button = 0x7f090018;
    public static final int action_text = 0x7f090019;
    /**
     * actionbarLayoutId (0x7f09001a) is a separate constant from action_bar (0x7f090009). The two
     * names share no number, so a view found with one is not the view found with the other.
     */
    public static final int actionbarLayoutId = 0x7f09001a;
    public static final int actions = 0x7f09001b;
    public static final int activity_base_panel = 0x7f09001c;
    public static final int activity_center_panel = 0x7f09001d;
    public static final int activity_chooser_view_content = 0x7f09001e;
    public static final int activity_header = 0x7f09001f;
    /**
     * Numbers are not contiguous: add is 0x7f090020 while alertTitle below is 0x7f090022, so
     * 0x7f090021 has no name here. Code must not derive one ID from another by adding an offset;
     * look each one up by its own name.
     */
    public static final int add = 0x7f090020;
    public static final int alertTitle = 0x7f090022;
    public static final int alignBounds = 0x7f090023;
    public static final int alignMargins = 0x7f090024;
    public static final int always = 0x7f090027;
    public static final int anim_panel = 0x7f090028;
    public static final int async = 0x7f09002a;
    public static final int auto = 0x7f09002b;
    public static final int barrier = 0x7f09002f;
    public static final int basic_stick_header = 0x7f090031;
    public static final int beginning = 0x7f090032;
    public static final int blocking = 0x7f090034;
    public static final int bottom = 0x7f090035;
    public static final int bottom_panel = 0x7f090037;
    public static final int bottom_progress_bar = 0x7f090038;
    public static final int btn_add_business = 0x7f09003b;
    public static final int btn_back = 0x7f09003d;
    public static final int btn_cancel = 0x7f090045;
    public static final int btn_completed = 0x7f09004b;
    public static final int btn_complex = 0x7f09004c;
    public static final int btn_confirm = 0x7f09004d;
    public static final int btn_contact = 0x7f09004e;
    public static final int btn_default = 0x7f090050;
    public static final int btn_delete = 0x7f090051;
    public static final int btn_delete_selected = 0x7f090052;
    public static final int btn_distance = 0x7f090053;
    public static final int btn_edt = 0x7f090057;
    /**
     * btn_es_date and btn_esdate differ only by an underscore yet hold different numbers
     * (0x7f090058 and 0x7f090059). A lookup with one never matches a view tagged with the other,
     * and findViewById returns null on such a mismatch.
     */
    public static final int btn_es_date = 0x7f090058;
    public static final int btn_esdate = 0x7f090059;
    public static final int btn_filter = 0x7f09005b;
    public static final int btn_fix = 0x7f090060;
    public static final int btn_industry = 0x7f090065;
    public static final int btn_left = 0x7f090067;
    public static final int btn_login = 0x7f090068;
    public static final int btn_manager = 0x7f09006c;
    public static final int btn_memo = 0x7f09006d;
    public static final int btn_moments = 0x7f090078;
    public static final int btn_qq = 0x7f090083;
    /**
     * btn_rag_cap (0x7f090084) and btn_regcap (0x7f090087) are separate IDs three entries apart,
     * so use the one the target view actually carries.
     */
    public static final int btn_rag_cap = 0x7f090084;
    public static final int btn_regcap = 0x7f090087;
    public static final int btn_reset = 0x7f090089;
    public static final int btn_right = 0x7f09008b;
    public static final int btn_save = 0x7f09008d;
    public static final int btn_scroll_top = 0x7f09008f;
    public static final int btn_setting = 0x7f090094;
    public static final int btn_share = 0x7f090095;
    public static final int btn_sort = 0x7f090097;
    public static final int btn_type_add = 0x7f09009c;
    public static final int btn_type_refresh = 0x7f09009d;
    public static final int btn_upgrade = 0x7f09009f;
    public static final int btn_wechat = 0x7f0900a3;
    public static final int buttonPanel = 0x7f0900a5;
    public static final int captcha_image = 0x7f0900a6;
    public static final int card = 0x7f0900aa;
    public static final int center = 0x7f0900ac;
    public static final int chains = 0x7f0900af;
    public static final int checkbox = 0x7f0900b1;
    public static final int chronometer = 0x7f0900b2;
    public static final int collapseActionView = 0x7f0900b5;
    public static final int company_info = 0x7f0900ba;
    public static final int contact_department = 0x7f0900c1;
    public static final int contact_name = 0x7f0900c2;
    public static final int contact_phone = 0x7f0900c3;
    public static final int contact_position = 0x7f0900c4;
    public static final int container = 0x7f0900c5;
    public static final int container_bottom = 0x7f0900c6;
    public static final int container_selected = 0x7f0900c7;
    /**
     * content, contentPanel and content_panel are three distinct IDs (0x7f0900c8, 0x7f0900c9,
     * 0x7f0900cb). Names that differ only in case style or underscores are not aliases of each
     * other.
     */
    public static final int content = 0x7f0900c8;
    public static final int contentPanel = 0x7f0900c9;
    public static final int content_panel = 0x7f0900cb;
    public static final int coordinator = 0x7f0900cf;
    /**
     * custom, customPanel and custom_panel follow the same rule: three separate numbers,
     * 0x7f0900d0 through 0x7f0900d2, each matching only views declared with that exact name.
     */
    public static final int custom = 0x7f0900d0;
    public static final int customPanel = 0x7f0900d1;
    public static final int custom_panel = 0x7f0900d2;
    public static final int decor_content_parent = 0x7f0900d3;
    public static final int default_activity_button = 0x7f0900d4;
    public static final int design_bottom_sheet = 0x7f0900d5;
    public static final int design_menu_item_action_area = 0x7f0900d6;
    public static final int design_menu_item_action_area_stub = 0x7f0900d7;
    public static final int design_menu_item_text = 0x7f0900d8;
    public static final int design_navigation_view = 0x7f0900d9;
    public static final int dimensions = 0x7f0900dd;
    public static final int direct = 0x7f0900de;
    public static final int disableHome = 0x7f0900df;
    public static final int divider = 0x7f0900e0;
    public static final int drawer_layout = 0x7f0900e1;
    public static final int edit_query = 0x7f0900eb;
    public static final int edit_record = 0x7f0900ec;
    public static final int edt_captcha = 0x7f0900f6;
    public static final int edt_email = 0x7f0900fa;
    public static final int edt_name = 0x7f0900ff;
    public static final int edt_password = 0x7f090100;
    public static final int edt_search = 0x7f090104;
    /**
     * Like every field here, empty holds a positive value. 0x7f in the top byte leaves the sign
     * bit clear, so 0x7f090109 is positive, and a sentinel such as 0 or -1 cannot collide with any
     * of these IDs.
     */
    public static final int empty = 0x7f090109;
    public static final int end = 0x7f09010a;
    public static final int error_layout = 0x7f09010d;
    public static final int expand_activities_button = 0x7f09010f;
    public static final int expanded_menu = 0x7f090110;
    public static final int fill = 0x7f090111;
    public static final int filled = 0x7f090114;
    public static final int filter_container = 0x7f090115;
    public static final int filter_panel = 0x7f090116;
    public static final int filter_recycler = 0x7f090117;
    public static final int filter_type_name = 0x7f090119;
    public static final int fixed = 0x7f09011c;
    public static final int follow_panel = 0x7f090121;
    public static final int follow_viewPager = 0x7f090122;
    public static final int forever = 0x7f090125;
    public static final int fullWebView = 0x7f090128;
    public static final int ghost_view = 0x7f090129;
    public static final int gone = 0x7f09012a;
    public static final int group_divider = 0x7f09012c;
    public static final int guide = 0x7f09012e;
    /**
     * guide_01 to guide_04 happen to occupy consecutive entries 0x12f to 0x132. Just around them,
     * however, entry 0x133 between guide_04 and guideline (0x134) is unnamed, so a loop that adds
     * 1 to step through a numbered series is not something this class supports in general.
     */
    public static final int guide_01 = 0x7f09012f;
    public static final int guide_02 = 0x7f090130;
    public static final int guide_03 = 0x7f090131;
    public static final int guide_04 = 0x7f090132;
    public static final int guideline = 0x7f090134;
    /**
     * guideline0 is 0x7f090135 and guideline1 jumps to 0x7f090138, skipping two entries. This is a
     * concrete case of why each numbered name must be referenced by its constant rather than
     * computed as guideline0 plus the digit.
     */
    public static final int guideline0 = 0x7f090135;
    public static final int guideline1 = 0x7f090138;
    public static final int guideline2 = 0x7f090139;
    public static final int guideline3 = 0x7f09013a;
    public static final int header = 0x7f090140;
    public static final int header_container = 0x7f090141;
    public static final int home = 0x7f090144;
    public static final int homeAsUp = 0x7f090145;
    public static final int horizontal = 0x7f090146;
    public static final int icon = 0x7f090148;
    public static final int icon_group = 0x7f090149;
    public static final int ifRoom = 0x7f09014c;
    public static final int image = 0x7f09014d;
    public static final int image_clear = 0x7f090152;
    public static final int image_contact = 0x7f090153;
    public static final int image_error = 0x7f090155;
    public static final int image_memo = 0x7f090159;
    public static final int image_selected = 0x7f09015e;
    public static final int image_type = 0x7f090160;
    /**
     * imgRichpushBtnBack, rlRichpushTitleBar and tvRichpushTitle mix camelCase with the snake_case
     * used elsewhere. Reference each by the exact field name, case included, since Java
     * identifiers are case-sensitive.
     */
    public static final int imgRichpushBtnBack = 0x7f090162;
    public static final int imgView = 0x7f090163;
    public static final int img_arrow = 0x7f090166;
    public static final int img_choose = 0x7f09016d;
    public static final int img_loading = 0x7f090172;
    public static final int img_marker = 0x7f090174;
    public static final int img_name = 0x7f090176;
    public static final int img_qrcode = 0x7f09017b;
    public static final int img_right = 0x7f09017d;
    public static final int img_selected = 0x7f09017f;
    public static final int info = 0x7f090186;
    public static final int invisible = 0x7f09018a;
    public static final int italic = 0x7f09018b;
    public static final int item_selected_recycler = 0x7f09018d;
    public static final int item_touch_helper_previous_elevation = 0x7f09018e;
    public static final int labeled = 0x7f090191;
    public static final int largeLabel = 0x7f090192;
    public static final int left = 0x7f090193;
    public static final int line = 0x7f090194;
    /**
     * line1 and line3 exist but this class declares no line2, so a reference to R$id.line2 will
     * not compile against it.
     */
    public static final int line1 = 0x7f090195;
    public static final int line3 = 0x7f090196;
    public static final int listMode = 0x7f0901a0;
    public static final int list_footer = 0x7f0901a1;
    public static final int list_item = 0x7f0901a2;
    public static final int ll_error_container = 0x7f0901a7;
    public static final int ll_selected_container = 0x7f0901aa;
    public static final int loading = 0x7f0901af;
    public static final int loading_recycle_view = 0x7f0901b0;
    public static final int loading_view = 0x7f0901b1;
    public static final int main_container = 0x7f0901b2;
    public static final int map = 0x7f0901b4;
    public static final int masked = 0x7f0901b5;
    public static final int message = 0x7f0901b6;
    public static final int middle = 0x7f0901b7;
    public static final int mini = 0x7f0901b8;
    public static final int mtrl_child_content_container = 0x7f0901c1;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0901c2;
    public static final int multiply = 0x7f0901c3;
    public static final int name = 0x7f0901c4;
    public static final int navigation_header_container = 0x7f0901c6;
    public static final int never = 0x7f0901c7;
    public static final int none = 0x7f0901cb;
    public static final int normal = 0x7f0901cc;
    public static final int notification_background = 0x7f0901cf;
    public static final int notification_main_column = 0x7f0901d0;
    public static final int notification_main_column_container = 0x7f0901d1;
    public static final int other_view_container = 0x7f0901d5;
    public static final int outline = 0x7f0901d6;
    public static final int packed = 0x7f0901da;
    public static final int panel = 0x7f0901db;
    public static final int parallax = 0x7f0901eb;
    public static final int parent = 0x7f0901ec;
    public static final int parentPanel = 0x7f0901ed;
    public static final int parent_content = 0x7f0901ee;
    public static final int parent_layout = 0x7f0901ef;
    public static final int parent_matrix = 0x7f0901f0;
    public static final int pdfView = 0x7f0901f2;
    public static final int percent = 0x7f0901f3;
    public static final int photo_view = 0x7f0901f6;
    public static final int picker_first = 0x7f0901f8;
    public static final int pin = 0x7f0901fd;
    public static final int popLayoutId = 0x7f0901fe;
    public static final int progress_circular = 0x7f090200;
    public static final int progress_container = 0x7f090201;
    public static final int progress_horizontal = 0x7f090202;
    public static final int pushPrograssBar = 0x7f090203;
    public static final int radio = 0x7f090204;
    public static final int recycler_view = 0x7f090206;
    public static final int recycler_view_first = 0x7f090209;
    public static final int recycler_view_second = 0x7f09020a;
    public static final int right = 0x7f090217;
    public static final int right_icon = 0x7f090218;
    public static final int right_side = 0x7f090219;
    public static final int rlRichpushTitleBar = 0x7f09021a;
    public static final int rl_container = 0x7f09021c;
    public static final int save_image_matrix = 0x7f090222;
    public static final int save_non_transition_alpha = 0x7f090223;
    public static final int save_scale_type = 0x7f090224;
    public static final int screen = 0x7f090225;
    public static final int scrollIndicatorDown = 0x7f090227;
    public static final int scrollIndicatorUp = 0x7f090228;
    public static final int scrollView = 0x7f090229;
    public static final int scrollable = 0x7f09022b;
    public static final int search_badge = 0x7f09022c;
    public static final int search_bar = 0x7f09022d;
    public static final int search_button = 0x7f09022e;
    public static final int search_close_btn = 0x7f09022f;
    public static final int search_edit_frame = 0x7f090230;
    public static final int search_go_btn = 0x7f090232;
    public static final int search_mag_icon = 0x7f090233;
    public static final int search_plate = 0x7f090235;
    public static final int search_src_text = 0x7f090236;
    public static final int search_voice_btn = 0x7f090237;
    public static final int select_dialog_listview = 0x7f090238;
    public static final int selected = 0x7f090239;
    public static final int share_panel = 0x7f09023b;
    public static final int shortcut = 0x7f09023c;
    public static final int showCustom = 0x7f09023d;
    public static final int showHome = 0x7f09023e;
    public static final int showTitle = 0x7f09023f;
    public static final int smallLabel = 0x7f090241;
    public static final int snackbar_action = 0x7f090242;
    public static final int snackbar_text = 0x7f090243;
    public static final int spacer = 0x7f090248;
    public static final int split_action_bar = 0x7f090249;
    public static final int spread = 0x7f09024a;
    public static final int spread_inside = 0x7f09024b;
    public static final int src_atop = 0x7f09024c;
    public static final int src_in = 0x7f09024d;
    public static final int src_over = 0x7f09024e;
    public static final int standard = 0x7f09024f;
    public static final int start = 0x7f090250;
    public static final int stick_header = 0x7f090251;
    public static final int stocks_info = 0x7f090252;
    public static final int stretch = 0x7f090253;
    public static final int sub_view_content = 0x7f09025a;
    public static final int submenuarrow = 0x7f09025b;
    public static final int submit_area = 0x7f09025c;
    public static final int swipe_refresh_layout = 0x7f09025d;
    /**
     * switch_unlimited, txt_unlimited and unlimited are three IDs (0x7f09025e, 0x7f090459,
     * 0x7f090467) far apart in value. Sharing a name suffix gives no numeric grouping: as the
     * listing shows, values follow the order of the full names from their first character.
     */
    public static final int switch_unlimited = 0x7f09025e;
    public static final int tabMode = 0x7f09025f;
    public static final int tab_indicator = 0x7f090263;
    public static final int tag_transition_group = 0x7f090266;
    public static final int tag_unhandled_key_event_manager = 0x7f090267;
    public static final int tag_unhandled_key_listeners = 0x7f090268;
    public static final int tags = 0x7f090269;
    public static final int text = 0x7f09026b;
    public static final int text2 = 0x7f09026c;
    public static final int textSpacerNoButtons = 0x7f09026d;
    public static final int textSpacerNoTitle = 0x7f09026e;
    public static final int text_input_password_toggle = 0x7f090270;
    public static final int textinput_counter = 0x7f090271;
    public static final int textinput_error = 0x7f090272;
    public static final int textinput_helper_text = 0x7f090273;
    public static final int time = 0x7f090274;
    public static final int time_line_panel = 0x7f090275;
    public static final int title = 0x7f090277;
    public static final int titleDividerNoCustom = 0x7f090278;
    public static final int title_panel = 0x7f09027a;
    public static final int title_template = 0x7f09027b;
    public static final int toolbar = 0x7f09027d;
    /**
     * top, topPanel and top_panel are three different numbers (0x7f09027f, 0x7f090280,
     * 0x7f090285), and top_divider and top_item_view between them are different again, so a lookup
     * for one never matches another.
     */
    public static final int top = 0x7f09027f;
    public static final int topPanel = 0x7f090280;
    public static final int top_divider = 0x7f090282;
    public static final int top_item_view = 0x7f090283;
    public static final int top_panel = 0x7f090285;
    public static final int touch_outside = 0x7f090286;
    public static final int transition_current_scene = 0x7f090287;
    public static final int transition_layout_save = 0x7f090288;
    public static final int transition_position = 0x7f090289;
    public static final int transition_scene_layoutid_cache = 0x7f09028a;
    public static final int transition_transform = 0x7f09028b;
    /**
     * After tvRichpushTitle at 0x7f09028c the next value is tv_map_address at 0x7f0902af, a
     * difference of 0x23 (35) that leaves 34 entries unnamed in this class. The txt_ fields that
     * follow continue with similar gaps.
     */
    public static final int tvRichpushTitle = 0x7f09028c;
    public static final int tv_map_address = 0x7f0902af;
    public static final int txt = 0x7f0902bd;
    public static final int txt_0 = 0x7f0902c0;
    public static final int txt_action = 0x7f0902c2;
    public static final int txt_add_action = 0x7f0902c4;
    public static final int txt_add_info = 0x7f0902c5;
    public static final int txt_add_people = 0x7f0902c6;
    public static final int txt_add_time = 0x7f0902c7;
    public static final int txt_address = 0x7f0902c8;
    public static final int txt_category_title = 0x7f0902f0;
    public static final int txt_company_name = 0x7f0902fe;
    public static final int txt_company_title = 0x7f090300;
    public static final int txt_contact_department = 0x7f090302;
    public static final int txt_contact_name = 0x7f090303;
    public static final int txt_contact_phone = 0x7f090304;
    public static final int txt_contact_position = 0x7f090305;
    public static final int txt_content = 0x7f090306;
    public static final int txt_date = 0x7f090313;
    public static final int txt_default = 0x7f090318;
    public static final int txt_department = 0x7f09031a;
    public static final int txt_desc = 0x7f09031b;
    public static final int txt_detail = 0x7f09031c;
    public static final int txt_divider = 0x7f090320;
    public static final int txt_empty = 0x7f09033d;
    public static final int txt_error_info = 0x7f090340;
    public static final int txt_error_tip = 0x7f090341;
    public static final int txt_est_time = 0x7f090342;
    public static final int txt_est_time_hint = 0x7f090343;
    public static final int txt_expand = 0x7f090346;
    public static final int txt_filter_type = 0x7f090357;
    public static final int txt_firm_name = 0x7f090359;
    public static final int txt_first = 0x7f09035a;
    public static final int txt_first_hint = 0x7f09035b;
    public static final int txt_first_value = 0x7f09035c;
    public static final int txt_font_num = 0x7f09035d;
    public static final int txt_from = 0x7f090361;
    public static final int txt_group_name = 0x7f090363;
    public static final int txt_hint = 0x7f090366;
    public static final int txt_info_load = 0x7f090377;
    public static final int txt_item = 0x7f09037e;
    public static final int txt_label = 0x7f090381;
    public static final int txt_legal = 0x7f090388;
    public static final int txt_legal_hint = 0x7f090389;
    public static final int txt_level_value = 0x7f09038a;
    public static final int txt_memo_content = 0x7f090395;
    public static final int txt_name = 0x7f0903a4;
    public static final int txt_new_version = 0x7f0903a9;
    public static final int txt_pack_up = 0x7f0903b5;
    public static final int txt_people = 0x7f0903be;
    public static final int txt_phone = 0x7f0903c4;
    public static final int txt_progress = 0x7f0903cf;
    public static final int txt_refresh_tip = 0x7f0903dc;
    /**
     * txt_reg_money and txt_reg_money_hint sit on adjacent entries 0x3dd and 0x3de, as do
     * txt_legal and txt_legal_hint (0x388, 0x389). Do not rely on a hint ID being its value ID
     * plus 1; keep referencing both names.
     */
    public static final int txt_reg_money = 0x7f0903dd;
    public static final int txt_reg_money_hint = 0x7f0903de;
    public static final int txt_search_title = 0x7f090406;
    public static final int txt_second = 0x7f090407;
    public static final int txt_second_hint = 0x7f090408;
    public static final int txt_selected_name = 0x7f090409;
    public static final int txt_shadow = 0x7f09040e;
    public static final int txt_status = 0x7f090417;
    public static final int txt_submit = 0x7f090421;
    public static final int txt_three = 0x7f09042e;
    public static final int txt_three_hint = 0x7f09042f;
    public static final int txt_title = 0x7f090433;
    public static final int txt_title_left = 0x7f09043c;
    public static final int txt_title_right = 0x7f090440;
    public static final int txt_total = 0x7f090448;
    public static final int txt_type = 0x7f09044c;
    public static final int txt_type_desc = 0x7f090451;
    public static final int txt_type_num = 0x7f090454;
    public static final int txt_type_title = 0x7f090457;
    public static final int txt_unlimited = 0x7f090459;
    public static final int uniform = 0x7f090465;
    public static final int unlabeled = 0x7f090466;
    public static final int unlimited = 0x7f090467;
    public static final int up = 0x7f090468;
    public static final int upgrade_content = 0x7f090469;
    public static final int useLogo = 0x7f09046a;
    public static final int v = 0x7f09046b;
    public static final int vertical = 0x7f09046e;
    /**
     * view_divider_04 is 0x7f090478 and view_divider_top is 0x7f09047a, with entry 0x479 unnamed
     * here, another gap that rules out offset arithmetic across this divider series.
     */
    public static final int view_bg = 0x7f09046f;
    public static final int view_divider = 0x7f090474;
    public static final int view_divider_01 = 0x7f090475;
    public static final int view_divider_02 = 0x7f090476;
    public static final int view_divider_03 = 0x7f090477;
    public static final int view_divider_04 = 0x7f090478;
    public static final int view_divider_top = 0x7f09047a;
    public static final int view_empty = 0x7f09047b;
    /**
     * The numeric order of view_four (0x47c), view_one (0x483), view_three (0x487) and view_two
     * (0x48c) follows spelling, not counting order. Sorting these IDs does not give one, two,
     * three, four, so map them by name when order matters.
     */
    public static final int view_four = 0x7f09047c;
    public static final int view_line = 0x7f09047d;
    public static final int view_offset_helper = 0x7f090482;
    public static final int view_one = 0x7f090483;
    public static final int view_pager = 0x7f090484;
    public static final int view_three = 0x7f090487;
    public static final int view_two = 0x7f09048c;
    public static final int visible = 0x7f09048e;
    /**
     * webView (0x7f090490) and web_view (0x7f090491) are separate IDs one entry apart. A screen
     * must use the same spelling here as in its layout, or the lookup misses.
     */
    public static final int webView = 0x7f090490;
    public static final int web_view = 0x7f090491;
    public static final int withText = 0x7f090493;
    public static final int wrap = 0x7f090494;
    public static final int wrap_content = 0x7f090495;
    /**
     * wvPopwin is the last and highest value, 0x7f090497, whose low 16 bits give entry 0x497 =
     * 1175. With action_bar at entry 9 as the lowest, the 415 fields span entries 9 to 1175, so
     * most slots in that range have no name in this class.
     */
    public static final int wvPopwin = 0x7f090497;
}
