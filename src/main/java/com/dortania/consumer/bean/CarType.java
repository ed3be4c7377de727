/*
 * Maps a numeric car-type index to two drawable resource IDs: a list icon and a progress-page
 * icon. The static lookups scan values() in declaration order and return the first constant whose
 * index matches, or 0 when none does. Some constants share drawables; indexes 16, 17 and 21 all
 * yield the minibus icons.
 */
package com.dortania.consumer.bean;

import consumer.ttpc.com.consumer.R;

public enum CarType {
    STANDARD(R.mipmap.me_icon_def_car, R.mipmap.me_progress_icon_def_car2, 0),//标准车
    SALOONCAR(R.mipmap.me_icon_sedan, R.mipmap.me_progress_icon_sedan, 15),//小轿车
    MINBUS(R.mipmap.me_icon_minibus, R.mipmap.me_progress_icon_minibus, 16),//微型车
    MEDIUMBUS(R.mipmap.me_icon_minibus, R.mipmap.me_progress_icon_minibus, 17),//中型车
    BIGBUS(R.mipmap.me_icon_minibus, R.mipmap.me_progress_icon_minibus, 21),//大型车
    MINSUV(R.mipmap.me_icon_suv, R.mipmap.me_progress_icon_suv, 18),//小型suv
    LIGHTTRUCK(R.mipmap.me_icon_truck, R.mipmap.me_progress_icon_truck, 19),//轻型货车
    VANTRUCK(R.mipmap.me_icon_truck, R.mipmap.me_progress_icon_truck, 20),//厢式货车
    SPECIALCAR(R.mipmap.me_icon_def_car, R.mipmap.me_progress_icon_common, 22);

    private int res;

    private int progressRes;

    private int index;


    CarType(int res, int progressRes, int index) {
        this.res = res;
        this.progressRes = progressRes;
        this.index = index;
    }

    //获取车型图标
    public static int getRes(int index) {
        // Linear scan, for example getRes(18) returns MINSUV's res, while getRes(5) matches
        // nothing and returns 0, an ID Android never assigns to a resource.
        for (CarType carType : CarType.values()) {
            if (carType.getIndex() == index) {
                return carType.getRes();
            }
        }
        return 0;
    }

    //获取详情页面车型图标
    public static int getProgressCarRes(int index) {
        for (CarType carType : CarType.values()) {
            if (carType.getIndex() == index) {
                return carType.getProgressRes();
            }
        }
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public int getProgressRes() {
        return progressRes;
    }

    /**
     * The setters change the single shared enum constant, so every later static lookup in the
     * process sees the new value.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setProgressRes(int progressRes) {
        this.progressRes = progressRes;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getRes() {
        return res;
    }
}
