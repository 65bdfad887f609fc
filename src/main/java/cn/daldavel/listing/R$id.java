/*
 * Declares named int identifiers, one public static final int per name, which the rest of the
 * package can use in place of raw numbers. Each field is set from a literal, so each is a
 * compile-time constant. javac copies its value into every class that reads it, and a caller
 * compiled against an older value keeps that older number until it is recompiled too. The 385
 * fields span 2131296265 to 2131297431, a range of 1167 values, so the numbering has many gaps.
 * Nothing in the class links a name to its number except the literal beside it.
 */
package cn.daldavel.listing;

/**
 * Marked final, so no subclass can be declared. No constructor is written, so Java supplies a
 * public no-argument one. Every member is static, so an instance holds nothing and the fields are
 * read through the class name.
 */
public final class R$id {
    /**
     * From action_bar at 2131296265 the values climb by exactly one per field through action_text
     * at 2131296281. That step of one does not hold further down, so callers should look values up
     * by name rather than derive one from another.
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
     * actionbarLayoutId continues the unbroken run at 2131296282 even though it is written in
     * camel case. The spelling style of a name says nothing about where its value falls.
     */
    public static final int actionbarLayoutId = 2131296282;
    public static final int actions = 2131296283;
    public static final int activity_base_panel = 2131296284;
    public static final int activity_center_panel = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int activity_header = 2131296287;
    public static final int add = 2131296288;
    /**
     * The numbering skips between add (2131296288) and alertTitle (2131296290), and no field here
     * takes 2131296289. An identifier therefore cannot be found by adding an offset to its
     * alphabetical neighbour.
     */
    public static final int alertTitle = 2131296290;
    public static final int alignBounds = 2131296291;
    public static final int alignMargins = 2131296292;
    public static final int always = 2131296295;
    public static final int anim_panel = 2131296296;
    public static final int async = 2131296298;
    public static final int auto = 2131296299;
    /**
     * barrier sits four above auto (2131296299 to 2131296303), and basic_stick_header sits two
     * above barrier. Gaps vary in size from one pair to the next.
     */
    public static final int barrier = 2131296303;
    public static final int basic_stick_header = 2131296305;
    public static final int beginning = 2131296306;
    public static final int blocking = 2131296308;
    public static final int bottom = 2131296309;
    public static final int bottom_panel = 2131296311;
    public static final int bottom_progress_bar = 2131296312;
    /**
     * The btn_ run is far from dense. btn_back at 2131296317 and btn_cancel at 2131296325 are
     * eight apart, and the run ends at btn_wechat, 2131296419. Its twenty fields are spread over a
     * stretch of 103 numbers.
     */
    public static final int btn_back = 2131296317;
    public static final int btn_cancel = 2131296325;
    public static final int btn_contact = 2131296334;
    public static final int btn_delete_selected = 2131296338;
    public static final int btn_filter = 2131296347;
    public static final int btn_filter_time = 2131296351;
    public static final int btn_fix = 2131296352;
    public static final int btn_left = 2131296359;
    public static final int btn_login = 2131296360;
    public static final int btn_moments = 2131296376;
    public static final int btn_qq = 2131296387;
    public static final int btn_reset = 2131296393;
    public static final int btn_right = 2131296395;
    public static final int btn_save = 2131296397;
    public static final int btn_scroll_top = 2131296399;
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
     * contentPanel and content_panel differ only in naming style, yet they hold different numbers
     * (2131296457 against 2131296459). They are separate identifiers, so putting one in place of
     * the other in a lookup targets a different entry.
     */
    public static final int contentPanel = 2131296457;
    public static final int content_panel = 2131296459;
    public static final int coordinator = 2131296463;
    public static final int custom = 2131296464;
    /**
     * customPanel is 2131296465 and custom_panel is 2131296466: one apart, never equal. The same
     * split between a camel-case and an underscore name holds for topPanel and top_panel further
     * down.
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
    public static final int divider = 2131296480;
    /**
     * edit_query at 2131296491 lies ten above drawer_layout at 2131296481, one of the wider steps
     * in the middle of the list.
     */
    public static final int drawer_layout = 2131296481;
    public static final int edit_query = 2131296491;
    public static final int edt_captcha = 2131296502;
    public static final int edt_email = 2131296506;
    public static final int edt_password = 2131296512;
    public static final int edt_search = 2131296516;
    public static final int end = 2131296522;
    public static final int error_layout = 2131296525;
    public static final int expand_activities_button = 2131296527;
    public static final int expanded_menu = 2131296528;
    public static final int fill = 2131296529;
    public static final int filled = 2131296532;
    public static final int filter_container = 2131296533;
    public static final int filter_panel = 2131296534;
    public static final int filter_recycler = 2131296535;
    public static final int filter_type_name = 2131296537;
    public static final int firm_name_container = 2131296539;
    public static final int fixed = 2131296540;
    public static final int forever = 2131296549;
    public static final int fullWebView = 2131296552;
    public static final int ghost_view = 2131296553;
    public static final int gone = 2131296554;
    public static final int group_divider = 2131296556;
    public static final int guide = 2131296558;
    public static final int guideline = 2131296564;
    /**
     * The digit in a guideline name does not track its value. guideline0 is 2131296565 but
     * guideline1 is 2131296568, three higher, while guideline1 through guideline3 then step by
     * one.
     */
    public static final int guideline0 = 2131296565;
    public static final int guideline1 = 2131296568;
    public static final int guideline2 = 2131296569;
    public static final int guideline3 = 2131296570;
    public static final int guideline_left = 2131296572;
    public static final int guideline_left_top = 2131296573;
    public static final int guideline_right = 2131296574;
    public static final int guideline_right_top = 2131296575;
    public static final int header_container = 2131296577;
    public static final int header_panel = 2131296578;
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
    public static final int img_loading = 2131296626;
    public static final int img_name = 2131296630;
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
    public static final int line = 2131296660;
    /**
     * line1 and line3 hold adjacent values, 2131296661 and 2131296662. The suffix digits are
     * labels only, and no arithmetic on them recovers a value.
     */
    public static final int line1 = 2131296661;
    public static final int line3 = 2131296662;
    public static final int listMode = 2131296672;
    public static final int list_footer = 2131296673;
    public static final int list_item = 2131296674;
    public static final int ll_error_container = 2131296679;
    public static final int ll_selected_container = 2131296682;
    public static final int ll_tab = 2131296683;
    public static final int loading = 2131296687;
    public static final int loading_recycle_view = 2131296688;
    public static final int loading_view = 2131296689;
    /**
     * Because these fields are constant expressions, they may appear as case labels in a switch.
     * javac rejects a switch whose case labels repeat a value, so two names given the same number
     * could not share one switch.
     */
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
     * parallax, at 2131296747, sits sixteen above panel, and no field in this class takes the
     * fifteen numbers between them.
     */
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
    /**
     * Between recycler_view (2131296774) and right (2131296791), seventeen numbers pass with no
     * field.
     */
    public static final int recycler_view = 2131296774;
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
    /**
     * selected, image_selected and container_selected share a word but hold unrelated values
     * (2131296825, 2131296606, 2131296455). Grouping names by a shared word does not group their
     * numbers.
     */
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
    /**
     * tabMode through tab_indicator run from 2131296863 to 2131296867 without a gap, but
     * tag_transition_group then starts three higher, at 2131296870.
     */
    public static final int tabMode = 2131296863;
    public static final int tab_balance = 2131296864;
    public static final int tab_cash_flow = 2131296865;
    public static final int tab_income = 2131296866;
    public static final int tab_indicator = 2131296867;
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
    public static final int top_container = 2131296897;
    /**
     * topPanel is declared after top_container yet holds the smaller value, 2131296896 against
     * 2131296897, and top_panel below it is 2131296901. Declaration order is not value order, so
     * code that binary-searches these numbers must sort them first rather than trust the source
     * order.
     */
    public static final int topPanel = 2131296896;
    public static final int top_item_view = 2131296899;
    public static final int top_panel = 2131296901;
    public static final int touch_outside = 2131296902;
    public static final int transition_current_scene = 2131296903;
    public static final int transition_layout_save = 2131296904;
    public static final int transition_position = 2131296905;
    public static final int transition_scene_layoutid_cache = 2131296906;
    public static final int transition_transform = 2131296907;
    public static final int tvRichpushTitle = 2131296908;
    public static final int tv_map_address = 2131296943;
    /**
     * From txt at 2131296957 the txt_ fields are spread thinly. For example, txt_age_title at
     * 2131296971 jumps to txt_bound_key at 2131296994, twenty-three higher, and txt_value ends the
     * run at 2131297374.
     */
    public static final int txt = 2131296957;
    public static final int txt_0 = 2131296960;
    public static final int txt_action = 2131296962;
    public static final int txt_add_action = 2131296964;
    public static final int txt_age = 2131296970;
    public static final int txt_age_title = 2131296971;
    public static final int txt_bound_key = 2131296994;
    public static final int txt_bound_rate = 2131296995;
    public static final int txt_bound_title = 2131296996;
    public static final int txt_bound_type = 2131296997;
    public static final int txt_bound_type_tip = 2131296998;
    public static final int txt_bound_value = 2131296999;
    public static final int txt_code = 2131297019;
    public static final int txt_company_name = 2131297022;
    public static final int txt_company_title = 2131297024;
    public static final int txt_content = 2131297030;
    public static final int txt_date = 2131297043;
    public static final int txt_desc = 2131297051;
    public static final int txt_detail = 2131297052;
    public static final int txt_divider = 2131297056;
    public static final int txt_edu = 2131297069;
    public static final int txt_edu_title = 2131297070;
    public static final int txt_error_info = 2131297088;
    public static final int txt_error_tip = 2131297089;
    public static final int txt_expand = 2131297094;
    public static final int txt_filter_type = 2131297111;
    public static final int txt_firm_name = 2131297113;
    public static final int txt_hint = 2131297126;
    public static final int txt_holder_share = 2131297128;
    public static final int txt_holder_share_title = 2131297129;
    public static final int txt_info_load = 2131297143;
    public static final int txt_item = 2131297150;
    public static final int txt_key = 2131297151;
    public static final int txt_label = 2131297153;
    public static final int txt_label_name = 2131297154;
    public static final int txt_label_value = 2131297155;
    public static final int txt_left_label_name = 2131297158;
    public static final int txt_left_label_value = 2131297159;
    public static final int txt_level_value = 2131297162;
    public static final int txt_name = 2131297188;
    public static final int txt_nature = 2131297191;
    public static final int txt_nature_hint = 2131297192;
    public static final int txt_new_version = 2131297193;
    public static final int txt_num = 2131297196;
    public static final int txt_num_hint = 2131297197;
    public static final int txt_pack_up = 2131297205;
    public static final int txt_phone = 2131297220;
    public static final int txt_position = 2131297227;
    public static final int txt_position_title = 2131297228;
    public static final int txt_progress = 2131297231;
    public static final int txt_ratio = 2131297240;
    public static final int txt_ratio_hint = 2131297241;
    public static final int txt_refresh_tip = 2131297244;
    public static final int txt_resume = 2131297272;
    public static final int txt_resume_title = 2131297273;
    public static final int txt_right_arrow = 2131297275;
    public static final int txt_right_label_name = 2131297276;
    public static final int txt_right_label_value = 2131297277;
    public static final int txt_scale = 2131297281;
    public static final int txt_scale_hint = 2131297282;
    public static final int txt_search_title = 2131297286;
    public static final int txt_selected_name = 2131297289;
    public static final int txt_sex = 2131297292;
    public static final int txt_sex_title = 2131297293;
    public static final int txt_shadow = 2131297294;
    public static final int txt_short = 2131297296;
    public static final int txt_stock_type = 2131297307;
    public static final int txt_time = 2131297328;
    public static final int txt_title = 2131297331;
    public static final int txt_title_bottom = 2131297336;
    public static final int txt_title_left = 2131297340;
    public static final int txt_title_right = 2131297344;
    public static final int txt_title_top = 2131297348;
    public static final int txt_top_divider = 2131297351;
    public static final int txt_type = 2131297356;
    public static final int txt_type_hint = 2131297362;
    public static final int txt_type_num = 2131297364;
    public static final int txt_type_time = 2131297366;
    public static final int txt_unit = 2131297368;
    public static final int txt_value = 2131297374;
    public static final int uniform = 2131297381;
    public static final int unlabeled = 2131297382;
    public static final int up = 2131297384;
    public static final int upgrade_content = 2131297385;
    public static final int useLogo = 2131297386;
    public static final int v = 2131297387;
    public static final int vertical = 2131297390;
    public static final int view_divider = 2131297396;
    public static final int view_divider_dev = 2131297401;
    public static final int view_empty = 2131297403;
    public static final int view_four = 2131297404;
    public static final int view_line = 2131297405;
    public static final int view_middle_divider = 2131297409;
    public static final int view_offset_helper = 2131297410;
    public static final int view_one = 2131297411;
    public static final int view_pager = 2131297412;
    public static final int view_three = 2131297415;
    public static final int view_two = 2131297420;
    public static final int visible = 2131297422;
    public static final int web_view = 2131297425;
    /**
     * webView, 2131297424, is one below web_view declared just above it, a second place where
     * source order and numeric order disagree. The two names are distinct identifiers with
     * distinct values.
     */
    public static final int webView = 2131297424;
    public static final int withText = 2131297427;
    public static final int wrap = 2131297428;
    public static final int wrap_content = 2131297429;
    /**
     * wvPopwin holds the largest value here, 2131297431, which is 16186216 below
     * Integer.MAX_VALUE. Adding two of these constants overflows int: 2131296265 + 2131296265
     * wraps to -32374766. Sums or averages of identifiers must therefore be computed in long.
     */
    public static final int wvPopwin = 2131297431;
}
