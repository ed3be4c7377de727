/*
 * Holds integer identifiers for named string entries as compile-time constants, one per field,
 * grouped in a single holder class that cannot be instantiated. Code that needs a string refers to
 * it by field name and passes the number to whatever looks the text up. Field names appear in
 * alphabetical order, and their values rise strictly in that same order, so every value in the
 * class is distinct. The class keeps no state and needs no call order.
 */
package weight.ttpc.com.weight;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside, so it is used purely as a namespace for the static fields.
 */
public final class R$string {
    /**
     * Every field is static final int with a literal initializer, which makes it a compile-time
     * constant that Java copies into any class reading it. Editing a value here therefore has no
     * effect on already compiled callers until they are rebuilt. This first run climbs by exactly
     * one per field, from 2131820544 through 2131820570.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The values jump from 2131820570 to 2131820578 here, so consecutive names do not imply
     * consecutive numbers. No code should compute one identifier from another by adding an offset.
     */
    public static final int app_name = 2131820578;
    public static final int appbar_scrolling_view_behavior = 2131820579;
    public static final int bottom_sheet_behavior = 2131820580;
    public static final int camera = 2131820587;
    public static final int character_counter_content_description = 2131820594;
    public static final int character_counter_pattern = 2131820596;
    public static final int check_version_info = 2131820597;
    public static final int check_version_loading = 2131820598;
    /**
     * These fields form an unbroken run, 2131820604 through 2131820617, one per name in
     * alphabetical order, with no values skipped inside it.
     */
    public static final int cube_ptr_hours_ago = 2131820604;
    public static final int cube_ptr_last_update = 2131820605;
    public static final int cube_ptr_load_complete = 2131820606;
    public static final int cube_ptr_loading = 2131820607;
    public static final int cube_ptr_minutes_ago = 2131820608;
    public static final int cube_ptr_pull_down = 2131820609;
    public static final int cube_ptr_pull_down_to_refresh = 2131820610;
    public static final int cube_ptr_pull_up = 2131820611;
    public static final int cube_ptr_pull_up_to_load = 2131820612;
    public static final int cube_ptr_refresh_complete = 2131820613;
    public static final int cube_ptr_refreshing = 2131820614;
    public static final int cube_ptr_release_to_load = 2131820615;
    public static final int cube_ptr_release_to_refresh = 2131820616;
    public static final int cube_ptr_seconds_ago = 2131820617;
    public static final int dialog_version_update_negative_button = 2131820619;
    public static final int dialog_version_update_positive_button = 2131820620;
    public static final int dialog_version_update_title = 2131820621;
    /**
     * The largest jump in the class falls here, from 2131820621 to 2131820927. Any range check
     * over these identifiers must allow such gaps between neighbouring fields.
     */
    public static final int fab_transformation_scrim_behavior = 2131820927;
    public static final int fab_transformation_sheet_behavior = 2131820928;
    public static final int hello_world = 2131820935;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820944;
    public static final int mtrl_chip_close_icon_content_description = 2131821030;
    public static final int nav_app_bar_navigate_up_description = 2131821081;
    public static final int nav_app_bar_open_drawer_description = 2131821082;
    public static final int no_data = 2131821083;
    public static final int no_device = 2131821084;
    /**
     * This run is consecutive except for one skipped value: password_toggle_content_description is
     * 2131821098 and path_password_eye is 2131821100.
     */
    public static final int p2refresh_doing_end_refresh = 2131821090;
    public static final int p2refresh_doing_head_refresh = 2131821091;
    public static final int p2refresh_end_click_load_more = 2131821092;
    public static final int p2refresh_end_load_more = 2131821093;
    public static final int p2refresh_head_load_more = 2131821094;
    public static final int p2refresh_pull_to_refresh = 2131821095;
    public static final int p2refresh_refresh_lasttime = 2131821096;
    public static final int p2refresh_release_refresh = 2131821097;
    public static final int password_toggle_content_description = 2131821098;
    public static final int path_password_eye = 2131821100;
    public static final int path_password_eye_mask_strike_through = 2131821101;
    public static final int path_password_eye_mask_visible = 2131821102;
    public static final int path_password_strike_through = 2131821103;
    /**
     * The eight pickerview fields take the consecutive values 2131821116 through 2131821123, in
     * alphabetical order of their names.
     */
    public static final int pickerview_cancel = 2131821116;
    public static final int pickerview_day = 2131821117;
    public static final int pickerview_hours = 2131821118;
    public static final int pickerview_minutes = 2131821119;
    public static final int pickerview_month = 2131821120;
    public static final int pickerview_seconds = 2131821121;
    public static final int pickerview_submit = 2131821122;
    public static final int pickerview_year = 2131821123;
    public static final int refresh = 2131821137;
    public static final int search_menu_title = 2131821141;
    public static final int select = 2131821146;
    public static final int status_bar_notification_info_overflow = 2131821156;
    public static final int string_help_text = 2131821157;
    /**
     * These two fields hold the largest values in the class, 2131821167 and 2131821168, because
     * their names sort last.
     */
    public static final int tip_network_error = 2131821167;
    public static final int tip_network_overtime = 2131821168;

    /**
     * Being the only constructor and private, it blocks creation of instances from outside the
     * class. The class is only reached through its static fields.
     */
    private R$string() {
    }
}
