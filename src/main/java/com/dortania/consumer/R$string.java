/*
 * Defines 646 public int constants, each tagged @StringRes, so that code can name a string
 * resource by a field instead of a bare number. The values start at 2131820544 and rise by exactly
 * one per field in the order written, ending at 2131821189, so no two fields share a value. No
 * method reads or changes them. Callers only read the fields statically, and because each field is
 * a compile-time constant, its number is copied into every class that reads it. The class is final
 * and has a private constructor, so it is never instantiated or extended.
 */
package com.dortania.consumer;

import androidx.annotation.StringRes;

/**
 * Because the class is final and its constructor is private, the type serves only as a namespace
 * of static ids. Each field is a constant variable: static final int with a literal initializer.
 * That lets a field serve as a case label in a switch. It also means the value is inlined into
 * callers at compile time, so a number edited here reaches an already built caller only after that
 * caller is recompiled too.
 */
public final class R$string {

    /**
     * The sequence starts here. 2131820544 is the smallest value in the class, and each later
     * field is exactly one more than the field above it. The 27 abc_ fields run from this one to
     * abc_toolbar_collapse_description at 2131820570, which is 2131820544 + 26.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 2131820544;

    @StringRes
    public static final int abc_action_bar_up_description = 2131820545;

    @StringRes
    public static final int abc_action_menu_overflow_description = 2131820546;

    @StringRes
    public static final int abc_action_mode_done = 2131820547;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131820548;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131820549;

    @StringRes
    public static final int abc_capital_off = 2131820550;

    @StringRes
    public static final int abc_capital_on = 2131820551;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131820552;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131820554;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131820555;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131820556;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131820557;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131820558;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131820559;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131820560;

    @StringRes
    public static final int abc_prepend_shortcut_label = 2131820561;

    @StringRes
    public static final int abc_search_hint = 2131820562;

    @StringRes
    public static final int abc_searchview_description_clear = 2131820563;

    @StringRes
    public static final int abc_searchview_description_query = 2131820564;

    @StringRes
    public static final int abc_searchview_description_search = 2131820565;

    @StringRes
    public static final int abc_searchview_description_submit = 2131820566;

    @StringRes
    public static final int abc_searchview_description_voice = 2131820567;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131820568;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    @StringRes
    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * about_we_tv and about_wechat take 2131820571 and 2131820572, directly after the last abc_ id
     * at 2131820570. The sequence never skips a number between name groups, so nothing in the
     * values marks where one prefix ends and the next begins.
     */
    @StringRes
    public static final int about_we_tv = 2131820571;

    @StringRes
    public static final int about_wechat = 2131820572;

    @StringRes
    public static final int androidx_startup = 2131820573;

    /**
     * The four answer_ ids follow the spelling of their suffix, not its meaning: answer_four is
     * 2131820574, answer_one 2131820575, answer_three 2131820576 and answer_two 2131820577. Code
     * that adds an index to answer_one would reach answer_three for index 1, so each id has to be
     * referenced by name.
     */
    @StringRes
    public static final int answer_four = 2131820574;

    @StringRes
    public static final int answer_one = 2131820575;

    @StringRes
    public static final int answer_three = 2131820576;

    @StringRes
    public static final int answer_two = 2131820577;

    @StringRes
    public static final int app_name = 2131820578;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131820579;

    /**
     * bottom_sheet_behavior (2131820580) and the five bottomsheet_ ids after it (2131820581 to
     * 2131820585) are six distinct values despite the near-identical names. Picking the wrong one
     * compiles without complaint, because all six are ints with the same annotation.
     */
    @StringRes
    public static final int bottom_sheet_behavior = 2131820580;

    @StringRes
    public static final int bottomsheet_action_collapse = 2131820581;

    @StringRes
    public static final int bottomsheet_action_expand = 2131820582;

    @StringRes
    public static final int bottomsheet_action_expand_halfway = 2131820583;

    @StringRes
    public static final int bottomsheet_drag_handle_clicked = 2131820584;

    @StringRes
    public static final int bottomsheet_drag_handle_content_description = 2131820585;

    /**
     * From call_phone at 2131820586 the single and paired ids continue without a break. For
     * example, confirm_price is 2131820600, which is call_phone plus 14 because it sits 14 fields
     * further down. Any offset like that depends on the exact field list above it.
     */
    @StringRes
    public static final int call_phone = 2131820586;

    @StringRes
    public static final int camera = 2131820587;

    @StringRes
    public static final int cancel_account_notice = 2131820588;

    @StringRes
    public static final int cancel_code_info_send = 2131820589;

    @StringRes
    public static final int cancel_code_info_success = 2131820590;

    @StringRes
    public static final int car_insurance_service = 2131820591;

    @StringRes
    public static final int car_progress_ll = 2131820592;

    @StringRes
    public static final int car_wash_service = 2131820593;

    @StringRes
    public static final int character_counter_content_description = 2131820594;

    @StringRes
    public static final int character_counter_overflowed_content_description = 2131820595;

    @StringRes
    public static final int character_counter_pattern = 2131820596;

    @StringRes
    public static final int check_version_info = 2131820597;

    @StringRes
    public static final int check_version_loading = 2131820598;

    @StringRes
    public static final int clear_text_end_icon_content_description = 2131820599;

    @StringRes
    public static final int confirm_price = 2131820600;

    @StringRes
    public static final int contact_we = 2131820601;

    @StringRes
    public static final int copy_toast_msg = 2131820602;

    @StringRes
    public static final int credit_card_service = 2131820603;

    /**
     * The 14 cube_ptr_ ids span 2131820604 to 2131820617. Their time entries are mixed in with the
     * pull and release entries, so cube_ptr_minutes_ago (2131820608) and cube_ptr_seconds_ago
     * (2131820617) are nine apart with unrelated ids between them.
     */
    @StringRes
    public static final int cube_ptr_hours_ago = 2131820604;

    @StringRes
    public static final int cube_ptr_last_update = 2131820605;

    @StringRes
    public static final int cube_ptr_load_complete = 2131820606;

    @StringRes
    public static final int cube_ptr_loading = 2131820607;

    @StringRes
    public static final int cube_ptr_minutes_ago = 2131820608;

    @StringRes
    public static final int cube_ptr_pull_down = 2131820609;

    @StringRes
    public static final int cube_ptr_pull_down_to_refresh = 2131820610;

    @StringRes
    public static final int cube_ptr_pull_up = 2131820611;

    @StringRes
    public static final int cube_ptr_pull_up_to_load = 2131820612;

    @StringRes
    public static final int cube_ptr_refresh_complete = 2131820613;

    @StringRes
    public static final int cube_ptr_refreshing = 2131820614;

    @StringRes
    public static final int cube_ptr_release_to_load = 2131820615;

    @StringRes
    public static final int cube_ptr_release_to_refresh = 2131820616;

    @StringRes
    public static final int cube_ptr_seconds_ago = 2131820617;

    /**
     * day is 2131820618. hour, minutes and second further down hold 2131820966, 2131821015 and
     * 2131821145. Their values are far apart and unevenly spaced, so no arithmetic links one of
     * these ids to another.
     */
    @StringRes
    public static final int day = 2131820618;

    /**
     * The three dialog_version_update_ ids, 2131820619 to 2131820621, come in the order
     * negative_button, positive_button, title. As elsewhere, position follows spelling, which is
     * why negative_button has the smallest value of the three.
     */
    @StringRes
    public static final int dialog_version_update_negative_button = 2131820619;

    @StringRes
    public static final int dialog_version_update_positive_button = 2131820620;

    @StringRes
    public static final int dialog_version_update_title = 2131820621;

    /**
     * The dk_ prefix starts here at 2131820622 and runs through dk_web_door_hint at 2131820920.
     * That is 299 consecutive ids, the largest single-prefix block in the class. Sub-prefixes such
     * as dk_kit_, dk_network_ and dk_sysinfo_ form contiguous runs inside that span.
     */
    @StringRes
    public static final int dk_align_info_include_status_bar = 2131820622;

    @StringRes
    public static final int dk_align_info_text = 2131820623;

    @StringRes
    public static final int dk_app_data_clean = 2131820624;

    @StringRes
    public static final int dk_app_name = 2131820625;

    @StringRes
    public static final int dk_back = 2131820626;

    @StringRes
    public static final int dk_block_class_has_blocked = 2131820627;

    @StringRes
    public static final int dk_block_notification_message = 2131820628;

    @StringRes
    public static final int dk_brvah_load_complete = 2131820629;

    @StringRes
    public static final int dk_brvah_load_end = 2131820630;

    @StringRes
    public static final int dk_brvah_load_failed = 2131820631;

    @StringRes
    public static final int dk_brvah_loading = 2131820632;

    @StringRes
    public static final int dk_cancel = 2131820633;

    @StringRes
    public static final int dk_category_biz = 2131820634;

    @StringRes
    public static final int dk_category_comms = 2131820635;

    @StringRes
    public static final int dk_category_exit = 2131820636;

    @StringRes
    public static final int dk_category_large_image = 2131820637;

    @StringRes
    public static final int dk_category_lbs = 2131820638;

    @StringRes
    public static final int dk_category_mode = 2131820639;

    @StringRes
    public static final int dk_category_performance = 2131820640;

    @StringRes
    public static final int dk_category_platform = 2131820641;

    @StringRes
    public static final int dk_category_ui = 2131820642;

    @StringRes
    public static final int dk_category_version = 2131820643;

    @StringRes
    public static final int dk_category_weex = 2131820644;

    @StringRes
    public static final int dk_complete = 2131820645;

    @StringRes
    public static final int dk_confirm = 2131820646;

    @StringRes
    public static final int dk_cpu_detection_switch = 2131820647;

    @StringRes
    public static final int dk_cpu_memory_remind_user = 2131820648;

    @StringRes
    public static final int dk_cpu_title_cache_log = 2131820649;

    /**
     * The seven dk_crash_capture_ ids run from 2131820650 to 2131820656. dk_crash_need_permission
     * follows at 2131820657 with a different prefix. A test on numeric bounds can therefore take
     * in or leave out a neighbor by accident, whereas comparing against the named fields cannot.
     */
    @StringRes
    public static final int dk_crash_capture_clean_data = 2131820650;

    @StringRes
    public static final int dk_crash_capture_look = 2131820651;

    @StringRes
    public static final int dk_crash_capture_no_record = 2131820652;

    @StringRes
    public static final int dk_crash_capture_screenshot = 2131820653;

    @StringRes
    public static final int dk_crash_capture_summary_title = 2131820654;

    @StringRes
    public static final int dk_crash_capture_switch = 2131820655;

    @StringRes
    public static final int dk_crash_capture_tips = 2131820656;

    @StringRes
    public static final int dk_crash_need_permission = 2131820657;

    @StringRes
    public static final int dk_data_clean_toast = 2131820658;

    /**
     * dk_data_mock_ covers 11 ids, 2131820659 through 2131820669. Its switch_all, switch_closed,
     * switch_opened and switch_status entries are four separate ids at 2131820664 to 2131820667,
     * and each one has to be chosen by name.
     */
    @StringRes
    public static final int dk_data_mock_bottom_table_mock = 2131820659;

    @StringRes
    public static final int dk_data_mock_bottom_table_template = 2131820660;

    @StringRes
    public static final int dk_data_mock_et_hint = 2131820661;

    @StringRes
    public static final int dk_data_mock_group = 2131820662;

    @StringRes
    public static final int dk_data_mock_plugin_toast = 2131820663;

    @StringRes
    public static final int dk_data_mock_switch_all = 2131820664;

    @StringRes
    public static final int dk_data_mock_switch_closed = 2131820665;

    @StringRes
    public static final int dk_data_mock_switch_opened = 2131820666;

    @StringRes
    public static final int dk_data_mock_switch_status = 2131820667;

    @StringRes
    public static final int dk_data_mock_template_tip = 2131820668;

    @StringRes
    public static final int dk_data_mock_template_upload = 2131820669;

    @StringRes
    public static final int dk_db_tips_insert = 2131820670;

    @StringRes
    public static final int dk_delete = 2131820671;

    @StringRes
    public static final int dk_discard = 2131820672;

    @StringRes
    public static final int dk_edit = 2131820673;

    @StringRes
    public static final int dk_error_tips_permissions_less = 2131820674;

    @StringRes
    public static final int dk_export = 2131820675;

    @StringRes
    public static final int dk_fail = 2131820676;

    @StringRes
    public static final int dk_file_manager_sd_permission_tip = 2131820677;

    @StringRes
    public static final int dk_file_manager_tip_bottom = 2131820678;

    @StringRes
    public static final int dk_file_manager_tip_top = 2131820679;

    @StringRes
    public static final int dk_float_permission_toast = 2131820680;

    /**
     * The ten dk_frameinfo_ ids run from 2131820681 (avg_value) to 2131820690 (upstream). Because
     * each is a constant expression, any of them can appear as a case label, and the switch
     * compiles only while all its labels stay distinct, which the one-per-field numbering keeps
     * true.
     */
    @StringRes
    public static final int dk_frameinfo_avg_value = 2131820681;

    @StringRes
    public static final int dk_frameinfo_big_img = 2131820682;

    @StringRes
    public static final int dk_frameinfo_cpu = 2131820683;

    @StringRes
    public static final int dk_frameinfo_custom = 2131820684;

    @StringRes
    public static final int dk_frameinfo_detection_switch = 2131820685;

    @StringRes
    public static final int dk_frameinfo_downstream = 2131820686;

    @StringRes
    public static final int dk_frameinfo_fps = 2131820687;

    @StringRes
    public static final int dk_frameinfo_leakcanary = 2131820688;

    @StringRes
    public static final int dk_frameinfo_ram = 2131820689;

    @StringRes
    public static final int dk_frameinfo_upstream = 2131820690;

    @StringRes
    public static final int dk_gps_location_change_toast = 2131820691;

    @StringRes
    public static final int dk_gpsmock_hint_longlat = 2131820692;

    @StringRes
    public static final int dk_gpsmock_open = 2131820693;

    @StringRes
    public static final int dk_gpsmock_tv_location = 2131820694;

    @StringRes
    public static final int dk_header_completed = 2131820695;

    @StringRes
    public static final int dk_header_pull = 2131820696;

    @StringRes
    public static final int dk_header_pull_over = 2131820697;

    @StringRes
    public static final int dk_header_refreshing = 2131820698;

    @StringRes
    public static final int dk_header_reset = 2131820699;

    /**
     * dk_health_ spans 22 ids from 2131820700 to 2131820721. The dialog, funcation, step, title
     * and upload entries within it are kept apart only by their names.
     */
    @StringRes
    public static final int dk_health_back_top = 2131820700;

    @StringRes
    public static final int dk_health_dialog_test_name = 2131820701;

    @StringRes
    public static final int dk_health_dialog_test_name_hint = 2131820702;

    @StringRes
    public static final int dk_health_dialog_test_person = 2131820703;

    @StringRes
    public static final int dk_health_dialog_test_person_hint = 2131820704;

    @StringRes
    public static final int dk_health_dialog_title = 2131820705;

    @StringRes
    public static final int dk_health_funcation_running = 2131820706;

    @StringRes
    public static final int dk_health_funcation_start = 2131820707;

    /**
     * Here the numbered entries line up: dk_health_stepN equals 2131820707 + N for N from 1 to 4,
     * ending at 2131820711. dk_health_title_stepN likewise equals 2131820712 + N, with
     * dk_health_step_index at 2131820712 between the two runs. The pattern is a property of this
     * list, not a rule the class enforces.
     */
    @StringRes
    public static final int dk_health_step1 = 2131820708;

    @StringRes
    public static final int dk_health_step2 = 2131820709;

    @StringRes
    public static final int dk_health_step3 = 2131820710;

    @StringRes
    public static final int dk_health_step4 = 2131820711;

    @StringRes
    public static final int dk_health_step_index = 2131820712;

    @StringRes
    public static final int dk_health_title_step1 = 2131820713;

    @StringRes
    public static final int dk_health_title_step2 = 2131820714;

    @StringRes
    public static final int dk_health_title_step3 = 2131820715;

    @StringRes
    public static final int dk_health_title_step4 = 2131820716;

    @StringRes
    public static final int dk_health_upload_droped = 2131820717;

    @StringRes
    public static final int dk_health_upload_failed = 2131820718;

    @StringRes
    public static final int dk_health_upload_message = 2131820719;

    @StringRes
    public static final int dk_health_upload_successed = 2131820720;

    @StringRes
    public static final int dk_health_upload_title = 2131820721;

    @StringRes
    public static final int dk_hint = 2131820722;

    @StringRes
    public static final int dk_item_block_goto_list = 2131820723;

    @StringRes
    public static final int dk_item_block_mock = 2131820724;

    @StringRes
    public static final int dk_item_block_switch = 2131820725;

    @StringRes
    public static final int dk_item_cache_log = 2131820726;

    @StringRes
    public static final int dk_item_time_counter_switch = 2131820727;

    @StringRes
    public static final int dk_item_time_goto_list = 2131820728;

    @StringRes
    public static final int dk_jsonViewer_icon_minus = 2131820729;

    @StringRes
    public static final int dk_jsonViewer_icon_plus = 2131820730;

    /**
     * dk_kit_ is a 62-id run inside the dk_ block, from dk_kit_align_ruler at 2131820731 to
     * dk_kit_web_door at 2131820792. Its _desc, _detail and _list variants sit right after their
     * base entries. For example, dk_kit_block_monitor is 2131820732 and
     * dk_kit_block_monitor_detail is 2131820733.
     */
    @StringRes
    public static final int dk_kit_align_ruler = 2131820731;

    @StringRes
    public static final int dk_kit_block_monitor = 2131820732;

    @StringRes
    public static final int dk_kit_block_monitor_detail = 2131820733;

    @StringRes
    public static final int dk_kit_block_monitor_list = 2131820734;

    @StringRes
    public static final int dk_kit_block_time_app_start_info = 2131820735;

    @StringRes
    public static final int dk_kit_block_time_counter_list = 2131820736;

    @StringRes
    public static final int dk_kit_cache_check_all = 2131820737;

    @StringRes
    public static final int dk_kit_class_name = 2131820738;

    @StringRes
    public static final int dk_kit_color_picker = 2131820739;

    @StringRes
    public static final int dk_kit_comm_webview = 2131820740;

    @StringRes
    public static final int dk_kit_crash = 2131820741;

    @StringRes
    public static final int dk_kit_data_clean = 2131820742;

    @StringRes
    public static final int dk_kit_db_debug = 2131820743;

    @StringRes
    public static final int dk_kit_db_debug_desc = 2131820744;

    @StringRes
    public static final int dk_kit_db_detail = 2131820745;

    @StringRes
    public static final int dk_kit_demo = 2131820746;

    @StringRes
    public static final int dk_kit_develop = 2131820747;

    @StringRes
    public static final int dk_kit_dokit_for_web = 2131820748;

    @StringRes
    public static final int dk_kit_dokit_studio = 2131820749;

    @StringRes
    public static final int dk_kit_exit = 2131820750;

    @StringRes
    public static final int dk_kit_file_explorer = 2131820751;

    @StringRes
    public static final int dk_kit_file_transfer = 2131820752;

    @StringRes
    public static final int dk_kit_frame_info = 2131820753;

    @StringRes
    public static final int dk_kit_frame_info_desc = 2131820754;

    @StringRes
    public static final int dk_kit_gps_mock = 2131820755;

    @StringRes
    public static final int dk_kit_gps_mock_manual = 2131820756;

    @StringRes
    public static final int dk_kit_gps_mock_route = 2131820757;

    @StringRes
    public static final int dk_kit_h5_help = 2131820758;

    @StringRes
    public static final int dk_kit_health = 2131820759;

    @StringRes
    public static final int dk_kit_layout_border = 2131820760;

    @StringRes
    public static final int dk_kit_list = 2131820761;

    @StringRes
    public static final int dk_kit_log_info = 2131820762;

    @StringRes
    public static final int dk_kit_log_min = 2131820763;

    @StringRes
    public static final int dk_kit_method_cost = 2131820764;

    @StringRes
    public static final int dk_kit_method_cost_desc = 2131820765;

    @StringRes
    public static final int dk_kit_mock_template_preview = 2131820766;

    @StringRes
    public static final int dk_kit_mode_desc = 2131820767;

    @StringRes
    public static final int dk_kit_mode_rb_normal = 2131820768;

    @StringRes
    public static final int dk_kit_mode_rb_system = 2131820769;

    @StringRes
    public static final int dk_kit_net_monitor = 2131820770;

    @StringRes
    public static final int dk_kit_net_monitor_white_host_edit_tip = 2131820771;

    @StringRes
    public static final int dk_kit_net_monitor_white_host_edit_toast = 2131820772;

    @StringRes
    public static final int dk_kit_net_monitor_white_host_tip = 2131820773;

    @StringRes
    public static final int dk_kit_network_filter_hint = 2131820774;

    @StringRes
    public static final int dk_kit_network_mock = 2131820775;

    @StringRes
    public static final int dk_kit_network_monitor = 2131820776;

    @StringRes
    public static final int dk_kit_network_monitor_detail = 2131820777;

    @StringRes
    public static final int dk_kit_network_time_format = 2131820778;

    @StringRes
    public static final int dk_kit_path_name = 2131820779;

    @StringRes
    public static final int dk_kit_pkg_name = 2131820780;

    @StringRes
    public static final int dk_kit_service_running = 2131820781;

    @StringRes
    public static final int dk_kit_setting = 2131820782;

    @StringRes
    public static final int dk_kit_sysinfo = 2131820783;

    @StringRes
    public static final int dk_kit_temporary_close = 2131820784;

    @StringRes
    public static final int dk_kit_time_counter = 2131820785;

    @StringRes
    public static final int dk_kit_top_activity = 2131820786;

    @StringRes
    public static final int dk_kit_ui_monitor = 2131820787;

    @StringRes
    public static final int dk_kit_ui_performance = 2131820788;

    @StringRes
    public static final int dk_kit_version = 2131820789;

    @StringRes
    public static final int dk_kit_view_check = 2131820790;

    @StringRes
    public static final int dk_kit_weak_network = 2131820791;

    @StringRes
    public static final int dk_kit_web_door = 2131820792;

    /**
     * The six dk_large_picture_ ids run from 2131820793 to 2131820798. file_threshold comes before
     * list, look and switch, and threshold and threshold_desc come last. The two threshold-related
     * entries are therefore not adjacent to each other.
     */
    @StringRes
    public static final int dk_large_picture_file_threshold = 2131820793;

    @StringRes
    public static final int dk_large_picture_list = 2131820794;

    @StringRes
    public static final int dk_large_picture_look = 2131820795;

    @StringRes
    public static final int dk_large_picture_switch = 2131820796;

    @StringRes
    public static final int dk_large_picture_threshold = 2131820797;

    @StringRes
    public static final int dk_large_picture_threshold_desc = 2131820798;

    @StringRes
    public static final int dk_layout_level = 2131820799;

    @StringRes
    public static final int dk_log_btn_back_top = 2131820800;

    @StringRes
    public static final int dk_log_btn_clean = 2131820801;

    @StringRes
    public static final int dk_log_btn_export = 2131820802;

    @StringRes
    public static final int dk_log_btn_to_bottom = 2131820803;

    /**
     * The log-level entries are not in severity order: debug is 2131820804, error 2131820806, info
     * 2131820807, verbose 2131820808 and warn 2131820809, with dk_log_info_edt_hint at 2131820805
     * between debug and error. Mapping a level to its label needs an explicit lookup rather than
     * an offset from debug.
     */
    @StringRes
    public static final int dk_log_info_debug = 2131820804;

    @StringRes
    public static final int dk_log_info_edt_hint = 2131820805;

    @StringRes
    public static final int dk_log_info_error = 2131820806;

    @StringRes
    public static final int dk_log_info_info = 2131820807;

    @StringRes
    public static final int dk_log_info_verbose = 2131820808;

    @StringRes
    public static final int dk_log_info_warn = 2131820809;

    @StringRes
    public static final int dk_log_text_loading = 2131820810;

    @StringRes
    public static final int dk_manager_kit_title = 2131820811;

    @StringRes
    public static final int dk_max_draw_time = 2131820812;

    @StringRes
    public static final int dk_max_level = 2131820813;

    @StringRes
    public static final int dk_mock_search = 2131820814;

    @StringRes
    public static final int dk_net_monitor_detection_switch = 2131820815;

    @StringRes
    public static final int dk_net_monitor_list = 2131820816;

    @StringRes
    public static final int dk_net_monitor_show_summary = 2131820817;

    @StringRes
    public static final int dk_net_monitor_title_summary = 2131820818;

    /**
     * dk_network_ spans 25 ids from 2131820819 to 2131820843. It opens with nine detail_title_
     * entries ending at dk_network_detail_title_url (2131820827), followed by the method, request,
     * response and summary entries.
     */
    @StringRes
    public static final int dk_network_detail_title_body = 2131820819;

    @StringRes
    public static final int dk_network_detail_title_request_body = 2131820820;

    @StringRes
    public static final int dk_network_detail_title_request_header = 2131820821;

    @StringRes
    public static final int dk_network_detail_title_request_time = 2131820822;

    @StringRes
    public static final int dk_network_detail_title_response_body = 2131820823;

    @StringRes
    public static final int dk_network_detail_title_response_header = 2131820824;

    @StringRes
    public static final int dk_network_detail_title_response_time = 2131820825;

    @StringRes
    public static final int dk_network_detail_title_size = 2131820826;

    @StringRes
    public static final int dk_network_detail_title_url = 2131820827;

    @StringRes
    public static final int dk_network_get_method = 2131820828;

    @StringRes
    public static final int dk_network_method = 2131820829;

    @StringRes
    public static final int dk_network_post_method = 2131820830;

    @StringRes
    public static final int dk_network_request = 2131820831;

    @StringRes
    public static final int dk_network_response = 2131820832;

    @StringRes
    public static final int dk_network_summary_data_down = 2131820833;

    @StringRes
    public static final int dk_network_summary_data_type = 2131820834;

    @StringRes
    public static final int dk_network_summary_data_upload = 2131820835;

    @StringRes
    public static final int dk_network_summary_http_method = 2131820836;

    @StringRes
    public static final int dk_network_summary_total_number = 2131820837;

    @StringRes
    public static final int dk_network_summary_total_number_time_tips = 2131820838;

    /**
     * The summary_total_time_ units sort by spelling: day, default, hour, minute, second, at
     * 2131820839 to 2131820843. default therefore sits between day and hour, and unit size does
     * not match value order.
     */
    @StringRes
    public static final int dk_network_summary_total_time_day = 2131820839;

    @StringRes
    public static final int dk_network_summary_total_time_default = 2131820840;

    @StringRes
    public static final int dk_network_summary_total_time_hour = 2131820841;

    @StringRes
    public static final int dk_network_summary_total_time_minute = 2131820842;

    @StringRes
    public static final int dk_network_summary_total_time_second = 2131820843;

    @StringRes
    public static final int dk_platform_monitor_data_button = 2131820844;

    @StringRes
    public static final int dk_platform_monitor_data_button_stop = 2131820845;

    @StringRes
    public static final int dk_platform_monitor_page_data = 2131820846;

    @StringRes
    public static final int dk_platform_monitor_view_stat_data = 2131820847;

    @StringRes
    public static final int dk_platform_tip = 2131820848;

    @StringRes
    public static final int dk_plugin_big_img_close_tip = 2131820849;

    @StringRes
    public static final int dk_plugin_close_tip = 2131820850;

    @StringRes
    public static final int dk_plugin_method_close_tip = 2131820851;

    @StringRes
    public static final int dk_plugin_method_strategy_tip = 2131820852;

    @StringRes
    public static final int dk_plugin_network_close_tip = 2131820853;

    @StringRes
    public static final int dk_post = 2131820854;

    @StringRes
    public static final int dk_ram_detection_switch = 2131820855;

    @StringRes
    public static final int dk_ram_detection_title = 2131820856;

    @StringRes
    public static final int dk_reset = 2131820857;

    @StringRes
    public static final int dk_save = 2131820858;

    @StringRes
    public static final int dk_setting = 2131820859;

    @StringRes
    public static final int dk_setting_kit_manager = 2131820860;

    @StringRes
    public static final int dk_share = 2131820861;

    @StringRes
    public static final int dk_submit = 2131820862;

    @StringRes
    public static final int dk_success = 2131820863;

    /**
     * dk_sysinfo_ holds 21 ids, 2131820864 to 2131820884. Its eight permission_ entries, including
     * info and info_unreliable, occupy 2131820876 to 2131820883, one run in the middle of the
     * block.
     */
    @StringRes
    public static final int dk_sysinfo_android_version = 2131820864;

    @StringRes
    public static final int dk_sysinfo_app_info = 2131820865;

    @StringRes
    public static final int dk_sysinfo_brand_and_model = 2131820866;

    @StringRes
    public static final int dk_sysinfo_device_info = 2131820867;

    @StringRes
    public static final int dk_sysinfo_display_inch = 2131820868;

    @StringRes
    public static final int dk_sysinfo_display_size = 2131820869;

    @StringRes
    public static final int dk_sysinfo_ext_storage_free = 2131820870;

    @StringRes
    public static final int dk_sysinfo_package_min_sdk = 2131820871;

    @StringRes
    public static final int dk_sysinfo_package_name = 2131820872;

    @StringRes
    public static final int dk_sysinfo_package_target_sdk = 2131820873;

    @StringRes
    public static final int dk_sysinfo_package_version_code = 2131820874;

    @StringRes
    public static final int dk_sysinfo_package_version_name = 2131820875;

    @StringRes
    public static final int dk_sysinfo_permission_camera = 2131820876;

    @StringRes
    public static final int dk_sysinfo_permission_contact = 2131820877;

    @StringRes
    public static final int dk_sysinfo_permission_info = 2131820878;

    @StringRes
    public static final int dk_sysinfo_permission_info_unreliable = 2131820879;

    @StringRes
    public static final int dk_sysinfo_permission_location = 2131820880;

    @StringRes
    public static final int dk_sysinfo_permission_read_phone = 2131820881;

    @StringRes
    public static final int dk_sysinfo_permission_record = 2131820882;

    @StringRes
    public static final int dk_sysinfo_permission_sdcard = 2131820883;

    @StringRes
    public static final int dk_sysinfo_rom_free = 2131820884;

    @StringRes
    public static final int dk_third_library_info = 2131820885;

    @StringRes
    public static final int dk_third_sort_name = 2131820886;

    @StringRes
    public static final int dk_third_sort_size = 2131820887;

    @StringRes
    public static final int dk_toolpanel_dialog_edit_tip = 2131820888;

    @StringRes
    public static final int dk_toolpanel_dialog_reset_tip = 2131820889;

    @StringRes
    public static final int dk_toolpanel_reset_complete = 2131820890;

    @StringRes
    public static final int dk_toolpanel_save_complete = 2131820891;

    @StringRes
    public static final int dk_tools_dbdebug = 2131820892;

    @StringRes
    public static final int dk_total_draw_time = 2131820893;

    /**
     * The ten dk_view_check_info_ ids run from activity at 2131820894 to text_size at 2131820903.
     * dk_view_id and dk_view_render_analysis follow at 2131820904 and 2131820905 under a different
     * prefix.
     */
    @StringRes
    public static final int dk_view_check_info_activity = 2131820894;

    @StringRes
    public static final int dk_view_check_info_class = 2131820895;

    @StringRes
    public static final int dk_view_check_info_desc = 2131820896;

    @StringRes
    public static final int dk_view_check_info_fragment = 2131820897;

    @StringRes
    public static final int dk_view_check_info_id = 2131820898;

    @StringRes
    public static final int dk_view_check_info_margin = 2131820899;

    @StringRes
    public static final int dk_view_check_info_padding = 2131820900;

    @StringRes
    public static final int dk_view_check_info_size = 2131820901;

    @StringRes
    public static final int dk_view_check_info_text_color = 2131820902;

    @StringRes
    public static final int dk_view_check_info_text_size = 2131820903;

    @StringRes
    public static final int dk_view_id = 2131820904;

    @StringRes
    public static final int dk_view_render_analysis = 2131820905;

    /**
     * dk_weak_network_ covers eight ids, 2131820906 to 2131820913. The differently spelled
     * dk_weaknet_ prefix continues directly after it. The two prefixes differ only by an
     * underscore and a few letters, so an autocompleted name is worth checking.
     */
    @StringRes
    public static final int dk_weak_network_limit_message = 2131820906;

    @StringRes
    public static final int dk_weak_network_off = 2131820907;

    @StringRes
    public static final int dk_weak_network_request_limit = 2131820908;

    @StringRes
    public static final int dk_weak_network_response_limit = 2131820909;

    @StringRes
    public static final int dk_weak_network_speed_limit = 2131820910;

    @StringRes
    public static final int dk_weak_network_speed_unit = 2131820911;

    @StringRes
    public static final int dk_weak_network_switch = 2131820912;

    @StringRes
    public static final int dk_weak_network_timeout = 2131820913;

    /**
     * The four dk_weaknet_type ids are 2131820914 for the bare name, then off, speed and timeout
     * at 2131820915 to 2131820917. The bare name sorts first because it is a prefix of the other
     * three.
     */
    @StringRes
    public static final int dk_weaknet_type = 2131820914;

    @StringRes
    public static final int dk_weaknet_type_off = 2131820915;

    @StringRes
    public static final int dk_weaknet_type_speed = 2131820916;

    @StringRes
    public static final int dk_weaknet_type_timeout = 2131820917;

    /**
     * The three dk_web_door_ ids, 2131820918 to 2131820920, close the dk_ block. dk_web_door_hint
     * at 2131820920 is the last dk_ value before the sequence moves on to download.
     */
    @StringRes
    public static final int dk_web_door_clear_history = 2131820918;

    @StringRes
    public static final int dk_web_door_explore = 2131820919;

    @StringRes
    public static final int dk_web_door_hint = 2131820920;

    /**
     * download, download_hint and downloading hold 2131820921 to 2131820923, directly after the
     * dk_ block ends. pause_download, which shares the word, is far away at 2131821104.
     */
    @StringRes
    public static final int download = 2131820921;

    @StringRes
    public static final int download_hint = 2131820922;

    @StringRes
    public static final int downloading = 2131820923;

    @StringRes
    public static final int error_a11y_label = 2131820924;

    @StringRes
    public static final int error_icon_content_description = 2131820925;

    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2131820926;

    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131820927;

    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131820928;

    @StringRes
    public static final int fallback_menu_item_copy_link = 2131820929;

    @StringRes
    public static final int fallback_menu_item_open_in_browser = 2131820930;

    @StringRes
    public static final int fallback_menu_item_share_link = 2131820931;

    @StringRes
    public static final int flutterSwitch = 2131820932;

    @StringRes
    public static final int fullpointkit = 2131820933;

    @StringRes
    public static final int has_confirm_price = 2131820934;

    @StringRes
    public static final int hello_world = 2131820935;

    /**
     * help_infoN equals 2131820935 + N for N from 1 to 8, running 2131820936 to 2131820943,
     * because single-digit suffixes keep their numeric order. Code that builds an id this way
     * depends on this exact list.
     */
    @StringRes
    public static final int help_info1 = 2131820936;

    @StringRes
    public static final int help_info2 = 2131820937;

    @StringRes
    public static final int help_info3 = 2131820938;

    @StringRes
    public static final int help_info4 = 2131820939;

    @StringRes
    public static final int help_info5 = 2131820940;

    @StringRes
    public static final int help_info6 = 2131820941;

    @StringRes
    public static final int help_info7 = 2131820942;

    @StringRes
    public static final int help_info8 = 2131820943;

    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131820944;

    /**
     * The seven hms_ ids run from hms_apk_not_installed_hints at 2131820945 to hms_spoof_hints at
     * 2131820951. hms_confirm at 2131820948 is a separate value from the other confirm entries in
     * this class, such as dk_confirm at 2131820646.
     */
    @StringRes
    public static final int hms_apk_not_installed_hints = 2131820945;

    @StringRes
    public static final int hms_bindfaildlg_message = 2131820946;

    @StringRes
    public static final int hms_bindfaildlg_title = 2131820947;

    @StringRes
    public static final int hms_confirm = 2131820948;

    @StringRes
    public static final int hms_is_spoof = 2131820949;

    @StringRes
    public static final int hms_push_channel = 2131820950;

    @StringRes
    public static final int hms_spoof_hints = 2131820951;

    /**
     * home_page_mobile_et and home_page_sell_car_tv are 2131820952 and 2131820953. The
     * home_sell_car_ entries that follow use a different prefix, without page_.
     */
    @StringRes
    public static final int home_page_mobile_et = 2131820952;

    @StringRes
    public static final int home_page_sell_car_tv = 2131820953;

    /**
     * Each home_sell_car_ step has three ids: the bare step, then _content, then _title. So stepN
     * is 2131820954 + 3 × (N − 1). For step 4 that gives 2131820954 + 9 = 2131820963, and
     * step4_title at 2131820965 ends the run.
     */
    @StringRes
    public static final int home_sell_car_step1 = 2131820954;

    @StringRes
    public static final int home_sell_car_step1_content = 2131820955;

    @StringRes
    public static final int home_sell_car_step1_title = 2131820956;

    @StringRes
    public static final int home_sell_car_step2 = 2131820957;

    @StringRes
    public static final int home_sell_car_step2_content = 2131820958;

    @StringRes
    public static final int home_sell_car_step2_title = 2131820959;

    @StringRes
    public static final int home_sell_car_step3 = 2131820960;

    @StringRes
    public static final int home_sell_car_step3_content = 2131820961;

    @StringRes
    public static final int home_sell_car_step3_title = 2131820962;

    @StringRes
    public static final int home_sell_car_step4 = 2131820963;

    @StringRes
    public static final int home_sell_car_step4_content = 2131820964;

    @StringRes
    public static final int home_sell_car_step4_title = 2131820965;

    @StringRes
    public static final int hour = 2131820966;

    @StringRes
    public static final int icon_content_description = 2131820967;

    @StringRes
    public static final int inatll_hint = 2131820968;

    @StringRes
    public static final int install = 2131820969;

    @StringRes
    public static final int item_view_role_description = 2131820970;

    /**
     * login holds 2131820971, and the four login_ entries follow up to login_third_part_policy at
     * 2131820975. login_count_down_txt at 2131820972 is one of these five ids like the others.
     */
    @StringRes
    public static final int login = 2131820971;

    @StringRes
    public static final int login_count_down_txt = 2131820972;

    @StringRes
    public static final int login_get_voice_code_str = 2131820973;

    @StringRes
    public static final int login_privacy_policy = 2131820974;

    @StringRes
    public static final int login_third_part_policy = 2131820975;

    /**
     * The 15 m3_ ids span 2131820976 to 2131820990: four typeface entries first, then eleven
     * m3_sys_motion_easing_ entries. Like every other field, each is only an int id. The
     * annotation says nothing about the format of the string it refers to.
     */
    @StringRes
    public static final int m3_ref_typeface_brand_medium = 2131820976;

    @StringRes
    public static final int m3_ref_typeface_brand_regular = 2131820977;

    @StringRes
    public static final int m3_ref_typeface_plain_medium = 2131820978;

    @StringRes
    public static final int m3_ref_typeface_plain_regular = 2131820979;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized = 2131820980;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131820981;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131820982;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131820983;

    @StringRes
    public static final int m3_sys_motion_easing_legacy = 2131820984;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131820985;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131820986;

    @StringRes
    public static final int m3_sys_motion_easing_linear = 2131820987;

    @StringRes
    public static final int m3_sys_motion_easing_standard = 2131820988;

    @StringRes
    public static final int m3_sys_motion_easing_standard_accelerate = 2131820989;

    @StringRes
    public static final int m3_sys_motion_easing_standard_decelerate = 2131820990;

    /**
     * The 22 material_ ids run from 2131820991 to 2131821012. The m3_ and mtrl_ prefixes on either
     * side are different prefixes with their own runs, not parts of this one.
     */
    @StringRes
    public static final int material_clock_display_divider = 2131820991;

    @StringRes
    public static final int material_clock_toggle_content_description = 2131820992;

    @StringRes
    public static final int material_hour_24h_suffix = 2131820993;

    @StringRes
    public static final int material_hour_selection = 2131820994;

    @StringRes
    public static final int material_hour_suffix = 2131820995;

    @StringRes
    public static final int material_minute_selection = 2131820996;

    @StringRes
    public static final int material_minute_suffix = 2131820997;

    @StringRes
    public static final int material_motion_easing_accelerated = 2131820998;

    @StringRes
    public static final int material_motion_easing_decelerated = 2131820999;

    @StringRes
    public static final int material_motion_easing_emphasized = 2131821000;

    @StringRes
    public static final int material_motion_easing_linear = 2131821001;

    @StringRes
    public static final int material_motion_easing_standard = 2131821002;

    @StringRes
    public static final int material_slider_range_end = 2131821003;

    @StringRes
    public static final int material_slider_range_start = 2131821004;

    @StringRes
    public static final int material_slider_value = 2131821005;

    @StringRes
    public static final int material_timepicker_am = 2131821006;

    @StringRes
    public static final int material_timepicker_clock_mode_description = 2131821007;

    @StringRes
    public static final int material_timepicker_hour = 2131821008;

    @StringRes
    public static final int material_timepicker_minute = 2131821009;

    @StringRes
    public static final int material_timepicker_pm = 2131821010;

    @StringRes
    public static final int material_timepicker_select_time = 2131821011;

    @StringRes
    public static final int material_timepicker_text_input_mode_description = 2131821012;

    /**
     * message_permission_always_failed and message_permission_rationale are 2131821013 and
     * 2131821014. The similarly worded permission_ entries are a separate run further down,
     * starting at 2131821105.
     */
    @StringRes
    public static final int message_permission_always_failed = 2131821013;

    @StringRes
    public static final int message_permission_rationale = 2131821014;

    @StringRes
    public static final int minutes = 2131821015;

    @StringRes
    public static final int more_ttp_privacy = 2131821016;

    @StringRes
    public static final int more_tv = 2131821017;

    /**
     * mtrl_ is a 62-id block, 2131821018 to 2131821079, covering badge, checkbox, chip, picker,
     * switch and timepicker entries in that order.
     */
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2131821018;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_checked = 2131821019;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131821020;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131821021;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_name = 2131821022;

    @StringRes
    public static final int mtrl_checkbox_button_path_checked = 2131821023;

    @StringRes
    public static final int mtrl_checkbox_button_path_group_name = 2131821024;

    @StringRes
    public static final int mtrl_checkbox_button_path_name = 2131821025;

    @StringRes
    public static final int mtrl_checkbox_button_path_unchecked = 2131821026;

    @StringRes
    public static final int mtrl_checkbox_state_description_checked = 2131821027;

    @StringRes
    public static final int mtrl_checkbox_state_description_indeterminate = 2131821028;

    @StringRes
    public static final int mtrl_checkbox_state_description_unchecked = 2131821029;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131821030;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821031;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821032;

    /**
     * mtrl_picker_ accounts for 37 of the mtrl_ ids, from 2131821033 to 2131821069. Its day, month
     * and year entries are spread through the run by spelling rather than grouped together.
     */
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2131821033;

    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2131821034;

    @StringRes
    public static final int mtrl_picker_announce_current_range_selection = 2131821035;

    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2131821036;

    @StringRes
    public static final int mtrl_picker_announce_current_selection_none = 2131821037;

    @StringRes
    public static final int mtrl_picker_cancel = 2131821038;

    @StringRes
    public static final int mtrl_picker_confirm = 2131821039;

    @StringRes
    public static final int mtrl_picker_date_header_selected = 2131821040;

    @StringRes
    public static final int mtrl_picker_date_header_title = 2131821041;

    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2131821042;

    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2131821043;

    @StringRes
    public static final int mtrl_picker_end_date_description = 2131821044;

    @StringRes
    public static final int mtrl_picker_invalid_format = 2131821045;

    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2131821046;

    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2131821047;

    @StringRes
    public static final int mtrl_picker_invalid_range = 2131821048;

    @StringRes
    public static final int mtrl_picker_navigate_to_current_year_description = 2131821049;

    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2131821050;

    @StringRes
    public static final int mtrl_picker_out_of_range = 2131821051;

    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2131821052;

    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2131821053;

    @StringRes
    public static final int mtrl_picker_range_header_selected = 2131821054;

    @StringRes
    public static final int mtrl_picker_range_header_title = 2131821055;

    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2131821056;

    @StringRes
    public static final int mtrl_picker_save = 2131821057;

    @StringRes
    public static final int mtrl_picker_start_date_description = 2131821058;

    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 2131821059;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821060;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821061;

    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 2131821062;

    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 2131821063;

    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 2131821064;

    @StringRes
    public static final int mtrl_picker_today_description = 2131821065;

    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821066;

    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2131821067;

    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821068;

    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2131821069;

    /**
     * The eight mtrl_switch_ ids, 2131821070 to 2131821077, are followed by mtrl_timepicker_cancel
     * and mtrl_timepicker_confirm at 2131821078 and 2131821079, which end the mtrl_ block.
     */
    @StringRes
    public static final int mtrl_switch_thumb_group_name = 2131821070;

    @StringRes
    public static final int mtrl_switch_thumb_path_checked = 2131821071;

    @StringRes
    public static final int mtrl_switch_thumb_path_morphing = 2131821072;

    @StringRes
    public static final int mtrl_switch_thumb_path_name = 2131821073;

    @StringRes
    public static final int mtrl_switch_thumb_path_pressed = 2131821074;

    @StringRes
    public static final int mtrl_switch_thumb_path_unchecked = 2131821075;

    @StringRes
    public static final int mtrl_switch_track_decoration_path = 2131821076;

    @StringRes
    public static final int mtrl_switch_track_path = 2131821077;

    @StringRes
    public static final int mtrl_timepicker_cancel = 2131821078;

    @StringRes
    public static final int mtrl_timepicker_confirm = 2131821079;

    @StringRes
    public static final int my_message = 2131821080;

    @StringRes
    public static final int nav_app_bar_navigate_up_description = 2131821081;

    @StringRes
    public static final int nav_app_bar_open_drawer_description = 2131821082;

    @StringRes
    public static final int no_data = 2131821083;

    @StringRes
    public static final int no_device = 2131821084;

    @StringRes
    public static final int normal_question = 2131821085;

    @StringRes
    public static final int open_storage_permission_dialog_cancel = 2131821086;

    @StringRes
    public static final int open_storage_permission_fail = 2131821087;

    @StringRes
    public static final int open_storage_permission_fail_face_verify = 2131821088;

    @StringRes
    public static final int other_setting = 2131821089;

    /**
     * The eight p2refresh_ ids run from 2131821090 to 2131821097. The cube_ptr_ and dk_header_
     * prefixes use similar words but are different ids.
     */
    @StringRes
    public static final int p2refresh_doing_end_refresh = 2131821090;

    @StringRes
    public static final int p2refresh_doing_head_refresh = 2131821091;

    @StringRes
    public static final int p2refresh_end_click_load_more = 2131821092;

    @StringRes
    public static final int p2refresh_end_load_more = 2131821093;

    @StringRes
    public static final int p2refresh_head_load_more = 2131821094;

    @StringRes
    public static final int p2refresh_pull_to_refresh = 2131821095;

    @StringRes
    public static final int p2refresh_refresh_lasttime = 2131821096;

    @StringRes
    public static final int p2refresh_release_refresh = 2131821097;

    @StringRes
    public static final int password_toggle_content_description = 2131821098;

    @StringRes
    public static final int patchTest = 2131821099;

    @StringRes
    public static final int path_password_eye = 2131821100;

    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131821101;

    @StringRes
    public static final int path_password_eye_mask_visible = 2131821102;

    @StringRes
    public static final int path_password_strike_through = 2131821103;

    @StringRes
    public static final int pause_download = 2131821104;

    /**
     * The ten permission_*_hint ids, 2131821105 to 2131821114, include permission_prohibited at
     * 2131821110. Its name lacks the _hint suffix, yet it sits inside the run because of where it
     * falls alphabetically.
     */
    @StringRes
    public static final int permission_access_coarse_location_hint = 2131821105;

    @StringRes
    public static final int permission_access_fine_location_hint = 2131821106;

    @StringRes
    public static final int permission_call_phone_hint = 2131821107;

    @StringRes
    public static final int permission_camera_hint = 2131821108;

    @StringRes
    public static final int permission_get_accounts_hint = 2131821109;

    @StringRes
    public static final int permission_prohibited = 2131821110;

    @StringRes
    public static final int permission_read_external_hint = 2131821111;

    @StringRes
    public static final int permission_read_phone_hint = 2131821112;

    @StringRes
    public static final int permission_recode_audio_hint = 2131821113;

    @StringRes
    public static final int permission_white_external_hint = 2131821114;

    @StringRes
    public static final int phone_num = 2131821115;

    /**
     * The eight pickerview_ ids mix units with buttons: cancel, day, hours, minutes, month,
     * seconds, submit, year, at 2131821116 to 2131821123. A year, month, day order cannot be
     * derived from them by offset.
     */
    @StringRes
    public static final int pickerview_cancel = 2131821116;

    @StringRes
    public static final int pickerview_day = 2131821117;

    @StringRes
    public static final int pickerview_hours = 2131821118;

    @StringRes
    public static final int pickerview_minutes = 2131821119;

    @StringRes
    public static final int pickerview_month = 2131821120;

    @StringRes
    public static final int pickerview_seconds = 2131821121;

    @StringRes
    public static final int pickerview_submit = 2131821122;

    @StringRes
    public static final int pickerview_year = 2131821123;

    @StringRes
    public static final int price_surplus_text = 2131821124;

    @StringRes
    public static final int privacy_protocol_content = 2131821125;

    @StringRes
    public static final int privacy_protocol_title = 2131821126;

    @StringRes
    public static final int progress = 2131821127;

    @StringRes
    public static final int progress_attention = 2131821128;

    @StringRes
    public static final int push_cat_body = 2131821129;

    @StringRes
    public static final int push_cat_head = 2131821130;

    /**
     * The quest_ ids follow the same suffix order as answer_: four, one, three, two, at 2131821131
     * to 2131821134. Each quest_X here is answer_X plus 557, for example 2131821132 − 2131820575.
     * That follows only from both runs having identical suffixes in identical order.
     */
    @StringRes
    public static final int quest_four = 2131821131;

    @StringRes
    public static final int quest_one = 2131821132;

    @StringRes
    public static final int quest_three = 2131821133;

    @StringRes
    public static final int quest_two = 2131821134;

    @StringRes
    public static final int recommen_app = 2131821135;

    @StringRes
    public static final int recommend_gift_ll = 2131821136;

    @StringRes
    public static final int refresh = 2131821137;

    @StringRes
    public static final int report = 2131821138;

    @StringRes
    public static final int request_failed = 2131821139;

    @StringRes
    public static final int save_contacts = 2131821140;

    @StringRes
    public static final int search_menu_title = 2131821141;

    @StringRes
    public static final int searchbar_scrolling_view_behavior = 2131821142;

    @StringRes
    public static final int searchview_clear_text_content_description = 2131821143;

    @StringRes
    public static final int searchview_navigation_content_description = 2131821144;

    @StringRes
    public static final int second = 2131821145;

    @StringRes
    public static final int select = 2131821146;

    /**
     * The six sell_car_ ids run from 2131821147 to 2131821152. fail_ and normal_question come
     * before the three success_ entries. The home_sell_car_ entries use a different prefix, so
     * they sit elsewhere in the sequence.
     */
    @StringRes
    public static final int sell_car_fail_content = 2131821147;

    @StringRes
    public static final int sell_car_fail_title = 2131821148;

    @StringRes
    public static final int sell_car_normal_question = 2131821149;

    @StringRes
    public static final int sell_car_success_content = 2131821150;

    @StringRes
    public static final int sell_car_success_reward = 2131821151;

    @StringRes
    public static final int sell_car_success_title = 2131821152;

    @StringRes
    public static final int shop_introduce = 2131821153;

    @StringRes
    public static final int side_sheet_accessibility_pane_title = 2131821154;

    @StringRes
    public static final int side_sheet_behavior = 2131821155;

    @StringRes
    public static final int status_bar_notification_info_overflow = 2131821156;

    @StringRes
    public static final int string_help_text = 2131821157;

    @StringRes
    public static final int success_text3 = 2131821158;

    @StringRes
    public static final int system_default_channel = 2131821159;

    /**
     * The seven tab_ ids run from 2131821160 to 2131821166. tab_actvity_homepage is spelled
     * differently from the tab_activity_ entries and comes last, at 2131821166, because its
     * spelling sorts after theirs.
     */
    @StringRes
    public static final int tab_activity_buy = 2131821160;

    @StringRes
    public static final int tab_activity_buy_new_car = 2131821161;

    @StringRes
    public static final int tab_activity_personal = 2131821162;

    @StringRes
    public static final int tab_activity_progress = 2131821163;

    @StringRes
    public static final int tab_activity_recommend = 2131821164;

    @StringRes
    public static final int tab_activity_sell = 2131821165;

    @StringRes
    public static final int tab_actvity_homepage = 2131821166;

    @StringRes
    public static final int tip_network_error = 2131821167;

    @StringRes
    public static final int tip_network_overtime = 2131821168;

    @StringRes
    public static final int title_dialog = 2131821169;

    @StringRes
    public static final int upload_photos = 2131821170;

    @StringRes
    public static final int user_count = 2131821171;

    @StringRes
    public static final int valuation_count_txt = 2131821172;

    /**
     * valuation_fail_content, valuation_fail_title and valuation_success_title are 2131821173 to
     * 2131821175. valuation_count_txt at 2131821172 just before them shares the prefix.
     */
    @StringRes
    public static final int valuation_fail_content = 2131821173;

    @StringRes
    public static final int valuation_fail_title = 2131821174;

    @StringRes
    public static final int valuation_success_title = 2131821175;

    @StringRes
    public static final int view_vehicle_photos = 2131821176;

    @StringRes
    public static final int welcome_evmedor = 2131821177;

    /**
     * The six wx_dialog_ ids run from 2131821178 to 2131821183 in the order friends, link, qq,
     * weibo, weichat, zone. Any list of share targets built from them needs its own ordering,
     * since the values follow spelling.
     */
    @StringRes
    public static final int wx_dialog_friends = 2131821178;

    @StringRes
    public static final int wx_dialog_link = 2131821179;

    @StringRes
    public static final int wx_dialog_qq = 2131821180;

    @StringRes
    public static final int wx_dialog_weibo = 2131821181;

    @StringRes
    public static final int wx_dialog_weichat = 2131821182;

    @StringRes
    public static final int wx_dialog_zone = 2131821183;

    /**
     * The six yd_tip_ ids, 2131821184 to 2131821189, are the last run in the class.
     */
    @StringRes
    public static final int yd_tip_close = 2131821184;

    @StringRes
    public static final int yd_tip_init_timeout = 2131821185;

    @StringRes
    public static final int yd_tip_load_failed = 2131821186;

    @StringRes
    public static final int yd_tip_loading = 2131821187;

    @StringRes
    public static final int yd_tip_no_network = 2131821188;

    /**
     * This is the largest id, 2131821189. Counting from 2131820544 gives 2131821189 − 2131820544 +
     * 1 = 646 fields. The value stays 15662458 below Integer.MAX_VALUE, so every id here is a
     * positive int and none is zero.
     */
    @StringRes
    public static final int yd_tip_validate_timeout = 2131821189;

    /**
     * The constructor is private and empty, so no code outside this class can create an instance.
     * There are no instance fields, so it has nothing to set up.
     */
    private R$string() {

    }


}
