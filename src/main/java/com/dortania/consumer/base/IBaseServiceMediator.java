/*
 * Groups integer codes as interface fields, which Java makes implicitly public, static and final,
 * so implementers such as BaseServiceMediator inherit them unqualified. Every value is distinct,
 * and they are not in numeric order (CITY_LIST, 1017, comes after 1026), so check the whole list
 * before picking a new code.
 */
package com.dortania.consumer.base;

public interface IBaseServiceMediator {
    int VERSION_CODE = 100001;

    int BIND_TOKEN_CODE = 100002;

    int SELL_CAR = 1002;

    int GET_MORE_APP_CODE = 1003;

    int IS_NEED_IMAGE_CODE = 1004;

    int IS_IMAGE_CODE_CORRECT_CODE = 1005;

    int GET_CODE_RESULT_CODE = 1006;

    int LOGIN_CODE = 1007;

    int LOGIN_OUT_CODE = 1008;

    int GET_PROGRESS_LIST_CODE = 1010;

    int GET_PROGRESS_DETAIL_CODE = 1011;

    int CAR_BRAND = 1013;

    int CAR_SECOND = 1014;

    int CAR_HISTORY = 1015;

    int HOME_PAGE = 1018;

    int VALUE_RATE = 1019;

    int WX_LOGIN_CODE = 1020;

    int EVLUATION_COUNT = 1021;

    int EVLUATION_CODE = 1022;

    int MESSAGE_CODE = 1023;

    int CONFIRM_DEAL_CODE = 1024;

    int SHARE_CODE = 1025;

    int BANK_CODE = 1026;

    int CITY_LIST = 1017;

    int GET_BUY_NEW_CAR_URL = 1031;

    int SHARE_NEW_CODE = 1028;

    int CNECEL_ACCOUNT = 1040;

}
