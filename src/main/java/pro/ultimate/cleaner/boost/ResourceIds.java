/*
 * Holds a flat table of named int identifiers: one public static final field per name, with no
 * methods and no instance state. Every value has the same upper half, 0x7f0a. Read in name order,
 * the low half climbs by one from 0x0000 to 0x01e8, so each field gets its own number. Most fields
 * are given their value where they are declared, which makes them compile-time constants that
 * callers copy into their own compiled code. The rest are blank finals that the static initializer
 * at the end assigns, and callers read those from this class at run time once it is initialized.
 */
package pro.ultimate.cleaner.boost;

/**
 * The class is final, so it cannot be subclassed. It has no constructor of its own and declares
 * nothing but static fields, so all of its use goes through ClassName.field references. Because
 * callers match identifiers by number, a value that is changed or shared by two names changes
 * which identifier a caller gets. Keep each value unique when adding or editing entries.
 */
public final class ResourceIds {
    /**
     * Names are ordered by plain character code, the same order String.compareTo gives. Upper-case
     * letters sort before lower-case ones, so this run of capitalised names, ALT through Wave at
     * 0x0000 to 0x001e, comes before every lower-case name. That is also why a capitalised name
     * and its lower-case twin sit far apart.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * Java names are case-sensitive, so Bottom here (0x7f0a0003) and bottom further down
     * (0x7f0a006c) are two separate fields with different values. Code that means one must not be
     * switched to the other. The same holds for the pairs Center and center, Circle and circle,
     * Fill and fill, Left and left, Right and right, and Top and top.
     */
    public static final int Bottom = 0x7f0a0003;
    public static final int CTRL = 0x7f0a0004;
    public static final int Center = 0x7f0a0005;
    public static final int ChasingDots = 0x7f0a0006;
    public static final int Circle = 0x7f0a0007;
    public static final int CubeGrid = 0x7f0a0008;
    public static final int DoubleBounce = 0x7f0a0009;
    public static final int FUNCTION = 0x7f0a000a;
    public static final int FadingCircle = 0x7f0a000b;
    public static final int Fill = 0x7f0a000c;
    public static final int FoldingCube = 0x7f0a000d;
    public static final int Left = 0x7f0a000e;
    public static final int META = 0x7f0a000f;
    public static final int MultiplePulse = 0x7f0a0010;
    public static final int MultiplePulseRing = 0x7f0a0011;
    public static final int Pulse = 0x7f0a0012;
    public static final int PulseRing = 0x7f0a0013;
    public static final int Right = 0x7f0a0014;
    public static final int RotatingCircle = 0x7f0a0015;
    public static final int RotatingPlane = 0x7f0a0016;
    public static final int SHIFT = 0x7f0a0017;
    public static final int SYM = 0x7f0a0018;
    public static final int TOP_END = 0x7f0a0019;
    public static final int TOP_START = 0x7f0a001a;
    public static final int ThreeBounce = 0x7f0a001b;
    public static final int Top = 0x7f0a001c;
    public static final int WanderingCubes = 0x7f0a001d;
    public static final int Wave = 0x7f0a001e;
    /**
     * This entry sorts before the custom-action run below because "action_c" beats "custom_a" at
     * the first differing character. That puts it at 0x7f0a001f, just ahead of
     * accessibility_custom_action_0 at 0x7f0a0020.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a001f;
    /**
     * The custom-action run has 32 names, suffixes 0 through 31, covering 0x7f0a0020 through
     * 0x7f0a003f. The suffixes are sorted as text, not as numbers. So the value is not 0x7f0a0020
     * plus the suffix: _1 is 0x0021, but _10 is 0x0022 because "10" sorts right after "1".
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0020;
    public static final int accessibility_custom_action_1 = 0x7f0a0021;
    public static final int accessibility_custom_action_10 = 0x7f0a0022;
    public static final int accessibility_custom_action_11 = 0x7f0a0023;
    public static final int accessibility_custom_action_12 = 0x7f0a0024;
    public static final int accessibility_custom_action_13 = 0x7f0a0025;
    public static final int accessibility_custom_action_14 = 0x7f0a0026;
    public static final int accessibility_custom_action_15 = 0x7f0a0027;
    public static final int accessibility_custom_action_16 = 0x7f0a0028;
    public static final int accessibility_custom_action_17 = 0x7f0a0029;
    public static final int accessibility_custom_action_18 = 0x7f0a002a;
    public static final int accessibility_custom_action_19 = 0x7f0a002b;
    /**
     * Here the text sort makes the order jump back. _19 is 0x7f0a002b and _2 is 0x7f0a002c,
     * because "19" sorts before "2". In the same way, _3 at 0x0037 follows _29 at 0x0036, and _9
     * at 0x003f is last even though 31 is the largest suffix.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a002c;
    public static final int accessibility_custom_action_20 = 0x7f0a002d;
    public static final int accessibility_custom_action_21 = 0x7f0a002e;
    public static final int accessibility_custom_action_22 = 0x7f0a002f;
    public static final int accessibility_custom_action_23 = 0x7f0a0030;
    public static final int accessibility_custom_action_24 = 0x7f0a0031;
    public static final int accessibility_custom_action_25 = 0x7f0a0032;
    public static final int accessibility_custom_action_26 = 0x7f0a0033;
    public static final int accessibility_custom_action_27 = 0x7f0a0034;
    public static final int accessibility_custom_action_28 = 0x7f0a0035;
    public static final int accessibility_custom_action_29 = 0x7f0a0036;
    public static final int accessibility_custom_action_3 = 0x7f0a0037;
    public static final int accessibility_custom_action_30 = 0x7f0a0038;
    public static final int accessibility_custom_action_31 = 0x7f0a0039;
    public static final int accessibility_custom_action_4 = 0x7f0a003a;
    public static final int accessibility_custom_action_5 = 0x7f0a003b;
    public static final int accessibility_custom_action_6 = 0x7f0a003c;
    public static final int accessibility_custom_action_7 = 0x7f0a003d;
    public static final int accessibility_custom_action_8 = 0x7f0a003e;
    public static final int accessibility_custom_action_9 = 0x7f0a003f;
    /**
     * action0 comes before action_bar because the digit '0' has a lower character code than '_'.
     * Its value, 0x7f0a0040, follows directly after accessibility_custom_action_9 at 0x7f0a003f.
     */
    public static final int action0 = 0x7f0a0040;
    public static final int action_bar = 0x7f0a0041;
    public static final int action_bar_activity_content = 0x7f0a0042;
    public static final int action_bar_container = 0x7f0a0043;
    public static final int action_bar_root = 0x7f0a0044;
    public static final int action_bar_spinner = 0x7f0a0045;
    public static final int action_bar_subtitle = 0x7f0a0046;
    public static final int action_bar_title = 0x7f0a0047;
    public static final int action_container = 0x7f0a0048;
    public static final int action_context_bar = 0x7f0a0049;
    public static final int action_divider = 0x7f0a004a;
    public static final int action_image = 0x7f0a004b;
    public static final int action_menu_divider = 0x7f0a004c;
    public static final int action_menu_presenter = 0x7f0a004d;
    public static final int action_mode_bar = 0x7f0a004e;
    public static final int action_mode_bar_stub = 0x7f0a004f;
    public static final int action_mode_close_button = 0x7f0a0050;
    public static final int action_text = 0x7f0a0051;
    /**
     * actions (0x7f0a0052) sorts after every action_ name because '_' has a lower code than 's'.
     * That places it between action_text at 0x0051 and activity_chooser_view_content at 0x0053.
     */
    public static final int actions = 0x7f0a0052;
    public static final int activity_chooser_view_content = 0x7f0a0053;
    /**
     * This is the first field declared with no value. It is a blank final, so the compiler
     * requires the static initializer to assign it exactly once. Because it is not a compile-time
     * constant, it cannot serve as a switch case label or an annotation value, and reading it from
     * another class makes that class read this one at run time. Its value 0x7f0a0054 still fits
     * the numbering, right between 0x0053 and 0x0056.
     */
    public static final int adView_second;
    public static final int ad_view_container;
    /**
     * The next two numbers were taken by the blank finals above, so the run resumes here at
     * 0x7f0a0056. adView_second (0x0054) sorts before ad_view_container (0x0055) because 'V' has a
     * lower code than '_'.
     */
    public static final int add = 0x7f0a0056;
    public static final int adjust_height = 0x7f0a0057;
    public static final int adjust_width = 0x7f0a0058;
    public static final int alertTitle = 0x7f0a0059;
    public static final int all = 0x7f0a005a;
    public static final int always = 0x7f0a005b;
    public static final int animationView = 0x7f0a005c;
    public static final int appimage = 0x7f0a005d;
    /**
     * appsfreed and appsused are blank finals that the static initializer sets to 0x7f0a005e and
     * 0x7f0a005f. Those are the two numbers between appimage at 0x005d and apptext at 0x0060.
     */
    public static final int appsfreed;
    public static final int appsused;
    public static final int apptext = 0x7f0a0060;
    public static final int async = 0x7f0a0061;
    public static final int auto = 0x7f0a0062;
    public static final int automatic = 0x7f0a0063;
    public static final int back;
    public static final int barrier = 0x7f0a0065;
    public static final int batterySaverButton;
    public static final int batterySaverWaveView;
    public static final int battery_toolbar_txt = 0x7f0a0068;
    public static final int beginning = 0x7f0a0069;
    public static final int blocking = 0x7f0a006a;
    public static final int booster_toolbar_txt = 0x7f0a006b;
    /**
     * This is the lower-case bottom, at 0x7f0a006c, separate from Bottom at 0x7f0a0003. Names such
     * as BOTTOM_END and BOTTOM_START are also distinct fields, with their own values near the top
     * of the table.
     */
    public static final int bottom = 0x7f0a006c;
    public static final int browser_actions_header_text = 0x7f0a006d;
    public static final int browser_actions_menu_item_icon = 0x7f0a006e;
    public static final int browser_actions_menu_item_text = 0x7f0a006f;
    public static final int browser_actions_menu_items = 0x7f0a0070;
    public static final int browser_actions_menu_view = 0x7f0a0071;
    public static final int buttonPanel = 0x7f0a0072;
    public static final int cachetext;
    public static final int cancel_action = 0x7f0a0074;
    public static final int cancel_button = 0x7f0a0075;
    /**
     * This lower-case center (0x7f0a0076) is separate from Center (0x7f0a0005). center_horizontal
     * and center_vertical follow directly at 0x0077 and 0x0078 because a longer name that starts
     * with the same text sorts after the shorter one.
     */
    public static final int center = 0x7f0a0076;
    public static final int center_horizontal = 0x7f0a0077;
    public static final int center_vertical = 0x7f0a0078;
    public static final int chains = 0x7f0a0079;
    public static final int charging_time_txt = 0x7f0a007a;
    public static final int checkbox = 0x7f0a007b;
    public static final int checked = 0x7f0a007c;
    public static final int chip = 0x7f0a007d;
    public static final int chip1 = 0x7f0a007e;
    public static final int chip2 = 0x7f0a007f;
    public static final int chip3 = 0x7f0a0080;
    public static final int chip_group = 0x7f0a0081;
    public static final int chronometer = 0x7f0a0082;
    /**
     * The lower-case circle at 0x7f0a0083 is separate from Circle at 0x7f0a0007. circle_image
     * follows it at 0x0084 for the same prefix reason.
     */
    public static final int circle = 0x7f0a0083;
    public static final int circle_image = 0x7f0a0084;
    public static final int cleaner_img;
    public static final int cleaner_toolbar_txt = 0x7f0a0086;
    public static final int clear_text = 0x7f0a0087;
    public static final int clip_horizontal = 0x7f0a0088;
    public static final int clip_vertical = 0x7f0a0089;
    public static final int close;
    public static final int collapseActionView = 0x7f0a008b;
    public static final int completion;
    public static final int confirm_button = 0x7f0a008d;
    public static final int constraintLayout2 = 0x7f0a008e;
    public static final int container = 0x7f0a008f;
    public static final int content = 0x7f0a0090;
    public static final int contentPanel = 0x7f0a0091;
    public static final int coolbutton = 0x7f0a0092;
    public static final int cooler_toolbar_txt = 0x7f0a0093;
    public static final int cooling_img;
    public static final int coordinator = 0x7f0a0095;
    public static final int cpuCoolerButton;
    public static final int cpu_img;
    public static final int cpu_scanner_end;
    public static final int cpucooler = 0x7f0a0099;
    public static final int cpunumber = 0x7f0a009a;
    public static final int custom = 0x7f0a009b;
    public static final int customPanel = 0x7f0a009c;
    public static final int cut = 0x7f0a009d;
    public static final int dark = 0x7f0a009e;
    public static final int date_picker_actions = 0x7f0a009f;
    public static final int decor_content_parent = 0x7f0a00a0;
    public static final int default_activity_button = 0x7f0a00a1;
    public static final int design_bottom_sheet = 0x7f0a00a2;
    public static final int design_menu_item_action_area = 0x7f0a00a3;
    public static final int design_menu_item_action_area_stub = 0x7f0a00a4;
    public static final int design_menu_item_text = 0x7f0a00a5;
    public static final int design_navigation_view = 0x7f0a00a6;
    public static final int dialog_button = 0x7f0a00a7;
    public static final int dimensions = 0x7f0a00a8;
    public static final int direct = 0x7f0a00a9;
    public static final int disableHome = 0x7f0a00aa;
    public static final int dropdown_menu = 0x7f0a00ab;
    /**
     * The three dynamicArc names are all blank finals. The static initializer gives them the
     * consecutive values 0x7f0a00ac, 0x00ad and 0x00ae, in the same order as here, because the
     * bare name sorts before its longer forms.
     */
    public static final int dynamicArc;
    public static final int dynamicArcBoost;
    public static final int dynamicArcCpu;
    public static final int east = 0x7f0a00af;
    public static final int edit_query = 0x7f0a00b0;
    public static final int end = 0x7f0a00b1;
    public static final int end_padder = 0x7f0a00b2;
    public static final int enterAlways = 0x7f0a00b3;
    public static final int enterAlwaysCollapsed = 0x7f0a00b4;
    public static final int exitUntilCollapsed = 0x7f0a00b5;
    public static final int exit_image;
    public static final int exit_popup_close;
    public static final int exit_popup_opt;
    public static final int exit_text;
    public static final int expand_activities_button = 0x7f0a00ba;
    public static final int expanded_menu = 0x7f0a00bb;
    public static final int fade = 0x7f0a00bc;
    public static final int files;
    /**
     * The lower-case fill is 0x7f0a00be and the capitalised Fill is 0x7f0a000c. The entries
     * fillRipple, fill_horizontal and fill_vertical follow in that order because 'R' has a lower
     * code than '_'.
     */
    public static final int fill = 0x7f0a00be;
    public static final int fillRipple = 0x7f0a00bf;
    public static final int fill_horizontal = 0x7f0a00c0;
    public static final int fill_vertical = 0x7f0a00c1;
    public static final int filled = 0x7f0a00c2;
    public static final int fitToContents = 0x7f0a00c3;
    public static final int fixed = 0x7f0a00c4;
    public static final int floating = 0x7f0a00c5;
    public static final int forever = 0x7f0a00c6;
    public static final int found_text;
    public static final int fragment = 0x7f0a00c8;
    public static final int fragment_container = 0x7f0a00c9;
    public static final int fragment_container_view_tag = 0x7f0a00ca;
    public static final int front;
    public static final int fst_img_u;
    public static final int fst_text_u;
    /**
     * The gd_ entries keep their text order too. gd_split_v at 0x7f0a00db comes after gd_split4 at
     * 0x00da, because '_' has a higher code than any digit. gd_top and gd_top2 close the run at
     * 0x00dd and 0x00de.
     */
    public static final int gd_bottom = 0x7f0a00ce;
    public static final int gd_bottom2 = 0x7f0a00cf;
    public static final int gd_bottom3 = 0x7f0a00d0;
    public static final int gd_bottom4 = 0x7f0a00d1;
    public static final int gd_bottom5 = 0x7f0a00d2;
    public static final int gd_left = 0x7f0a00d3;
    public static final int gd_left2 = 0x7f0a00d4;
    public static final int gd_right = 0x7f0a00d5;
    public static final int gd_right2 = 0x7f0a00d6;
    public static final int gd_split = 0x7f0a00d7;
    public static final int gd_split2 = 0x7f0a00d8;
    public static final int gd_split3 = 0x7f0a00d9;
    public static final int gd_split4 = 0x7f0a00da;
    public static final int gd_split_v = 0x7f0a00db;
    public static final int gd_split_v2 = 0x7f0a00dc;
    public static final int gd_top = 0x7f0a00dd;
    public static final int gd_top2 = 0x7f0a00de;
    public static final int ghost_view = 0x7f0a00df;
    public static final int ghost_view_holder = 0x7f0a00e0;
    public static final int gone = 0x7f0a00e1;
    public static final int group_divider = 0x7f0a00e2;
    public static final int groups = 0x7f0a00e3;
    public static final int hardware = 0x7f0a00e4;
    public static final int hideable = 0x7f0a00e5;
    public static final int home = 0x7f0a00e6;
    public static final int homeAsUp = 0x7f0a00e7;
    public static final int hourmain;
    public static final int href_txt = 0x7f0a00e9;
    public static final int icon = 0x7f0a00ea;
    public static final int icon_group = 0x7f0a00eb;
    public static final int icon_only = 0x7f0a00ec;
    public static final int ifRoom = 0x7f0a00ed;
    public static final int image = 0x7f0a00ee;
    public static final int imageview = 0x7f0a00ef;
    public static final int include = 0x7f0a00f0;
    public static final int include2 = 0x7f0a00f1;
    public static final int info = 0x7f0a00f2;
    public static final int invisible = 0x7f0a00f3;
    public static final int italic = 0x7f0a00f4;
    public static final int item = 0x7f0a00f5;
    public static final int item_touch_helper_previous_elevation = 0x7f0a00f6;
    public static final int junkCleanerButton;
    public static final int labeled = 0x7f0a00f8;
    public static final int largeLabel = 0x7f0a00f9;
    /**
     * The lower-case left (0x7f0a00fa) and capitalised Left (0x7f0a000e) are different fields, so
     * a caller must name the one whose value it expects.
     */
    public static final int left = 0x7f0a00fa;
    public static final int light = 0x7f0a00fb;
    public static final int line1 = 0x7f0a00fc;
    public static final int line3 = 0x7f0a00fd;
    /**
     * linearLayout2 between these two lines is a blank final set to 0x7f0a00ff. It sits between
     * linearLayout at 0x00fe and linearLayout4 at 0x0100. Only the initialized fields on either
     * side are compile-time constants.
     */
    public static final int linearLayout = 0x7f0a00fe;
    public static final int linearLayout2;
    public static final int linearLayout4 = 0x7f0a0100;
    public static final int listMode = 0x7f0a0101;
    public static final int list_item = 0x7f0a0102;
    public static final int lottie_layer_name = 0x7f0a0103;
    public static final int mImgView = 0x7f0a0104;
    public static final int mainbutton = 0x7f0a0105;
    public static final int mainlayout = 0x7f0a0106;
    public static final int masked = 0x7f0a0107;
    /**
     * mb_text comes before mbtxt because '_' has a lower code than 't'. Both are blank finals,
     * which the static initializer sets to 0x7f0a0108 and 0x7f0a0109.
     */
    public static final int mb_text;
    public static final int mbtxt;
    public static final int media_actions = 0x7f0a010a;
    public static final int message = 0x7f0a010b;
    public static final int middle = 0x7f0a010c;
    public static final int middle_txt = 0x7f0a010d;
    public static final int mini = 0x7f0a010e;
    public static final int monthSubscribeBtn;
    public static final int month_grid = 0x7f0a0110;
    public static final int month_navigation_bar = 0x7f0a0111;
    public static final int month_navigation_fragment_toggle = 0x7f0a0112;
    public static final int month_navigation_next = 0x7f0a0113;
    public static final int month_navigation_previous = 0x7f0a0114;
    public static final int month_title = 0x7f0a0115;
    /**
     * The mtrl_ run from 0x7f0a0116 to 0x7f0a012a is ordered by the same text rule. For example,
     * mtrl_calendar_year_selector_frame (0x011d) comes before mtrl_card_checked_layer_id (0x011e)
     * because "cal" sorts before "car".
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0116;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0117;
    public static final int mtrl_calendar_frame = 0x7f0a0118;
    public static final int mtrl_calendar_main_pane = 0x7f0a0119;
    public static final int mtrl_calendar_months = 0x7f0a011a;
    public static final int mtrl_calendar_selection_frame = 0x7f0a011b;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a011c;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a011d;
    public static final int mtrl_card_checked_layer_id = 0x7f0a011e;
    public static final int mtrl_child_content_container = 0x7f0a011f;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0120;
    public static final int mtrl_motion_snapshot_view = 0x7f0a0121;
    public static final int mtrl_picker_fullscreen = 0x7f0a0122;
    public static final int mtrl_picker_header = 0x7f0a0123;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0124;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0125;
    public static final int mtrl_picker_header_toggle = 0x7f0a0126;
    public static final int mtrl_picker_text_input_date = 0x7f0a0127;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0128;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0129;
    public static final int mtrl_picker_title_text = 0x7f0a012a;
    public static final int multiply = 0x7f0a012b;
    public static final int mylayout = 0x7f0a012c;
    public static final int nav_controller_view_tag = 0x7f0a012d;
    public static final int nav_host_fragment_container = 0x7f0a012e;
    public static final int navigation_header_container = 0x7f0a012f;
    public static final int never = 0x7f0a0130;
    public static final int noScroll = 0x7f0a0131;
    public static final int none = 0x7f0a0132;
    public static final int normal = 0x7f0a0133;
    public static final int normal_load_anim;
    public static final int north = 0x7f0a0135;
    public static final int notFullyOptimizationCompletedHint;
    public static final int notifTxt = 0x7f0a0137;
    public static final int notif_battery = 0x7f0a0138;
    public static final int notif_booster = 0x7f0a0139;
    public static final int notif_cleaner = 0x7f0a013a;
    public static final int notif_cooler = 0x7f0a013b;
    public static final int notification_background = 0x7f0a013c;
    public static final int notification_main_column = 0x7f0a013d;
    public static final int notification_main_column_container = 0x7f0a013e;
    public static final int off = 0x7f0a013f;
    public static final int okBtn;
    public static final int on = 0x7f0a0141;
    public static final int optbutton = 0x7f0a0142;
    public static final int optimizationHint;
    public static final int optimizedButton = 0x7f0a0144;
    public static final int outline = 0x7f0a0145;
    public static final int packed = 0x7f0a0146;
    public static final int pager;
    public static final int parallax = 0x7f0a0148;
    public static final int parent = 0x7f0a0149;
    public static final int parentPanel = 0x7f0a014a;
    public static final int parent_matrix = 0x7f0a014b;
    public static final int password_toggle = 0x7f0a014c;
    public static final int peekHeight = 0x7f0a014d;
    /**
     * percent is a blank final set to 0x7f0a014e. percenttxt, on the next line, is an initialized
     * constant at 0x014f. A caller that switches on these values can use percenttxt as a case
     * label but not percent.
     */
    public static final int percent;
    public static final int percenttxt = 0x7f0a014f;
    public static final int phoneBoosterButton;
    public static final int pin = 0x7f0a0151;
    public static final int privacyPoliceBtn;
    public static final int processes;
    public static final int progress_circular = 0x7f0a0154;
    public static final int progress_horizontal = 0x7f0a0155;
    public static final int radio = 0x7f0a0156;
    public static final int ramperct;
    public static final int rectangle = 0x7f0a0158;
    public static final int recycler_view;
    public static final int relative = 0x7f0a015a;
    public static final int residuetext;
    public static final int restart = 0x7f0a015c;
    public static final int reverse = 0x7f0a015d;
    public static final int review_btn;
    /**
     * The lower-case right (0x7f0a015f) is separate from Right (0x7f0a0014). The entries
     * right_icon and right_side follow at 0x0160 and 0x0161.
     */
    public static final int right = 0x7f0a015f;
    public static final int right_icon = 0x7f0a0160;
    public static final int right_side = 0x7f0a0161;
    public static final int rounded = 0x7f0a0162;
    public static final int row_index_key = 0x7f0a0163;
    public static final int save_non_transition_alpha = 0x7f0a0164;
    public static final int save_overlay_view = 0x7f0a0165;
    public static final int scale = 0x7f0a0166;
    /**
     * scan1 through scan6 and the three scanning names are all blank finals. The static
     * initializer gives them the unbroken run 0x7f0a0167 through 0x7f0a016f. screen then resumes
     * the constant fields at 0x0170.
     */
    public static final int scan1;
    public static final int scan2;
    public static final int scan3;
    public static final int scan4;
    public static final int scan5;
    public static final int scan6;
    public static final int scanning;
    public static final int scanning_cleaned;
    public static final int scanning_text;
    public static final int screen = 0x7f0a0170;
    public static final int scroll = 0x7f0a0171;
    public static final int scrollIndicatorDown = 0x7f0a0172;
    public static final int scrollIndicatorUp = 0x7f0a0173;
    public static final int scrollView = 0x7f0a0174;
    public static final int scrollable = 0x7f0a0175;
    public static final int search_badge = 0x7f0a0176;
    public static final int search_bar = 0x7f0a0177;
    public static final int search_button = 0x7f0a0178;
    public static final int search_close_btn = 0x7f0a0179;
    public static final int search_edit_frame = 0x7f0a017a;
    public static final int search_go_btn = 0x7f0a017b;
    public static final int search_mag_icon = 0x7f0a017c;
    public static final int search_plate = 0x7f0a017d;
    public static final int search_src_text = 0x7f0a017e;
    public static final int search_voice_btn = 0x7f0a017f;
    public static final int select_dialog_listview = 0x7f0a0180;
    public static final int selected = 0x7f0a0181;
    public static final int shortcut = 0x7f0a0182;
    public static final int showCustom = 0x7f0a0183;
    public static final int showHome = 0x7f0a0184;
    public static final int showTitle = 0x7f0a0185;
    public static final int showmain;
    public static final int showsec;
    public static final int skipCollapsed = 0x7f0a0188;
    public static final int slide = 0x7f0a0189;
    public static final int smallLabel = 0x7f0a018a;
    public static final int snackbar_action = 0x7f0a018b;
    public static final int snackbar_text = 0x7f0a018c;
    public static final int snap = 0x7f0a018d;
    public static final int snapMargins = 0x7f0a018e;
    public static final int software = 0x7f0a018f;
    public static final int south = 0x7f0a0190;
    public static final int spLanguage = 0x7f0a0191;
    public static final int spacer = 0x7f0a0192;
    public static final int split_action_bar = 0x7f0a0193;
    public static final int spread = 0x7f0a0194;
    public static final int spread_inside = 0x7f0a0195;
    public static final int square = 0x7f0a0196;
    public static final int src_atop = 0x7f0a0197;
    public static final int src_in = 0x7f0a0198;
    public static final int src_over = 0x7f0a0199;
    public static final int standard = 0x7f0a019a;
    public static final int start = 0x7f0a019b;
    public static final int status_bar_latest_event_content = 0x7f0a019c;
    public static final int storage_text;
    public static final int stretch = 0x7f0a019e;
    public static final int strokeRipple = 0x7f0a019f;
    public static final int submenuarrow = 0x7f0a01a0;
    public static final int submit_area = 0x7f0a01a1;
    public static final int systemtext;
    public static final int tabMode = 0x7f0a01a3;
    public static final int tab_layout;
    public static final int tag_accessibility_actions = 0x7f0a01a5;
    public static final int tag_accessibility_clickable_spans = 0x7f0a01a6;
    public static final int tag_accessibility_heading = 0x7f0a01a7;
    public static final int tag_accessibility_pane_title = 0x7f0a01a8;
    public static final int tag_screen_reader_focusable = 0x7f0a01a9;
    public static final int tag_transition_group = 0x7f0a01aa;
    public static final int tag_unhandled_key_event_manager = 0x7f0a01ab;
    public static final int tag_unhandled_key_listeners = 0x7f0a01ac;
    public static final int temptext;
    public static final int test_checkbox_android_button_tint = 0x7f0a01ae;
    public static final int test_checkbox_app_button_tint = 0x7f0a01af;
    public static final int test_radiobutton_android_button_tint = 0x7f0a01b0;
    public static final int test_radiobutton_app_button_tint = 0x7f0a01b1;
    public static final int text = 0x7f0a01b2;
    public static final int text2 = 0x7f0a01b3;
    public static final int textEnd = 0x7f0a01b4;
    public static final int textSpacerNoButtons = 0x7f0a01b5;
    public static final int textSpacerNoTitle = 0x7f0a01b6;
    public static final int textStart = 0x7f0a01b7;
    public static final int textView = 0x7f0a01b8;
    public static final int textView1 = 0x7f0a01b9;
    public static final int textView2 = 0x7f0a01ba;
    public static final int textView3 = 0x7f0a01bb;
    public static final int textView5 = 0x7f0a01bc;
    public static final int textView6 = 0x7f0a01bd;
    public static final int textView7 = 0x7f0a01be;
    public static final int textView8 = 0x7f0a01bf;
    /**
     * text_input_end_icon comes after textView8 because 'V' has a lower code than '_'. So every
     * textView entry, 0x7f0a01b8 through 0x01bf, sits before the text_input_ and textinput_
     * entries that start at 0x01c0.
     */
    public static final int text_input_end_icon = 0x7f0a01c0;
    public static final int text_input_start_icon = 0x7f0a01c1;
    public static final int textinput_counter = 0x7f0a01c2;
    public static final int textinput_error = 0x7f0a01c3;
    public static final int textinput_helper_text = 0x7f0a01c4;
    public static final int textinput_placeholder = 0x7f0a01c5;
    public static final int textinput_prefix_text = 0x7f0a01c6;
    public static final int textinput_suffix_text = 0x7f0a01c7;
    public static final int time = 0x7f0a01c8;
    public static final int title = 0x7f0a01c9;
    public static final int titleDividerNoCustom = 0x7f0a01ca;
    public static final int title_template = 0x7f0a01cb;
    /**
     * The lower-case top (0x7f0a01cc) is separate from Top (0x7f0a001c) and from TOP_END and
     * TOP_START. All four are distinct fields with different values.
     */
    public static final int top = 0x7f0a01cc;
    public static final int topPanel = 0x7f0a01cd;
    public static final int top_txt = 0x7f0a01ce;
    public static final int totalram;
    public static final int touch_outside = 0x7f0a01d0;
    public static final int transition_current_scene = 0x7f0a01d1;
    public static final int transition_layout_save = 0x7f0a01d2;
    public static final int transition_position = 0x7f0a01d3;
    public static final int transition_scene_layoutid_cache = 0x7f0a01d4;
    public static final int transition_transform = 0x7f0a01d5;
    public static final int triangle = 0x7f0a01d6;
    public static final int unchecked = 0x7f0a01d7;
    public static final int uniform = 0x7f0a01d8;
    public static final int unlabeled = 0x7f0a01d9;
    public static final int up = 0x7f0a01da;
    public static final int useLogo = 0x7f0a01db;
    public static final int usedram;
    public static final int view_offset_helper = 0x7f0a01dd;
    public static final int visible = 0x7f0a01de;
    public static final int visible_removing_fragment_view_tag = 0x7f0a01df;
    public static final int waves;
    public static final int west = 0x7f0a01e1;
    public static final int wide = 0x7f0a01e2;
    public static final int withText = 0x7f0a01e3;
    public static final int withinBounds = 0x7f0a01e4;
    public static final int wrap = 0x7f0a01e5;
    public static final int wrap_content = 0x7f0a01e6;
    /**
     * yearSubscribeBtn is an initialized compile-time constant at 0x7f0a01e7, but
     * monthSubscribeBtn is a blank final set to 0x7f0a010f in the static initializer. Callers see
     * the first as a copied constant and read the second at run time.
     */
    public static final int yearSubscribeBtn = 0x7f0a01e7;
    /**
     * This is the highest value in the table, 0x7f0a01e8. A name added anywhere but the end of the
     * order would shift the values of every name after it, so the numbers have to be redone as a
     * whole, not edited one line at a time.
     */
    public static final int zero_corner_chip = 0x7f0a01e8;

    static {
        // This block runs once, when the class is initialized. It assigns each blank final
        // declared above, and the compiler rejects the class if any of them is left unassigned or
        // is assigned twice. The assignments follow the same name order as the declarations. Each
        // one fills the number missing at that point in the sequence; for example, adView_second
        // takes 0x0054 between 0x0053 and 0x0056.
        adView_second = 0x7f0a0054;
        ad_view_container = 0x7f0a0055;
        appsfreed = 0x7f0a005e;
        appsused = 0x7f0a005f;
        back = 0x7f0a0064;
        batterySaverButton = 0x7f0a0066;
        batterySaverWaveView = 0x7f0a0067;
        cachetext = 0x7f0a0073;
        // cleaner_img takes 0x7f0a0085, which lies between circle_image at 0x0084 and
        // cleaner_toolbar_txt at 0x0086. The values here must stay in step with the field list
        // above so that no number is used twice.
        cleaner_img = 0x7f0a0085;
        close = 0x7f0a008a;
        completion = 0x7f0a008c;
        cooling_img = 0x7f0a0094;
        cpuCoolerButton = 0x7f0a0096;
        cpu_img = 0x7f0a0097;
        cpu_scanner_end = 0x7f0a0098;
        dynamicArc = 0x7f0a00ac;
        dynamicArcBoost = 0x7f0a00ad;
        dynamicArcCpu = 0x7f0a00ae;
        // The four exit_ names take the consecutive values 0x7f0a00b6 through 0x00b9. They fill
        // the space between exitUntilCollapsed at 0x00b5 and expand_activities_button at 0x00ba.
        exit_image = 0x7f0a00b6;
        exit_popup_close = 0x7f0a00b7;
        exit_popup_opt = 0x7f0a00b8;
        exit_text = 0x7f0a00b9;
        files = 0x7f0a00bd;
        found_text = 0x7f0a00c7;
        front = 0x7f0a00cb;
        fst_img_u = 0x7f0a00cc;
        fst_text_u = 0x7f0a00cd;
        // hourmain takes 0x7f0a00e8, between homeAsUp at 0x00e7 and href_txt at 0x00e9.
        // junkCleanerButton on the next line takes 0x00f7, right after
        // item_touch_helper_previous_elevation at 0x00f6.
        hourmain = 0x7f0a00e8;
        junkCleanerButton = 0x7f0a00f7;
        linearLayout2 = 0x7f0a00ff;
        mb_text = 0x7f0a0108;
        mbtxt = 0x7f0a0109;
        monthSubscribeBtn = 0x7f0a010f;
        normal_load_anim = 0x7f0a0134;
        notFullyOptimizationCompletedHint = 0x7f0a0136;
        okBtn = 0x7f0a0140;
        optimizationHint = 0x7f0a0143;
        pager = 0x7f0a0147;
        percent = 0x7f0a014e;
        phoneBoosterButton = 0x7f0a0150;
        privacyPoliceBtn = 0x7f0a0152;
        processes = 0x7f0a0153;
        ramperct = 0x7f0a0157;
        recycler_view = 0x7f0a0159;
        residuetext = 0x7f0a015b;
        review_btn = 0x7f0a015e;
        // These six scan assignments, together with the three scanning ones after them, form the
        // run 0x7f0a0167 to 0x016f. It lies between scale at 0x0166 and screen at 0x0170.
        scan1 = 0x7f0a0167;
        scan2 = 0x7f0a0168;
        scan3 = 0x7f0a0169;
        scan4 = 0x7f0a016a;
        scan5 = 0x7f0a016b;
        scan6 = 0x7f0a016c;
        scanning = 0x7f0a016d;
        scanning_cleaned = 0x7f0a016e;
        scanning_text = 0x7f0a016f;
        showmain = 0x7f0a0186;
        showsec = 0x7f0a0187;
        storage_text = 0x7f0a019d;
        systemtext = 0x7f0a01a2;
        tab_layout = 0x7f0a01a4;
        temptext = 0x7f0a01ad;
        totalram = 0x7f0a01cf;
        usedram = 0x7f0a01dc;
        // This is the last assignment. waves takes 0x7f0a01e0, between
        // visible_removing_fragment_view_tag at 0x01df and west at 0x01e1. Any new blank final
        // needs its own line in this block, or the class will not compile.
        waves = 0x7f0a01e0;
    }
}
