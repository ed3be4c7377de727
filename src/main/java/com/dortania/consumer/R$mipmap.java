/*
 * Maps each mipmap image resource to a fixed int id that Android code passes to resource lookups
 * such as getDrawable or setImageResource instead of a file name. The class holds only constants,
 * so nothing is computed, stored or called at run time. Every value shares the upper bits 0x7f0e,
 * and the low 16 bits count up by one per field, from 0x0000 at the first entry to 0x01b6 at the
 * last. The fields are static final ints with constant values, so the compiler copies each value
 * into the code that reads it, and a changed id reaches callers only after they are recompiled.
 */
package com.dortania.consumer;

/**
 * Final with a private constructor, so the class only groups constants: it can be neither
 * subclassed nor instantiated, and every member is read statically.
 */
public final class R$mipmap {
  /**
   * In Android's resource id layout the top byte (0x7f) marks the app's own package, the next byte
   * (0x0e) the resource type, and the low 16 bits the entry index, so this first entry is index 0
   * and each later field adds one.
   */
  public static final int about_us_btn = 0x7f0e0000;

  public static final int about_we_time_axis_1 = 0x7f0e0001;

  public static final int about_we_time_axis_2 = 0x7f0e0002;

  public static final int about_we_time_axis_3 = 0x7f0e0003;

  public static final int about_we_time_axis_4 = 0x7f0e0004;

  public static final int arrow = 0x7f0e0005;

  public static final int arrow_black_down = 0x7f0e0006;

  public static final int arrow_black_up = 0x7f0e0007;

  public static final int arrow_down = 0x7f0e0008;

  public static final int arrow_downhomepage_new = 0x7f0e0009;

  public static final int arrow_uphomepage_new = 0x7f0e000a;

  /**
   * back (0x000b) and back_press (0x000c) are adjacent, as are btn_camera_all and
   * btn_camera_all_click (0x0011 and 0x0012); nothing here links such pairs, so a selector that
   * shows a plain and a pressed image must reference both ids by name.
   */
  public static final int back = 0x7f0e000b;

  public static final int back_press = 0x7f0e000c;

  public static final int baomingmaiche = 0x7f0e000d;

  public static final int baoxian = 0x7f0e000e;

  public static final int bg_map_top_shadow = 0x7f0e000f;

  public static final int blue_map_check = 0x7f0e0010;

  public static final int btn_camera_all = 0x7f0e0011;

  public static final int btn_camera_all_click = 0x7f0e0012;

  public static final int cancel_btn = 0x7f0e0013;

  /**
   * The car images are ordered by their names as strings, not as numbers: car0 is 0x0014, car1 is
   * 0x0015, car10 to car19 are 0x0016 to 0x001f, car2 is 0x0020, car20 and car21 follow, and car3
   * to car9 come last. Code that picks an image by number therefore cannot compute car0 + n; for n
   * = 2 that gives 0x0016, which is car10. Map each number to its field explicitly instead, for
   * example through an array of these constants.
   */
  public static final int car0 = 0x7f0e0014;

  public static final int car1 = 0x7f0e0015;

  public static final int car10 = 0x7f0e0016;

  public static final int car11 = 0x7f0e0017;

  public static final int car12 = 0x7f0e0018;

  public static final int car13 = 0x7f0e0019;

  public static final int car14 = 0x7f0e001a;

  public static final int car15 = 0x7f0e001b;

  public static final int car16 = 0x7f0e001c;

  public static final int car17 = 0x7f0e001d;

  public static final int car18 = 0x7f0e001e;

  public static final int car19 = 0x7f0e001f;

  /**
   * car2 comes after car19 (0x001f) because of that string order, so its id, 0x0020, is car0 + 12
   * and not car0 + 2.
   */
  public static final int car2 = 0x7f0e0020;

  public static final int car20 = 0x7f0e0021;

  public static final int car21 = 0x7f0e0022;

  public static final int car3 = 0x7f0e0023;

  public static final int car4 = 0x7f0e0024;

  public static final int car5 = 0x7f0e0025;

  public static final int car6 = 0x7f0e0026;

  public static final int car7 = 0x7f0e0027;

  public static final int car8 = 0x7f0e0028;

  /**
   * car9 ends the car series at 0x0029; the 22 ids from car0 to car21 fill 0x0014 to 0x0029, and
   * car_common and car_nostyle follow directly, so a walk bounded by count must stop after 22
   * steps.
   */
  public static final int car9 = 0x7f0e0029;

  public static final int car_common = 0x7f0e002a;

  public static final int car_nostyle = 0x7f0e002b;

  public static final int chengshi = 0x7f0e002c;

  public static final int chezhufenxiang = 0x7f0e002d;

  public static final int chezhufenxiangleft = 0x7f0e002e;

  public static final int chezhutoux = 0x7f0e002f;

  /**
   * All suffixes in the circle_a series, from a27 to a70, have two digits, so here the ids do
   * follow the numbers: circle_a27 is 0x0030 and circle_a70 is 0x005b, a gap of 43 that equals 70
   * - 27, so circle_a27 + (n - 27) yields circle_an for n from 27 to 70.
   */
  public static final int circle_a27 = 0x7f0e0030;

  public static final int circle_a28 = 0x7f0e0031;

  public static final int circle_a29 = 0x7f0e0032;

  public static final int circle_a30 = 0x7f0e0033;

  public static final int circle_a31 = 0x7f0e0034;

  public static final int circle_a32 = 0x7f0e0035;

  public static final int circle_a33 = 0x7f0e0036;

  public static final int circle_a34 = 0x7f0e0037;

  public static final int circle_a35 = 0x7f0e0038;

  public static final int circle_a36 = 0x7f0e0039;

  public static final int circle_a37 = 0x7f0e003a;

  public static final int circle_a38 = 0x7f0e003b;

  public static final int circle_a39 = 0x7f0e003c;

  public static final int circle_a40 = 0x7f0e003d;

  public static final int circle_a41 = 0x7f0e003e;

  public static final int circle_a42 = 0x7f0e003f;

  public static final int circle_a43 = 0x7f0e0040;

  public static final int circle_a44 = 0x7f0e0041;

  public static final int circle_a45 = 0x7f0e0042;

  public static final int circle_a46 = 0x7f0e0043;

  public static final int circle_a47 = 0x7f0e0044;

  public static final int circle_a48 = 0x7f0e0045;

  public static final int circle_a49 = 0x7f0e0046;

  public static final int circle_a50 = 0x7f0e0047;

  public static final int circle_a51 = 0x7f0e0048;

  public static final int circle_a52 = 0x7f0e0049;

  public static final int circle_a53 = 0x7f0e004a;

  public static final int circle_a54 = 0x7f0e004b;

  public static final int circle_a55 = 0x7f0e004c;

  public static final int circle_a56 = 0x7f0e004d;

  public static final int circle_a57 = 0x7f0e004e;

  public static final int circle_a58 = 0x7f0e004f;

  public static final int circle_a59 = 0x7f0e0050;

  public static final int circle_a60 = 0x7f0e0051;

  public static final int circle_a61 = 0x7f0e0052;

  public static final int circle_a62 = 0x7f0e0053;

  public static final int circle_a63 = 0x7f0e0054;

  public static final int circle_a64 = 0x7f0e0055;

  public static final int circle_a65 = 0x7f0e0056;

  public static final int circle_a66 = 0x7f0e0057;

  public static final int circle_a67 = 0x7f0e0058;

  public static final int circle_a68 = 0x7f0e0059;

  public static final int circle_a69 = 0x7f0e005a;

  /**
   * circle_a70 ends its run; the next id, 0x005c, starts the circle_b series, so adding more than
   * 43 to circle_a27 lands on circle_b17 and not on an a71 image.
   */
  public static final int circle_a70 = 0x7f0e005b;

  /**
   * circle_b17 to circle_b28 fill 0x005c to 0x0067, one id per number, so circle_b17 + (n - 17)
   * gives circle_bn for n from 17 to 28; any n outside that range reaches a neighbouring,
   * unrelated image.
   */
  public static final int circle_b17 = 0x7f0e005c;

  public static final int circle_b18 = 0x7f0e005d;

  public static final int circle_b19 = 0x7f0e005e;

  public static final int circle_b20 = 0x7f0e005f;

  public static final int circle_b21 = 0x7f0e0060;

  public static final int circle_b22 = 0x7f0e0061;

  public static final int circle_b23 = 0x7f0e0062;

  public static final int circle_b24 = 0x7f0e0063;

  public static final int circle_b25 = 0x7f0e0064;

  public static final int circle_b26 = 0x7f0e0065;

  public static final int circle_b27 = 0x7f0e0066;

  public static final int circle_b28 = 0x7f0e0067;

  /**
   * The common_ entries run from 0x0068 to 0x0079; commontc_bttpai_small follows at 0x007a only
   * because its name sorts after them, so a range check on the common_ block should stop at
   * 0x0079.
   */
  public static final int common_btn_choose = 0x7f0e0068;

  public static final int common_btn_cities_normal = 0x7f0e0069;

  public static final int common_btn_cities_selected = 0x7f0e006a;

  public static final int common_btn_close = 0x7f0e006b;

  public static final int common_btn_numbg = 0x7f0e006c;

  public static final int common_def_bttpai = 0x7f0e006d;

  public static final int common_def_sttpai = 0x7f0e006e;

  public static final int common_icon_fail = 0x7f0e006f;

  public static final int common_icon_forward = 0x7f0e0070;

  public static final int common_icon_forward_white = 0x7f0e0071;

  public static final int common_icon_successf = 0x7f0e0072;

  public static final int common_icon_tips = 0x7f0e0073;

  public static final int common_img_offline = 0x7f0e0074;

  public static final int common_loading = 0x7f0e0075;

  public static final int common_map_back_icon = 0x7f0e0076;

  public static final int common_nav_btn_back = 0x7f0e0077;

  public static final int common_nav_btn_colse = 0x7f0e0078;

  public static final int common_nav_btn_phone = 0x7f0e0079;

  public static final int commontc_bttpai_small = 0x7f0e007a;

  /**
   * The dk_ entries form one contiguous block from 0x007b to 0x00e3; only the shared prefix groups
   * them, and the table does not record which code uses them.
   */
  public static final int dk_align_ruler = 0x7f0e007b;

  public static final int dk_arrow_bottom = 0x7f0e007c;

  public static final int dk_arrow_normal = 0x7f0e007d;

  public static final int dk_arrow_open = 0x7f0e007e;

  public static final int dk_arrow_right = 0x7f0e007f;

  public static final int dk_arrow_selected = 0x7f0e0080;

  public static final int dk_arrow_unselected = 0x7f0e0081;

  public static final int dk_block_monitor = 0x7f0e0082;

  public static final int dk_brvah_sample_footer_loading = 0x7f0e0083;

  public static final int dk_checkbox_checked = 0x7f0e0084;

  public static final int dk_checkbox_unchecked = 0x7f0e0085;

  public static final int dk_close_icon = 0x7f0e0086;

  public static final int dk_close_icon_big = 0x7f0e0087;

  public static final int dk_close_white = 0x7f0e0088;

  public static final int dk_color_picker = 0x7f0e0089;

  public static final int dk_cpu = 0x7f0e008a;

  public static final int dk_crash_catch = 0x7f0e008b;

  public static final int dk_custom = 0x7f0e008c;

  public static final int dk_data_clean = 0x7f0e008d;

  public static final int dk_db_view = 0x7f0e008e;

  public static final int dk_dir_icon = 0x7f0e008f;

  public static final int dk_dokit_for_web = 0x7f0e0090;

  public static final int dk_doraemon = 0x7f0e0091;

  public static final int dk_egg = 0x7f0e0092;

  public static final int dk_file_db = 0x7f0e0093;

  public static final int dk_file_explorer = 0x7f0e0094;

  public static final int dk_file_icon = 0x7f0e0095;

  public static final int dk_file_manager_banner = 0x7f0e0096;

  public static final int dk_float_button = 0x7f0e0097;

  public static final int dk_frame_hist = 0x7f0e0098;

  public static final int dk_gps_mock = 0x7f0e0099;

  public static final int dk_health = 0x7f0e009a;

  public static final int dk_health_bg = 0x7f0e009b;

  public static final int dk_health_next_page = 0x7f0e009c;

  public static final int dk_health_start = 0x7f0e009d;

  public static final int dk_health_stop = 0x7f0e009e;

  public static final int dk_health_title_bg = 0x7f0e009f;

  public static final int dk_ic_light_hint = 0x7f0e00a0;

  public static final int dk_ic_pause = 0x7f0e00a1;

  public static final int dk_ic_pause_disable = 0x7f0e00a2;

  public static final int dk_ic_pause_pressed = 0x7f0e00a3;

  public static final int dk_ic_play = 0x7f0e00a4;

  public static final int dk_ic_play_disable = 0x7f0e00a5;

  public static final int dk_ic_play_pressed = 0x7f0e00a6;

  public static final int dk_ic_screen = 0x7f0e00a7;

  public static final int dk_ic_volume = 0x7f0e00a8;

  public static final int dk_ic_volume_hint = 0x7f0e00a9;

  public static final int dk_icon_complete = 0x7f0e00aa;

  public static final int dk_icon_file_manager = 0x7f0e00ab;

  public static final int dk_icon_h5help = 0x7f0e00ac;

  public static final int dk_icon_third_lib = 0x7f0e00ad;

  public static final int dk_jpg_icon = 0x7f0e00ae;

  public static final int dk_kit_devlop = 0x7f0e00af;

  public static final int dk_kit_item_checked = 0x7f0e00b0;

  public static final int dk_kit_item_normal = 0x7f0e00b1;

  public static final int dk_kit_local_lang = 0x7f0e00b2;

  public static final int dk_kit_s_runing = 0x7f0e00b3;

  public static final int dk_lbs_bus = 0x7f0e00b4;

  public static final int dk_lbs_car = 0x7f0e00b5;

  public static final int dk_lbs_end = 0x7f0e00b6;

  public static final int dk_lbs_man = 0x7f0e00b7;

  public static final int dk_lbs_start = 0x7f0e00b8;

  public static final int dk_lbs_through = 0x7f0e00b9;

  public static final int dk_log_info = 0x7f0e00ba;

  public static final int dk_logo = 0x7f0e00bb;

  public static final int dk_method_cost = 0x7f0e00bc;

  public static final int dk_mock_highlight = 0x7f0e00bd;

  public static final int dk_mock_location = 0x7f0e00be;

  public static final int dk_mock_location_route = 0x7f0e00bf;

  public static final int dk_mock_normal = 0x7f0e00c0;

  public static final int dk_more_icon = 0x7f0e00c1;

  public static final int dk_net_mock = 0x7f0e00c2;

  public static final int dk_net_monitor = 0x7f0e00c3;

  public static final int dk_net_work_monitor_list = 0x7f0e00c4;

  public static final int dk_net_work_monitor_list_selected = 0x7f0e00c5;

  public static final int dk_net_work_monitor_summary = 0x7f0e00c6;

  public static final int dk_net_work_monitor_summary_selected = 0x7f0e00c7;

  public static final int dk_network_bar = 0x7f0e00c8;

  public static final int dk_network_filter_bg = 0x7f0e00c9;

  public static final int dk_network_pie = 0x7f0e00ca;

  public static final int dk_next_icon = 0x7f0e00cb;

  public static final int dk_performance_down_arrow = 0x7f0e00cc;

  public static final int dk_performance_large_picture = 0x7f0e00cd;

  public static final int dk_performance_up_arrow = 0x7f0e00ce;

  public static final int dk_pre_icon = 0x7f0e00cf;

  public static final int dk_ram = 0x7f0e00d0;

  public static final int dk_refresh_arrow = 0x7f0e00d1;

  public static final int dk_refresh_cpmplete_icon = 0x7f0e00d2;

  public static final int dk_search = 0x7f0e00d3;

  public static final int dk_search_icon = 0x7f0e00d4;

  public static final int dk_shadow_bottom = 0x7f0e00d5;

  public static final int dk_sp_modify = 0x7f0e00d6;

  public static final int dk_sys_info = 0x7f0e00d7;

  public static final int dk_template_highlight = 0x7f0e00d8;

  public static final int dk_template_normal = 0x7f0e00d9;

  public static final int dk_temporary_close = 0x7f0e00da;

  public static final int dk_time_counter = 0x7f0e00db;

  public static final int dk_txt_icon = 0x7f0e00dc;

  public static final int dk_ui_performance = 0x7f0e00dd;

  public static final int dk_view_border = 0x7f0e00de;

  public static final int dk_view_check = 0x7f0e00df;

  public static final int dk_weak_network = 0x7f0e00e0;

  public static final int dk_web_door = 0x7f0e00e1;

  public static final int dk_web_door_history_item_magnifier = 0x7f0e00e2;

  public static final int dk_web_door_history_qrcode = 0x7f0e00e3;

  public static final int evaluate_banner = 0x7f0e00e4;

  public static final int evaluate_bg_caculater = 0x7f0e00e5;

  public static final int evaluate_bg_title = 0x7f0e00e6;

  public static final int evaluate_icon_car = 0x7f0e00e7;

  public static final int evaluate_icon_dot = 0x7f0e00e8;

  public static final int evaluate_icon_indicate = 0x7f0e00e9;

  public static final int fanhuiicon = 0x7f0e00ea;

  public static final int flow_close = 0x7f0e00eb;

  public static final int flow_expand = 0x7f0e00ec;

  public static final int gegnduo = 0x7f0e00ed;

  public static final int home_ad1 = 0x7f0e00ee;

  public static final int home_img_progress = 0x7f0e00ef;

  public static final int horn = 0x7f0e00f0;

  public static final int ic_ad_default_small = 0x7f0e00f1;

  public static final int ic_ad_fail_small = 0x7f0e00f2;

  public static final int ic_add_contacts = 0x7f0e00f3;

  public static final int ic_adverst_bg = 0x7f0e00f4;

  public static final int ic_bg_hitchar = 0x7f0e00f5;

  public static final int ic_clean = 0x7f0e00f6;

  public static final int ic_delete = 0x7f0e00f7;

  public static final int ic_launcher = 0x7f0e00f8;

  public static final int ic_login_avater = 0x7f0e00f9;

  public static final int ic_logout_avater = 0x7f0e00fa;

  public static final int ic_right_arrow = 0x7f0e00fb;

  public static final int ic_share_add = 0x7f0e00fc;

  public static final int ic_share_delete = 0x7f0e00fd;

  public static final int ic_weixin_new = 0x7f0e00fe;

  public static final int icon_back_new = 0x7f0e00ff;

  public static final int icon_card = 0x7f0e0100;

  public static final int icon_location_permission = 0x7f0e0101;

  public static final int icon_map_search = 0x7f0e0102;

  public static final int icon_noshow = 0x7f0e0103;

  public static final int icon_search_clear = 0x7f0e0104;

  public static final int icon_select_poi = 0x7f0e0105;

  public static final int icon_share_new = 0x7f0e0106;

  public static final int icon_storage_permission = 0x7f0e0107;

  public static final int icon_xiche = 0x7f0e0108;

  public static final int jindu = 0x7f0e0109;

  public static final int launch_ad_logo_new = 0x7f0e010a;

  public static final int letter_dialog = 0x7f0e010b;

  public static final int lianxi = 0x7f0e010c;

  public static final int liucheng = 0x7f0e010d;

  public static final int location_close = 0x7f0e010e;

  public static final int login_btn_arrow = 0x7f0e010f;

  public static final int login_btn_wechat = 0x7f0e0110;

  public static final int login_check = 0x7f0e0111;

  public static final int login_check_bg = 0x7f0e0112;

  public static final int login_icon_code = 0x7f0e0113;

  public static final int logo = 0x7f0e0114;

  public static final int logo_password = 0x7f0e0115;

  public static final int map_drop = 0x7f0e0116;

  public static final int map_location = 0x7f0e0117;

  public static final int map_location_bg = 0x7f0e0118;

  public static final int map_nav = 0x7f0e0119;

  public static final int me_bg_city = 0x7f0e011a;

  public static final int me_gift_share__qq = 0x7f0e011b;

  public static final int me_gift_share__wechat = 0x7f0e011c;

  public static final int me_gift_share__weibo = 0x7f0e011d;

  public static final int me_gift_share_copy = 0x7f0e011e;

  public static final int me_gift_share_friends = 0x7f0e011f;

  public static final int me_gift_share_qqzone = 0x7f0e0120;

  /**
   * The me_icon_ entries span 0x0121 to 0x0131 and the me_progress_icon_ entries 0x0133 to 0x0140,
   * with the vehicle types appearing in both series at different offsets: minibus is 0x0128 and
   * 0x013b (19 apart), while sedan is 0x012c and 0x013c (16 apart). Converting between the two
   * series therefore needs an explicit mapping, not a fixed offset.
   */
  public static final int me_icon_account = 0x7f0e0121;

  public static final int me_icon_car = 0x7f0e0122;

  public static final int me_icon_def_car = 0x7f0e0123;

  public static final int me_icon_feedback = 0x7f0e0124;

  public static final int me_icon_gift = 0x7f0e0125;

  public static final int me_icon_map = 0x7f0e0126;

  public static final int me_icon_message = 0x7f0e0127;

  public static final int me_icon_minibus = 0x7f0e0128;

  public static final int me_icon_new = 0x7f0e0129;

  public static final int me_icon_phone = 0x7f0e012a;

  public static final int me_icon_remind = 0x7f0e012b;

  public static final int me_icon_sedan = 0x7f0e012c;

  public static final int me_icon_setting = 0x7f0e012d;

  public static final int me_icon_survey = 0x7f0e012e;

  public static final int me_icon_suv = 0x7f0e012f;

  public static final int me_icon_truck = 0x7f0e0130;

  public static final int me_icon_wechat = 0x7f0e0131;

  public static final int me_message_icon_default = 0x7f0e0132;

  public static final int me_progress_icon_common = 0x7f0e0133;

  public static final int me_progress_icon_credentials = 0x7f0e0134;

  public static final int me_progress_icon_date = 0x7f0e0135;

  public static final int me_progress_icon_def_car2 = 0x7f0e0136;

  public static final int me_progress_icon_done = 0x7f0e0137;

  public static final int me_progress_icon_fail = 0x7f0e0138;

  public static final int me_progress_icon_man = 0x7f0e0139;

  public static final int me_progress_icon_messge = 0x7f0e013a;

  public static final int me_progress_icon_minibus = 0x7f0e013b;

  public static final int me_progress_icon_sedan = 0x7f0e013c;

  public static final int me_progress_icon_site = 0x7f0e013d;

  public static final int me_progress_icon_suv = 0x7f0e013e;

  public static final int me_progress_icon_truck = 0x7f0e013f;

  public static final int me_progress_icon_uparrow = 0x7f0e0140;

  public static final int mendian = 0x7f0e0141;

  public static final int navi_guide_turn = 0x7f0e0142;

  /**
   * Most navtav entries pair a _normal id with its _pressed id directly above it, such as
   * navtav_buy_normal 0x0143 and navtav_buy_pressed 0x0144; navtav_cash_normal_red sits inside the
   * cash pair, so navtav_cash_pressed is 0x0147, two above its _normal, and pressed = normal + 1
   * does not hold for every pair.
   */
  public static final int navtav_buy_normal = 0x7f0e0143;

  public static final int navtav_buy_pressed = 0x7f0e0144;

  public static final int navtav_cash_normal = 0x7f0e0145;

  public static final int navtav_cash_normal_red = 0x7f0e0146;

  public static final int navtav_cash_pressed = 0x7f0e0147;

  public static final int navtav_price_normal = 0x7f0e0148;

  public static final int navtav_price_pressed = 0x7f0e0149;

  public static final int navtav_process_normal = 0x7f0e014a;

  public static final int navtav_process_pressed = 0x7f0e014b;

  public static final int navtav_sell_normal = 0x7f0e014c;

  public static final int navtav_sell_processed = 0x7f0e014d;

  public static final int oval = 0x7f0e014e;

  /**
   * The process_ entries give blue and gray variants at 0x014f to 0x0152; in each pair the gray id
   * is the blue id + 1.
   */
  public static final int process_blue = 0x7f0e014f;

  public static final int process_gray = 0x7f0e0150;

  public static final int process_point_blue = 0x7f0e0151;

  public static final int process_point_gray = 0x7f0e0152;

  /**
   * The refresh frames follow the same string order as the cars: refresh0 is 0x0153, refresh1
   * 0x0154, refresh10 to refresh19 0x0155 to 0x015e, refresh2 0x015f, refresh20 to refresh25
   * 0x0160 to 0x0165, and refresh3 to refresh9 0x0166 to 0x016c. Stepping through the frames by
   * adding to refresh0 would show frames 0, 1, 10, 11 and so on, so a sequence in numeric order
   * has to list the fields by name.
   */
  public static final int refresh0 = 0x7f0e0153;

  public static final int refresh1 = 0x7f0e0154;

  public static final int refresh10 = 0x7f0e0155;

  public static final int refresh11 = 0x7f0e0156;

  public static final int refresh12 = 0x7f0e0157;

  public static final int refresh13 = 0x7f0e0158;

  public static final int refresh14 = 0x7f0e0159;

  public static final int refresh15 = 0x7f0e015a;

  public static final int refresh16 = 0x7f0e015b;

  public static final int refresh17 = 0x7f0e015c;

  public static final int refresh18 = 0x7f0e015d;

  public static final int refresh19 = 0x7f0e015e;

  /**
   * refresh2 has id 0x015f, which is refresh0 + 12; refresh0 + 2 is refresh10.
   */
  public static final int refresh2 = 0x7f0e015f;

  public static final int refresh20 = 0x7f0e0160;

  public static final int refresh21 = 0x7f0e0161;

  public static final int refresh22 = 0x7f0e0162;

  public static final int refresh23 = 0x7f0e0163;

  public static final int refresh24 = 0x7f0e0164;

  public static final int refresh25 = 0x7f0e0165;

  public static final int refresh3 = 0x7f0e0166;

  public static final int refresh4 = 0x7f0e0167;

  public static final int refresh5 = 0x7f0e0168;

  public static final int refresh6 = 0x7f0e0169;

  public static final int refresh7 = 0x7f0e016a;

  public static final int refresh8 = 0x7f0e016b;

  /**
   * refresh9 ends the run at 0x016c, so the 26 frames from refresh0 to refresh25 fill 0x0153 to
   * 0x016c; the next id belongs to refresh_arrow, so a loop bounded by count must stop after 26
   * steps.
   */
  public static final int refresh9 = 0x7f0e016c;

  public static final int refresh_arrow = 0x7f0e016d;

  public static final int sell_car_mine = 0x7f0e016e;

  public static final int sellcar_bg_card = 0x7f0e016f;

  public static final int sellcar_btn_audi = 0x7f0e0170;

  public static final int sellcar_btn_audi_point = 0x7f0e0171;

  public static final int sellcar_btn_bmw = 0x7f0e0172;

  public static final int sellcar_btn_bmw_point = 0x7f0e0173;

  public static final int sellcar_btn_btd = 0x7f0e0174;

  public static final int sellcar_btn_buck = 0x7f0e0175;

  public static final int sellcar_btn_chevrolet = 0x7f0e0176;

  public static final int sellcar_btn_honda = 0x7f0e0177;

  public static final int sellcar_btn_hyunda = 0x7f0e0178;

  public static final int sellcar_btn_nissan = 0x7f0e0179;

  /**
   * sellcar_btn_q1 to sellcar_btn_q4 are consecutive at 0x017a to 0x017d, and sellcar_btn_q4_2
   * follows at 0x017e, so sellcar_btn_q1 + (n - 1) names qn only for n from 1 to 4.
   */
  public static final int sellcar_btn_q1 = 0x7f0e017a;

  public static final int sellcar_btn_q2 = 0x7f0e017b;

  public static final int sellcar_btn_q3 = 0x7f0e017c;

  public static final int sellcar_btn_q4 = 0x7f0e017d;

  public static final int sellcar_btn_q4_2 = 0x7f0e017e;

  public static final int sellcar_btn_volks_point = 0x7f0e017f;

  public static final int sellcar_btn_volkswagen = 0x7f0e0180;

  public static final int sellcar_ccar_btn_audi = 0x7f0e0181;

  public static final int sellcar_ccar_btn_benz = 0x7f0e0182;

  public static final int sellcar_ccar_btn_bmw = 0x7f0e0183;

  public static final int sellcar_ccar_btn_buck = 0x7f0e0184;

  public static final int sellcar_ccar_btn_chevrolet = 0x7f0e0185;

  public static final int sellcar_ccar_btn_honda = 0x7f0e0186;

  public static final int sellcar_ccar_btn_toyota = 0x7f0e0187;

  public static final int sellcar_ccar_btn_volks = 0x7f0e0188;

  public static final int sellcar_has_selled = 0x7f0e0189;

  public static final int sellcar_icon_award = 0x7f0e018a;

  public static final int sellcar_icon_map = 0x7f0e018b;

  public static final int sellcar_icon_phone = 0x7f0e018c;

  public static final int sellcar_icon_tips = 0x7f0e018d;

  public static final int share = 0x7f0e018e;

  public static final int share_image_normal_bg = 0x7f0e018f;

  public static final int share_logo = 0x7f0e0190;

  public static final int shaw_backgroud = 0x7f0e0191;

  public static final int shezhi = 0x7f0e0192;

  public static final int shoujihao = 0x7f0e0193;

  public static final int skin_qzone_title_progress = 0x7f0e0194;

  public static final int splash_logo = 0x7f0e0195;

  /**
   * The tabbar entries alternate _normal and _selected, with each pair one id apart: ten ids in
   * five pairs, from tabbar_btn_evaluate_normal at 0x0196 to tabbar_icon_me_selected at 0x019f.
   */
  public static final int tabbar_btn_evaluate_normal = 0x7f0e0196;

  public static final int tabbar_btn_evaluate_selected = 0x7f0e0197;

  public static final int tabbar_btn_me_normal = 0x7f0e0198;

  public static final int tabbar_btn_me_selected = 0x7f0e0199;

  public static final int tabbar_btn_newcar_normal = 0x7f0e019a;

  public static final int tabbar_btn_newcar_selected = 0x7f0e019b;

  public static final int tabbar_btn_sellcar_normal = 0x7f0e019c;

  public static final int tabbar_btn_sellcar_selected = 0x7f0e019d;

  public static final int tabbar_icon_me_normal = 0x7f0e019e;

  public static final int tabbar_icon_me_selected = 0x7f0e019f;

  public static final int tc_car_envelope2 = 0x7f0e01a0;

  public static final int tc_car_newcar = 0x7f0e01a1;

  public static final int tc_car_progress_auction = 0x7f0e01a2;

  public static final int tc_car_progress_detection = 0x7f0e01a3;

  public static final int tc_car_progress_dot = 0x7f0e01a4;

  public static final int tc_car_progress_seal = 0x7f0e01a5;

  public static final int tc_car_progress_shop = 0x7f0e01a6;

  public static final int tc_car_progress_success = 0x7f0e01a7;

  public static final int tc_car_progress_telephone = 0x7f0e01a8;

  public static final int tc_car_success = 0x7f0e01a9;

  public static final int test = 0x7f0e01aa;

  public static final int title_back = 0x7f0e01ab;

  public static final int touxiangxiao = 0x7f0e01ac;

  public static final int touxiangxiaodenglu = 0x7f0e01ad;

  public static final int evmedor_default = 0x7f0e01ae;

  public static final int tuijian = 0x7f0e01af;

  public static final int tuijianbanner = 0x7f0e01b0;

  public static final int tuijianhaoyou = 0x7f0e01b1;

  public static final int updatedialog_bg = 0x7f0e01b2;

  public static final int weixin = 0x7f0e01b3;

  public static final int weixinlogin = 0x7f0e01b4;

  public static final int wifi2 = 0x7f0e01b5;

  /**
   * xiaoxi holds the highest id in this table, 0x01b6, which is index 438, so the class declares
   * 439 ids and no two of them are equal.
   */
  public static final int xiaoxi = 0x7f0e01b6;

  /**
   * Blocks creation of instances; every value is read through the static fields.
   */
  private R$mipmap() {}
}
