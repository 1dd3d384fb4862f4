/*
 * Re-exports generated R.id values under the same names, so screens and tests can write
 * ViewIds.add_1 where they would write R.id.add_1. Each field is a static final copied from R.id
 * when the class initializes, so it always equals its R.id counterpart.
 */
package pro.ultimate.cleaner.boost;

/**
 * View ids that the older screens look up, each the id of its view in their layouts.
 */
public final class ViewIds {
    /**
     * Names match the R.id names one to one, odd spellings such as alaram included, so an id
     * renamed or removed in a layout must be changed here too or this class stops compiling.
     */
    public static final int adView = R.id.adView;
    /**
     * add_1 to add_4 and plus_1 to plus_4 come in sets of four; OlderScreensTest clicks add_1 on
     * ExtremeModeActivity after storing "2" under "button1".
     */
    public static final int add_1 = R.id.add_1;
    public static final int add_2 = R.id.add_2;
    public static final int add_3 = R.id.add_3;
    public static final int add_4 = R.id.add_4;
    public static final int alaram = R.id.alaram;
    public static final int back = R.id.back;
    public static final int batterySaverWaveView = R.id.batterySaverWaveView;
    public static final int battery_border = R.id.battery_border;
    public static final int browser_btn = R.id.browser_btn;
    public static final int calculator = R.id.calculator;
    public static final int calls_btn = R.id.calls_btn;
    public static final int camera = R.id.camera;
    public static final int close = R.id.close;
    public static final int completion = R.id.completion;
    public static final int contacts = R.id.contacts;
    public static final int dialogTrialBtn = R.id.dialogTrialBtn;
    public static final int dialogVideoBtn = R.id.dialogVideoBtn;
    public static final int dynamicArc = R.id.dynamicArc;
    public static final int hourmain = R.id.hourmain;
    public static final int map = R.id.map;
    public static final int message_btn = R.id.message_btn;
    public static final int monthSubscribeBtn = R.id.monthSubscribeBtn;
    public static final int normal = R.id.normal;
    public static final int okBtn = R.id.okBtn;
    public static final int pager = R.id.pager;
    public static final int percent = R.id.percent;
    public static final int plus_1 = R.id.plus_1;
    public static final int plus_2 = R.id.plus_2;
    public static final int plus_3 = R.id.plus_3;
    public static final int plus_4 = R.id.plus_4;
    public static final int powersaving = R.id.powersaving;
    public static final int review_btn = R.id.review_btn;
    public static final int settings_btn = R.id.settings_btn;
    public static final int store = R.id.store;
    public static final int tab_layout = R.id.tab_layout;
    public static final int textView = R.id.textView;
    public static final int ultra = R.id.ultra;
    public static final int waveView = R.id.waveView;
    /**
     * SubscriptionRulesTest reads the same view as R.id.yearSubscribeBtn directly, so both
     * spellings refer to one id.
     */
    public static final int yearSubscribeBtn = R.id.yearSubscribeBtn;
}
