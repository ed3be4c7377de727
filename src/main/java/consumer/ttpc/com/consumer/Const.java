/*
 * Shared constants for the app: page and server addresses, broadcast intent actions, preference
 * and intent-extra key names, and integer request or type codes. Values are compared as plain
 * strings or ints, so changing one affects every reader and writer of the same key.
 */
package consumer.ttpc.com.consumer;

public class Const {

    /**
     * 正式地址
     */
    public static final String M_URL_SELL = "http://m.carmarket.example/user/login.html";

    /**
     * Both base addresses end in a slash, so relative paths are appended directly.
     */
    public static final String SERVER_HOST = "http://m.carmarket.example/user/";
    public static final String BUYCAR_SERVER = "http://m.carmarket.example/buycar/";
    /**
     * These are key names under which a token and a user name are stored or passed.
     */
    public static final String USER_TOKEN_KEY = "USER_TOKEN_KEY";
    public static final String USER_NAME_KEY = "USER_NAME_KEY";

    public static final String M_URL_ADDRESS = "http://apply.carmarket.example/";
    /**
     * These are action strings for login and logout intents; senders and receivers must use the
     * same value.
     */
    public static final String INTENT_ACTION_LOGOUT = "intent_action_logout";
    public static final String INTENT_ACTION_LOGIN = "intent_action_login";

    public static final String KEY_CHECK_ID = "CHECK_ID";
    /**
     * These are action names, presumably request identifiers; only the strings themselves are
     * defined here.
     */
    public static final String ACTION_GET_TOKEN = "index_app";
    public static final String ACTION_CHECK_TOKEN = "check_token";
    public static final String ACTION_VERIFY = "verify";
    /**
     * AutoConfig.getDealerId reads this key as an int with default 0.
     */
    public static final String DEALER_KEY = "DEALER_KEY";

    /**
     * AutoConfig.getLoginType reads this key as an int with default 0.
     */
    public static final String LOGIN_KEY = "login_key";

    //首页消息
    public static final String MESSAGE_NUM_KEY = "MESSAGE_NUM_KEY";

    //家人
    public static final String FAMILY_BEAN_KEY = "family_bean";

    /**
     * This is the loading text shown to users in the app's language.
     */
    public static final String LOADING = "加载中...";

    //车辆信息获取
    public static final String BRAND_KEY = "brand";
    public static final String YEAR_KEY = "year";
    public static final String YEAR_BEAN_KEY = "year_bean";

    //关于我们
    public static final String About_US = "about_us";
    public static final String Contact_US = "contact_us";
    public static final String SHOP_LIST = "shop_list";
    public static final String SELL_PROGRESS = "sell_progress";

    public static final String ONCREAT = "oncreat";
    public static final String ONCLICK = "onclick";
    public static final String M_URL_ABOUT_US = "http://m.carmarket.example/client/aboutus";
    public static final String M_URL_STORE = "http://m.carmarket.example/client/store";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_INFOS = "infos";

    //广告
    public static final String EXTRA_ON_WHAT = "on_what";

    public static final String USERNAME = "username";
    public static final String PASSWD_KEY = "PASSWD_KEY";

    // 拨打电话
    public static final int OLDPHONE = 2;// 原来的手机号码
    public static final int NEWPHONE = 1;// 新的手机号码

    /**
     * This is the preference file that every AutoConfig accessor opens.
     */
    public static final String SHARED_PREFERENCE_NAME = "client_preferences";

    public static final String ROOM = "ROOM";
    public static final String PHONE = "PHONE";
    public static final String BALANCE = "BALANCE";
    public static final String DEALERID = "DEALERID";
    public static final String USENAME = "USENAME";
    /**
     * MainActivity writes FIRST under this key after the guide pages are shown.
     */
    public static final String IS_FIRST = "IS_FIRST";

    public static final String DETAIL_KEY = "detail_key";

    /**
     * These action strings identify intents for clearing a count and sending a message.
     */
    public static final String CLEAR_ACTION = "intent.action.count.clear";
    public static final String ACTION_SEND_MESSAGE = "sendMsessage";

    /**
     * The prefix ends with an open query parameter, so a value is appended directly.
     */
    public static final String DefaultUrl = "http://192.168.2.159:8999/businessChecker?info=";

    /**
     * These service codes are all in the 4000 range and are told apart by value, so each must stay
     * distinct.
     */
    public static final int SERVICE_BIDDING_HALL_PARENT = 4001;// 买车大厅下拉列表
    public static final int SERVICE_BIDDING_HALL_CHILD = 4002;// 买车大厅数据
    public static final int SERVICE_DETAIL = 4005;// 车源详情
    public static final int SERVICE_CHOOSE_DATA = 4003;// 买车大厅下拉列表
    public static final int SERVICE_BID = 4006;// 买车大厅出价
    public static final int SERVICE_FAVOURITE = 4007;// 收藏车源
    public static final int SERVICE_FAVOURITE_CANCLE = 4009;// 取消收藏车源

    //下拉
    public static final String CHOOSE_RESULT = "CHOOSE_RESULT";

    /**
     * These are intent-extra names for the filter screens' title and city data.
     */
    public static final String CHOOSE_TITLE = "CHOOSE_TITLE";
    public static final String CHOOSE_CITH_DATA = "CHOOSE_CITH_DATA";//城市的数据
    //年份
    public static final String CHOOSE_AGE_DATA = "CHOOSE_AGE_DATA";//年份的数据
    public static final String CHOOSE_AGE_IDS = "CHOOSE_AGE_IDS";//年份的IDStr、
    //里程
    public static final String CHOOSE_MILE_DATA = "CHOOSE_MILE_DATA";//里程的数据
    public static final String CHOOSE_MILS_IDS = "CHOOSE_MILS_IDS";//里程的IDStr、

    //城市
    public static final String CHOOSE_CITY_IDS = "CHOOSE_CITY_IDS";//城市
    //数量
    public static final String CHOOSE_NUM_IDS = "CHOOSE_NUM_IDS";//数量

    //上牌时间
    public static final String CHOOSE_REGISTER_DATA = "CHOOSE_REGISTER_DATA";//上牌时间
    //服务通知
    public static final int SERVICE_NOTIFY = 4018;// 服务通知

    //我要卖车提交
    public static final String INFO_DETAIL_RESULT = "INFO_DETAIL_RESULT";
    /**
     * These are request and result names used when submitting sell-car details.
     */
    public static final String INFO_DETAIL_REQUEST = "INFO_DETAIL_REQUEST";

    //修改我要卖车信息类型
    public static final String CHANGE_DETAIL_TYPE = "CHANGE_DETAIL_TYPE";
    /**
     * Values 1 to 4 pick which field is being edited; they are paired with the CHANGE_DETAIL_TYPE
     * key name.
     */
    public static final int CHANGE_DETAIL_PHONE = 1;
    public static final int CHANGE_DETAIL_NAME = 2;
    public static final int CHANGE_DETAIL_COMPANY = 3;
    public static final int CHANGE_DETAIL_LOCATION = 4;

    //我要卖车信息key
    public static final String INFO_DETAIL_TYPE = "INFO_DETAIL_TYPE";//服务类型

    public static final String INFO_DETAIL_PHONE = "INFO_DETAIL_PHONE";
    public static final String INFO_DETAIL_NAME = "INFO_DETAIL_NAME";
    public static final String INFO_DETAIL_COMPANY = "INFO_DETAIL_COMPANY";
    public static final String INFO_DETAIL_ZONENAME = "INFO_DETAIL_ZONENAME";
    public static final String INFO_DETAIL_PROVINCE = "INFO_DETAIL_PROVINCE";

    //车辆信息
    public static final String DETAIL_APPRERANCE = "DETAIL_APPRERANCE";
    /**
     * These are key names for sections of the vehicle information.
     */
    public static final String DETAIL_INSIDE = "DETAIL_INSIDE";
    public static final String DETAIL_FRAMEWORK = "DETAIL_FRAMEWORK";
    public static final String DETAIL_EQUIPMENTS = "DETAIL_EQUIPMENTS";

    //个人中心
    public static final String DETAIL_BASICDATA = "DETAIL_BASICDATA";
    /**
     * These are key names for the data groups of the personal center.
     */
    public static final String DETAIL_GENERALDATA = "DETAIL_GENERALDATA";
    public static final String DETAIL_CONFIGDATA = "DETAIL_CONFIGDATA";


    /**
     * This is the key name for a user id.
     */
    public static final String UU_USER_ID = "uu_user_id";


}
