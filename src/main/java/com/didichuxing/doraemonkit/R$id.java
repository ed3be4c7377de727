/*
 * Defines named int constants that Android view code can pass to findViewById or View.setId, or
 * use as keys in View.setTag(int, Object), so that layouts and Java code agree on which view or
 * tag a number means. Nothing here runs: there are no methods and no mutable fields, and the class
 * can be neither instantiated nor extended. Every field is a static final int set from a literal,
 * so Java treats it as a constant variable, and code that names one keeps the value it saw when it
 * was built. The values must stay equal to the ids the app's packaged resources carry, or lookups
 * miss.
 */
package com.didichuxing.doraemonkit;

/**
 * Declared final with only a private constructor, so no subclass or instance can exist and every
 * member is reached through the class name, as in R$id.title. The class has no behaviour to
 * change, only the mapping from names to numbers.
 */
public final class R$id {
    /**
     * Names run in character-code order, which puts every upper-case initial before any lower-case
     * one, and the values rise down the list with them: BOTTOM_END is 2131296257 and BOTTOM_START
     * is one more. Because the values only rise, no two constants share a value, so an id matches
     * exactly one name.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * Values are not contiguous: ChasingDots is 2131296260, two above BOTTOM_START at 2131296258,
     * and Pulse at 2131296272 is two above MultiplePulseRing at 2131296270. Code must therefore
     * refer to each id by its name and must not work one out by adding an offset to another.
     */
    public static final int ChasingDots = 2131296260;
    public static final int Circle = 2131296261;
    public static final int CubeGrid = 2131296262;
    public static final int DoubleBounce = 2131296263;
    public static final int FadingCircle = 2131296265;
    public static final int FoldingCube = 2131296266;
    public static final int MultiplePulse = 2131296269;
    public static final int MultiplePulseRing = 2131296270;
    public static final int Pulse = 2131296272;
    public static final int PulseRing = 2131296273;
    public static final int RotatingCircle = 2131296274;
    public static final int RotatingPlane = 2131296275;
    public static final int TOP_END = 2131296281;
    public static final int TOP_START = 2131296282;
    public static final int ThreeBounce = 2131296283;
    public static final int WanderingCubes = 2131296284;
    public static final int Wave = 2131296285;
    /**
     * Each constant is a constant expression, so a switch over view ids can use these fields
     * directly as case labels. Two labels could only clash if two values were equal, and the
     * rising order of the list rules that out.
     */
    public static final int accessibility_action_clickable_span = 2131296288;
    /**
     * The numbered series is sorted as text, not as numbers, so a suffix does not predict its
     * value: accessibility_custom_action_0 is 2131296289, _1 is 2131296290 and _10 is 2131296291.
     * Adding 2 to the _0 value yields 2131296291, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131296289;
    public static final int accessibility_custom_action_1 = 2131296290;
    public static final int accessibility_custom_action_10 = 2131296291;
    public static final int accessibility_custom_action_11 = 2131296292;
    public static final int accessibility_custom_action_12 = 2131296293;
    public static final int accessibility_custom_action_13 = 2131296294;
    public static final int accessibility_custom_action_14 = 2131296295;
    public static final int accessibility_custom_action_15 = 2131296296;
    public static final int accessibility_custom_action_16 = 2131296297;
    public static final int accessibility_custom_action_17 = 2131296298;
    public static final int accessibility_custom_action_18 = 2131296299;
    public static final int accessibility_custom_action_19 = 2131296300;
    /**
     * Here the text order drops back to a single digit: accessibility_custom_action_2 is
     * 2131296301, one above accessibility_custom_action_19 at 2131296300, even though 2 is smaller
     * than 19. Code that maps an index to one of these ids needs an explicit table of the named
     * constants, ordered by the number in each name.
     */
    public static final int accessibility_custom_action_2 = 2131296301;
    public static final int accessibility_custom_action_20 = 2131296302;
    public static final int accessibility_custom_action_21 = 2131296303;
    public static final int accessibility_custom_action_22 = 2131296304;
    public static final int accessibility_custom_action_23 = 2131296305;
    public static final int accessibility_custom_action_24 = 2131296306;
    public static final int accessibility_custom_action_25 = 2131296307;
    public static final int accessibility_custom_action_26 = 2131296308;
    public static final int accessibility_custom_action_27 = 2131296309;
    public static final int accessibility_custom_action_28 = 2131296310;
    public static final int accessibility_custom_action_29 = 2131296311;
    public static final int accessibility_custom_action_3 = 2131296312;
    public static final int accessibility_custom_action_30 = 2131296313;
    public static final int accessibility_custom_action_31 = 2131296314;
    public static final int accessibility_custom_action_4 = 2131296315;
    public static final int accessibility_custom_action_5 = 2131296316;
    public static final int accessibility_custom_action_6 = 2131296317;
    public static final int accessibility_custom_action_7 = 2131296318;
    public static final int accessibility_custom_action_8 = 2131296319;
    public static final int accessibility_custom_action_9 = 2131296320;
    /**
     * Nothing here ties an id to a view type. findViewById with one of these returns whatever view
     * in the searched tree carries that id, or null when none does, so the caller decides the cast
     * and handles the null.
     */
    public static final int action_bar = 2131296325;
    public static final int action_bar_activity_content = 2131296326;
    public static final int action_bar_container = 2131296327;
    public static final int action_bar_root = 2131296328;
    public static final int action_bar_spinner = 2131296329;
    public static final int action_bar_subtitle = 2131296330;
    public static final int action_bar_title = 2131296331;
    public static final int action_container = 2131296332;
    public static final int action_context_bar = 2131296333;
    public static final int action_divider = 2131296334;
    public static final int action_image = 2131296335;
    public static final int action_menu_divider = 2131296336;
    public static final int action_menu_presenter = 2131296337;
    public static final int action_mode_bar = 2131296338;
    public static final int action_mode_bar_stub = 2131296339;
    public static final int action_mode_close_button = 2131296340;
    public static final int action_text = 2131296341;
    public static final int actions = 2131296342;
    public static final int activity = 2131296343;
    public static final int activity_chooser_view_content = 2131296344;
    /**
     * Short generic names such as add, auto, back and bottom hold ids like any other. A lookup
     * with an id that the current layout lacks returns null rather than throwing, so a wrong but
     * valid constant shows up later as a null dereference, not at the lookup itself.
     */
    public static final int add = 2131296351;
    public static final int alertTitle = 2131296359;
    public static final int align_hex = 2131296362;
    public static final int app_start_info = 2131296381;
    public static final int app_toast_text = 2131296382;
    public static final int arrowIcon = 2131296385;
    public static final int async = 2131296387;
    public static final int auto = 2131296389;
    public static final int auto_focus = 2131296393;
    public static final int avg_data_txt = 2131296396;
    public static final int back = 2131296397;
    public static final int block_list = 2131296413;
    public static final int blocking = 2131296414;
    public static final int bottom = 2131296416;
    /**
     * The four btn_mock_gps_ ids sit at 2131296439 to 2131296442 in the text order east, north,
     * south, west. btn_reload at 2131296445 skips a number after btn_net_summary, so a run of
     * neighbouring names promises no run of adjacent values.
     */
    public static final int btn_bottom = 2131296434;
    public static final int btn_clean = 2131296435;
    public static final int btn_controller = 2131296436;
    public static final int btn_copy = 2131296437;
    public static final int btn_export = 2131296438;
    public static final int btn_mock_gps_east = 2131296439;
    public static final int btn_mock_gps_north = 2131296440;
    public static final int btn_mock_gps_south = 2131296441;
    public static final int btn_mock_gps_west = 2131296442;
    public static final int btn_net_summary = 2131296443;
    public static final int btn_reload = 2131296445;
    public static final int btn_reset = 2131296447;
    public static final int btn_screen = 2131296448;
    public static final int btn_top = 2131296449;
    /**
     * Names that differ only in case style or an underscore, such as buttonPanel and button_wrap,
     * are separate constants with different values. Java names are case sensitive, so swapping one
     * for the other still compiles but looks up a different id.
     */
    public static final int buttonPanel = 2131296450;
    public static final int button_wrap = 2131296451;
    public static final int cancel_button = 2131296457;
    public static final int cardview = 2131296473;
    public static final int cb_status_bar = 2131296475;
    public static final int center = 2131296476;
    public static final int centerCrop = 2131296477;
    public static final int centerInside = 2131296478;
    public static final int checkbox = 2131296485;
    public static final int checked = 2131296486;
    public static final int choose_list = 2131296487;
    public static final int chronometer = 2131296488;
    public static final int circle_progress_bar = 2131296490;
    public static final int clear = 2131296497;
    public static final int clear_text = 2131296498;
    public static final int close = 2131296502;
    public static final int color = 2131296506;
    public static final int color_hex = 2131296507;
    public static final int commit = 2131296508;
    public static final int confirm_button = 2131296516;
    public static final int connect = 2131296517;
    public static final int container = 2131296522;
    /**
     * content, contentContainer and contentPanel are three distinct ids, 2131296523 to 2131296525.
     * Each is a plain int, so passing the wrong one raises no type error; the lookup simply finds
     * another view, or none.
     */
    public static final int content = 2131296523;
    public static final int contentContainer = 2131296524;
    public static final int contentPanel = 2131296525;
    public static final int coordinator = 2131296531;
    public static final int cpu_item = 2131296534;
    public static final int cpu_txt = 2131296535;
    public static final int crash_list = 2131296537;
    public static final int custom = 2131296542;
    public static final int customPanel = 2131296543;
    public static final int cut = 2131296545;
    public static final int dataBinding = 2131296546;
    public static final int data_detail = 2131296547;
    public static final int data_name_txt = 2131296548;
    public static final int data_show = 2131296549;
    public static final int date = 2131296550;
    public static final int date_picker_actions = 2131296551;
    public static final int debug = 2131296553;
    public static final int decode = 2131296556;
    public static final int decode_failed = 2131296557;
    public static final int decode_succeeded = 2131296558;
    public static final int decor_content_parent = 2131296559;
    public static final int default_activity_button = 2131296560;
    public static final int desc = 2131296563;
    public static final int design_bottom_sheet = 2131296564;
    public static final int design_menu_item_action_area = 2131296565;
    public static final int design_menu_item_action_area_stub = 2131296566;
    public static final int design_menu_item_text = 2131296567;
    public static final int design_navigation_view = 2131296568;
    /**
     * A mixed-case name such as dialogPatchAfter sorts among the lower-case names by its first
     * character, here d, because only the first differing character decides the order. The diver_
     * run that follows starts at 2131296585, fourteen above dialog_button at 2131296571.
     */
    public static final int dialogPatchAfter = 2131296569;
    public static final int dialogPatchNow = 2131296570;
    public static final int dialog_button = 2131296571;
    public static final int diver_body = 2131296585;
    public static final int diver_export = 2131296586;
    public static final int diver_format = 2131296587;
    public static final int diver_header = 2131296588;
    public static final int diver_request = 2131296589;
    public static final int diver_response = 2131296590;
    public static final int diver_time = 2131296591;
    public static final int divider = 2131296592;
    /**
     * The dk_ and dokit_ ids run from 2131296593 to 2131296605 without a gap. That adjacency comes
     * only from where the names sort; code should still name each constant rather than step
     * through the range.
     */
    public static final int dk_btn_downMockSpeed = 2131296593;
    public static final int dk_btn_upMockSpeed = 2131296594;
    public static final int dk_sb_seekBar = 2131296595;
    public static final int dokit_app_contentview_id = 2131296596;
    /**
     * The four dokit_baseQuickAdapter_ ids are 2131296597 to 2131296600. Like every value here
     * they are large positive ints, so they meet the platform rule that a key passed to
     * View.setTag(int, Object) must be an application resource id, which a small literal such as 1
     * would not meet.
     */
    public static final int dokit_baseQuickAdapter_databinding_support = 2131296597;
    public static final int dokit_baseQuickAdapter_dragging_support = 2131296598;
    public static final int dokit_baseQuickAdapter_swiping_support = 2131296599;
    public static final int dokit_baseQuickAdapter_viewholder_support = 2131296600;
    public static final int dokit_contentview_id = 2131296601;
    public static final int dokit_test_windowNode = 2131296602;
    public static final int dokit_title_bar = 2131296603;
    public static final int dokit_view_border_id = 2131296604;
    /**
     * dokitjs_switch, js_switch and vConsole_switch are three separate ids, at 2131296605,
     * 2131296793 and 2131297574. Code that reads or toggles one switch must name the matching
     * constant, because each value matches only views given that id.
     */
    public static final int dokitjs_switch = 2131296605;
    public static final int down_network_item = 2131296606;
    public static final int down_network_txt = 2131296607;
    public static final int download_tv = 2131296608;
    /**
     * drop_down_menu and dropdown_menu differ by one underscore yet hold 2131296619 and
     * 2131296620. The compiler accepts either, so a slip between them quietly targets the other
     * id.
     */
    public static final int drop_down_menu = 2131296619;
    public static final int dropdown_menu = 2131296620;
    public static final int ed_file_threshold = 2131296625;
    public static final int ed_host = 2131296626;
    public static final int ed_memory_threshold = 2131296627;
    public static final int edit_case_name = 2131296629;
    public static final int edit_query = 2131296630;
    public static final int edit_user_name = 2131296631;
    public static final int edittext = 2131296632;
    public static final int end = 2131296636;
    public static final int env_info3 = 2131296642;
    public static final int env_switch3 = 2131296643;
    public static final int error = 2131296644;
    public static final int expand_activities_button = 2131296647;
    public static final int expanded_menu = 2131296649;
    public static final int fade = 2131296650;
    public static final int file_list = 2131296651;
    public static final int fill = 2131296652;
    public static final int filled = 2131296655;
    public static final int fitBottomStart = 2131296656;
    public static final int fitCenter = 2131296657;
    public static final int fitEnd = 2131296658;
    public static final int fitStart = 2131296659;
    public static final int fitXY = 2131296661;
    public static final int fixed = 2131296662;
    /**
     * fl_chart0 to fl_chart3 run from 2131296666 to 2131296669, and fl_wrap0 to fl_wrap3 from
     * 2131296674 to 2131296677. With single-digit suffixes the text order equals numeric order
     * here, unlike the accessibility series, but the two runs have different bases, so pair them
     * through a table, not arithmetic.
     */
    public static final int fl_add_wrap = 2131296664;
    public static final int fl_chart = 2131296665;
    public static final int fl_chart0 = 2131296666;
    public static final int fl_chart1 = 2131296667;
    public static final int fl_chart2 = 2131296668;
    public static final int fl_chart3 = 2131296669;
    public static final int fl_light = 2131296670;
    public static final int fl_next = 2131296671;
    public static final int fl_pre = 2131296672;
    public static final int fl_volume = 2131296673;
    public static final int fl_wrap0 = 2131296674;
    public static final int fl_wrap1 = 2131296675;
    public static final int fl_wrap2 = 2131296676;
    public static final int fl_wrap3 = 2131296677;
    public static final int float_icon_id = 2131296679;
    public static final int focusCrop = 2131296681;
    public static final int forever = 2131296682;
    /**
     * fps_item and fps_txt are one apart, 2131296683 and 2131296684, as are the cpu_, memory_ and
     * up_/down_network_ pairs. That step comes only from where the names sort, so code should name
     * both members of a pair rather than add one.
     */
    public static final int fps_item = 2131296683;
    public static final int fps_txt = 2131296684;
    public static final int fragment = 2131296686;
    public static final int fragment_container_view_tag = 2131296691;
    public static final int get_value = 2131296701;
    public static final int ghost_view = 2131296702;
    public static final int ghost_view_holder = 2131296703;
    public static final int glide_custom_view_target_tag = 2131296705;
    public static final int gone = 2131296707;
    public static final int group_divider = 2131296710;
    public static final int group_kit_container = 2131296711;
    public static final int high_data_txt = 2131296723;
    public static final int history_list = 2131296724;
    public static final int home = 2131296725;
    public static final int host_list = 2131296731;
    public static final int icon = 2131296733;
    public static final int icon_group = 2131296734;
    public static final int icon_iv = 2131296735;
    public static final int id = 2131296736;
    public static final int image = 2131296743;
    public static final int info = 2131296750;
    public static final int info_list = 2131296751;
    public static final int info_view = 2131296752;
    public static final int input_sp_value = 2131296753;
    public static final int invisible = 2131296754;
    public static final int italic = 2131296757;
    public static final int item_touch_helper_previous_elevation = 2131296772;
    public static final int item_wrap = 2131296773;
    /**
     * iv at 2131296774 sorts before iv_btn because a shorter prefix sorts first. iv_close0 to
     * iv_close3 then follow iv_close at 2131296778 as 2131296779 to 2131296782, so the unsuffixed
     * name comes before the _0 name.
     */
    public static final int iv = 2131296774;
    public static final int iv_btn = 2131296777;
    public static final int iv_close = 2131296778;
    public static final int iv_close0 = 2131296779;
    public static final int iv_close1 = 2131296780;
    public static final int iv_close2 = 2131296781;
    public static final int iv_close3 = 2131296782;
    public static final int iv_icon = 2131296783;
    public static final int iv_mock = 2131296787;
    public static final int iv_more = 2131296788;
    public static final int iv_tag = 2131296789;
    public static final int iv_template = 2131296790;
    public static final int iv_volume = 2131296791;
    public static final int iv_volume_hint = 2131296792;
    public static final int js_switch = 2131296793;
    /**
     * json_body, json_query, jsonviewer, jsonviewer_body and jsonviewer_query are five different
     * ids, 2131296794 to 2131296798. The body and query names exist under both prefixes, so code
     * must use the prefix that matches the layout it inflated.
     */
    public static final int json_body = 2131296794;
    public static final int json_query = 2131296795;
    public static final int jsonviewer = 2131296796;
    public static final int jsonviewer_body = 2131296797;
    public static final int jsonviewer_query = 2131296798;
    public static final int label = 2131296801;
    public static final int label_request_speed = 2131296802;
    public static final int label_response_speed = 2131296803;
    public static final int label_text = 2131296804;
    public static final int label_timeout = 2131296805;
    public static final int labeled = 2131296806;
    public static final int launch_cost = 2131296807;
    public static final int launch_product_query = 2131296808;
    public static final int layout_limit_request = 2131296810;
    public static final int layout_limit_response = 2131296811;
    public static final int layout_speed_limit = 2131296812;
    public static final int layout_timeout_option = 2131296813;
    public static final int left = 2131296814;
    public static final int left_icon = 2131296818;
    public static final int left_text = 2131296820;
    /**
     * line1 and line3 are adjacent values, 2131296828 and 2131296829, so the digits in a name are
     * not an offset from any base.
     */
    public static final int line1 = 2131296828;
    public static final int line3 = 2131296829;
    /**
     * linechart0 to linechart3, at 2131296835 to 2131296838, share suffixes with fl_chart0 to
     * fl_chart3. Code that pairs a chart with its frame must match them by suffix in its own
     * table, because the two runs start at different values.
     */
    public static final int line_chart_view = 2131296832;
    public static final int linechart = 2131296834;
    public static final int linechart0 = 2131296835;
    public static final int linechart1 = 2131296836;
    public static final int linechart2 = 2131296837;
    public static final int linechart3 = 2131296838;
    public static final int listMode = 2131296841;
    public static final int list_item = 2131296842;
    /**
     * The ll_ names form one unbroken run of sixteen ids, 2131296844 to 2131296859. lly_controller
     * follows at 2131296861, after a gap of two.
     */
    public static final int ll_back = 2131296844;
    public static final int ll_back_top = 2131296845;
    public static final int ll_bottom_bar = 2131296846;
    public static final int ll_bottom_tab_mock = 2131296847;
    public static final int ll_bottom_tab_template = 2131296848;
    public static final int ll_close_wrap = 2131296849;
    public static final int ll_loading = 2131296850;
    public static final int ll_mock_speed = 2131296851;
    public static final int ll_mock_wrap = 2131296852;
    public static final int ll_panel = 2131296853;
    public static final int ll_performance_wrap = 2131296854;
    public static final int ll_rv_wrap = 2131296855;
    public static final int ll_speed_wrap = 2131296856;
    public static final int ll_timeout_wrap = 2131296857;
    public static final int ll_toolpanel_item = 2131296858;
    public static final int ll_url = 2131296859;
    public static final int lly_controller = 2131296861;
    /**
     * The five load_more ids, from load_more at 2131296864 to load_more_loading_view at
     * 2131296868, are distinct. Showing one state view by id does not touch the others, so code
     * that switches states must handle each constant itself.
     */
    public static final int load_more = 2131296864;
    public static final int load_more_load_complete_view = 2131296865;
    public static final int load_more_load_end_view = 2131296866;
    public static final int load_more_load_fail_view = 2131296867;
    public static final int load_more_loading_view = 2131296868;
    public static final int loadingIcon = 2131296869;
    public static final int loading_progress = 2131296870;
    public static final int loading_text = 2131296871;
    public static final int log_filter = 2131296873;
    public static final int log_hint = 2131296874;
    public static final int log_level_text = 2131296875;
    public static final int log_list = 2131296876;
    public static final int log_output_text = 2131296877;
    public static final int log_page = 2131296878;
    public static final int low_data_txt = 2131296886;
    public static final int lv_table_name = 2131296889;
    public static final int mark_first = 2131296904;
    public static final int mark_second = 2131296905;
    public static final int mark_third = 2131296906;
    public static final int masked = 2131296908;
    /**
     * max_level and max_level_view_id are separate ids, 2131296934 and 2131296935, as are max_time
     * and max_time_view_id. A lookup with the shorter name does not find a view tagged with the
     * longer one.
     */
    public static final int max_level = 2131296934;
    public static final int max_level_view_id = 2131296935;
    public static final int max_time = 2131296936;
    public static final int max_time_view_id = 2131296937;
    public static final int memory_item = 2131296939;
    public static final int memory_txt = 2131296940;
    public static final int menu_switch = 2131296941;
    public static final int message = 2131296942;
    public static final int mini = 2131296947;
    public static final int mock_location_root_container = 2131296948;
    public static final int model = 2131296949;
    public static final int month_grid = 2131296951;
    public static final int month_navigation_bar = 2131296952;
    public static final int month_navigation_fragment_toggle = 2131296953;
    public static final int month_navigation_next = 2131296954;
    public static final int month_navigation_previous = 2131296955;
    public static final int month_title = 2131296956;
    public static final int more = 2131296957;
    public static final int more_item = 2131296958;
    /**
     * The mtrl_ names run from 2131296962 to 2131296982, with one step skipped between 2131296972
     * and 2131296974. As everywhere here, code must refer to each id by name, not by position in
     * the run.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296962;
    public static final int mtrl_calendar_days_of_week = 2131296963;
    public static final int mtrl_calendar_frame = 2131296964;
    public static final int mtrl_calendar_main_pane = 2131296965;
    public static final int mtrl_calendar_months = 2131296966;
    public static final int mtrl_calendar_selection_frame = 2131296967;
    public static final int mtrl_calendar_text_input_frame = 2131296968;
    public static final int mtrl_calendar_year_selector_frame = 2131296969;
    public static final int mtrl_card_checked_layer_id = 2131296970;
    public static final int mtrl_child_content_container = 2131296971;
    public static final int mtrl_internal_children_alpha_tag = 2131296972;
    public static final int mtrl_picker_fullscreen = 2131296974;
    public static final int mtrl_picker_header = 2131296975;
    public static final int mtrl_picker_header_selection_text = 2131296976;
    public static final int mtrl_picker_header_title_and_selection = 2131296977;
    public static final int mtrl_picker_header_toggle = 2131296978;
    public static final int mtrl_picker_text_input_date = 2131296979;
    public static final int mtrl_picker_text_input_range_end = 2131296980;
    public static final int mtrl_picker_text_input_range_start = 2131296981;
    public static final int mtrl_picker_title_text = 2131296982;
    public static final int multi_line_radio_group_default_radio_button = 2131296984;
    public static final int multi_line_radio_group_default_table_layout = 2131296985;
    public static final int multi_line_radio_group_default_table_row = 2131296986;
    public static final int multiply = 2131296987;
    public static final int name = 2131296990;
    public static final int navigation_header_container = 2131297001;
    public static final int negative = 2131297002;
    /**
     * network_bar_chart, the network_list_ group and network_pier_chart span 2131297006 to
     * 2131297015. network_list itself, at 2131297007, sorts ahead of its underscored variants
     * because it is their prefix.
     */
    public static final int network_bar_chart = 2131297006;
    public static final int network_list = 2131297007;
    public static final int network_list_code = 2131297008;
    public static final int network_list_filter = 2131297009;
    public static final int network_list_flow = 2131297010;
    public static final int network_list_method = 2131297011;
    public static final int network_list_platform = 2131297012;
    public static final int network_list_time_and_cost = 2131297013;
    public static final int network_list_url = 2131297014;
    public static final int network_pier_chart = 2131297015;
    public static final int network_viewpager = 2131297016;
    public static final int next = 2131297021;
    public static final int no_record_hint = 2131297027;
    public static final int none = 2131297028;
    public static final int normal = 2131297029;
    public static final int normal_type_view = 2131297031;
    public static final int notification_background = 2131297033;
    public static final int notification_main_column = 2131297034;
    public static final int notification_main_column_container = 2131297035;
    public static final int off = 2131297036;
    public static final int off_network = 2131297037;
    public static final int on = 2131297038;
    public static final int onAttachStateChangeListener = 2131297039;
    public static final int onDateChanged = 2131297040;
    public static final int other_cost = 2131297047;
    public static final int outline = 2131297049;
    public static final int packed = 2131297053;
    public static final int page_name_txt = 2131297060;
    public static final int parallax = 2131297061;
    public static final int parameter = 2131297062;
    public static final int parent = 2131297063;
    public static final int parentPanel = 2131297064;
    public static final int parent_matrix = 2131297066;
    public static final int password_toggle = 2131297068;
    public static final int pause_cost = 2131297071;
    public static final int percent = 2131297073;
    /**
     * percent_tv has no digit and sorts first, so the three values 2131297074, 2131297075 and
     * 2131297076 follow the order 1, 2, 3 only when the unsuffixed name is treated as the first.
     */
    public static final int percent_tv = 2131297074;
    public static final int percent_tv2 = 2131297075;
    public static final int percent_tv3 = 2131297076;
    public static final int picker_view = 2131297080;
    public static final int pid_text = 2131297081;
    public static final int pin = 2131297082;
    public static final int position = 2131297087;
    public static final int positive = 2131297088;
    public static final int post = 2131297089;
    public static final int post_value = 2131297091;
    public static final int pre = 2131297092;
    public static final int progress_circular = 2131297103;
    public static final int progress_horizontal = 2131297108;
    public static final int progress_tv = 2131297113;
    public static final int progress_view = 2131297114;
    public static final int progressbar_down = 2131297116;
    public static final int pull_to_refresh_progress = 2131297124;
    public static final int qr_code = 2131297140;
    public static final int quit = 2131297145;
    public static final int radio = 2131297146;
    public static final int radio_group = 2131297147;
    public static final int rb_group = 2131297149;
    public static final int rb_normal = 2131297150;
    public static final int rb_system = 2131297151;
    public static final int rect_view = 2131297154;
    public static final int refresh = 2131297156;
    public static final int render_cost = 2131297160;
    public static final int request_speed = 2131297162;
    public static final int response_speed = 2131297163;
    public static final int restart_preview = 2131297165;
    public static final int return_scan_result = 2131297166;
    public static final int right = 2131297169;
    public static final int right_check = 2131297171;
    public static final int right_desc = 2131297173;
    public static final int right_icon = 2131297174;
    public static final int right_side = 2131297176;
    public static final int right_text = 2131297177;
    /**
     * The rl_ ids run from rl_body at 2131297179 to rl_vconsole_switch at 2131297188, skipping
     * 2131297180. rl_js_switch and rl_vconsole_switch are distinct from js_switch and
     * vConsole_switch, so a container id and the id of its switch are never interchangeable.
     */
    public static final int rl_body = 2131297179;
    public static final int rl_container = 2131297181;
    public static final int rl_content = 2131297182;
    public static final int rl_dokitjs_switch = 2131297183;
    public static final int rl_js_switch = 2131297184;
    public static final int rl_more_wrap = 2131297185;
    public static final int rl_query = 2131297186;
    public static final int rl_searchbar = 2131297187;
    public static final int rl_vconsole_switch = 2131297188;
    public static final int rounded = 2131297189;
    public static final int ruler_marker = 2131297193;
    /**
     * rv_kits, rv_localStorage, rv_sessionStorage and rv_sp hold 2131297195 to 2131297198. The
     * inner capitals do not move them in the order, because the names already differ at an earlier
     * character.
     */
    public static final int rv_kits = 2131297195;
    public static final int rv_localStorage = 2131297196;
    public static final int rv_sessionStorage = 2131297197;
    public static final int rv_sp = 2131297198;
    public static final int save_non_transition_alpha = 2131297200;
    public static final int save_overlay_view = 2131297201;
    public static final int scale = 2131297203;
    public static final int screen = 2131297204;
    public static final int scrollIndicatorDown = 2131297206;
    public static final int scrollIndicatorUp = 2131297207;
    public static final int scrollView = 2131297208;
    public static final int scrollable = 2131297209;
    /**
     * The search_ names climb one at a time until search_src_text at 2131297220, and then
     * search_voice_btn jumps to 2131297235, fifteen higher. A loop over consecutive values would
     * not stay inside this group.
     */
    public static final int search_badge = 2131297210;
    public static final int search_bar = 2131297211;
    public static final int search_button = 2131297213;
    public static final int search_close_btn = 2131297214;
    public static final int search_edit_frame = 2131297215;
    public static final int search_go_btn = 2131297217;
    public static final int search_mag_icon = 2131297218;
    public static final int search_plate = 2131297219;
    public static final int search_src_text = 2131297220;
    public static final int search_voice_btn = 2131297235;
    public static final int seekbar_progress = 2131297237;
    public static final int seekbar_volume = 2131297238;
    public static final int select_dialog_listview = 2131297239;
    public static final int selected = 2131297240;
    public static final int setting_list = 2131297250;
    public static final int shortcut = 2131297281;
    public static final int slide = 2131297292;
    public static final int snackbar_action = 2131297293;
    public static final int snackbar_text = 2131297294;
    public static final int solid_line_end = 2131297297;
    public static final int solid_line_fir = 2131297298;
    public static final int sort_name = 2131297299;
    public static final int sort_option = 2131297300;
    public static final int sort_size = 2131297301;
    public static final int spacer = 2131297303;
    public static final int speed_limit = 2131297305;
    public static final int spin_kit = 2131297306;
    public static final int split_action_bar = 2131297310;
    public static final int spread = 2131297311;
    public static final int spread_inside = 2131297312;
    public static final int src_atop = 2131297315;
    public static final int src_in = 2131297316;
    public static final int src_over = 2131297317;
    public static final int start = 2131297319;
    public static final int state_dot = 2131297324;
    public static final int stretch = 2131297349;
    public static final int submenuarrow = 2131297350;
    public static final int submit_area = 2131297351;
    public static final int successIcon = 2131297352;
    public static final int switch_btn = 2131297359;
    public static final int switch_text = 2131297360;
    public static final int system_download_tv = 2131297361;
    public static final int tabMode = 2131297366;
    public static final int tab_icon = 2131297375;
    public static final int tab_list = 2131297377;
    public static final int tab_summary = 2131297378;
    public static final int tab_text = 2131297379;
    public static final int table = 2131297380;
    /**
     * The tag_ ids form one run, 2131297381 to 2131297394. Used as keys in View.setTag(int,
     * Object), each selects its own slot in the view's keyed tags, so storing under one key never
     * overwrites a value stored under another.
     */
    public static final int tag_accessibility_actions = 2131297381;
    public static final int tag_accessibility_clickable_spans = 2131297382;
    public static final int tag_accessibility_heading = 2131297383;
    public static final int tag_accessibility_pane_title = 2131297384;
    public static final int tag_on_apply_window_listener = 2131297385;
    public static final int tag_on_receive_content_listener = 2131297386;
    public static final int tag_on_receive_content_mime_types = 2131297387;
    public static final int tag_screen_reader_focusable = 2131297388;
    public static final int tag_state_description = 2131297389;
    public static final int tag_text = 2131297390;
    public static final int tag_transition_group = 2131297391;
    public static final int tag_unhandled_key_event_manager = 2131297392;
    public static final int tag_unhandled_key_listeners = 2131297393;
    public static final int tag_window_insets_animation_callback = 2131297394;
    /**
     * text and text2 are adjacent at 2131297398 and 2131297399, but textSpacerNoButtons follows at
     * 2131297402. Upper-case letters sort before the underscore, so textWatcher at 2131297409
     * comes before text_input_end_icon at 2131297410.
     */
    public static final int text = 2131297398;
    public static final int text2 = 2131297399;
    public static final int textSpacerNoButtons = 2131297402;
    public static final int textSpacerNoTitle = 2131297403;
    public static final int textView3 = 2131297408;
    public static final int textWatcher = 2131297409;
    public static final int text_input_end_icon = 2131297410;
    public static final int text_input_start_icon = 2131297412;
    public static final int text_list = 2131297413;
    public static final int textinput_counter = 2131297414;
    public static final int textinput_error = 2131297415;
    public static final int textinput_helper_text = 2131297416;
    public static final int time = 2131297421;
    public static final int timeout = 2131297429;
    public static final int timestamp_text = 2131297431;
    public static final int title = 2131297438;
    public static final int titleDividerNoCustom = 2131297439;
    public static final int title_bar = 2131297440;
    public static final int title_template = 2131297442;
    /**
     * topPanel at 2131297448 comes before top_activity_list at 2131297450 because P sorts before
     * the underscore. Both sort after top, which is their shared prefix.
     */
    public static final int top = 2131297447;
    public static final int topPanel = 2131297448;
    public static final int top_activity_list = 2131297450;
    public static final int total_cost = 2131297451;
    public static final int total_down = 2131297452;
    public static final int total_number = 2131297453;
    public static final int total_sec = 2131297454;
    public static final int total_time = 2131297455;
    public static final int total_tips = 2131297456;
    public static final int total_upload = 2131297457;
    public static final int touch_outside = 2131297458;
    public static final int transition_current_scene = 2131297461;
    public static final int transition_layout_save = 2131297462;
    public static final int transition_position = 2131297463;
    public static final int transition_scene_layoutid_cache = 2131297464;
    public static final int transition_transform = 2131297465;
    /**
     * The tv_ names make up the largest block, from tv_add at 2131297469 to tv_view at 2131297550,
     * with gaps in several places. Several names appear both here and elsewhere under other
     * prefixes, so the prefix must match the layout being searched.
     */
    public static final int tv_add = 2131297469;
    public static final int tv_address = 2131297470;
    public static final int tv_body = 2131297478;
    public static final int tv_cancel = 2131297480;
    public static final int tv_content = 2131297482;
    public static final int tv_crash_detail = 2131297483;
    public static final int tv_create = 2131297484;
    public static final int tv_currentProgress = 2131297485;
    public static final int tv_data_size = 2131297486;
    public static final int tv_desc = 2131297487;
    public static final int tv_edit = 2131297488;
    public static final int tv_file_name = 2131297489;
    public static final int tv_file_size = 2131297490;
    public static final int tv_file_unit = 2131297491;
    public static final int tv_framework = 2131297493;
    public static final int tv_group = 2131297494;
    public static final int tv_header = 2131297496;
    public static final int tv_hit_content = 2131297497;
    public static final int tv_holder = 2131297498;
    public static final int tv_ip = 2131297499;
    public static final int tv_key = 2131297500;
    public static final int tv_left = 2131297501;
    public static final int tv_link = 2131297502;
    public static final int tv_local_has_mock_template = 2131297503;
    public static final int tv_memory_size = 2131297504;
    public static final int tv_method = 2131297505;
    public static final int tv_mock = 2131297506;
    public static final int tv_mock_speed = 2131297507;
    public static final int tv_modify = 2131297508;
    public static final int tv_name = 2131297509;
    public static final int tv_nav_local = 2131297510;
    public static final int tv_nav_session = 2131297511;
    public static final int tv_net_type = 2131297513;
    public static final int tv_number = 2131297515;
    public static final int tv_pager_request = 2131297516;
    public static final int tv_pager_response = 2131297517;
    public static final int tv_path = 2131297518;
    public static final int tv_prompt = 2131297519;
    public static final int tv_query = 2131297520;
    public static final int tv_request_speed = 2131297521;
    public static final int tv_reset = 2131297522;
    public static final int tv_response_speed = 2131297523;
    public static final int tv_right = 2131297524;
    public static final int tv_search = 2131297526;
    public static final int tv_size = 2131297528;
    /**
     * tv_sp_key, tv_sp_type and tv_sp_value, at 2131297529 to 2131297531, are unrelated in value
     * to input_sp_value at 2131296753 and rv_sp at 2131297198. Similar words in names give no
     * shared value.
     */
    public static final int tv_sp_key = 2131297529;
    public static final int tv_sp_type = 2131297530;
    public static final int tv_sp_value = 2131297531;
    public static final int tv_status_bar_switch = 2131297533;
    public static final int tv_sub_name = 2131297534;
    public static final int tv_sub_title_name = 2131297535;
    public static final int tv_submit = 2131297536;
    public static final int tv_tab = 2131297537;
    public static final int tv_template = 2131297538;
    public static final int tv_time = 2131297541;
    public static final int tv_tip = 2131297542;
    public static final int tv_title = 2131297543;
    public static final int tv_title_name = 2131297544;
    public static final int tv_totalProgress = 2131297545;
    public static final int tv_unit = 2131297546;
    public static final int tv_upload = 2131297547;
    public static final int tv_url = 2131297548;
    public static final int tv_value = 2131297549;
    public static final int tv_view = 2131297550;
    public static final int tx_block_detail = 2131297551;
    public static final int unchecked = 2131297552;
    public static final int uniform = 2131297553;
    public static final int unlabeled = 2131297554;
    public static final int up = 2131297555;
    public static final int up_network_item = 2131297556;
    public static final int up_network_txt = 2131297557;
    public static final int update_tv = 2131297558;
    public static final int updating_type_view = 2131297559;
    public static final int url_explore = 2131297561;
    /**
     * The four utv icon ids run 2131297570 to 2131297573 in the text order Bottom, Left, Right,
     * Top. That is not a clockwise or layout order, so code choosing a side must map each side to
     * its named constant.
     */
    public static final int utvBottomIconView = 2131297570;
    public static final int utvLeftIconView = 2131297571;
    public static final int utvRightIconView = 2131297572;
    public static final int utvTopIconView = 2131297573;
    public static final int vConsole_switch = 2131297574;
    public static final int value_timeout = 2131297575;
    public static final int verbose = 2131297576;
    public static final int version = 2131297579;
    /**
     * videoView and video_view are distinct ids, 2131297582 and 2131297583. A lookup with one does
     * not find a view given the other.
     */
    public static final int videoView = 2131297582;
    public static final int video_view = 2131297583;
    public static final int view_divider = 2131297584;
    public static final int view_mask = 2131297586;
    public static final int view_offset_helper = 2131297587;
    public static final int view_pager = 2131297588;
    public static final int view_tree_lifecycle_owner = 2131297590;
    public static final int visible = 2131297595;
    public static final int visible_removing_fragment_view_tag = 2131297596;
    public static final int vp_show = 2131297597;
    public static final int warn = 2131297598;
    public static final int weak_network_layout = 2131297599;
    public static final int weak_network_option = 2131297600;
    public static final int web_address_input = 2131297601;
    public static final int webview = 2131297605;
    public static final int wrap = 2131297618;
    /**
     * wrap_content holds the largest value, 2131297619, which is still 16186028 below
     * Integer.MAX_VALUE at 2147483647. So every constant is a positive int, and none equals zero
     * or View.NO_ID, which is -1.
     */
    public static final int wrap_content = 2131297619;

    /**
     * Private and empty, so code outside the class cannot create an instance. None is needed,
     * because every member is static.
     */
    private R$id() {
    }
}
